// Library internal (an ads event helper merged into Glide's package), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.bumptech.glide;

import android.util.Pair;

public final class d_2 {
    public static void T(Object sink, Object context, String event, Pair... params) {
    }
}
