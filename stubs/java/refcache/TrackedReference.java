// Library internal (Glide's resource weak reference), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package refcache;

public interface TrackedReference {
}
