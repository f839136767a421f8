// Library internal (Room's InvalidationTracker), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package invalidation;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * ensureInitialized always gives false and query gives null here, unlike Room, which reports
 * readiness and returns a cursor.
 */
public class InvalidationTracker {
    public Database database;
    public AtomicBoolean pendingRefresh;
    public Iterable observerMap;
    public SQLiteStatement cleanupStatement;

    public boolean ensureInitialized() {
        return false;
    }

    /** Room's database. */
    public static class Database {
        public ReadWriteLock closeLock;
        public OpenHelper openHelper;
        public boolean writeAheadLogging;

        public Cursor query(Object query) {
            return null;
        }
    }

    /** Room's open helper. */
    public interface OpenHelper {
        Object getWritableDatabase();
    }
}
