package app.editor;

import java.util.ArrayList;
import java.util.List;

import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.BillingStateListener;
import billing.OfferDetails;
import billing.PricingPhase;
import billing.ProductEntry;

/**
 * Handles both billing setup and the product query result for a single PurchaseView.
 */
public final class BillingListener implements BillingStateListener, BillingClientStateListener {

    public final PurchaseView purchaseScreen;

    public BillingListener(PurchaseView act) {
        purchaseScreen = act;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // A response code of 0 means success. Products are queried only after setup succeeds.
        if (result.responseCode == 0) {
            System.out.println("########## onBillingSetupFinished 111 ");
            purchaseScreen.queryProducts();
        }
    }

    @Override
    public final void onPurchasesLoaded(BillingResult result, ArrayList products) {
        // Cleared first, so a failed or empty result leaves the list empty rather than holding old
        // entries.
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
                // The price comes from the first pricing phase of the first offer of the first
                // product. Each of these lists must be non-empty.
                List priceInfoList = ((OfferDetails) ((ProductEntry) purchaseScreen.monthlyPurchases.get(0)).details.get(0)).pricing.phaseList;
                String monthlyPrice = ((PricingPhase) priceInfoList.get(0)).formattedPrice;
                System.out.println("########## zdsd list " + ((ProductEntry) purchaseScreen.monthlyPurchases.get(0)).label);
                String currencyCode = ((PricingPhase) priceInfoList.get(0)).currencySymbol;
                System.out.println("@!@!@!@##asas#@!!!@@@@@");
                AppState.monthLabel = monthlyPrice +
                        " / Month";
                // Drops only the first character, so the price must be a one-character symbol
                // followed by a plain number. For example, "$2.99" gives 2.99 and a daily figure
                // of about 0.0996667. Any other form makes parseFloat throw NumberFormatException.
                String dailyPrice = monthlyPrice.substring(1);
                System.out.println("@!@!@!@##asas#@!!!@@@@@" + dailyPrice);
                float dailyValue = Float.parseFloat(dailyPrice);
                System.out.println("@!@!@!@##asas#@!!!@@@@@" + dailyValue);
                // The daily figure is the raw float quotient, printed without rounding.
                AppState.dayLabel = currencyCode + " " + (dailyValue / 30.0f) + " / Day ";
            }
        }
    }

    @Override
    public final void reconnectBilling() {
        // Reconnects with a new listener bound to the same screen.
        purchaseScreen.weeklyClient.startConnection(new BillingListener(purchaseScreen));
        System.out.println("########## onBillingSetupFinished 222 ");
    }
}
