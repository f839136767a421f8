// Library internal (Glide's pooled resource), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package pooling;

import callbacks.ResourceCallback;
import util.ObjectPool;

public final class PooledResource {
    public PooledResource(ResourceCallback callback, ObjectPool pool) {
    }
}
