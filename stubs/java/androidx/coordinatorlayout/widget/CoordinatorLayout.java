// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a plain FrameLayout with the inset fields library code reads.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    /** The last window insets applied. */
    public viewcompat.WindowInsetsState y_3;
    /** Whether those insets have a top inset. */
    public boolean z_3;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
