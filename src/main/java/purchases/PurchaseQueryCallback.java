/*
 * One step of PremiumCardActivity's card-by-card check. The answer for card cardId is stored;
 * cardIndex is then advanced and queryNextPurchase is called, so each answer starts the following
 * query.
 */
package purchases;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.PremiumCardActivity;

import java.util.List;

import a3.PurchasesResponseListener;
import a3.i_2;

/**
 * Stores whether one premium card is owned ("card" + id = "purchased" / "not purchased"), then
 * asks about the next card.
 */
public final class PurchaseQueryCallback implements PurchasesResponseListener {

    public final PremiumCardActivity activity;
    public final int cardId;
    public final String productId;

    public PurchaseQueryCallback(PremiumCardActivity activity, int cardId, String productId) {
        this.activity = activity;
        this.cardId = cardId;
        this.productId = productId;
    }

    @Override
    public void onQueryPurchasesResponse(i_2 result, List<Purchase> purchases) {
        // Works on the UI thread, where savePreference and the index change happen.
        activity.runOnUiThread(() -> {
            boolean owned = false;
            // A null list stores "not purchased"; a purchase counts only when its a() contains
            // productId and its b() is 1.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.a().contains(productId) && purchase.b() == 1) {
                        owned = true;
                    }
                }
            }
            activity.savePreference("card" + cardId, owned ? "purchased" : "not purchased");
            activity.cardIndex++;
            activity.queryNextPurchase();
        });
    }
}
