// Library internal (AndroidX ViewCompat state), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewState {
    public static WeakHashMap registry;
}
