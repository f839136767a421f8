// Library internal (a safe logger), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package logging;

public final class SafeLog {
    public static void error(String tag, String message, Throwable error) {
    }
}
