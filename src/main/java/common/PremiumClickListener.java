/*
 * One listener object per button, with the action chosen by kind. Kind 0 closes the screen, kind 1
 * starts a purchase, and kind 2 opens a full-screen preview.
 */
package common;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalladex.weddinginvitation.PremiumSubscriptionActivity;

/**
 * Buttons of PremiumSubscriptionActivity: 0 back, 1 buy the card, 2 preview the card enlarged.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumSubscriptionActivity activity;
    public final int kind;

    public PremiumClickListener(PremiumSubscriptionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // launchPurchase is only reached when isNetworkConnected reports a connection;
                // otherwise a short toast is shown and nothing else happens.
                if (activity.isNetworkConnected()) {
                    PremiumSubscriptionActivity.launchPurchase(activity);
                } else {
                    Toast.makeText(activity, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2: {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView preview = new ImageView(activity);
                // The preview shows the drawable the card view currently holds, so it matches
                // whatever image that view was given.
                preview.setImageDrawable(activity.cardImageView.getDrawable());
                // A tap anywhere on the full-screen picture closes the preview.
                preview.setOnClickListener(v -> dialog.dismiss());
                dialog.setContentView(preview);
                dialog.show();
                break;
            }
        }
    }
}
