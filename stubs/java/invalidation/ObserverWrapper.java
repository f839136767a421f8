// Library internal (Room's observer wrapper), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package invalidation;

public final class ObserverWrapper {
}
