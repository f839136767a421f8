// Stand-in for androidx.recyclerview.widget.ItemTouchHelper: long-press a row, then drag it up or down to move it.
package recycler;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import gesture.GestureDetectorHelper;

public class ReorderTouchHelper {
    public final Callback callback;
    public RecyclerView recyclerView;
    public final ItemTouchListener itemTouchListener = this::onTouch;
    public final ArrayList recoverAnimations = new ArrayList();
    public View overdrawChild;
    public int overdrawChildPosition = -1;
    public VelocityTracker velocityTracker;
    public TouchGestureListener gestureListener;
    public GestureDetectorHelper gestureDetector;
    public float swipeEscapeVelocity;
    public float maxSwipeEscapeVelocity;
    public int touchSlop;
    private BaseViewHolder dragged;

    public ReorderTouchHelper(Callback callback) {
        this.callback = callback;
    }

    /** Says when a dragged row passes over another one, and when the drag ends. */
    public abstract static class Callback {
        public abstract boolean onMove(RecyclerView list, BaseViewHolder from, BaseViewHolder to);

        public abstract void clearView(RecyclerView list, BaseViewHolder holder);
    }

    void startDrag(MotionEvent event) {
        dragged = recyclerView.findHolderUnder(event.getX(), event.getY());
    }

    private boolean onTouch(RecyclerView list, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (dragged == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            BaseViewHolder over = list.findHolderUnder(event.getX(), event.getY());
            // After a move the list rebinds in place, so the dragged item is now shown by the holder it passed over.
            if (over != null && over != dragged && callback.onMove(list, dragged, over)) {
                dragged = over;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            callback.clearView(list, dragged);
            dragged = null;
        }
        return true;
    }
}
