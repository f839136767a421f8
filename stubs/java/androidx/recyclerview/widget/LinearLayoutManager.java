// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: items in one row or column (1 = vertical).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;
    int spanCount = 1;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
