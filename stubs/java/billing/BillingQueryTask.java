// Library internal (a Play Billing service-connection task), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package billing;

public class BillingQueryTask {
    public Client client;

    public void onResult(Object result) {
    }

    /** The billing client's connection state. */
    public static final class Client {
        public int connectionState;
        public Object service;
        public Object listener;
    }
}
