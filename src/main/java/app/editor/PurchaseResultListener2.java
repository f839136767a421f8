/*
 * Records the subscription state for one purchase and one period once a result arrives. Mode 0 is
 * yearly, 1 is weekly and any other value is monthly. Nothing changes unless billingResult.b is 0.
 * If purchase.b() then returns 1 and the first string of purchase.a() equals the period's literal,
 * AppState.isSubscribed becomes true and the period's saved flag is set to true. Any other
 * purchase.b() value sets both to false, while a string mismatch leaves both as they were.
 */
package app.editor;

import com.android.billingclient.api.Purchase;

import a3.b_2;
import a3.i_2;

public final class PurchaseResultListener2 implements b_2 {
    public final int mode;
    public final PurchaseView billing;

    /**
     * The purchase the query listener passed in, read again here once the result is known.
     */
    public final Purchase purchase;

    public PurchaseResultListener2(PurchaseView purchaseView, Purchase purchase, int mode) {
        this.mode = mode;
        this.billing = purchaseView;
        this.purchase = purchase;
    }

    @Override
    public final void a(i_2 billingResult) {
        switch (this.mode) {
            case 0:
                if (billingResult.b == 0) {
                    if (this.purchase.b() == 1) {
                        System.out.println("@@##@@##@#@##@##@### isyearly purchased" + ((String) this.purchase.a().get(0)));
                        // Only the first entry of purchase.a() is compared.
                        if (((String) this.purchase.a().get(0)).equals("yearly_subscription")) {
                            AppState.isSubscribed = true;
                            this.billing.saveYearlyLocked(true);
                        }
                    } else {
                        // A purchase.b() value other than 1 counts as not subscribed.
                        this.billing.saveYearlyLocked(false);
                        AppState.isSubscribed = false;
                    }
                }
                return;
            case 1:
                if (billingResult.b == 0) {
                    if (this.purchase.b() == 1) {
                        // A mismatch returns early without touching either flag.
                        if (!((String) this.purchase.a().get(0)).equals("weekly_subscription")) {
                            return;
                        }
                        AppState.isSubscribed = true;
                        this.billing.saveWeeklyLocked(true);
                        System.out.println("###################@@@@@@########### onresume purchased");
                        return;
                    }
                    AppState.isSubscribed = false;
                    this.billing.saveWeeklyLocked(false);
                    System.out.println("###################@@@@@@########### onresume Cancelled");
                }
                return;
            default:
                if (billingResult.b == 0) {
                    if (this.purchase.b() == 1) {
                        System.out.println("@@##@@##@#@##@##@### ismonthly purchased" + ((String) this.purchase.a().get(0)));
                        // The string must equal this literal exactly, case included.
                        if (((String) this.purchase.a().get(0)).equals("mothly_subscription")) {
                            AppState.isSubscribed = true;
                            this.billing.saveMonthlyLocked(true);
                        }
                    } else {
                        this.billing.saveMonthlyLocked(false);
                        AppState.isSubscribed = false;
                    }
                }
                return;
        }
    }
}
