// Library internal (CoordinatorLayout.LayoutParams), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package layout;

import android.view.ViewGroup;

public class CoordinatorParams extends ViewGroup.LayoutParams {
    public Object behavior;

    CoordinatorParams(int width, int height) {
        super(width, height);
    }
}
