/*
 * Callback that, when its result's b field is 0, sends a "subs" query on the client given at
 * construction. The answer goes to a p0.c_2 built with this listener and a code chosen by mode: 2
 * for mode 0, 3 for mode 1, and 4 for any other mode. d() does nothing.
 */
package app.editor;

import com.dalladex.weddinginvitation.SubscriptionActivity;

public final class SubscriptionQueryListener implements a3.d_2 {

    public final int mode;
    public final SubscriptionActivity activity;
    /**
     * Stored per instance, so the follow-up query goes to the client this listener was built for
     * rather than to one looked up from the activity.
     */
    public final a3.c_2 client;

    public SubscriptionQueryListener(final SubscriptionActivity activity, final a3.c_2 client, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void a(a3.i_2 billingResult) {
        switch (mode) {
            case 0: {
                // Any other b value ends the call with no query and no further callback.
                if (billingResult.b == 0) {
                    a3.a_2 params = j5.d_2.b();
                    params.b = "subs";
                    client.e(params.b(),
                            new p0.c_2(2, this));
                }
            }
            break;
            case 1: {
                if (billingResult.b == 0) {
                    a3.a_2 params = j5.d_2.b();
                    params.b = "subs";
                    client.e(params.b(),
                            new p0.c_2(3, this));
                }
            }
            break;
            default: {
                if (billingResult.b == 0) {
                    a3.a_2 params = j5.d_2.b();
                    params.b = "subs";
                    client.e(params.b(),
                            new p0.c_2(4, this));
                }
            }
            break;
        }
    }

    @Override
    public void d() {

    }
}
