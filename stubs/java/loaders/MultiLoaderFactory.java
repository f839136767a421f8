// Library internal (Glide's MultiModelLoaderFactory), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package loaders;

public interface MultiLoaderFactory {
}
