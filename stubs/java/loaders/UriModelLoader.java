// Library internal (Glide's Uri model loader), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package loaders;

public final class UriModelLoader implements ModelLoader {
    public UriModelLoader(Object factory) {
    }
}
