/*
 * Holds one card cell of a list, keeping its ImageView and a CircleButton from the same cell, both
 * looked up once by id when the holder is built.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;

import at.markushi.ui.CircleButton;

import com.dalladex.weddinginvitation.R;

import recycler.BaseViewHolder;

public final class SingleCardViewHolder extends BaseViewHolder {

    public final ImageView thumbnail;
    public final CircleButton lockOverlay;

    public SingleCardViewHolder(View cell) {
        super(cell);
        this.thumbnail = cell.findViewById(R.id.imageView1);
        this.lockOverlay = cell.findViewById(R.id.imageView2);
    }
}
