// Library internal (AndroidX ViewCompat.postOnAnimation), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package viewsupport;

import android.view.View;

public final class ViewPostHelper {
    public static void postOnAnimation(View view, Runnable action) {
    }
}
