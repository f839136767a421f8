// Stand-in for GMA's internal logger: plain Log wrappers.
package logging;

import android.util.Log;

/**
 * Wraps android.util.Log under the tag Ads; log writes at info level.
 */
public final class ErrorLogger {
    private static final String TAG = "Ads";

    public static void log(String msg, Throwable t) { Log.i(TAG, msg, t); }
    public static void debug(String msg) { Log.d(TAG, msg); }
    public static void warn(String msg, Throwable t) { Log.w(TAG, msg, t); }
    public static void logWarning(String msg, Throwable t) { warn(msg, t); }
    public static void error(String msg, Throwable t) { Log.e(TAG, msg, t); }
    public static void logError(String msg, Throwable t) { error(msg, t); }
}
