// Library internal (a Mobile Ads remote ad listener), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package adclient;

import android.os.RemoteException;

public interface AdEventCallback {
    void onAdFailedToLoad(int code) throws RemoteException;
}
