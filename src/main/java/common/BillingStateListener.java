/*
 * Acts on the purchase client's connection result by querying "inapp" purchases and receiving that
 * answer in this same object. Each matching purchase is passed to client.a with parameters built
 * from j5.d_2.a(), and the activity's card is stored as purchased straight away.
 */
package common;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.PremiumSubscriptionActivity;

import java.util.List;

/**
 * Connection listener of PremiumSubscriptionActivity's purchase client: once connected, an owned
 * purchase of the shown card is acknowledged and the card is stored as purchased.
 */
public final class BillingStateListener implements a3.d_2, a3.PurchasesResponseListener {
    public final PremiumSubscriptionActivity activity;
    public final int kind;
    public final a3.c_2 client;

    public BillingStateListener(PremiumSubscriptionActivity activity, int kind, a3.c_2 client) {
        this.activity = activity;
        this.kind = kind;
        this.client = client;
    }

    /**
     * The query is sent only when b of the result is 0; any other value ends the flow with no
     * retry.
     */
    @Override
    public final void a(a3.i_2 billingResult) {
        if (billingResult.b == 0) {
            client.queryPurchasesAsync("inapp", this);
        }
    }

    @Override
    public final void d() {
    }

    @Override
    public final void onQueryPurchasesResponse(a3.i_2 billingResult, List<Purchase> purchases) {
        // A non-zero b or a null list leaves the card state unchanged.
        if (billingResult.b != 0 || purchases == null) {
            return;
        }
        int cardNo = activity.cardNo;
        for (Purchase purchase : purchases) {
            // A purchase matches when a() contains the fixed product prefix plus the card number
            // and b() equals 1.
            if (purchase.a().contains("muslim_weddding_card_" + cardNo) && purchase.b() == 1) {
                a3.a_2 params = j5.d_2.a();
                params.b = purchase.c();
                // The callback ignores its result, and setPurchased runs without waiting for it.
                client.a(params.a(), result -> { });
                activity.setPurchased(cardNo, true);
            }
        }
    }
}
