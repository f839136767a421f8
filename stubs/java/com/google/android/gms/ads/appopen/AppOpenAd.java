// Stand-in for GMA AppOpenAd: every load succeeds with a placeholder; show reports shown, then dismissed.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.FullScreenContentCallbackHolder;

public final class AppOpenAd {
    public final FullScreenContentCallbackHolder contentCallbackHolder = new FullScreenContentCallbackHolder();
    public final RemoteAd remoteAd = new RemoteAd();

    public static final class RemoteAd {
        public void show(ObjectWrapper activity, FullScreenContentCallbackHolder content) throws RemoteException {
            // Shown and dismissed fire at once, with no screen displayed.
            content.show();
        }
    }

    /**
     * Always succeeds without a network request, unlike GMA.
     */
    public static void load(Context context, String unitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return contentCallbackHolder.callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallbackHolder.callback = callback;
    }
}
