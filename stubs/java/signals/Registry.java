// Library internal (a Mobile Ads signal registry), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package signals;

public final class Registry {
}
