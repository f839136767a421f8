// Library internal (Play Billing's event logger), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package purchases;

public interface PurchaseListener {
    void recordEvent(Object event);
}
