package app.editor;

import com.google.android.gms.internal.ads.qd;

import t4.l_2;
import v4.a_2;

import java.util.Date;

/**
 * On success, d stores the loaded ad and the load time in epoch milliseconds on the manager. On
 * failure, c leaves the cached ad and its time as they were.
 */
public final class AdLoadListener extends a_2 {
    public final AppOpenAdManager cache;

    public AdLoadListener(AppOpenAdManager appOpenAdManager) {
        super();
        this.cache = appOpenAdManager;
    }

    /**
     * Interstitial load callback (EffectsActivity kind 0, AdOverlayView kind 1): d stores the ad
     * in AdOverlayView.interstitialAd.
     */
    public AdLoadListener(Object owner, int kind) {
        this.cache = null;
    }

    @Override
    public final void c(l_2 adError) {}

    @Override
    public final void d(Object appOpenAd) {
        if (cache == null) {
            AdOverlayView.interstitialAd = (e5.a_2) appOpenAd;
            return;
        }
        qd cAppOpenAd = (qd)appOpenAd;
        cache.appOpenAd = cAppOpenAd;
        cache.loadTime = (new Date()).getTime();
    }
}
