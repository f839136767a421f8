// Library internal (a Glide factory interface), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.bumptech.glide.load.data;

public interface g_2 {
    Object create();
}
