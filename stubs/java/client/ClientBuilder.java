// Stand-in for Play Billing BillingClient.Builder.
package client;

import android.content.Context;

import a3.c_2;
import a3.p_2;

public final class ClientBuilder {
    private final Context context;
    public p_2 listener, purchasesListener;

    public ClientBuilder(Context context) {
        this.context = context;
    }

    public void enablePendingPurchases() {
    }

    /**
     * No listener check here; the library's build throws when no purchases listener was set.
     */
    public c_2 build() {
        return new c_2(context, listener != null ? listener : purchasesListener);
    }
}
