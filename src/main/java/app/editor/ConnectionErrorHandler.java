/*
 * Reacts to the outcome of an image load for one of two host screens, chosen by mode: mode 0
 * treats the activity as an InvitationActivity, and any other value treats it as a MainActivity.
 * On success, onResourceReady only dismisses the shared progress dialog and leaves the screen
 * open. On failure, onLoadFailed shows a connection toast, dismisses the dialog and finishes the
 * host screen. The casts in onLoadFailed throw ClassCastException if the activity passed in does
 * not match the mode.
 */
package app.editor;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;

public final class ConnectionErrorHandler implements RequestListener {

    public final androidx.appcompat.app.AppCompatActivity activity;
    public final ProgressDialog dialog;
    /**
     * Selects the host screen type: 0 for InvitationActivity, any other value for MainActivity.
     */
    public final int mode;

    public ConnectionErrorHandler(final androidx.appcompat.app.AppCompatActivity activity, final ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onLoadFailed() {
        switch (mode) {
            case 0:
                final InvitationActivity invitationActivity = (InvitationActivity) activity;
                Toast.makeText(invitationActivity, "Please connect to Internet and try again!",
                        Toast.LENGTH_SHORT).show();
                // The dialog is dismissed before finish(), so no dialog window stays attached to
                // an activity that is closing.
                dialog.dismiss();
                invitationActivity.finish();
                return;
            default:
                final MainActivity mainActivity = (MainActivity) activity;
                Toast.makeText(mainActivity, "Please connect to Internet and try again!",
                        Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                mainActivity.finish();
                return;
        }
    }

    @Override
    public void onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Every path through both levels of the switch ends in the same dismiss call, so a
        // successful load in either mode only hides the progress dialog.
        switch (mode) {
            case 0:
                switch (mode) {
                    case 0: {
                        dialog.dismiss();
                    }
                    break;
                    default: {
                        dialog.dismiss();
                    }
                    break;
                }
                break;
            default:
                switch (mode) {
                    case 0: {
                        dialog.dismiss();
                    }
                    break;
                    default: {
                        dialog.dismiss();
                    }
                    break;
                }
                break;
        }
    }
}
