package app.editor;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Date;

/**
 * On success, onAdLoaded stores the loaded ad and the load time in epoch milliseconds on the manager. On
 * failure, onAdFailedToLoad leaves the cached ad and its time as they were.
 */
public final class AdLoadListener extends AdLoadCallback {
    public final AppOpenAdManager cache;

    public AdLoadListener(AppOpenAdManager appOpenAdManager) {
        super();
        this.cache = appOpenAdManager;
    }

    /**
     * Interstitial load callback (EffectsActivity kind 0, AdOverlayView kind 1): onAdLoaded stores the ad
     * in AdOverlayView.interstitialAd.
     */
    public AdLoadListener(Object owner, int kind) {
        this.cache = null;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {}

    @Override
    public final void onAdLoaded(Object appOpenAd) {
        if (cache == null) {
            AdOverlayView.interstitialAd = (InterstitialAd) appOpenAd;
            return;
        }
        AppOpenAd cAppOpenAd = (AppOpenAd)appOpenAd;
        cache.appOpenAd = cAppOpenAd;
        cache.loadTime = (new Date()).getTime();
    }
}
