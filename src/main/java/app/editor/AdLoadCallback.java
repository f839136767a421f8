/*
 * Receives load results for the two rewarded-ad slots of MainActivity, with the slot chosen by
 * mode: 0 fills fullscreenAd and any other value fills rewardedAd. On success the ad is stored in
 * its slot and given a CallbackDispatcher tagged 5 or 6 as its full-screen content callback. On
 * failure the error is logged and the slot is set to null, so AdButtonClickListener sees no ad
 * there.
 */
package app.editor;

import android.util.Log;

import com.dalladex.weddinginvitation.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {
    public final int mode;
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Called when the ad could not be loaded
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (mode) {
            case 0:
                Log.e("TAG--", "onAdFailedToLoad ErrorCode : " + error.toString());
                activity.fullscreenAd = null;
                break;
            default:
                Log.e("TAG--2", "onAdFailedToLoad ErrorCode : " + error);
                activity.rewardedAd = null;
        }
    }

    // Called with the loaded ad
    @Override
    public final void onAdLoaded(Object ad) {
        // Both branches do the same thing; setAd picks the slot by mode again.
        switch (this.mode) {
            case 0:
                setAd((RewardedAd) ad);
                break;
            default:
                setAd((RewardedAd) ad);
        }
    }

    /**
     * The ad must be non-null. It is stored in the activity before its content callback is
     * attached.
     */
    public final void setAd(RewardedAd ad) {
        switch (mode) {
            case 0:
                activity.fullscreenAd = ad;
                CallbackDispatcher dispatcher = new CallbackDispatcher(5, this);
                ad.setFullScreenContentCallback(dispatcher);
                break;
            default:
                activity.rewardedAd = ad;
                dispatcher = new CallbackDispatcher(6, this);
                ad.setFullScreenContentCallback(dispatcher);
        }

    }
}
