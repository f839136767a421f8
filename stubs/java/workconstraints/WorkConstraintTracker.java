// Library internal (WorkManager's WorkConstraintsTracker), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package workconstraints;

import android.content.Context;

import java.util.List;

public class WorkConstraintTracker {
    public WorkConstraintTracker(Context context, Object executor, Object callback) {
    }

    public void replace(List specs) {
    }

    public boolean areAllConstraintsMet(String id) {
        return false;
    }
}
