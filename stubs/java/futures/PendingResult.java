// Library internal (a settable listenable future of WorkManager), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package futures;

import java.util.concurrent.Executor;

public class PendingResult {
    public void addListener(Runnable listener, Executor executor) {
    }

    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }
}
