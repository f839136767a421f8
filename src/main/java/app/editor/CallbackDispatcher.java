/*
 * Routes the Mobile Ads SDK full-screen callbacks to per-screen bookkeeping, with kind choosing
 * both the branch and the type payload is cast to. Kind 0 tracks an AppOpenAdManager's showing
 * flag and reloads its ad after dismissal. Kinds 1 to 4 hide a FrameLayout taken from a
 * DelayedDispatchRunnable and construct an AdOverlayView for one of four activities. Kinds 5, 6, 8
 * and 9 log and drop one stored ad reference on dismissal, and kind 7 constructs an AdOverlayView
 * from a Context. A caller must pair each kind with the matching payload type, or the cast throws
 * ClassCastException.
 */
package app.editor;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.DelayedDispatchRunnable;

import com.dalladex.weddinginvitation.DetailsOfVenue;
import com.dalladex.weddinginvitation.EffectsActivity;
import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.ShareImage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class CallbackDispatcher extends FullScreenContentCallback {
    /**
     * Must match payload's runtime type: 0 AppOpenAdManager, 1 to 4 DelayedDispatchRunnable, 5 and
     * 6 AdLoadCallback, 7 Context, 8 and 9 RewardedAdLoadListener.
     */
    public final int kind;
    public final Object payload;

    public CallbackDispatcher(int kind, Object param) {
        this.kind = kind;
        this.payload = param;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                // Clears the spent ad before loadAd and resets the flag that
                // onAdShowedFullScreenContent set for kind 0; the flag is static, so it is shared
                // by all managers.
                AppOpenAdManager manager = (AppOpenAdManager) payload;
                manager.appOpenAd = null;
                AppOpenAdManager.isShowingAd = false;
                manager.loadAd();
                break;
            case 1:
                // Kinds 1 to 4 differ only in the activity type that payload's n is cast to; m is
                // cast to a FrameLayout and hidden before the overlay is built.
                DelayedDispatchRunnable pair = (DelayedDispatchRunnable) payload;
                ((FrameLayout) pair.m).setVisibility(View.GONE);
                new AdOverlayView((DetailsOfVenue) pair.n);
                break;
            case 2:
                DelayedDispatchRunnable eff = (DelayedDispatchRunnable) payload;
                ((FrameLayout) eff.m).setVisibility(View.GONE);
                new AdOverlayView((EffectsActivity) eff.n);
                break;
            case 3:
                DelayedDispatchRunnable inv = (DelayedDispatchRunnable) payload;
                ((FrameLayout) inv.m).setVisibility(View.GONE);
                new AdOverlayView((InvitationActivity) inv.n);
                break;
            case 4:
                DelayedDispatchRunnable mainP = (DelayedDispatchRunnable) payload;
                ((FrameLayout) mainP.m).setVisibility(View.GONE);
                new AdOverlayView((MainActivity) mainP.n);
                break;
            case 5:
                Log.i("TAG--", "onAdDismissedFullScreenContent");
                ((AdLoadCallback) payload).activity.fullscreenAd = null;
                break;
            case 6:
                Log.i("TAG--2", "onAdDismissedFullScreenContent");
                ((AdLoadCallback) payload).activity.rewardedAd = null;
                break;
            case 7:
                new AdOverlayView((android.content.Context) payload);
                break;
            case 8:
                Log.i("TAG--", "onAdDismissedFullScreenContent");
                ((RewardedAdLoadListener) payload).category.rewardedAd1 = null;
                break;
            // Reached by kind 9 and by any kind not listed, so an unexpected kind still casts
            // payload to RewardedAdLoadListener.
            default:
                Log.i("TAG--2", "onAdDismissedFullScreenContent");
                ((RewardedAdLoadListener) payload).category.rewardedAd2 = null;
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Kinds 0 and 7 have no case here, so a failed show leaves isShowingAd unchanged and
        // builds no overlay for kind 7.
        switch (kind) {
            case 5:
                Log.i("TAG--", "onAdFailedToShowFullScreenContent" + adError.toString());
                break;
            case 6:
                Log.i("TAG--2", "onAdFailedToShowFullScreenContent");
                break;
            case 8:
                Log.i("TAG--", "onAdFailedToShowFullScreenContent" + adError.toString());
                break;
            case 9:
                Log.i("TAG--2", "onAdFailedToShowFullScreenContent");
                break;
            // For kinds 1 to 4 a failed show takes the same path as a dismissal, so the screen
            // goes on in both cases.
            case 1:
                DelayedDispatchRunnable pair = (DelayedDispatchRunnable) payload;
                ((FrameLayout) pair.m).setVisibility(View.GONE);
                new AdOverlayView((DetailsOfVenue) pair.n);
                break;
            case 2:
                DelayedDispatchRunnable eff = (DelayedDispatchRunnable) payload;
                ((FrameLayout) eff.m).setVisibility(View.GONE);
                new AdOverlayView((EffectsActivity) eff.n);
                break;
            case 3:
                DelayedDispatchRunnable inv = (DelayedDispatchRunnable) payload;
                ((FrameLayout) inv.m).setVisibility(View.GONE);
                new AdOverlayView((InvitationActivity) inv.n);
                break;
            case 4:
                DelayedDispatchRunnable mainP = (DelayedDispatchRunnable) payload;
                ((FrameLayout) mainP.m).setVisibility(View.GONE);
                new AdOverlayView((MainActivity) mainP.n);
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Unlisted kinds do nothing here; only kind 0 touches the static isShowingAd flag.
        switch (kind) {
            case 5:
                Log.i("TAG--", "onAdShowedFullScreenContent");
                break;
            case 6:
                Log.i("TAG--2", "onAdShowedFullScreenContent");
                break;
            case 8:
                Log.i("TAG--", "onAdShowedFullScreenContent");
                break;
            case 9:
                Log.i("TAG--2", "onAdShowedFullScreenContent");
                break;
            case 0:
                AppOpenAdManager.isShowingAd = true;
                break;
            case 1:
                DelayedDispatchRunnable pair = (DelayedDispatchRunnable) payload;
                // Clears the static interstitial reference as soon as the ad is on screen. Kinds 1
                // to 4 therefore construct an overlay both when the ad shows and again when it is
                // dismissed.
                AdOverlayView.interstitialAd = null;
                new AdOverlayView((DetailsOfVenue) pair.n);
                break;
            case 2:
                DelayedDispatchRunnable eff = (DelayedDispatchRunnable) payload;
                AdOverlayView.interstitialAd = null;
                new AdOverlayView((EffectsActivity) eff.n);
                break;
            case 3:
                DelayedDispatchRunnable inv = (DelayedDispatchRunnable) payload;
                AdOverlayView.interstitialAd = null;
                new AdOverlayView((InvitationActivity) inv.n);
                break;
            case 4:
                DelayedDispatchRunnable mainP = (DelayedDispatchRunnable) payload;
                AdOverlayView.interstitialAd = null;
                new AdOverlayView((MainActivity) mainP.n);
                break;
        }
    }
}
