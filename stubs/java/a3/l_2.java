// Stand-in for Play Billing ProductDetails.SubscriptionOfferDetails: a = offer token.
package a3;

public final class l_2 {
    public final String a;
    public final PricingPhases b, pricing;

    public l_2(String offerToken, PricingPhases phases) {
        a = offerToken;
        b = pricing = phases;
    }
}
