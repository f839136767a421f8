// Library internal (a Mobile Ads future callback), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

public interface s41 {
    void e(Object result);

    void t(Throwable error);
}
