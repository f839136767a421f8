// Library internal (AndroidX ViewCompat state), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap viewMap;
}
