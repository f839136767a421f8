/*
 * Runs a fixed chain. run builds a purchase client for Premium_new_cardActivity, stores it on the
 * screen and connects with this object as the listener. Its a(...) then queries "inapp" purchases
 * when b is 0, and onQueryPurchasesResponse writes the sixteen card states. d() does nothing.
 */
package tasks;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.Premium_new_cardActivity;

import java.util.List;

/**
 * Kind 12: Premium_new_cardActivity has no stored card states yet; its purchase client is built,
 * the owned in-app purchases are queried, and "card1".."card16" of "MyPrefsss" are stored as
 * "purchased" or "not purchased".
 */
public final class ActivityTask implements Runnable, a3.d_2, a3.PurchasesResponseListener {
    public final int kind;
    public final Object activity;

    public ActivityTask(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Premium_new_cardActivity premium = (Premium_new_cardActivity) activity;
        client.ClientBuilder builder = new client.ClientBuilder(premium);
        // The purchases-updated listener ignores updates; here the client serves only the query.
        builder.listener = (result, purchases) -> { };
        builder.enablePendingPurchases();
        // Stored before connecting because a(...) reaches the client through the activity.
        premium.billingClient = builder.build();
        premium.billingClient.startConnection(this);
    }

    @Override
    public final void a(a3.i_2 billingResult) {
        if (billingResult.b == 0) {
            ((Premium_new_cardActivity) activity).billingClient.queryPurchasesAsync("inapp", this);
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
        SharedPreferences.Editor editor = ((Premium_new_cardActivity) activity).getSharedPreferences("MyPrefsss", 0).edit();
        // All 16 keys go through one editor and one apply. A null list marks every card "not
        // purchased", and a failed answer writes none.
        for (int i = 1; i <= 16; i++) {
            editor.putString("card" + i, IndexedTask.owns(purchases, i) ? "purchased" : "not purchased");
        }
        editor.apply();
    }
}
