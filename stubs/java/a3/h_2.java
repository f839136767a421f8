// Stand-in for Play Billing BillingFlowParams.
package a3;

public final class h_2 {
    public static e_2 newBuilder() {
        return new e_2(0);
    }
}
