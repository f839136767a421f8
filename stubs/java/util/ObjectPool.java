// Library internal (an object pool), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package util;

public interface ObjectPool {
}
