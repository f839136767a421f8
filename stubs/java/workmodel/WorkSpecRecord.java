// Library internal (WorkManager's WorkSpec), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package workmodel;

public final class WorkSpecRecord {
}
