/*
 * Declares only the two standard constructors, so it behaves as a plain EditText; the second
 * allows inflation from XML attributes.
 */
package com.dalladex.weddinginvitation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The venue form's message box (R.id.message_edit).
 */
public class AutoResizeEditText extends EditText {

    public AutoResizeEditText(Context context) {
        super(context);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
