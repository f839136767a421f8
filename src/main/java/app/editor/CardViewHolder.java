/*
 * Caches the child views of one card item: the constructor looks up every field once from the
 * given item view and hands that view to BaseViewHolder.
 */
package app.editor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import at.markushi.ui.CircleButton;

import com.dalladex.weddinginvitation.R;

import recycler.BaseViewHolder;

/*
  Holds the views of one card item.
 */
final public class CardViewHolder extends BaseViewHolder {

    public final CircleButton circleButton;
    public final ImageButton editButton;
    public final ImageView image1,image2,image3;
    public final LinearLayout cardsRoot;
    public final RelativeLayout checkRoot;

    /**
     * The view must be the inflated card layout that holds each id looked up below, because
     * findViewById returns null for an id it can't find and every field is final.
     */
    public CardViewHolder(View view) {
        super(view);

        image1 = view.findViewById(R.id.img1);
        image2 = view.findViewById(R.id.img2);
        image3 = view.findViewById(R.id.img3);
        editButton = view.findViewById(R.id.editBtn);
        cardsRoot = view.findViewById(R.id.cardsRoot);
        circleButton = view.findViewById(R.id.imageView2);
        checkRoot = view.findViewById(R.id.chkRoot);

    }

}
