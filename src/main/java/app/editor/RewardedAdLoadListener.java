package app.editor;

import android.util.Log;

import com.dalladex.weddinginvitation.SinglePageTemplateCategory;
import com.google.android.gms.internal.ads.vs;

/**
 * Mode 0 fills the category's first rewarded slot; any other mode fills the second.
 */
public final class RewardedAdLoadListener extends v4.a_2 {

    public final SinglePageTemplateCategory category;
    public final int mode;

    public RewardedAdLoadListener(SinglePageTemplateCategory category, int mode) {

        this.mode = mode;

        this.category = category;
    }

    // Called with the loaded ad.
    @Override
    public final void d(Object ad) {

        // Both branches do the same thing. The ad must be a vs or the cast throws.
        switch (mode) {

            case 0:

                setLoadedAd((vs) ad);

                break;
            default:

                setLoadedAd((vs) ad);

                break;

        }
    }

    public final void setLoadedAd(vs ad) {

        switch (mode) {

            case 0:

                category.rewardedAd1 = ad;

                ad.c.l = new CallbackDispatcher(8, this);

                break;
            default:

                category.rewardedAd2 = ad;

                ad.c.l = new CallbackDispatcher(9, this);

                break;
        }
    }

    // Called when the ad could not be loaded.
    @Override
    public final void c(t4.l_2 adError) {

        switch (mode) {

            case 0:

                Log.e("TAG--", "onAdFailedToLoad ErrorCode : " + adError.toString());
                // Clearing the slot makes the next reward click request a fresh load.
                category.rewardedAd1 = null;

                break;
            default:

                Log.e("TAG--2", "onAdFailedToLoad ErrorCode : " + adError);
                category.rewardedAd2 = null;

                break;
        }

    }

}
