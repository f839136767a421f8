// Stand-in for RecyclerView.Adapter (also named m1.j0_2): makes and binds the holders a RecyclerView shows.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter {
    public final Observable observable = new Observable();
    public final Observable a = observable;

    public abstract int getItemCount();

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent);

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void notifyItemChanged(int position) {
        observable.notifyItemChanged(position);
    }

    /** Tells the RecyclerView showing the adapter that its data changed. */
    public static final class Observable {
        public RecyclerView view;

        public void notifyChanged() {
            if (view != null) {
                view.dataChanged();
            }
        }

        public void b() {
            notifyChanged();
        }

        public void notifyItemChanged(int position) {
            if (view != null) {
                view.itemChanged(position);
            }
        }

        public void d(int position) {
            notifyItemChanged(position);
        }
    }
}
