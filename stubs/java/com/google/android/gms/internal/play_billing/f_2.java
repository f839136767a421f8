// Library internal (a Play Billing list helper), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.google.android.gms.internal.play_billing;

public final class f_2 {
    public static Object o(common.ItemList list) {
        return null;
    }
}
