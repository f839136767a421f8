// Library internal (an AppCompat menu-item listener interface), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package androidx.appcompat.widget;

public interface p_2 {
}
