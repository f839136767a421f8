/*
 * A posted step whose run() picks its action from kind; any other kind does nothing. Each branch
 * casts the stored object to the activity class of that kind, so kind and host must be given in a
 * matching pair.
 */
package components;

import com.dalladex.weddinginvitation.PremiumCardActivity;
import com.dalladex.weddinginvitation.Premium_new_cardActivity;
import com.dalladex.weddinginvitation.ShareImage2;

/**
 * Delayed step. Kind 5: PremiumCardActivity's loading dialog closes. Kind 6: the same for
 * Premium_new_cardActivity. Kind 12: ShareImage2's share button takes clicks again.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object activity;

    public DelayedAction(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((PremiumCardActivity) activity).progressDialog.dismiss();
                break;
            case 6:
                ((Premium_new_cardActivity) activity).loadingDialog.dismiss();
                break;
            case 12:
                ((ShareImage2) activity).shareButton.setClickable(true);
                break;
        }
    }
}
