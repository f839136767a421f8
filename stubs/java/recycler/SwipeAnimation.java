// Stand-in for ItemTouchHelper.RecoverAnimation: the holder an unfinished drag animation belongs to.
package recycler;

public class SwipeAnimation {
    public BaseViewHolder viewHolder;
}
