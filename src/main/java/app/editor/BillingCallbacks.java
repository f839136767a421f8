/*
 * Reacts to billing events on behalf of a PurchaseView. A zero result code in `a` makes the owner
 * query its products. `b` only prints log lines chosen by the response code and the list. `d`
 * hands a fresh instance of this class, bound to the same owner, to the owner's yearlyClient.
 */
package app.editor;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class BillingCallbacks implements a3.p_2, a3.d_2 {
    public final PurchaseView owner;

    public BillingCallbacks(PurchaseView subscriptionScreen) {
        owner = subscriptionScreen;
    }

    // Billing setup finished: queries the products once the response is OK
    @Override
    public void a(a3.i_2 billingResult) {
        // Any nonzero code skips the product query, and nothing else is done.
        if (billingResult.b == 0) {
            System.out.println("########## onBillingSetupFinished 111 ");
            owner.queryProducts();
        }
    }

    // Purchases updated: logs the outcome by response code
    @Override
    public void b(a3.i_2 billingResult, List list) {
        int responseCode = billingResult.b;
        // A code of 0 with a null list also lands here and is logged by the non-cancel branch,
        // because 0 is not 1.
        if (responseCode != 0 || list == null) {
            if (responseCode == 1) {
                System.out.println("##!!!!!!!!!!!!!!!!!@@@@@@@@@@@@@@@@@@@@@@@ 2");
                System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%############# is cancelled");
            }
            else {
                System.out.println("##!!!!!!!!!!!!!!!!!@@@@@@@@@@@@@@@@@@@@@@@ 3");
                System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%############# is");
            }

            return;
        }

        System.out.println("##!!!!!!!!!!!!!!!!!@@@@@@@@@@@@@@@@@@@@@@@ 1");

        // The raw list is cast without a check, and each element only prints one line; nothing is
        // read from the purchases.
        for (Purchase purchase : (List<Purchase>) list) {
            System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%############# is purchase");
        }

    }

    // Service disconnected: starts a new connection
    @Override
    public void d() {
        // A new callback object bound to the same owner is passed, rather than this instance.
        owner.yearlyClient.f(new BillingCallbacks(owner));
        System.out.println("########## onBillingSetupFinished 222 ");
    }
}
