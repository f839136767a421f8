// Library internal (a fragment callback), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package fragments;

public interface FragmentCallback {
}
