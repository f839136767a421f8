// Stand-in for Play Billing QueryPurchasesParams.
package a3;

public final class QueryPurchasesParams {
    public String productType;
}
