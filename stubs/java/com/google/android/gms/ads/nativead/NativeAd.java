// Stand-in for GMA NativeAd: a placeholder native ad with plain texts.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public final class NativeAd {
    private Image icon;
    public final RemoteAd remoteAd = new RemoteAd();

    public static final class RemoteAd {
        public void destroy() throws RemoteException {
        }
    }

    /** Stand-in for GMA NativeAd.Image. */
    public static final class Image {
        private Drawable drawable;

        public Drawable getDrawable() {
            return drawable;
        }
    }

    /** Stand-in for GMA NativeAd.OnNativeAdLoadedListener. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /**
     * Always null, as icon is never set.
     */
    public Image getIcon() { return icon; }
    /**
     * Every ad gets the same fixed texts, and the star rating is always null.
     */
    public String getBody() { return "Placeholder ad body"; }
    public String getHeadline() { return "Test ad"; }
    public String getAdvertiser() { return "Test advertiser"; }
    public String getCallToAction() { return "Open"; }
    public String getPrice() { return "Free"; }
    public Double getStarRating() { return null; }
    public String getStore() { return "Test store"; }
}
