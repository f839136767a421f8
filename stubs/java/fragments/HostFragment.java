// Library internal (a fragment), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package fragments;

public class HostFragment {
}
