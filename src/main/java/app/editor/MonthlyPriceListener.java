/*
 * Callback object for SubscriptionActivity with three entry points. a() runs its work only when
 * the result's b field is 0: it builds a query for the "yearly_subscription" product of type
 * "subs", sends it through yearlyBillingClient with a YearlyBillingListener, and then calls the
 * activity's weekly, yearly and monthly queries. c() receives a list of product entries, stores it
 * in monthlyPurchases and writes the monthly and per-day price texts from the first entry. d()
 * hands a fresh MonthlyPriceListener to yearlyBillingClient.f().
 */
package app.editor;

import android.content.Context;

import com.dalladex.weddinginvitation.SubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

public final class MonthlyPriceListener implements a3.d_2, a3.n_2 {

    public final SubscriptionActivity activity;

    public MonthlyPriceListener(final SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a3.i_2 billingResult) {
        if (billingResult.b == 0) {
            System.out.println("########## onBillingSetupFinished 111 ");
            // query the yearly subscription product
            e.a_2 paramsBuilder = a3.s_2.a();
            a3.q_2 product = a3.r_2.a();
            product.a = "yearly_subscription";
            product.b = "subs";
            paramsBuilder.y(i7.e_2.m(product.a()));
            a3.s_2 queryParams = new a3.s_2(paramsBuilder);
            // Details for "yearly_subscription" go to YearlyBillingListener, not to c() of this
            // class.
            activity.yearlyBillingClient.d(queryParams, new YearlyBillingListener(activity));
            activity.queryWeekly();
            activity.queryYearly();
            activity.queryMonthly();
        }
    }

    @Override
    public void c(a3.i_2 a3BillingResult, ArrayList list) {
        // The list is cleared even when the new result is not accepted, so a non-zero b or an
        // empty list leaves monthlyPurchases empty.
        activity.monthlyPurchases.clear();
        System.out.println("########## billingResult week " + a3BillingResult.b);
        System.out.println("########## billingResult list " + list.size());
        if (a3BillingResult.b == 0 && list.size() > 0) {
            activity.monthlyPurchases.addAll(list);
            System.out.println("########## billingResult week " + a3BillingResult.c);
            System.out.println("########## billingResult week " + a3BillingResult.b);
            System.out.println("########## billingResult week " + a3BillingResult.toString());
            System.out.println("########## size week week " + activity.monthlyPurchases.size() + "  list.size " + list.size());

            // Walks from the first stored entry to the first element of its i list, then to that
            // element's b.l list. The first item of that list supplies field a, shown as the
            // monthly text, and field b, used below as the currency prefix.
            List pricingPhases = ((a3.l_2) ((a3.m_2) activity.monthlyPurchases.get(0)).i.get(0)).b.l;
            String formatWeek = ((a3.k_2) pricingPhases.get(0)).a;
            System.out.println("########## zdsd list " + ((a3.m_2) activity.monthlyPurchases.get(0)).f);
            String currency = ((a3.k_2) pricingPhases.get(0)).b;
            System.out.println("@!@!@!@##asas#@!!!@@@@@");
            activity.monthlyMainText.setText(formatWeek + " / Month");
            // Drops the first character before parsing, so "$10.00" becomes "10.00". parseFloat
            // throws NumberFormatException if what remains is not a plain number, for example a
            // grouped "1,200.00".
            String format = formatWeek.substring(1);
            System.out.println("@!@!@!@##asas#@!!!@@@@@" + format);
            float v = Float.parseFloat(format);
            System.out.println("@!@!@!@##asas#@!!!@@@@@" + v);
            // The per-day figure divides by 30 and is printed as a raw float: 10.0 / 30 shows as
            // 0.33333334, with no rounding.
            float v1 = v / 30;
            activity.monthlySubText.setText(currency + " " + v1 + " / Day ");
            System.out.println("@@#@#@#########################@#@#@##@#  monthly:" + activity.monthlyFlag + "######getval:" + activity.getSharedPreferences("PurchasedStorage_Monthly", Context.MODE_PRIVATE).getBoolean("MonthlyLocked", false));
            activity.queryWeekly();
            activity.queryYearly();
            activity.queryMonthly();
            // progressDialog may be null, so it is checked first. It is dismissed only on this
            // successful path.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }

        }
    }

    @Override
    public void d() {
        // Passes a new listener rather than this instance; the new listener is bound to the same
        // activity.
        activity.yearlyBillingClient.f(new MonthlyPriceListener(activity));
        System.out.println("########## onBillingSetupFinished 222 ");
    }
}
