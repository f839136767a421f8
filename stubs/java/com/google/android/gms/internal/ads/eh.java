// Library internal (Mobile Ads flag keys), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

public final class eh {
    public static Object C8, D8, V9;
}
