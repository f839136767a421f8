package app.editor;

import android.util.Log;

import com.dalladex.weddinginvitation.MainActivity;
import com.google.android.gms.internal.ads.vs;

import t4.l_2;
import v4.a_2;

/**
 * Mode 0 reads and writes activity.fullscreenAd, and any other mode uses activity.rewardedAd.
 */
public final class AdLoadCallback extends a_2 {
    public final int mode;
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Called when the ad could not be loaded
    @Override
    public final void c(l_2 error) {
        switch (mode) {
            case 0:
                Log.e("TAG--", "onAdFailedToLoad ErrorCode : " + error.toString());
                // A null field is what AdButtonClickListener checks before asking for a new load.
                activity.fullscreenAd = null;
                break;
            default:
                Log.e("TAG--2", "onAdFailedToLoad ErrorCode : " + error);
                activity.rewardedAd = null;
        }
    }

    // Called with the loaded ad
    @Override
    public final void d(Object ad) {
        switch (this.mode) {
            case 0:
                // Both branches are the same, because setAd does the per-mode split.
                setAd((vs) ad);
                break;
            default:
                setAd((vs) ad);
        }
    }

    public final void setAd(vs ad) {
        switch (mode) {
            case 0:
                activity.fullscreenAd = ad;
                // Mode 0 attaches dispatcher code 5 and other modes attach code 6. The activity
                // field is set first.
                CallbackDispatcher dispatcher = new CallbackDispatcher(5, this);
                ad.c.l = dispatcher;
                break;
            default:
                activity.rewardedAd = ad;
                dispatcher = new CallbackDispatcher(6, this);
                ad.c.l = dispatcher;
        }

    }
}
