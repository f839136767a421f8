/*
 * Handles purchase updates for PremiumSubscriptionActivity. For each update whose b() is 1, it
 * sends the purchase's c() through the screen's client and marks the screen's current card as
 * bought.
 */
package tasks;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.PremiumSubscriptionActivity;

import java.util.List;

/**
 * Purchases-updated listener of PremiumSubscriptionActivity's first client (kind 12): a bought card
 * is acknowledged and stored as purchased.
 */
public final class PurchaseUpdateHandler implements a3.p_2 {
    public final int kind;
    public final Object activity;

    public PurchaseUpdateHandler(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void b(a3.i_2 billingResult, List purchases) {
        // A failed or missing update changes nothing.
        if (billingResult.b != 0 || purchases == null) {
            return;
        }
        PremiumSubscriptionActivity premium = (PremiumSubscriptionActivity) activity;
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            if (purchase.b() == 1) {
                a3.a_2 params = j5.d_2.a();
                params.b = purchase.c();
                // The client's answer is ignored and setPurchased runs at once, not after it;
                // every matching purchase marks the same cardNo.
                premium.billingClient.a(params.a(), result -> { });
                premium.setPurchased(premium.cardNo, true);
            }
        }
    }
}
