// Library internal (WorkManager's ConstraintTrackingWorker), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.Worker;

import futures.PendingResult;

import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public static String v;
    public Worker delegate;
    public Object workerParameters;
    public PendingResult future;
    public final Object lock = new Object();
    public boolean areConstraintsUnmet;

    /**
     * Empty here, and the getters below give null, where the library sets a failure result and
     * returns the worker's real values.
     */
    public void setFutureFailed() {
    }

    public Data getInputData() {
        return null;
    }

    public Factory getWorkerFactory() {
        return null;
    }

    public Context getApplicationContext() {
        return null;
    }

    public UUID getId() {
        return null;
    }

    public Object getTaskExecutor() {
        return null;
    }

    public Executor getBackgroundExecutor() {
        return null;
    }

    /** The worker's input data. */
    public interface Data {
        String getString(String key);
    }

    /** The worker factory. */
    public interface Factory {
        Worker createWorker(Context context, String className, Object parameters);
    }
}
