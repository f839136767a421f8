// Library internal (a Mobile Ads remote completion listener), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface InitializationCompleteRemoteListener {
    void onInitializationComplete(List results) throws RemoteException;
}
