package rearrange;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.weddinginvitation.MainActivity;

import recycler.BaseViewHolder;
import recycler.ReorderTouchHelper;

/**
 * Moves a page row up or down while it is dragged.
 */
public final class PageMoveCallback extends ReorderTouchHelper.Callback {

    public final MainActivity activity;

    public PageMoveCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView list, BaseViewHolder from, BaseViewHolder to) {
        activity.pageAdapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void clearView(RecyclerView list, BaseViewHolder holder) {
    }

    /** A finished drag's row needs no reset: rows are not moved or faded while dragged. */
    public static void clearView(BaseViewHolder holder) {
    }
}
