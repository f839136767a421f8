// Library internal (AndroidX FragmentActivity), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package app.tasks;

import android.app.Activity;

public class HostActivity extends Activity {
    public static void performPendingAction(HostActivity activity) {
    }
}
