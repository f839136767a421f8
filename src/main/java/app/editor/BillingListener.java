/*
 * Handles the callbacks of the purchase screen's client: a setup result with response code 0
 * triggers a product query, and the product result fills monthlyPurchases and derives the monthly
 * and per-day price labels kept in AppState. d() starts a new connection on weeklyClient with a
 * fresh listener, so the same callback path runs again.
 */
package app.editor;

import java.util.ArrayList;
import java.util.List;

import a3.d_2;
import a3.i_2;
import a3.n_2;
import a3.l_2;
import a3.k_2;
import a3.m_2;

public final class BillingListener implements n_2, d_2 {

    public final PurchaseView purchaseScreen;

    public BillingListener(PurchaseView act) {
        purchaseScreen = act;
    }

    @Override
    public final void a(i_2 result) {
        // Only response code 0 counts as success; any other code is ignored and nothing is retried
        // here.
        if (result.responseCode == 0) {
            System.out.println("########## onBillingSetupFinished 111 ");
            purchaseScreen.queryProducts();
        }
    }

    @Override
    public final void c(i_2 result, ArrayList products) {
        // The list is cleared before the response code is checked, so a failed or empty result
        // leaves monthlyPurchases empty.
        purchaseScreen.monthlyPurchases.clear();
        System.out.println("########## billingResult week " + result.responseCode);
        System.out.println("########## billingResult list " + products.size());

        if (result.responseCode == 0) {
            if (products.size() > 0) {
                purchaseScreen.monthlyPurchases.addAll(products);

                System.out.println("########## billingResult month " + result.debugMessage);
                System.out.println("########## billingResult month " + result.responseCode);

                System.out.println("########## billingResult month " + result.toString());
                System.out.println("########## size month month " + purchaseScreen.monthlyPurchases.size() + "  list.size " + products.size());
                // Reads the first price phase of the first detail of the first product, so each of
                // these lists must be non-empty or get(0) throws.
                List priceInfoList = ((l_2) ((m_2) purchaseScreen.monthlyPurchases.get(0)).details.get(0)).pricing.phaseList;
                String monthlyPrice = ((k_2) priceInfoList.get(0)).formattedPrice;
                System.out.println("########## zdsd list " + ((m_2) purchaseScreen.monthlyPurchases.get(0)).label);
                String currencyCode = ((k_2) priceInfoList.get(0)).currencySymbol;
                System.out.println("@!@!@!@##asas#@!!!@@@@@");
                AppState.monthLabel = monthlyPrice +
                        " / Month";
                // Drops the first character and parses the rest: "$9.99" gives 9.99, and the day
                // label becomes 9.99 / 30, about 0.333; text that does not parse as a float throws
                // NumberFormatException.
                String dailyPrice = monthlyPrice.substring(1);
                System.out.println("@!@!@!@##asas#@!!!@@@@@" + dailyPrice);
                float dailyValue = Float.parseFloat(dailyPrice);
                System.out.println("@!@!@!@##asas#@!!!@@@@@" + dailyValue);
                AppState.dayLabel = currencyCode + " " + (dailyValue / 30.0f) + " / Day ";
            }
        }
    }

    @Override
    public final void d() {
        // Each new connection gets its own BillingListener bound to the same purchase screen.
        purchaseScreen.weeklyClient.startConnection(new BillingListener(purchaseScreen));
        System.out.println("########## onBillingSetupFinished 222 ");
    }
}
