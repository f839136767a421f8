/*
 * Feeds a RecyclerView count rows, each showing three preview images whose URLs are built from
 * string resources, the folder name and the row position. Binding also writes the folder path into
 * the activity's fontAssetDir, sizes the row to half the screen width and shows a lock badge from
 * AppState. Taps on checkRoot go through a DispatchClickListener with code 5 and the row's holder.
 */
package app.editor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

public final class MultiCardAdapter extends BaseRecyclerAdapter {
    public final Context context;
    public final int count;
    public final String folderName;
    public final int screenWidth;
    public final MainActivity activity;

    public MultiCardAdapter(MainActivity mainActivity, Context context, int count, String folderName) {
        this.activity = mainActivity;
        this.context = context;
        this.count = count;
        this.folderName = folderName;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override // recycler.BaseRecyclerAdapter
    public final int getItemCount() {
        return this.count;
    }

    @Override // recycler.BaseRecyclerAdapter
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        StringBuilder dest = new StringBuilder();
        dest.append(context.getResources().getString(R.string.multiCardBaseUrl));
        dest.append(context.getResources().getString(R.string.multiOutputFolderName));
        String folderPath = dest.append(this.folderName).toString();
        MainActivity mainActivity = this.activity;
        // Every bind overwrites the activity's shared fontAssetDir with the same path, and the
        // three URLs below are built from it.
        mainActivity.fontAssetDir = folderPath;
        StringBuilder append = new StringBuilder().append(mainActivity.fontAssetDir);
        // Images are numbered from 1: position 0 loads the folder path followed by 1_1, 1_2 and
        // 1_3, each ending with the extension resource.
        int cardIndex = i + 1;
        String imgs = append.append(cardIndex).append("_1").append(context.getResources().getString(R.string.multiOutputImageExtension)).toString();
        String img2Url = new StringBuilder().append(mainActivity.fontAssetDir).append(cardIndex).append("_2").append(context.getResources().getString(R.string.multiOutputImageExtension)).toString();
        String img3Url = new StringBuilder().append(mainActivity.fontAssetDir).append(cardIndex).append("_3").append(context.getResources().getString(R.string.multiOutputImageExtension)).toString();
        StringBuilder sb = new StringBuilder("!!!!!!!!!!!!!!@@@@###%%%%%%%%%%&&&&&&&&&&&&&&& img1Url:");
        System.out.println(sb.append(imgs).toString());
        System.out.println("!!!!!!!!!!!!!!@@@@###%%%%%%%%%%&&&&&&&&&&&&&&& img2Url:" + img2Url);
        System.out.println("!!!!!!!!!!!!!!@@@@###%%%%%%%%%%&&&&&&&&&&&&&&& img3Url:" + img3Url);
        // Rows are half as tall as the screen is wide, e.g. 540px on a 1080px-wide screen.
        cardViewHolder.cardsRoot.getLayoutParams().height = this.screenWidth / 2;
        // The lock mark shows on locked cards unless the user is subscribed.
        // AppState.lockedCards must hold at least count entries, or this throws.
        if (!AppState.isSubscribed && AppState.lockedCards[i]) {
            cardViewHolder.circleButton.setVisibility(View.VISIBLE);
        } else {
            cardViewHolder.circleButton.setVisibility(View.GONE);
        }
        com.bumptech.glide.Glide.with(context).load(imgs).j().e().into(cardViewHolder.image1);
        com.bumptech.glide.Glide.with(context).load(img2Url).j().e().into(cardViewHolder.image2);
        com.bumptech.glide.Glide.with(context).load(img3Url).j().e().into(cardViewHolder.image3);
        // The badge and edit button are made non-clickable so they don't take the tap themselves;
        // selection goes through checkRoot.
        cardViewHolder.circleButton.setClickable(false);
        cardViewHolder.editButton.setClickable(false);
        cardViewHolder.checkRoot.setOnClickListener(new androidx.appcompat.widget.DispatchClickListener(this, 5, cardViewHolder));
    }

    @Override // recycler.BaseRecyclerAdapter
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // Passing the RecyclerView as parent with attachToRoot false lets the item's XML layout
        // params resolve while leaving attachment to the RecyclerView.
        return new CardViewHolder(this.activity.getLayoutInflater().inflate(R.layout.multicardoutputlist_item, recyclerView, false));
    }
}
