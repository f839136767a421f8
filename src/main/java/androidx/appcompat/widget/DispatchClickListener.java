/*
 * Routes taps from venue presets, editor photo placeholders and template grid cards to their
 * screens, choosing the job by kind. owner and item must be the types each kind casts to, or the
 * cast throws. For a card, the adapter position is stored on the screen before the lock check, so
 * the later selection or unlock uses the same card. A locked card opens a built dialog whose three
 * buttons get listeners that hold this instance, and SingleCardUnlockListener reads owner back
 * from it.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.weddinginvitation.DetailsOfVenue;
import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.SinglePageTemplateCategory;

import app.editor.SingleCardUnlockListener;
import app.editor.AdButtonClickListener;
import app.editor.AppState;
import app.editor.MultiCardAdapter;
import app.editor.SingleCardAdapter;
import app.editor.VenueAdapter;
import recycler.BaseViewHolder;
import ui.DialogController;

/**
 * Click listener merged from several app lambdas; kind picks the job. 2: venue preset row, 3/4: photo
 * placeholder of the single/multi page editor, 5/6: a card of the multi/single page grid.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object item;

    public DispatchClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                DetailsOfVenue venue = ((VenueAdapter) owner).venue;
                String title = ((model.VenuePreset) item).title;
                // The preset title goes to whichever field activeField names. Any other value,
                // null included, fills neither field, but the list is still hidden and the details
                // layout shown.
                if ("title".equals(venue.activeField)) {
                    venue.titleEdit.setText(title);
                } else if ("message".equals(venue.activeField)) {
                    venue.messageEdit.setText(title);
                }
                venue.recyclerView.setVisibility(View.INVISIBLE);
                venue.rootCardDetailsLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 3:
                // The tapped placeholder is kept in a static field first, so it is already set
                // when openGallery2 runs.
                InvitationActivity.addImageView = (ImageView) item;
                ((InvitationActivity) owner).openGallery2((View) item);
                break;
            case 4: {
                MainActivity activity = (MainActivity) owner;
                // The visible page picks the static slot: page 1 is checked first, then page 2,
                // and slot 3 is used otherwise, even when neither of the first two pages is
                // visible.
                if (activity.pageLayout1.getVisibility() == View.VISIBLE) {
                    MainActivity.changePhotoButton1 = (ImageView) item;
                } else if (activity.pageLayout2.getVisibility() == View.VISIBLE) {
                    MainActivity.changePhotoButton2 = (ImageView) item;
                } else {
                    MainActivity.changePhotoButton3 = (ImageView) item;
                }
                activity.openGallery2((View) item);
                break;
            }
            case 5: {
                MainActivity activity = ((MultiCardAdapter) owner).activity;
                // p indexes lockedCards, so it must lie within that array. With the default marks
                // {false, false, true, true}, a non-subscriber opens positions 0 and 1 directly
                // and gets the dialog for 2 and 3.
                int p = ((BaseViewHolder) item).getAdapterPosition();
                activity.selectedCard = p;
                if (!AppState.isSubscribed && AppState.lockedCards[p]) {
                    DialogController dialog = new DialogController(activity);
                    Button[] buttons = showUnlockDialog(dialog);
                    // Index i is passed as the listener's action, matching the Close, Watch Ad,
                    // Subscribe order of the returned array.
                    for (int i = 0; i < 3; i++) {
                        buttons[i].setOnClickListener(new AdButtonClickListener(this, dialog, i));
                    }
                } else {
                    activity.onCardSelected(p);
                }
                break;
            }
            case 6: {
                SinglePageTemplateCategory category = ((SingleCardAdapter) owner).category;
                int p = ((BaseViewHolder) item).getAdapterPosition();
                category.selectedPosition = p;
                // This is the same check as kind 5, on the same shared lockedCards array. A
                // subscriber skips it for every card.
                if (!AppState.isSubscribed && AppState.lockedCards[p]) {
                    DialogController dialog = new DialogController(category);
                    Button[] buttons = showUnlockDialog(dialog);
                    for (int i = 0; i < 3; i++) {
                        buttons[i].setOnClickListener(new SingleCardUnlockListener(this, dialog, i));
                    }
                } else {
                    category.openDetailsOfVenue(p);
                }
                break;
            }
        }
    }

    // The locked-card dialog: a message and the close / watch ad / subscribe buttons, in that order.
    private static Button[] showUnlockDialog(DialogController dialog) {
        LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(dialog.getContext());
        message.setText("This card is locked. Watch an ad to unlock it, or subscribe to unlock all cards.");
        layout.addView(message);
        String[] labels = {"Close", "Watch Ad", "Subscribe"};
        Button[] buttons = new Button[3];
        for (int i = 0; i < 3; i++) {
            buttons[i] = new Button(dialog.getContext());
            buttons[i].setText(labels[i]);
            layout.addView(buttons[i]);
        }
        // The content is set before show. The buttons are returned so the caller attaches their
        // listeners after the dialog is already visible.
        dialog.setContentView(layout);
        dialog.show();
        return buttons;
    }
}
