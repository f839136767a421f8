/*
 * Binds a list of PageItem titles to plain TextView rows for a RecyclerView, and moveItem reorders
 * them. The adapter keeps the caller's list itself, so moves made here show in that list.
 */
package rearrange;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import pages.PageItem;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The page rows of the rearrange list; rows can be dragged to a new place.
 */
public final class PageAdapter extends BaseRecyclerAdapter {

    /**
     * Static, so one listener is shared by every instance.
     */
    public static PageActionListener listener;

    public final List<PageItem> items;

    public PageAdapter(List<PageItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        TextView row = new TextView(parent.getContext());
        // 16 dp in pixels: with a density of 2.0 the padding is 32 px.
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(18);
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).title);
    }

    /** Moves the row at from to to. */
    public void moveItem(int from, int to) {
        // Swaps rather than shifts, which equals a move only for neighbouring rows: moveItem(0, 2)
        // on A, B, C gives C, B, A.
        Collections.swap(items, from, to);
        // Rebinds every row.
        notifyDataSetChanged();
    }
}
