// Stand-in for Play Billing QueryProductDetailsParams.Product.
package a3;

public final class r_2 {
    final String productId;

    r_2(String productId) {
        this.productId = productId;
    }

    public static q_2 a() {
        return new q_2();
    }
}
