/*
 * Waits for billing setup on the given client for a PurchaseView. After a zero result code, it
 * builds a request with type "subs" and passes it to client.e along with a p0.c_2 callback
 * wrapping this listener. The mode changes only the code handed to that callback (5, 6 or 7) and
 * whether the result code is printed. Disconnection does nothing.
 */
package app.editor;

public final class SubscriptionStateListener implements a3.d_2 {
    public final PurchaseView owner;
    public final a3.c_2 client;
    public final int mode;

    public SubscriptionStateListener(PurchaseView subscriptionScreen, a3.c_2 billingClient, int mode) {
        this.mode = mode;
        owner = subscriptionScreen;
        client = billingClient;
    }

    // Once setup succeeds, runs a "subs" query on the client
    @Override
    public void a(a3.i_2 billingResult) {
        switch (mode) {
            default:
                if (billingResult.b == 0) {
                    a3.a_2 builder = j5.d_2.b();
                    builder.b = "subs";
                    // Modes other than 0 and 1 fall through to here and pass code 7.
                    client.e(builder.b(), new p0.c_2(7, this));
                }
                break;
            case 1:
                if (billingResult.b == 0) {
                    a3.a_2 builder = j5.d_2.b();
                    builder.b = "subs";
                    client.e(builder.b(), new p0.c_2(6, this));
                }
                break;
            case 0:
                // Only mode 0 prints the result code, and it does so before checking it.
                System.out.println("##########@#@#@##asasddd####" + billingResult.b);
                if (billingResult.b == 0) {
                    a3.a_2 builder = j5.d_2.b();
                    builder.b = "subs";
                    client.e(builder.b(), new p0.c_2(5, this));
                }
                break;
        }
    }

    @Override
    public void d() {

    }
}
