// Library internal: holds the full-screen content callback of a rewarded or app open ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenContentCallbackHolder {
    public FullScreenContentCallback callback;

    public void show() {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
