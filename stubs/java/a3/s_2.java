// Stand-in for Play Billing QueryProductDetailsParams.
package a3;

import java.util.List;

public final class s_2 {
    final List products;

    /**
     * Accepts the product list unchecked, while Play Billing rejects an empty list or mixed
     * product types.
     */
    public s_2(e.a_2 builder) {
        products = builder.products;
    }

    public static e.a_2 a() {
        return new e.a_2();
    }
}
