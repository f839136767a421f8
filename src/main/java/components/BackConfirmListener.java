package components;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Yes" of a "Do you want to go back?" dialog (kind 5: ShareImage2, kind 4: Premium_new_cardActivity):
 * the dialog closes and the screen finishes.
 */
public final class BackConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object activity;

    public BackConfirmListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) activity).finish();
    }
}
