// Library internal (ListenableWorker.Result.retry()), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package work;

public final class RetryResult {
}
