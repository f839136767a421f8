// Stand-in for GMA AdListener; the stand-in loads never fail, so onAdFailedToLoad() is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
