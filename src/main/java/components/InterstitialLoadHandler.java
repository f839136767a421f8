package components;

import com.dalladex.weddinginvitation.BabyCeramonyCardList;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import at.markushi.ui.CircleButton;

/**
 * Interstitial load result for a locked baby ceremony card: the ad is shown and the card opens
 * when it is dismissed; on a failed load the card opens at once.
 */
public final class InterstitialLoadHandler extends AdLoadCallback {

    public final BabyCeramonyCardList activity;
    public final CircleButton lockButton;

    public InterstitialLoadHandler(BabyCeramonyCardList activity, CircleButton lockButton, int mode) {
        this.activity = activity;
        this.lockButton = lockButton;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.openInvitation();
    }

    @Override
    public void onAdLoaded(Object ad) {
        InterstitialAd interstitial = (InterstitialAd) ad;
        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.openInvitation();
            }
        });
        interstitial.show(activity);
    }
}
