// Stand-in for Play Billing QueryProductDetailsParams.Builder.
package e;

import java.util.List;

public final class a_2 {
    public List products;

    public void y(i7.g_2 productList) {
        products = productList;
    }
}
