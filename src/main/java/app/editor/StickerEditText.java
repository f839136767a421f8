package app.editor;

import android.content.Context;
import android.widget.TextView;

/**
 * The text shown inside a text sticker; the text itself is edited in TextEditDialog.
 */
public class StickerEditText extends TextView {

    public StickerEditText(Context context) {
        super(context);
    }
}
