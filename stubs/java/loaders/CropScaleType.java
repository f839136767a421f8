// Library internal (Glide's ModelLoader, not app.editor.CropScaleType), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package loaders;

public interface CropScaleType {
}
