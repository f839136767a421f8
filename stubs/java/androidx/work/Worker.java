// Library internal (WorkManager's Worker), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package androidx.work;

import futures.PendingResult;

public abstract class Worker {
    public PendingResult q;

    public abstract Object doWork();

    public PendingResult startWork() {
        return null;
    }
}
