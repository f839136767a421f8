// Library internal (Glide's ResourceCallback), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package callbacks;

public interface ResourceCallback {
}
