/*
 * Serves as a SubscriptionActivity listener implementing a3.d_2 and a3.n_2. Method a, when the
 * result's b is 0, queries the "weekly_subscription" product of type "subs" on weeklyBillingClient
 * with a WeeklyBillingListener, which fills the weekly price texts. Method c fills yearlyPurchases
 * and the yearly price texts from the list it receives. Method d hands a new YearlyBillingListener
 * to weeklyBillingClient.f.
 */
package app.editor;

import android.content.Context;

import com.dalladex.weddinginvitation.SubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

public final class YearlyBillingListener
        implements a3.d_2, a3.n_2 {

    public final SubscriptionActivity activity;

    public YearlyBillingListener(SubscriptionActivity activity) {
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
            product.a = "weekly_subscription";
            product.b = "subs";
            paramsBuilder.y(i7.e_2.m(product.a()));

            a3.s_2 query = new a3.s_2(paramsBuilder);
            activity.weeklyBillingClient.d(query, new WeeklyBillingListener(activity));
        }
    }

    @Override
    public void c(a3.i_2 result, ArrayList purchases) {
        // Clearing comes first, so a failed or empty result leaves yearlyPurchases empty and the
        // texts unchanged.
        activity.yearlyPurchases.clear();
        System.out.println("########## billingResult week " + result.b);
        System.out.println("########## billingResult list " + purchases.size());
        if (result.b == 0 && purchases.size() > 0) {
            activity.yearlyPurchases.addAll(purchases);
            System.out.println("########## billingResult week " + result.c);
            System.out.println("########## billingResult week " + result.b);
            System.out.println("########## billingResult week " + result.toString());
            System.out.println("########## size week week " + activity.yearlyPurchases.size() + "  list.size " + purchases.size());
            List plist =
                    ((a3.l_2) ((a3.m_2) activity.yearlyPurchases.get(0)).i.get(0)).b.l;
            String weekformatPrice = ((a3.k_2) plist.get(0)).a;
            System.out.println("########## zdsd list " + ((a3.m_2) activity.yearlyPurchases.get(0)).f);
            String weekcurrency = ((a3.k_2) plist.get(0)).b;
            System.out.println("@!@!@!@##asas#@!!!@@@@@");
            activity.yearlyMainText.setText(weekformatPrice + " / Year");
            // The first character is dropped and commas are removed before parsing; for example,
            // "$1,200.00" becomes "1200.00", parses to 1200.0, and shows 100.0 per month after
            // dividing by 12.
            String sweekamount = weekformatPrice.substring(1).replace(",", "");
            System.out.println("@!@!@!@##asas#@!!!@@@@@" + sweekamount);
            float weekpriceamount = Float.parseFloat(sweekamount);

            System.out.println("@!@!@!@##asas#@!!!@@@@@" + weekpriceamount);
            float weekoneday = weekpriceamount / 12f;
            activity.yearlySubText.setText(weekcurrency + " " + weekoneday + " / Month ");

            boolean yearlyflag = activity.getSharedPreferences("PurchasedStorage_Yearly", Context.MODE_PRIVATE).getBoolean("YearlyLocked", false);

            System.out.println("@@#@#@#########################@#@#@##@#  yearly:" + activity.yearlyFlag + "######getval:" + yearlyflag);

            // The progress dialog is dismissed only on this success path.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void d() {
        activity.weeklyBillingClient.f(new YearlyBillingListener(activity));
        System.out.println("########## onBillingSetupFinished 222 ");
    }
}
