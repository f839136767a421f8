// Library internal (an Application provider), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package core;

public interface ApplicationProvider {
    Object provide();
}
