// Stand-in for GMA RewardedAd: every load succeeds with a placeholder; show reports shown, then dismissed, and grants no reward unless a test asks.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class vs {
    /** Test hook: set by tests only; the next show() grants the reward once. */
    public static boolean grantRewardOnNextShow;

    public final qd.Content c = new qd.Content();

    public static void a(Context context, String unitId, t4.g_2 request, v4.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new vs()));
    }

    public void b(Activity activity, t4.o_2 listener) {
        if (c.l != null) {
            c.l.l();
        }
        if (grantRewardOnNextShow) {
            grantRewardOnNextShow = false;
            listener.onDismissed();
        }
        if (c.l != null) {
            c.l.j();
        }
    }
}
