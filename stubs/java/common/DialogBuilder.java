// Stand-in for androidx.appcompat.app.AlertDialog.Builder (also named dialogs.DialogBuilder, core.AlertBuilder, dq0): builds a platform AlertDialog from its params.
package common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import compat.DialogParams;

public class DialogBuilder {
    private final Context context;
    public final DialogParams params = new DialogParams();
    public final DialogParams n = params;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    private static <T> T either(T first, T second) {
        return first != null ? first : second;
    }

    /**
     * Uses only title, message, cancelable, view and the positive and negative buttons, and makes
     * a platform dialog; AppCompat also applies icon, neutral button and list items.
     */
    public Dialog create() {
        DialogParams p = params;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setCancelable(p.cancelable)
                .setView(p.view);
        CharSequence positive = either(p.positiveText, p.positiveButtonText);
        if (positive != null) {
            builder.setPositiveButton(positive, either(p.positiveListener, p.positiveButtonListener));
        }
        CharSequence negative = either(p.negativeText, p.negativeButtonText);
        if (negative != null) {
            builder.setNegativeButton(negative, either(p.negativeListener, p.negativeButtonListener));
        }
        return builder.create();
    }
}
