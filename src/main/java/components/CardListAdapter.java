/*
 * The item count follows the length of AppState.cardFlags. Each item is a FrameLayout with the
 * card picture as child 0 and a lock button at the top end as child 1. Binding sets the picture
 * and shows the lock from the flag, while a tap reads the flag again to choose between the ad path
 * and opening the editor.
 */
package components;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.weddinginvitation.BabyCeramonyCardList;
import com.dalladex.weddinginvitation.R;

import app.editor.AppState;
import at.markushi.ui.CircleButton;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The baby ceremony cards, each with a lock mark while AppState.cardFlags holds it locked. A
 * locked card shows an interstitial first; a free one opens in the editor.
 */
public final class CardListAdapter extends BaseRecyclerAdapter {

    /**
     * Pictures repeat every four positions: position 5 gives 5 % 4 = 1, which is wcard2.
     */
    public static final int[] CARD_IMAGES = {R.drawable.wcard1, R.drawable.wcard2, R.drawable.wcard3, R.drawable.wcard4};

    public final BabyCeramonyCardList activity;
    public final Context context;

    public CardListAdapter(BabyCeramonyCardList activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return AppState.cardFlags.length;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        FrameLayout item = new FrameLayout(parent.getContext());
        ImageView card = new ImageView(parent.getContext());
        card.setAdjustViewBounds(true);
        item.addView(card);
        CircleButton lock = new CircleButton(parent.getContext());
        lock.setImageResource(android.R.drawable.ic_lock_lock);
        // 32dp, which is 64px at density 2.
        int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
        item.addView(lock, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new BaseViewHolder(item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        FrameLayout item = (FrameLayout) holder.itemView;
        ((ImageView) item.getChildAt(0)).setImageResource(CARD_IMAGES[position % CARD_IMAGES.length]);
        CircleButton lock = (CircleButton) item.getChildAt(1);
        // Read at bind time, so the lock's visibility only changes when the item is bound again.
        boolean locked = AppState.cardFlags[position];
        lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        item.setOnClickListener(v -> {
            // Recorded before either branch, so the activity knows which card was chosen on both
            // paths.
            activity.selectedPosition = position;
            // Read again at tap time, so a card unlocked since binding opens directly even if its
            // lock is still showing.
            if (AppState.cardFlags[position]) {
                BabyCeramonyCardList.showAd(activity, lock);
            } else {
                activity.openInvitation();
            }
        });
    }
}
