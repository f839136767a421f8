package androidx.appcompat.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.dalladex.weddinginvitation.R;

/**
 * The screens' storage permission checks and requests, and the plan radio tints. Requests use
 * code 51, the code StartActivity handles.
 */
public final class s0_2 {

    public static final int REQUEST_CODE = 51;

    private s0_2() {
    }

    private static int check(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    private static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    /** READ_EXTERNAL_STORAGE granted? (MainActivity) */
    public static int x(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** READ_EXTERNAL_STORAGE granted? (InvitationActivity) */
    public static int b(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** READ_EXTERNAL_STORAGE granted? (StartActivity) */
    public static int d(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** WRITE_EXTERNAL_STORAGE granted? (MainActivity) */
    public static int c(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** WRITE_EXTERNAL_STORAGE granted? (InvitationActivity) */
    public static int w(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** WRITE_EXTERNAL_STORAGE granted? (StartActivity) */
    public static int y(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void C(Activity activity, String[] permissions) {
        request(activity, permissions);
    }

    public static void q(Activity activity, String[] permissions) {
        request(activity, permissions);
    }

    public static void s(Activity activity, String[] permissions) {
        request(activity, permissions);
    }

    public static void r(Activity activity, String[] permissions) {
        request(activity, permissions);
    }

    public static void B(Activity activity, String[] permissions) {
        request(activity, permissions);
    }

    public static void D(Activity activity, String[] permissions) {
        request(activity, permissions);
    }

    /** Tint of the selected plan's radio button. */
    public static int e(Context context) {
        return context.getColor(R.color.selected_color);
    }

    /** Tint of the other plans' radio buttons. */
    public static int z(Context context) {
        return context.getColor(R.color.unselected);
    }
}
