// Library internal (a Mobile Ads overlay event), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

public final class OverlayEvent {
    public String sessionId;
    public int code;
}
