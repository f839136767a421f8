// Stand-in for GMA InterstitialAd: every load succeeds with a placeholder; show reports shown, then dismissed.
package e5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.l0_2;

public class a_2 {
    private l0_2 callback;

    public static void a(Context context, String unitId, t4.g_2 request, v4.a_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.d(new a_2()));
    }

    public static void load(Context context, String unitId, t4.g_2 request, v4.a_2 loadCallback) {
        a(context, unitId, request, loadCallback);
    }

    public void init(Activity activity) {
        if (callback != null) {
            callback.l();
            callback.j();
        }
    }

    public void attach(Activity activity) {
        init(activity);
    }

    public void load(l0_2 callback) {
        this.callback = callback;
    }

    public void setListener(l0_2 callback) {
        this.callback = callback;
    }
}
