// Stand-in for Play Billing AcknowledgePurchaseResponseListener.
package a3;

public interface b_2 {
    void a(i_2 result);
}
