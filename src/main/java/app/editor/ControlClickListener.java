/*
 * Handles clicks on a text sticker's control buttons, with mode choosing the action. Mode 0
 * detaches the sticker from its parent, resets the visibility and tint of the shared views held in
 * e_2, and resizes them for the host that AppState.currentHost names. Any other mode makes the
 * sticker's text view the host's active text and opens that host's text dialog on it. Both paths
 * branch on whether the current host is a MainActivity or an InvitationActivity; other hosts get
 * only the shared reset, or nothing at all.
 */
package app.editor;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * 0 removes the sticker; every other value opens the text dialog.
     */
    public final int mode;
    /**
     * Stored as DraggableViewGroup even though the constructor takes a StickerTextView, and
     * getCurrentTextView is called on it to find the text to edit.
     */
    public final DraggableViewGroup sticker;

    public ControlClickListener(StickerTextView sticker, int mode) {
        this.mode = mode;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Removes the text view and resets the editor panels.
                if (sticker.getParent() != null) {
                    ((ViewGroup) sticker.getParent()).removeView(sticker);

                    // After this block every listed e_2 view is hidden except c, which is the only
                    // one made visible.
                    com.bumptech.glide.e_2.e.setVisibility(View.INVISIBLE);
                    com.bumptech.glide.e_2.d.setVisibility(View.INVISIBLE);
                    com.bumptech.glide.e_2.a.setVisibility(View.INVISIBLE);
                    com.bumptech.glide.e_2.b.setVisibility(View.INVISIBLE);
                    com.bumptech.glide.e_2.g.setVisibility(View.INVISIBLE);
                    com.bumptech.glide.e_2.c.setVisibility(View.VISIBLE);
                    com.bumptech.glide.e_2.h.setVisibility(View.INVISIBLE);
                    com.bumptech.glide.e_2.f.setVisibility(View.INVISIBLE);
                    com.bumptech.glide.e_2.l.setTextColor(Color.BLACK);
                    com.bumptech.glide.e_2.i.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                    com.bumptech.glide.e_2.a.setVisibility(View.INVISIBLE);
                    // The host type decides which density sizes the views; a host of any other
                    // type keeps only the visibility and colour reset above.
                    if (AppState.currentHost instanceof MainActivity) {
                        // 63 dp converted to pixels, for example 63 × 2.0 = 126 px on a density of
                        // 2.0.
                        com.bumptech.glide.e_2.c.getLayoutParams().height = (int) (63 * MainActivity.density);
                        com.bumptech.glide.e_2.c.requestLayout();
                    } else if (AppState.currentHost instanceof InvitationActivity) {
                        // Only the InvitationActivity path keeps a count of text stickers, so it
                        // is decremented once per successful removal.
                        InvitationActivity.textCount--;
                        com.bumptech.glide.e_2.c.getLayoutParams().height = (int) (63 * InvitationActivity.density);
                        com.bumptech.glide.e_2.c.requestLayout();
                        // 0 times density is always 0, which collapses a to zero height.
                        com.bumptech.glide.e_2.a.getLayoutParams().height = (int) (0 * InvitationActivity.density);
                        com.bumptech.glide.e_2.a.requestLayout();
                    }

                }

                return;
            default:
                // Opens the text input dialog for editing the sticker's text.
                if (AppState.currentHost instanceof MainActivity) {
                    // The host is cast only after the instanceof check, so no other host type
                    // reaches this cast.
                    MainActivity activity = (MainActivity) AppState.currentHost;
                    StickerTextView textView = sticker.getCurrentTextView();
                    // Recorded as the active sticker before the dialog is bound and shown, so the
                    // dialog and the host refer to the same text view.
                    activity.activeTextSticker = textView;
                    activity.textEditDialog.bindText(textView);
                    activity.textEditDialog.show();
                } else if (AppState.currentHost instanceof InvitationActivity) {
                    InvitationActivity activity = (InvitationActivity) AppState.currentHost;
                    StickerTextView textView = sticker.getCurrentTextView();
                    // The InvitationActivity counterpart keeps the active text in activeItem and
                    // uses textInputDialog instead.
                    activity.activeItem = textView;
                    activity.textInputDialog.bindText(textView);
                    activity.textInputDialog.show();
                }
                return;

        }
    }
}
