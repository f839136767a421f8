// Stand-in for androidx.core.content.ContextCompat.checkSelfPermission.
package compat;

import android.content.Context;

/**
 * Unlike ContextCompat, this has no fallback below API 23.
 */
public class PermissionChecker {

    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
