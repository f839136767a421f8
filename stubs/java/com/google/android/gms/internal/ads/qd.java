// Stand-in for GMA AppOpenAd: every load succeeds with a placeholder; show reports shown, then dismissed.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.l0_2;

import wrapper.ActivityWrapper;

public final class qd {
    public final Content b = new Content();
    public final Shower a = new Shower();

    /** Holds the full-screen content callback of an ad. */
    public static final class Content {
        public l0_2 l;

        void show() {
            if (l != null) {
                l.l();
                l.j();
            }
        }
    }

    public static final class Shower {
        public void p3(ActivityWrapper activity, Content content) throws RemoteException {
            content.show();
        }
    }

    public static void a(Context context, String unitId, t4.g_2 request, v4.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new qd()));
    }
}
