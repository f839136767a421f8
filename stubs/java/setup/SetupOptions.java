// Library internal (setup options), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package setup;

public final class SetupOptions {
}
