// Library internal (Play Billing's log-event builder), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package billing;

public final class BillingErrors {
    public static Object buildEvent(int reason, int type, Object result) {
        return null;
    }
}
