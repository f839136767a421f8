// Stand-in for the Play Billing builder of AcknowledgePurchaseParams and QueryPurchasesParams: b = purchase token or product type.
package a3;

public final class a_2 {
    public String b, productType;

    public j5.d_2 a() {
        return new j5.d_2();
    }

    public QueryPurchasesParams b() {
        QueryPurchasesParams params = new QueryPurchasesParams();
        params.productType = productType != null ? productType : b;
        return params;
    }

    public QueryPurchasesParams build() {
        return b();
    }
}
