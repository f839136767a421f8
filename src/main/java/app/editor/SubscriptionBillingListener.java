/*
 * Serves as a SubscriptionActivity listener that implements a3.p_2 and a3.d_2. Method a, given a
 * result whose b is 0, builds a query for the "mothly_subscription" product of type "subs" and
 * passes it with a MonthlyPriceListener to monthlyBillingClient.d. Method b sets
 * AppState.isSubscribed from a result code and purchase list, and mode only changes which lines it
 * logs. Method d hands a new instance in mode 1 to monthlyBillingClient.f.
 */
package app.editor;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.SubscriptionActivity;

import java.util.List;

public final class SubscriptionBillingListener
        implements a3.p_2, a3.d_2 {

    public final int mode;
    public final SubscriptionActivity activity;

    public SubscriptionBillingListener(SubscriptionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void a(a3.i_2 billingResult) {
        // Any b other than 0 returns without building a query.
        if (billingResult.b == 0) {
            System.out.println("########## onBillingSetupFinished 111 ");
            SubscriptionActivity activity = this.activity;
            e.a_2 paramsBuilder = a3.s_2.a();
            a3.q_2 product = a3.r_2.a();
            product.a = "mothly_subscription";
            product.b = "subs";
            paramsBuilder.y(i7.e_2.m(product.a()));

            a3.s_2 query = new a3.s_2(paramsBuilder);
            // The query runs on monthlyBillingClient, and its response goes to
            // MonthlyPriceListener.
            activity.monthlyBillingClient.d(query, new MonthlyPriceListener(activity));
        }
    }

    @Override
    public void b(a3.i_2 result, List purchases) {
        switch (mode) {
            case 0:
                {
                    int resultCode = result.b;
                    // Code 0 with a null list falls to the last branch and also clears
                    // isSubscribed.
                    if (resultCode == 0 && purchases != null) {
                        for (Purchase purchase : (List<Purchase>) purchases) {
                        }
                    } else if (resultCode == 1) {
                        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!######### canceled year");
                        AppState.isSubscribed = false;
                    } else {
                        // Every non-zero code clears AppState.isSubscribed. Code 0 with purchases
                        // leaves the flag as it was.
                        AppState.isSubscribed = false;
                        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!######### else week");
                    }
                    break;
                }
            default:
                {
                    int resultCode = result.b;
                    if (resultCode == 0 && purchases != null) {
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            System.out.println("##########asdsdssdsddsdd entered:3");
                        }
                    } else if (resultCode == 1) {
                        AppState.isSubscribed = false;
                        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!######### canceled week");
                    } else {
                        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!######### else week");
                        AppState.isSubscribed = false;
                    }
                    break;
                }
        }
    }

    @Override
    public void d() {
        SubscriptionActivity activity = this.activity;
        // The new listener uses mode 1, so its b runs the default branch, which changes AppState
        // exactly as mode 0 does.
        activity.monthlyBillingClient.f(new SubscriptionBillingListener(activity, 1));
        System.out.println("########## onBillingSetupFinished 222 ");
    }
}
