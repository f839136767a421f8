// Stand-in for Play Billing ProductDetails.PricingPhases.
package a3;

import java.util.List;

public final class PricingPhases {
    public final List l, phaseList;

    public PricingPhases(List phases) {
        l = phaseList = phases;
    }
}
