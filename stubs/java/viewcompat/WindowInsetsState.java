// Library internal (AndroidX WindowInsetsCompat), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package viewcompat;

public final class WindowInsetsState {
    public InsetsImpl impl;

    public int topInset() {
        return 0;
    }
}
