/*
 * Handles button presses for several dialogs, choosing the behaviour by buttonId. Ids 0 to 4 clear
 * focus from a time or date field when the negative button is pressed, 5 and 6 do nothing, 7
 * records which button was pressed, 8 runs the payload's action, and higher ids open a fixed help
 * URL through IntentLauncher.openUrl.
 */
package app.editor;

import android.content.DialogInterface;
import android.net.Uri;

import com.dalladex.weddinginvitation.InvitationActivity;

import adcore.AppContext;
import adutil.ActionRunnable;
import adutil.ActivityRef;
import adutil.IntentLauncher;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared by several dialogs. buttonId fixes the payload type: 0 a TimeFieldFocusListener, 7 an
 * AtomicInteger, 8 an ActionRunnable, and above 8 an ActivityRef.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int buttonId;
    public final Object payload;

    public DialogClickListener(int buttonIndex, Object dialogTarget) {
        buttonId = buttonIndex;
        payload = dialogTarget;
    }

    @Override
    public final void onClick(DialogInterface clickedDialog, int which) {
        switch (buttonId) {
            case 0:
                // which is compared with BUTTON_NEGATIVE, so positive and neutral presses leave
                // the focus unchanged.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    ((TimeFieldFocusListener) payload).venue.timeEdit.clearFocus();
                }
                break;
            case 1:
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    InvitationActivity.dateDetailsText.clearFocus();
                }
                break;
            case 2:
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    InvitationActivity.dateDetailsText.clearFocus();
                }
                break;
            case 3:
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    InvitationActivity.timeDetailsText.clearFocus();
                }
                break;
            case 4:
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    InvitationActivity.timeDetailsText.clearFocus();
                }
                break;
            case 5:
            case 6:
                break;
            case 7:
                ((AtomicInteger) payload).set(which);
                break;
            case 8:
                ((ActionRunnable) payload).perform();
                break;
            default:
                IntentLauncher launcher = AppContext.instance.launcher;
                IntentLauncher.openUrl(((ActivityRef) payload).activity, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
        }
    }
}
