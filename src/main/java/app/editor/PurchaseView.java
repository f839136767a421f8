/*
 * Manages three subscription plans, weekly, yearly and monthly, each with its own a3.c_2 billing
 * client and its own purchase list. The constructor builds the three clients and passes each a
 * listener through f. queryProducts sends one product query per client and then replaces all three
 * clients with newly built ones, each given a SubscriptionStateListener. The save methods persist
 * a locked flag for each plan in a separate preferences file.
 */
package app.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

public final class PurchaseView extends View {

    public final Context context;
    public ArrayList yearlyPurchases;
    public a3.c_2 yearlyClient;
    public ArrayList weeklyPurchases;
    public a3.c_2 weeklyClient;
    public a3.c_2 monthlyClient;
    public ArrayList monthlyPurchases;
    /**
     * Index of the weekly plan; the plan indexes used here are 0 weekly, 1 yearly and 2 monthly.
     */
    public static final int DEFAULT_INDEX = 0;

    public PurchaseView(Context context) {
        super(context);
        new BillingCallbacks(this);
        new BillingUpdateListener(this);
        new YearlyPriceListener(this);
        this.context = context;
        this.weeklyPurchases = new ArrayList();
        // Each client is built with a PurchaseQueryListener holding its plan index: 0 here, then 1
        // and 2 for yearly and monthly.
        PurchaseQueryListener purchaseQueryListener = new PurchaseQueryListener(this, DEFAULT_INDEX);
        // A null context throws here, before any billing client exists; the later checks test the
        // same value again.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            this.weeklyClient = new a3.c_2(context, purchaseQueryListener);
            this.weeklyClient.f(new BillingListener(this));
            this.yearlyPurchases = new ArrayList();
            purchaseQueryListener = new PurchaseQueryListener(this, 1);
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else {
                this.yearlyClient = new a3.c_2(context, purchaseQueryListener);
                this.yearlyClient.f(new BillingCallbacks(this));
                this.monthlyPurchases = new ArrayList();
                purchaseQueryListener = new PurchaseQueryListener(this, 2);
                if (context == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                } else {
                    this.monthlyClient = new a3.c_2(context, purchaseQueryListener);
                    this.monthlyClient.f(new BillingUpdateListener(this));
                }
            }
        }
    }


    /**
     * Each plan writes its flag to its own preferences file in mode 0, which is
     * Context.MODE_PRIVATE; apply queues the write and commit then writes it synchronously.
     */
    public final void saveWeeklyLocked(boolean lock) {
        String key = "PurchasedStorage_Weekly";
        String valueKey = "WeeklyLocked";
        SharedPreferences shPres = this.context.getSharedPreferences(key, 0);
        SharedPreferences.Editor editor = shPres.edit();
        editor.putBoolean(valueKey, lock);
        editor.apply();
        editor.commit();
    }

    public final void saveMonthlyLocked(boolean locked) {
        String key = "PurchasedStorage_Monthly";
        String valueKey = "MonthlyLocked";
        SharedPreferences shPres = this.context.getSharedPreferences(key, 0);
        SharedPreferences.Editor editor = shPres.edit();
        editor.putBoolean(valueKey, locked);
        editor.apply();
        editor.commit();
    }


    public final void saveYearlyLocked(boolean locked) {
        String key = "PurchasedStorage_Yearly";
        String valueKey = "YearlyLocked";
        SharedPreferences shPres = this.context.getSharedPreferences(key, 0);
        SharedPreferences.Editor editor = shPres.edit();
        editor.putBoolean(valueKey, locked);
        editor.apply();
        editor.commit();
    }

    /**
     * Builds one query per plan with product type "subs" and the product ids exactly as written,
     * then sends each query through that plan's current client with its own response listener.
     */
    public final void queryProducts() {
        e.a_2 weeklyParamsBuilder = a3.s_2.a();
        a3.q_2 weeklyProduct = a3.r_2.a();
        weeklyProduct.a = "weekly_subscription";
        weeklyProduct.b = "subs";
        weeklyParamsBuilder.y(i7.e_2.m(weeklyProduct.a()));
        a3.s_2 weeklyParams = new a3.s_2(weeklyParamsBuilder);

        e.a_2 yearlyParamsBuilder = a3.s_2.a();
        a3.q_2 yearlyProduct = a3.r_2.a();
        yearlyProduct.a = "yearly_subscription";
        yearlyProduct.b = "subs";
        yearlyParamsBuilder.y(i7.e_2.m(yearlyProduct.a()));
        a3.s_2 yearlyParams = new a3.s_2(yearlyParamsBuilder);

        e.a_2 monthlyParamsBuilder = a3.s_2.a();
        a3.q_2 monthlyProduct = a3.r_2.a();
        monthlyProduct.a = "mothly_subscription";
        monthlyProduct.b = "subs";
        monthlyParamsBuilder.y(i7.e_2.m(monthlyProduct.a()));
        a3.s_2 monthlyParams = new a3.s_2(monthlyParamsBuilder);

        // These queries go out on the clients built in the constructor; the fields are replaced
        // only below, after all three calls.
        this.weeklyClient.d(weeklyParams, new BillingUpdateListener(this));
        this.yearlyClient.d(yearlyParams, new YearlyPriceListener(this));
        this.monthlyClient.d(monthlyParams, new BillingListener(this));
        String message = "@@@@@@@!!!!!!!!!!!@@@@@@@@@@@@@@@@!@!@!@!@!@!@!@! restored:" + 1;
        System.out.println(message);
        // getContext returns the Context given to the View constructor, the same one stored in
        // context.
        Context context = this.getContext();
        // The replacement clients use ProductQueryListener codes 5 for weekly, 6 for yearly and 4
        // for monthly, while SubscriptionStateListener keeps the 0, 1, 2 plan indexes.
        ProductQueryListener weeklyListener = new ProductQueryListener(5);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        final a3.c_2 billingClient1 = new a3.c_2(context, weeklyListener);
        this.weeklyClient = billingClient1;
        // weeklyClient was assigned just above, so it is the same object as billingClient1.
        billingClient1.f(new SubscriptionStateListener(this, weeklyClient, 0));
        ProductQueryListener yearlyListener = new ProductQueryListener(6);
        if (this.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        a3.c_2 yearlyBillingClient = new a3.c_2(this.context, yearlyListener);
        this.yearlyClient = yearlyBillingClient;
        yearlyBillingClient.f(new SubscriptionStateListener(this, yearlyBillingClient, 1));
        ProductQueryListener monthlyListener = new ProductQueryListener(4);
        if (this.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        a3.c_2 monthlyBillingClient = new a3.c_2(this.context, monthlyListener);
        this.monthlyClient = monthlyBillingClient;
        monthlyBillingClient.f(new SubscriptionStateListener(this, monthlyBillingClient, 2));
    }

}
