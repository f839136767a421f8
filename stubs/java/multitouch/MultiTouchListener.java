// Stand-in for the multitouch helper's MultiTouchListener (also touch.MultiTouchListener, touch.ImageTouchListener): drag, pinch-zoom and rotate a view.
package multitouch;

import android.view.MotionEvent;
import android.view.View;

import app.editor.TransformListener;

public class MultiTouchListener implements View.OnTouchListener {
    private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(new TransformListener(this));
    private float lastX;
    private float lastY;

    public MultiTouchListener(Object host) {
    }

    /** Moves the view by (dx, dy) given in its own, possibly scaled and turned, coordinates. */
    public static void adjustTranslation(View view, float dx, float dy) {
        float[] delta = {dx, dy};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.handleTouch(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The finger that stays down carries on the drag.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.inProgress) {
                    adjustTranslation(view, event.getX() - lastX, event.getY() - lastY);
                }
                break;
        }
        return true;
    }
}
