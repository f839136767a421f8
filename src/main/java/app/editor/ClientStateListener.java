/*
 * Receives purchase updates from SubscriptionActivity's billing clients and hands each purchase to
 * its plan's handler. Result code 0 with a non-null list processes every purchase, and any other
 * code only logs.
 */
package app.editor;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.SubscriptionActivity;

import java.util.List;

/**
 * Purchases-updated listener of SubscriptionActivity's clients. Kinds 0 and 3 are the weekly
 * client, 1 and 4 the yearly, 2 and 5 the monthly.
 */
public final class ClientStateListener implements a3.p_2 {
    public final SubscriptionActivity activity;
    public final int kind;

    public ClientStateListener(SubscriptionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void b(a3.i_2 billingResult, List purchases) {
        if (billingResult.b == 0 && purchases != null) {
            for (Object purchase : purchases) {
                // kind % 3 folds the six kinds into three plans. For example, kind 4 gives 4 % 3 =
                // 1, the yearly plan.
                handlePurchase(activity, kind % 3, (Purchase) purchase);
            }
        } else if (billingResult.b == 1) {
            System.out.println("############@#@#@##@@#### purchase cancelled");
        } else {
            System.out.println("############@#@#@##@@#### purchase error " + billingResult.b);
        }
    }

    // Acknowledges a purchase of plan 0 (weekly), 1 (yearly) or 2 (monthly) on that plan's client.
    public static void handlePurchase(SubscriptionActivity activity, int plan, Purchase purchase) {
        switch (plan) {
            case 0: {
                // Only the weekly plan builds params here, with purchase.c() as field b, and sends
                // them on weeklyBillingClient. The other plans go to activity methods.
                a3.a_2 paramsBuilder = j5.d_2.a();
                paramsBuilder.b = purchase.c();
                activity.weeklyBillingClient.a(paramsBuilder.a(), new PurchaseResultListener(activity, purchase, 0));
                break;
            }
            case 1:
                activity.handleYearlyPurchase(purchase);
                break;
            // Any plan other than 0 and 1 goes to the monthly handler.
            default:
                activity.handleMonthlyPurchase(purchase);
                break;
        }
    }
}
