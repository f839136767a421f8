// Library internal (AndroidX font temp-file helpers), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package core;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

public final class TempFiles {
    public static void closeQuietly(Closeable closeable) {
    }

    public static File createTempFile(Context context) {
        return null;
    }

    public static boolean copyStream(File file, InputStream in) {
        return false;
    }

    public static boolean copyResource(File file, Resources resources, int id) {
        return false;
    }
}
