// Stand-in for the GMA AdLoader.Builder delegate that takes the native-ad listener and options.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.OnNativeAdLoadedListenerWrapper;

public final class AdLoaderDelegate {
    public OnNativeAdLoadedListenerWrapper listener;

    public void addNativeAdListener(OnNativeAdLoadedListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
    }
}
