// Stand-in for Play Billing ProductDetails.PricingPhase (b is the currency code).
package a3;

public final class k_2 {
    public final String a, formattedPrice;
    public final String b, currencySymbol;

    public k_2(String price, String currencyCode) {
        a = formattedPrice = price;
        b = currencySymbol = currencyCode;
    }
}
