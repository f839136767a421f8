package androidx.appcompat.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.dalladex.weddinginvitation.R;

/**
 * The screens' storage permission checks and requests, and the plan radio tints. Requests use
 * code 51, the code StartActivity handles.
 */
public final class StoragePermissions {

    public static final int REQUEST_CODE = 51;

    private StoragePermissions() {
    }

    /** READ_EXTERNAL_STORAGE granted? */
    public static int checkRead(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** WRITE_EXTERNAL_STORAGE granted? */
    public static int checkWrite(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    /** Tint of the selected plan's radio button. */
    public static int selectedPlanTint(Context context) {
        return context.getColor(R.color.selected_color);
    }

    /** Tint of the other plans' radio buttons. */
    public static int otherPlanTint(Context context) {
        return context.getColor(R.color.unselected);
    }
}
