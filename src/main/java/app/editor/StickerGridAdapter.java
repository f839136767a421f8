/*
 * Backs a grid of numbered sticker drawables for either InvitationActivity (mode 0) or
 * MainActivity (mode 1), chosen by which constructor is used. getView finds the drawable named by
 * the prefix and a 1-based position. It sizes the cell from screen fields on the host activity and
 * loads the image with Glide. getItem and getItemId both simply return the position.
 */
package app.editor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

public final class StickerGridAdapter extends BaseAdapter {
    /**
     * mode decides which activity class getView casts host to, and each constructor sets the mode
     * that matches its host type.
     */
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity host;
    public final Context context;
    public final int count;
    public final String prefix;

    public StickerGridAdapter(InvitationActivity host, Context context, int count) {
        this.mode = 0;
        this.host = host;
        this.context = context;
        this.count = count;
        this.prefix = "sticker_";
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
    }
    public StickerGridAdapter(MainActivity host, Context context, int count) {
        this.mode = 1;
        this.host = host;
        this.context = context;
        this.count = count;
        this.prefix = "sticker_";
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
    }
    /**
     * count is used as given; a position beyond the last existing sticker drawable gets id 0 from
     * getIdentifier.
     */
    public int getCount() {
        return count;
    }
    public Object getItem(int position) {
        // Both branches return the position, boxed as an Integer.
        switch (mode) {
            default:
                return position;
            case 0:
                return position;
        }
    }
    public long getItemId(int position) {
        switch (mode) {
            default:
                return position;
            case 0:
                return position;
        }
    }
    public View getView(int position, View view, ViewGroup parent) {
        // Stickers are drawables named with the prefix and a 1-based index
        switch (mode) {
            default:
                // A recycled view is reused unchanged; only a null view is inflated, without a
                // parent view.
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                            "layout_inflater");
                    view = inflater.inflate(R.layout.gridimagelist, null);
                }
                ImageView imageView = view.findViewById(R.id.imageView1);
                System.out.println("!!!!!!!!!!!! position " + position);
                // The name is the prefix plus position + 1; for example, position 4 gives
                // sticker_5, which is then looked up as a drawable in this package.
                String imgUrl = com.google.android.gms.internal.play_billing.o1_2.l(prefix).append(position + 1).toString();
                int imgId = context.getResources().getIdentifier(imgUrl, "drawable", context.getPackageName());
                // Cells are a quarter of the host's screen width and an eighth of its height; for
                // example, 1080 by 1920 gives 270 by 240.
                imageView.getLayoutParams().width = ((MainActivity) host).screenWidth / 4;
                imageView.getLayoutParams().height = ((MainActivity) host).screenHeight / 8;
                // Glide is tied to the host activity, so the load follows that activity's
                // lifecycle.
                com.bumptech.glide.Glide.with((MainActivity) host).load(imgId).into(imageView);

                break;
            case 0:
                // This branch repeats the default branch's steps but reads its sizes and Glide
                // context from host as an InvitationActivity.
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                            "layout_inflater");
                    view = inflater.inflate(R.layout.gridimagelist, null);
                }
                ImageView imageView2 = view.findViewById(R.id.imageView1);
                System.out.println("!!!!!!!!!!!! position " + position);
                String imgUrl2 = com.google.android.gms.internal.play_billing.o1_2.l(prefix).append(position + 1).toString();
                int imgId2 = context.getResources().getIdentifier(imgUrl2, "drawable", context.getPackageName());
                imageView2.getLayoutParams().width = ((InvitationActivity) host).screenWidth / 4;
                imageView2.getLayoutParams().height = ((InvitationActivity) host).screenHeight / 8;
                com.bumptech.glide.Glide.with((InvitationActivity) host).load(imgId2).into(imageView2);
                break;
        }

        return view;
    }
}
