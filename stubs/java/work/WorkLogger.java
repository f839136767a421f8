// Library internal (WorkManager's Logger), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package work;

public class WorkLogger {
    public static WorkLogger get() {
        return null;
    }

    public void error(String tag, String message) {
    }

    public void debug(String tag, String message) {
    }

    public void debug(String tag, String message, Throwable error) {
    }
}
