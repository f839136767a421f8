// Stand-in for GMA AdLoader: loading hands a placeholder native ad to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.OnNativeAdLoadedListenerWrapper;

import adclient.AdLoaderDelegate;

public final class AdLoader {
    public final RemoteLoader remoteLoader = new RemoteLoader();
    private final OnNativeAdLoadedListenerWrapper listener;

    public static final class RemoteLoader {
        /**
         * Always false, even while a load is posted.
         */
        public boolean isLoading() throws RemoteException {
            return false;
        }
    }

    public AdLoader(OnNativeAdLoadedListenerWrapper listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.listener.onNativeAdLoaded(new NativeAd()));
        }
    }

    /** Stand-in for GMA AdLoader.Builder. */
    public static final class Builder {
        public final AdLoaderDelegate delegate = new AdLoaderDelegate();

        public Builder(Context context, String unitId) {
        }

        /**
         * The listener is dropped, so its callbacks never run.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(delegate.listener);
        }
    }
}
