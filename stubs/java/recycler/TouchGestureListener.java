// Stand-in for ItemTouchHelper's gesture listener: a long press on a row starts dragging it.
package recycler;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public boolean active = true;
    private final ReorderTouchHelper helper;

    public TouchGestureListener(ReorderTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        if (active) {
            helper.startDrag(event);
        }
    }
}
