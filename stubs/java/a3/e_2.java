// Stand-in for Play Billing BillingFlowParams.Builder.
package a3;

import java.util.List;

public final class e_2 {
    public List o, productDetailsParamsList;

    public e_2(int unused) {
    }

    /**
     * Ignores o and productDetailsParamsList, while Play Billing's built params carry the chosen
     * products.
     */
    public h_2 a() {
        return new h_2();
    }

    public h_2 build() {
        return a();
    }
}
