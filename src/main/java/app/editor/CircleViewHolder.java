package app.editor;

import android.view.View;
import android.widget.ImageView;

import at.markushi.ui.CircleButton;

import com.dalladex.weddinginvitation.R;

import recycler.BaseViewHolder;

/**
 * Holds the two views of one list cell. They are looked up once, when the holder is created.
 */
public final class CircleViewHolder extends BaseViewHolder {

    public final ImageView imageView1;
    public final CircleButton imageView2;

    public CircleViewHolder(View cell) {
        super(cell);
        this.imageView1 = cell.findViewById(R.id.imageView1);
        this.imageView2 = cell.findViewById(R.id.imageView2);
    }
}
