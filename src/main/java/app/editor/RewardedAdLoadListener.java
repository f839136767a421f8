/*
 * Stores rewarded ads loaded for a SinglePageTemplateCategory into one of its two slots, chosen by
 * mode: 0 targets rewardedAd1 and every other value targets rewardedAd2. On success the ad is
 * stored and given a CallbackDispatcher. On failure the slot is set back to null, which is the
 * state SingleCardUnlockListener tests to decide whether to reload or show the other ad.
 */
package app.editor;

import android.util.Log;

import com.dalladex.weddinginvitation.SinglePageTemplateCategory;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdLoadListener extends AdLoadCallback {

    public final SinglePageTemplateCategory category;
    public final int mode;

    public RewardedAdLoadListener(SinglePageTemplateCategory category, int mode) {

        this.mode = mode;

        this.category = category;
    }

    // Called with the loaded ad.
    @Override
    public final void onAdLoaded(Object ad) {

        // Both branches do the same thing. The ad must be a RewardedAd or the cast throws.
        switch (mode) {

            case 0:

                setLoadedAd((RewardedAd) ad);

                break;
            default:

                setLoadedAd((RewardedAd) ad);

                break;

        }
    }

    public final void setLoadedAd(RewardedAd ad) {

        // Each slot gets its own CallbackDispatcher code, 8 for rewardedAd1 and 9 for rewardedAd2,
        // paired with this listener.
        switch (mode) {

            case 0:

                category.rewardedAd1 = ad;

                ad.setFullScreenContentCallback(new CallbackDispatcher(8, this));

                break;
            default:

                category.rewardedAd2 = ad;

                ad.setFullScreenContentCallback(new CallbackDispatcher(9, this));

                break;
        }
    }

    // Called when the ad could not be loaded.
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {

        // Clearing the slot keeps a failed load from leaving an older ad in place.
        switch (mode) {

            case 0:

                Log.e("TAG--", "onAdFailedToLoad ErrorCode : " + adError.toString());
                category.rewardedAd1 = null;

                break;
            default:

                Log.e("TAG--2", "onAdFailedToLoad ErrorCode : " + adError);
                category.rewardedAd2 = null;

                break;
        }

    }

}
