// Library internal (Glide's byte-array converter), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package loaders;

public interface ByteConverter {
    Object convert(byte[] bytes);

    Class dataClass();
}
