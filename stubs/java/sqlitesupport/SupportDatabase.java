// Library internal (SupportSQLiteDatabase), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package sqlitesupport;

import android.database.sqlite.SQLiteDatabase;

public class SupportDatabase {
    public SQLiteDatabase sqliteDatabase;

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }
}
