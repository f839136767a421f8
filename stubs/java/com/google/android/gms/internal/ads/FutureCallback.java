// Library internal (a Mobile Ads future callback), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
