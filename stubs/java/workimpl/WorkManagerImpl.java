// Library internal (WorkManagerImpl and its database), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package workimpl;

import android.content.Context;

import workmodel.WorkSpecRecord;

public class WorkManagerImpl {
    public Database workDatabase;

    public static WorkManagerImpl getInstance(Context context) {
        return null;
    }

    /** The work database. */
    public interface Database {
        SpecDao workSpecDao();
    }

    /** The work-spec DAO. */
    public interface SpecDao {
        WorkSpecRecord getWorkSpec(String id);
    }
}
