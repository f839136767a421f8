// Library internal (Glide's FactoryPools.Factory), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.bumptech.glide.util.pool;

public final class FactoryPools {
    public interface Factory {
        Object create();
    }
}
