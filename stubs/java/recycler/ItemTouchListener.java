// Stand-in for RecyclerView.OnItemTouchListener: sees a list's touches first and may take the gesture.
package recycler;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchListener {
    /** Returns true while this listener owns the gesture. */
    boolean onTouch(RecyclerView list, MotionEvent event);
}
