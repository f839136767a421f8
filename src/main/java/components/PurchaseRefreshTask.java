package components;

import com.dalladex.weddinginvitation.PremiumCardActivity;

/**
 * Re-checks the purchase state of PremiumCardActivity's cards from the first one (kind 0 on
 * restart, kind 1 on resume) and redraws the card list.
 */
public final class PurchaseRefreshTask implements Runnable {
    public final PremiumCardActivity activity;
    public final int kind;

    public PurchaseRefreshTask(PremiumCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.cardIndex = 0;
        activity.queryNextPurchase();
        activity.runOnUiThread(() -> activity.cardAdapter.notifyDataSetChanged());
    }
}
