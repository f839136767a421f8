// Stand-in for androidx.appcompat.widget.AppCompatImageView (obfuscated e0_2): a plain ImageView.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ImageView;

public class e0_2 extends ImageView {

    public e0_2(Context context) {
        super(context);
    }
}
