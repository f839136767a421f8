// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process): ON_START when the app's first activity starts, ON_STOP when the last one stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counting starts afresh with init(Application), which the Application's onCreate calls (once per process; per test here). */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    /** The process's owner (get()). */
    public static final ProcessLifecycleOwner t = new ProcessLifecycleOwner();
    /** Its lifecycle (getLifecycle()). */
    public final Registry q = new Registry();
    private int started;

    public static void init(Application application) {
        t.started = 0;
        t.q.observers.clear();
        // Only start and stop are counted: no ON_CREATE, ON_RESUME or ON_PAUSE is sent, unlike the
        // library's process owner.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (t.started++ == 0) {
                    t.q.dispatch(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // ON_STOP fires as soon as the last activity stops, where the library waits a
                // short delay so a configuration change does not stop the process.
                if (--t.started == 0) {
                    t.q.dispatch(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return q;
    }

    /** Calls each observer's @OnLifecycleEvent methods for an event (lifecycle-common's Lifecycling finds them). */
    public final class Registry extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.CREATED;

        public void a(LifecycleObserver observer) {
            addObserver(observer);
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            // Unlike the library's registry, a new observer is not brought up to the current state
            // with catch-up events.
            observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void dispatch(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : observers.values().toArray(new LifecycleEventObserver[0])) {
                observer.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }
}
