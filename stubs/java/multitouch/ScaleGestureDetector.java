// Stand-in for the multitouch helper's ScaleGestureDetector (also named gesture.TouchHelper): tracks a two-finger pinch/rotate.
package multitouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Positions are the view's own coordinates, so after the listener moves, scales or turns the view
 * by the reported change, the fingers read as back at the start: the values stay relative to the
 * gesture's start without piling up.
 */
public class ScaleGestureDetector {
    private final com.bumptech.glide.e_2 listener;
    public boolean inProgress;
    public float focusX;
    public float focusY;
    public final Vector2D currentSpanVector = new Vector2D();
    private float startSpan;

    public ScaleGestureDetector(com.bumptech.glide.e_2 listener) {
        this.listener = listener;
    }

    /** The span now divided by the span when the gesture began. */
    public float getScaleFactor() {
        return startSpan > 0 ? currentSpanVector.length() / startSpan : 1f;
    }

    public boolean handleTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean ending = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL;
        if (ending || event.getPointerCount() < 2) {
            inProgress = false;
            return true;
        }
        focusX = (event.getX(0) + event.getX(1)) / 2;
        focusY = (event.getY(0) + event.getY(1)) / 2;
        currentSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        if (!inProgress) {
            inProgress = true;
            startSpan = currentSpanVector.length();
            listener.F(this);
        } else if (action == MotionEvent.ACTION_MOVE) {
            listener.E(view, this);
        }
        return true;
    }
}
