/*
 * Callback that checks a billing result for one subscription plan and either completes or clears
 * it. The mode picks the plan: 0 is weekly, 1 is monthly, and any other value is yearly. When
 * billingResult.b is 0 and purchase.b() returns 1, a PurchaseCompleteTask is posted to the UI
 * thread. When b is 0 and b() returns anything else, the plan is marked unsubscribed and its
 * layout hidden. For any other b, nothing happens.
 */
package app.editor;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.R;
import com.dalladex.weddinginvitation.SubscriptionActivity;

public final class PurchaseResultListener implements a3.b_2 {
        /**
         * Plan selector. The PurchaseCompleteTask codes differ from these values: monthly (1)
         * posts task 2 and yearly (default) posts task 1.
         */
        public final /* synthetic */ int mode;
        public final SubscriptionActivity activity;
        public final Purchase purchase;

        public /* synthetic */ PurchaseResultListener(SubscriptionActivity subscriptionActivity, Purchase purchase, int i5) {
            this.mode = i5;
            this.activity = subscriptionActivity;
            this.purchase = purchase;
        }

        @Override
        public final void a(a3.i_2 billingResult) {
            switch (this.mode) {
                case 0:
                    SubscriptionActivity subscriptionActivity = this.activity;
                    Purchase purchase = this.purchase;
                    int i5 = SubscriptionActivity.REQUEST_CODE;
                    subscriptionActivity.getClass();
                    if (billingResult.b == 0) {
                        if (purchase.b() == 1) {
                            subscriptionActivity.runOnUiThread(new PurchaseCompleteTask(subscriptionActivity, purchase, 0));
                            return;
                        } else {
                            // Clearing weekly uses the activity's weeklySubscribedLayout field,
                            // while monthly and yearly look their layouts up by id. All three
                            // reset the background to subscribed_bg and set visibility 4, which is
                            // View.INVISIBLE.
                            subscriptionActivity.weeklySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg);
                            subscriptionActivity.weeklySubscribedLayout.setVisibility(4);
                            // The global AppState.isSubscribed is cleared here even if another
                            // plan was already recorded as active, so the last listener to run
                            // decides its value.
                            AppState.isSubscribed = false;
                            subscriptionActivity.setWeeklySubscribed(false);
                            System.out.println("###################@@@@@@########### onresume Cancelled");
                            return;
                        }
                    }
                    return;
                case 1:
                    SubscriptionActivity subscriptionActivity2 = this.activity;
                    Purchase purchase2 = this.purchase;
                    int i7 = SubscriptionActivity.REQUEST_CODE;
                    subscriptionActivity2.getClass();
                    if (billingResult.b == 0) {
                        if (purchase2.b() == 1) {
                            // Monthly maps to task code 2, which PurchaseCompleteTask handles in
                            // its default, monthly branch.
                            subscriptionActivity2.runOnUiThread(new PurchaseCompleteTask(subscriptionActivity2, purchase2, 2));
                            return;
                        } else {
                            subscriptionActivity2.setMonthlySubscribed(false);
                            AppState.isSubscribed = false;
                            subscriptionActivity2.findViewById(R.id.monthly_subscribedLayout).setBackgroundResource(R.drawable.subscribed_bg);
                            subscriptionActivity2.findViewById(R.id.monthly_subscribedLayout).setVisibility(4);
                            return;
                        }
                    }
                    return;
                default:
                    SubscriptionActivity subscriptionActivity3 = this.activity;
                    Purchase purchase3 = this.purchase;
                    int i8 = SubscriptionActivity.REQUEST_CODE;
                    subscriptionActivity3.getClass();
                    if (billingResult.b == 0) {
                        if (purchase3.b() == 1) {
                            // Yearly maps to task code 1, the yearly branch of
                            // PurchaseCompleteTask.
                            subscriptionActivity3.runOnUiThread(new PurchaseCompleteTask(subscriptionActivity3, purchase3, 1));
                            return;
                        } else {
                            subscriptionActivity3.setYearlySubscribed(false);
                            AppState.isSubscribed = false;
                            subscriptionActivity3.findViewById(R.id.yearly_subscribedLayout).setBackgroundResource(R.drawable.subscribed_bg);
                            subscriptionActivity3.findViewById(R.id.yearly_subscribedLayout).setVisibility(4);
                            return;
                        }
                    }
                    return;
            }
        }
    }
