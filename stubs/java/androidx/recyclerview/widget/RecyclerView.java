// Stand-in for androidx.recyclerview.widget.RecyclerView: a non-recycling list/grid, one holder per item inside a scroll view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import recycler.ItemTouchListener;
import recycler.ReorderTouchHelper;

public class RecyclerView extends FrameLayout {
    /** Item touch listeners, asked in order whether they take a gesture. */
    public final List z = new ArrayList();
    /** The item touch listener that took the current gesture. */
    public Object A;
    /** Child attach listeners (kept only for the callers that register in it). */
    public ArrayList L;
    public final List<BaseViewHolder> holders = new ArrayList<>();
    private LinearLayoutManager layoutManager = new LinearLayoutManager(1);
    private BaseRecyclerAdapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class LayoutManager {
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = (LinearLayoutManager) layout;
        populate();
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        adapter.observable.view = this;
        populate();
    }

    public void setHasFixedSize(boolean fixed) {
    }

    /** Adds the helper as an item decoration; decorations draw nothing here. */
    public void g(ReorderTouchHelper decoration) {
    }

    /** Removes the helper as an item decoration. */
    public void W(ReorderTouchHelper decoration) {
    }

    /** Creates, binds and lays out one holder per item: rows of one item, or spanCount items per row. */
    private void populate() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        boolean vertical = layoutManager.orientation == LinearLayout.VERTICAL;
        FrameLayout scroller = vertical ? new ScrollView(context) : new HorizontalScrollView(context);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(layoutManager.orientation);
        scroller.addView(items);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int span = layoutManager.spanCount;
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseViewHolder holder = adapter.onCreateViewHolder(this);
            holders.add(holder);
            bind(holder, i);
            if (span == 1) {
                items.addView(holder.itemView);
                continue;
            }
            if (i % span == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(span);
                items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            FrameLayout cell = new FrameLayout(context);
            cell.addView(holder.itemView);
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void bind(BaseViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /** The whole data set changed: rebind every holder, or rebuild when the count changed. */
    public void dataChanged() {
        if (holders.size() != adapter.getItemCount()) {
            populate();
            return;
        }
        for (int i = 0; i < holders.size(); i++) {
            bind(holders.get(i), i);
        }
    }

    public void itemChanged(int position) {
        if (position >= 0 && position < holders.size()) {
            bind(holders.get(position), position);
        }
    }

    /** The holder whose item view lies under (x, y), in this view's coordinates. */
    public BaseViewHolder findHolderUnder(float x, float y) {
        Rect rect = new Rect();
        for (BaseViewHolder holder : holders) {
            holder.itemView.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(holder.itemView, rect);
            if (rect.contains((int) x, (int) y)) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        for (Object listener : z) {
            if (((ItemTouchListener) listener).onTouch(this, event)) {
                A = listener;
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (A == null) {
            return super.onTouchEvent(event);
        }
        ((ItemTouchListener) A).onTouch(this, event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            A = null;
        }
        return true;
    }
}
