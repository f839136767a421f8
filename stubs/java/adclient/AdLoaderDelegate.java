// Stand-in for the GMA AdLoader.Builder delegate that takes the native-ad listener and options.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.gj;
import com.google.android.gms.internal.ads.yk;

public final class AdLoaderDelegate {
    public yk listener;

    public void addNativeAdListener(yk listener) throws RemoteException {
        this.listener = listener;
    }

    public void setNativeAdOptions(gj options) throws RemoteException {
    }
}
