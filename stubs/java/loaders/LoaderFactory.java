// Library internal (Glide's ModelLoaderFactory), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package loaders;

public interface LoaderFactory {
    ModelLoader build(MultiLoaderFactory factory);
}
