// Stand-in for Play Billing QueryProductDetailsParams.Product.Builder: a = product id, b = product type.
package a3;

public final class q_2 {
    public String a, b;

    public r_2 a() {
        return new r_2(a);
    }
}
