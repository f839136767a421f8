/*
 * Supplies a fixed number of card thumbnails for a SinglePageTemplateCategory list. Binding a row
 * builds an image address from string resources, the folder and a 1-based card number. It sizes
 * the thumbnail from screen metrics captured at construction, shows a lock overlay based on shared
 * AppState, and loads the image with Glide. Thumbnail taps go to a DispatchClickListener carrying
 * this adapter, code 6 and the holder.
 */
package app.editor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.weddinginvitation.R;
import com.dalladex.weddinginvitation.SinglePageTemplateCategory;

public final class SingleCardAdapter extends recycler.BaseRecyclerAdapter {
    public final Context context;
    public final int count;
    public final String folder;
    public final int screenWidth;
    public final int screenHeight;
    public final com.dalladex.weddinginvitation.SinglePageTemplateCategory category;

    public SingleCardAdapter(com.dalladex.weddinginvitation.SinglePageTemplateCategory category, Context context, int count, String folder) {
        this.category = category;
        this.context = context;
        this.count = count;
        this.folder = folder;
        // Screen size is read once into final fields, so later size changes are not reflected in
        // the thumbnails.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public recycler.BaseViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // The view is inflated against the RecyclerView for its layout params but not attached,
        // since the RecyclerView attaches it itself.
        View view = category.getLayoutInflater().inflate(R.layout.gridcardimagelist2, recyclerView, false);
        return new SingleCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycler.BaseViewHolder holder, int position) {
        SingleCardViewHolder holder1 = (SingleCardViewHolder) holder;
        Context context1 = context;
        // The base is singleCardBaseUrl, then singleOutputFolderName, then folder, joined with no
        // separator added here.
        String baseUrl = context1.getResources().getString(R.string.singleCardBaseUrl) + context1.getResources().getString(R.string.singleOutputFolderName) + folder;
        String imgUrl;
        // The first ten cards use the configured extension, the rest are .webp
        if (position <= 9) {
            // position is 0-based, so position 0 loads card 1 and position 9 loads card 10, the
            // last one with the resource extension. Position 10 gives 11.webp.
            imgUrl = baseUrl  + (position + 1) + context1.getResources().getString(R.string.singleOutputImageExtension);
        }
        else {
            imgUrl = baseUrl  + (position + 1) + ".webp";
        }
        System.out.println("!!@@@@@@@@@@@@@@@###@@#############@@@#### img1Url:"+imgUrl);
        ImageView thumbImageview = holder1.thumbnail;
        // Each thumbnail is half the screen width and a third of its height; for example, a 1080
        // by 1920 screen gives 540 by 640.
        thumbImageview.getLayoutParams().width = screenWidth/2;
        thumbImageview.getLayoutParams().height = screenHeight/3;

        // Locked cards show an overlay unless the user is subscribed
        View overlay = holder1.lockOverlay;
        // lockedCards is indexed directly by position, so it needs at least count entries.
        if (!AppState.isSubscribed && AppState.lockedCards[position]) {
            overlay.setVisibility(View.VISIBLE);
        } else {
            overlay.setVisibility(View.GONE);
        }

        com.bumptech.glide.Glide.with(context1).load(imgUrl).j().e().into(thumbImageview);
        // A non-clickable overlay does not consume taps itself.
        overlay.setClickable(false);
        thumbImageview.setOnClickListener(new androidx.appcompat.widget.DispatchClickListener(this, 6, holder1));
    }
}
