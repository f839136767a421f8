// Stand-in for Play Billing BillingClientStateListener: a = setup finished, d = disconnected.
package a3;

public interface d_2 {
    void a(i_2 result);

    void d();
}
