/*
 * Holds a list row's label TextView and its RelativeLayout container, looked up once by id when
 * the holder is built.
 */
package app.editor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalladex.weddinginvitation.R;

import recycler.BaseViewHolder;

public final class TextItemViewHolder extends BaseViewHolder {
    public final TextView label;
    public final RelativeLayout container;

    public TextItemViewHolder(View view) {
        super(view);
        this.label = view.findViewById(R.id.textView);
        this.container = view.findViewById(R.id.relativeLayout);
    }
}
