// Library internal (Play Billing's fixed results), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package billing;

public final class BillingConstants {
    public static Object serviceDisconnected;
}
