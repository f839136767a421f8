// Library internal (Glide's ModelLoader), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package loaders;

public interface ModelLoader {
}
