// Stand-in for GMA AdLoader: loading hands a placeholder native ad to the listener on the main looper.
package t4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.yk;

public final class e_2 {
    public final State b = new State();
    private final yk listener;

    public static final class State {
        public boolean g() throws RemoteException {
            return false;
        }
    }

    public e_2(yk listener) {
        this.listener = listener;
    }

    public void loadAd(g_2 request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.listener.onNativeAdLoaded(new aq()));
        }
    }
}
