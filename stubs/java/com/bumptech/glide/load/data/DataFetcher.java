// Library internal (Glide's DataFetcher), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.bumptech.glide.load.data;

public interface DataFetcher {
}
