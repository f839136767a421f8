// Stand-in for RecyclerView.ViewHolder (also named m1.i1_2, recycler.ItemHolder): one item view and its position.
package recycler;

import android.view.View;

public class BaseViewHolder {
    public final View itemView;
    /** Set by the RecyclerView each time it binds the holder. */
    public int position = -1;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        return position;
    }
}
