// Library internal (AndroidX WindowInsetsCompat.Impl), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package viewcompat;

public class InsetsImpl {
    public boolean isConsumed() {
        return false;
    }
}
