// Stand-in for Play Billing BillingFlowParams.ProductDetailsParams.
package core;

public final class ProductParams {
}
