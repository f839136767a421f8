/*
 * Receives a list of purchases for one subscription period and, for each purchase, calls that
 * period's client on PurchaseView with a parameter object and a new PurchaseResultListener2. The
 * mode picks the period: 0 is weekly, 1 is yearly and any other value is monthly. When
 * billingResult.b is nonzero or the list is null, the client is not called; instead the user is
 * marked unsubscribed and false is stored for that period. The follow-up listener gets mode 1 for
 * weekly, 0 for yearly and 2 for monthly, which matches that class's own numbering.
 */
package app.editor;

import com.android.billingclient.api.Purchase;

import j5.d_2;

import a3.a_2;
import a3.p_2;
import a3.i_2;

import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryListener implements p_2 {

    public final int mode;
    /**
     * Holds the three period clients and the per-period save methods, and is passed on to each
     * PurchaseResultListener2.
     */
    public final PurchaseView billing;

    public PurchaseQueryListener(PurchaseView purchaseView, int mode) {
        this.mode = mode;
        this.billing = purchaseView;
    }

    /**
     * An empty list takes the else branch and loops zero times, so no state is saved or changed.
     */
    @Override
    public final void b(i_2 billingResult, List list) {
        switch (this.mode) {
            case 0:
                System.out.println("##!!!!!!!!!!!!!!!!!@@@@@@@@@@@@@@@@@@@@@@@  ok");
                if (billingResult.b != 0 || list == null) {
                    System.out.println("##!!!!!!!!!!!!!!!!!@@@@@@@@@@@@@@@@@@@@@@@ ");
                    // Both the global flag and the stored weekly state are cleared, whatever other
                    // periods hold.
                    AppState.isSubscribed = false;
                    this.billing.saveWeeklyLocked(false);
                } else {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        a_2 paramsBuilder = d_2.a();
                        paramsBuilder.b = purchase.c();
                        // Listener mode 1 selects the weekly branch of PurchaseResultListener2.
                        this.billing.weeklyClient.a(paramsBuilder.a(), new PurchaseResultListener2(this.billing, purchase, 1));
                    }


                }
                return;
            case 1:
                if (billingResult.b != 0 || list == null) {
                    AppState.isSubscribed = false;
                    this.billing.saveYearlyLocked(false);
                } else {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        Purchase purchase2 = (Purchase) it2.next();
                        a_2 paramsBuilder2 = d_2.a();
                        paramsBuilder2.b = purchase2.c();
                        // Listener mode 0 selects the yearly branch.
                        this.billing.yearlyClient.a(paramsBuilder2.a(), new PurchaseResultListener2(this.billing, purchase2, 0));
                    }
                }
                return;
            default:
                if (billingResult.b != 0 || list == null) {
                    AppState.isSubscribed = false;
                    this.billing.saveMonthlyLocked(false);
                } else {
                    Iterator it3 = list.iterator();
                    while (it3.hasNext()) {
                        Purchase purchase3 = (Purchase) it3.next();
                        a_2 paramsBuilder3 = d_2.a();
                        paramsBuilder3.b = purchase3.c();
                        // Listener mode 2 falls into the monthly default branch.
                        this.billing.monthlyClient.a(paramsBuilder3.a(), new PurchaseResultListener2(this.billing, purchase3, 2));
                    }
                }
                return;
        }
    }
}
