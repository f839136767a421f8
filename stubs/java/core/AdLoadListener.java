// Library internal (a provider interface), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package core;

public interface AdLoadListener {
    Object provide();
}
