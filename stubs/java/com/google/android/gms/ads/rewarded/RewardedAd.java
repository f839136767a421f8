// Stand-in for GMA RewardedAd: every load succeeds with a placeholder; show reports shown, then dismissed, and grants no reward unless a test asks.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.FullScreenContentCallbackHolder;

public final class RewardedAd {
    /** Test hook: set by tests only; the next show() grants the reward once. */
    public static boolean grantRewardOnNextShow;

    private final FullScreenContentCallbackHolder contentCallbackHolder = new FullScreenContentCallbackHolder();

    public static void load(Context context, String unitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallbackHolder.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (contentCallbackHolder.callback != null) {
            contentCallbackHolder.callback.onAdShowedFullScreenContent();
        }
        if (grantRewardOnNextShow) {
            grantRewardOnNextShow = false;
            listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        }
        if (contentCallbackHolder.callback != null) {
            contentCallbackHolder.callback.onAdDismissedFullScreenContent();
        }
    }
}
