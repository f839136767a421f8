package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.weddinginvitation.PremiumSubscriptionActivity;
import com.dalladex.weddinginvitation.R;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The 16 premium cards in two columns. A card not owned (prefs "MyPrefsss" key "card" + number
 * is not "purchased") is shown faded. A tap opens the card's purchase screen. Mode 1 serves
 * PremiumCardActivity, mode 2 Premium_new_cardActivity.
 */
public final class CardAdapter extends BaseRecyclerAdapter {

    public static final int CARD_COUNT = 16;
    /** Card pictures, used in turn. */
    public static final int[] CARD_IMAGES = {R.drawable.wcard1, R.drawable.wcard2, R.drawable.wcard3, R.drawable.wcard4};

    public final Context context;
    public final Object host;
    public final int mode;

    public CardAdapter(Context context, Object host, int mode) {
        this.context = context;
        this.host = host;
        this.mode = mode;
    }

    public static int imageOf(int cardNo) {
        return CARD_IMAGES[(cardNo - 1) % CARD_IMAGES.length];
    }

    public boolean isOwned(int cardNo) {
        return "purchased".equals(context.getSharedPreferences("MyPrefsss", Context.MODE_PRIVATE)
                .getString("card" + cardNo, null));
    }

    @Override
    public int getItemCount() {
        return CARD_COUNT;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        ImageView card = new ImageView(parent.getContext());
        card.setAdjustViewBounds(true);
        int pad = (int) (4 * parent.getResources().getDisplayMetrics().density);
        card.setPadding(pad, pad, pad, pad);
        return new BaseViewHolder(card);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int cardNo = position + 1;
        ImageView card = (ImageView) holder.itemView;
        card.setImageResource(imageOf(cardNo));
        card.setAlpha(isOwned(cardNo) ? 1f : 0.5f);
        card.setOnClickListener(v -> open(cardNo));
    }

    /** Every card, owned or not, opens its purchase screen, which checks the card's ownership itself. */
    public void open(int cardNo) {
        Activity activity = (Activity) host;
        Intent intent = new Intent(activity, PremiumSubscriptionActivity.class);
        intent.putExtra("image_resource", imageOf(cardNo));
        intent.putExtra("card_no", cardNo);
        activity.startActivity(intent);
    }
}
