// Library internal (Glide's DataRewinder), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package rewinders;

public interface Rewinder {
    Object h();

    void c();
}
