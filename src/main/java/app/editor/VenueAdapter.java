/*
 * Supplies a RecyclerView with one row per VenuePreset on the venue screen. Each row is inflated
 * from list_item and shows the preset's title. A click listener built with this adapter, the code
 * 2 and that preset is attached to the row's container. The item count is the array's length.
 */
package app.editor;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.weddinginvitation.DetailsOfVenue;
import com.dalladex.weddinginvitation.R;

public final class VenueAdapter extends recycler.BaseRecyclerAdapter {
    /**
     * Positions index directly into this array, so the count and the bound rows always follow it.
     */
    public final model.VenuePreset[] items;
    public final DetailsOfVenue venue;

    // Shows the given items in a list for the venue screen.
    public VenueAdapter(DetailsOfVenue venue, model.VenuePreset[] items) {
        this.venue = venue;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(recycler.BaseViewHolder baseHolder, int position) {
        TextItemViewHolder holder = (TextItemViewHolder) baseHolder;
        model.VenuePreset item = items[position];
        String itemTitle = item.title;
        holder.label.setText(itemTitle);
        // A new listener is made on each bind, so a recycled row always carries the preset for its
        // current position.
        androidx.appcompat.widget.DispatchClickListener listener = new androidx.appcompat.widget.DispatchClickListener(this, 2, item);
        holder.container.setOnClickListener(listener);
    }

    @Override
    public final recycler.BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new TextItemViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }
}
