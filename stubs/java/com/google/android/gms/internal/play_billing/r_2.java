// Library internal (Play Billing's result helper), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;

public final class r_2 {
    public int b;

    public static r_2 b(Intent intent, String tag) {
        return null;
    }

    public static void e(String tag, String message) {
    }
}
