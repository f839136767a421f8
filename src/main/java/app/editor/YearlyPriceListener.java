/*
 * Fills a PurchaseView's yearlyPurchases from a product-details callback. It derives
 * AppState.yearlyPrice and yearlyPerMonth from the first pricing phase of the first entry, the
 * same path BillingUpdateListener takes for the weekly price.
 */
package app.editor;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class YearlyPriceListener implements a3.n_2, a3.p_2 {

    public final PurchaseView manager;

    public YearlyPriceListener(PurchaseView manager) {

        this.manager = manager;

    }

    // Product details of the yearly subscription.
    @Override
    public final void c(a3.i_2 billingResult, ArrayList list) {

        // Emptied first, so a result with b other than 0, or an empty list, leaves yearlyPurchases
        // empty.
        manager.yearlyPurchases.clear();

        System.out.println("########## billingResult week " + billingResult.b);
        System.out.println("########## billingResult list " + list.size());
        if (billingResult.b == 0 && list.size() > 0) {
            manager.yearlyPurchases.addAll(list);

            System.out.println("########## billingResult week " + billingResult.c);
            System.out.println("########## billingResult week " + billingResult.b);
            System.out.println("########## billingResult week " + billingResult.toString());


            System.out.println("########## size week week " + manager.yearlyPurchases.size() + "  list.size " + list.size());

            List pricingPhases = ((a3.l_2) ((a3.m_2) manager.yearlyPurchases.get(0)).i.get(0)).b.l;

            String year = ((a3.k_2) pricingPhases.get(0)).a;

            System.out.println("########## zdsd list " + ((a3.m_2) manager.yearlyPurchases.get(0)).f);

            String symbol = ((a3.k_2) pricingPhases.get(0)).b;

            System.out.println("@!@!@!@##asas#@!!!@@@@@");

            AppState.yearlyPrice = year + " / Year";

            // Drops the first character and strips commas before parsing: "$1,199.99" becomes
            // "1199.99", and the monthly text holds 1199.99 / 12, about 99.999, unrounded.
            year = year.substring(1).replace(",", "");

            System.out.println("@!@!@!@##asas#@!!!@@@@@" + year);

            float prace = Float.parseFloat(year);

            System.out.println("@!@!@!@##asas#@!!!@@@@@" + prace);

            // Joins symbol and the quotient with spaces, using Float's full digits and no currency
            // formatting.
            AppState.yearlyPerMonth = symbol + " " + (prace / 12) + " / Month ";

            System.out.println("Early Sub Text : " + AppState.yearlyPerMonth);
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
}
