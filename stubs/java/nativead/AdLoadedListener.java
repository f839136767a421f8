// Stand-in for GMA NativeAd.OnNativeAdLoadedListener.
package nativead;

import com.google.android.gms.internal.ads.aq;

public interface AdLoadedListener {
    void onNativeAdLoaded(aq ad);
}
