/*
 * Runs a chain for ShareImage2. run builds a purchase client, keeps it in billingClient and
 * connects with this object as the listener. Its a(...) queries "inapp" purchases when b is 0, and
 * the answer updates one preference key. ActivityTask uses owns as well.
 */
package tasks;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.ShareImage2;

import java.util.List;

/**
 * Kind 12: refreshes ShareImage2's stored state of premium card index ("card&lt;index&gt;" in
 * "MyPrefs") from the owned in-app purchases.
 */
public final class IndexedTask implements Runnable, a3.d_2, a3.PurchasesResponseListener {
    public final int index;
    public final int kind;
    public final Object activity;
    public a3.c_2 billingClient;

    public IndexedTask(int index, int kind, Object activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    // True when the purchases hold a bought premium card cardNo.
    static boolean owns(List<Purchase> purchases, int cardNo) {
        // For card 3 it looks for an a() containing "muslim_weddding_card_3" whose b() is 1; the
        // first such purchase returns true, and a null list gives false.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.a().contains("muslim_weddding_card_" + cardNo) && purchase.b() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void run() {
        client.ClientBuilder builder = new client.ClientBuilder((ShareImage2) activity);
        builder.listener = (result, purchases) -> { };
        builder.enablePendingPurchases();
        // Kept in a field because a(...) reuses this client for the query.
        billingClient = builder.build();
        billingClient.startConnection(this);
    }

    @Override
    public final void a(a3.i_2 billingResult) {
        if (billingResult.b == 0) {
            billingClient.queryPurchasesAsync("inapp", this);
        }
    }

    @Override
    public final void d() {
    }

    @Override
    public final void onQueryPurchasesResponse(a3.i_2 billingResult, List<Purchase> purchases) {
        if (billingResult.b != 0) {
            return;
        }
        SharedPreferences.Editor editor = ((ShareImage2) activity).getSharedPreferences("MyPrefs", 0).edit();
        // Only the key for this task's index changes, e.g. "card7" for index 7; other cards keep
        // their stored values.
        editor.putString("card" + index, owns(purchases, index) ? "purchased" : "not purchased");
        editor.apply();
    }
}
