// Library internal (AndroidX ViewCompat helpers), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package viewcompat;

import android.view.View;

public final class ViewFlags {
    public static boolean fitsSystemWindows(View view) {
        return false;
    }
}
