// Library internal (Glide's active-resource reference cleaner), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package refcache;

import java.lang.ref.ReferenceQueue;

public class ReferenceCleaner {
    public ReferenceQueue referenceQueue;

    public void cleanup(TrackedReference reference) {
    }
}
