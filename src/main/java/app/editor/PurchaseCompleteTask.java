/*
 * Runnable that SubscriptionActivity runs on the UI thread to complete a subscription. The action
 * code picks the plan: 0 checks for the weekly product, 1 for yearly, and any other value for
 * monthly. When the first entry of purchase.a() matches that plan's id, it sets the global
 * AppState.isSubscribed, records the plan on the SubscriptionActivity and finishes the activity.
 * On any other id it does nothing.
 */
package app.editor;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.SubscriptionActivity;

public final class PurchaseCompleteTask implements Runnable {
    /**
     * Plan selector; PurchaseResultListener maps its weekly mode to 0, its yearly mode to 1 and
     * its monthly mode to 2.
     */
    public final /* synthetic */ int action;
    public final SubscriptionActivity activity;
    public final Purchase purchase;

    public /* synthetic */ PurchaseCompleteTask(SubscriptionActivity subscriptionActivity, Purchase purchase, int i5) {
        this.action = i5;
        this.activity = subscriptionActivity;
        this.purchase = purchase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                SubscriptionActivity subscriptionActivity = this.activity;
                Purchase purchase = this.purchase;
                int i5 = SubscriptionActivity.REQUEST_CODE;
                subscriptionActivity.getClass();
                // Only the first entry is compared, so any later entries do not affect the
                // outcome.
                String productId = (String) purchase.a().get(0);
                boolean purchaseFlag = AppState.purchaseFlag;
                if (productId.equals("weekly_subscription")) {
                    // The shared AppState flag is set before the per-plan setter, and finish
                    // closes the SubscriptionActivity right after.
                    AppState.isSubscribed = true;
                    subscriptionActivity.setWeeklySubscribed(true);
                    subscriptionActivity.finish();
                    System.out.println("###################@@@@@@########### onresume purchased");
                    return;
                }
                return;
            case 1:
                SubscriptionActivity subscriptionActivity2 = this.activity;
                Purchase purchase2 = this.purchase;
                int i8 = SubscriptionActivity.REQUEST_CODE;
                subscriptionActivity2.getClass();
                System.out.println("@@##@@##@#@##@##@### isyearly purchased" + ((String) purchase2.a().get(0)));
                String productId2 = (String) purchase2.a().get(0);
                boolean purchaseFlag2 = AppState.purchaseFlag;
                if (productId2.equals("yearly_subscription")) {
                    AppState.isSubscribed = true;
                    subscriptionActivity2.setYearlySubscribed(true);
                    subscriptionActivity2.finish();
                    return;
                }
                return;
            default:
                SubscriptionActivity subscriptionActivity3 = this.activity;
                Purchase purchase3 = this.purchase;
                int i9 = SubscriptionActivity.REQUEST_CODE;
                subscriptionActivity3.getClass();
                System.out.println("@@##@@##@#@##@##@### ismonthly purchased" + ((String) purchase3.a().get(0)));
                String productId3 = (String) purchase3.a().get(0);
                boolean purchaseFlag3 = AppState.purchaseFlag;
                if (productId3.equals("mothly_subscription")) {
                    AppState.isSubscribed = true;
                    subscriptionActivity3.setMonthlySubscribed(true);
                    subscriptionActivity3.finish();
                    return;
                }
                return;
        }
    }
}
