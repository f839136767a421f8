/*
 * Receives billing callbacks for a PurchaseView and writes the weekly price text into AppState.
 * Method a asks the manager to query products once the result's b field is 0. Method c refills
 * manager.weeklyPurchases from the returned list and derives AppState.weeklyPrice and weeklyPerDay
 * from the first pricing phase of the first entry. Method d hands a fresh listener over the same
 * manager to manager.monthlyClient.f; all state lives on the manager and AppState, so a new
 * instance loses nothing.
 */
package app.editor;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class BillingUpdateListener implements a3.n_2,
        a3.p_2, a3.d_2 {

    public final PurchaseView manager;

    public BillingUpdateListener(PurchaseView manager) {

        this.manager = manager;

    }

    // Billing setup finished.
    @Override
    public final void a(a3.i_2 billingResult) {

        if (billingResult.b == 0) {
            System.out.println("########## onBillingSetupFinished 111 ");
            manager.queryProducts();
        }

    }

    // Product details of the weekly subscription.
    @Override
    public final void c(a3.i_2 billingResult, ArrayList list) {

        // Cleared before the check, so a result whose b is not 0, or an empty list, leaves
        // weeklyPurchases empty rather than holding the previous entries.
        manager.weeklyPurchases.clear();

        System.out.println("########## billingResult week " + billingResult.b);
        System.out.println("########## billingResult list " + list.size());
        if (billingResult.b == 0 && list.size() > 0) {
            manager.weeklyPurchases.addAll(list);

            System.out.println("########## billingResult week " + billingResult.c);
            System.out.println("########## billingResult week " + billingResult.b);
            System.out.println("########## billingResult week " + billingResult.toString());


            System.out.println("########## size week week " + manager.weeklyPurchases.size() + "  list.size " + list.size());

            List pricingPhases = ((a3.l_2) ((a3.m_2) manager.weeklyPurchases.get(0)).i.get(0)).b.l;

            String year = ((a3.k_2) pricingPhases.get(0)).a;

            String symbol = ((a3.k_2) pricingPhases.get(0)).b;

            System.out.println("@!@!@!@##asas#@!!!@@@@@" + year);

            AppState.weeklyPrice = year + " / Week";

            // Drops the first character before parsing: "$4.99" gives "4.99", and the per-day text
            // then holds 4.99 / 7, about 0.712857, in Float's full unrounded digits.
            year = year.substring(1);

            System.out.println("@!@!@!@##asas#@!!!@@@@@" + year);

            float prace = Float.parseFloat(year);

            System.out.println("@!@!@!@##asas#@!!!@@@@@" + prace);

            AppState.weeklyPerDay = symbol + " " + (prace / 7) + " / Day ";
        }

    }

    @Override
    public final void b(a3.i_2 billingResult, List purchases) {

        if (billingResult.b ==
                0 && purchases != null) {

            for (Purchase purchase : (List<Purchase>) purchases) {

            }
        }
	
    }

    // Starts a new billing connection with a fresh listener.
    @Override
    public final void d() {

        manager.monthlyClient.f(new BillingUpdateListener(manager));

        System.out.println("########## onBillingSetupFinished 222 ");

    }
}
