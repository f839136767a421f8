// Library internal (a pair of components), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package fontres;

public final class ComponentPair {
    public Object primary, secondary;
}
