/*
 * Looks up a drawable at runtime by the name prefix + (position + 1), decodes it and wraps it in a
 * new StickerView sized to fill its parent. The host activity for the kind receives the view: the
 * previous active sticker leaves edit mode, the new one becomes active, and the grid is hidden
 * with its button and label recoloured. Only after the sticker is added does it enter edit mode
 * and get its bitmap.
 */
package compat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

import app.editor.StickerView;

/**
 * Item click of the sticker grid: the chosen sticker drawable (prefix + 1-based position) is put
 * on the card in edit mode and the grid closes. Kind 3: MainActivity's visible page, kind 2:
 * InvitationActivity's card.
 */
public final class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final Object activity;
    public final int kind;
    public final String prefix;

    public StickerItemClickListener(Object activity, int kind, String prefix) {
        this.activity = activity;
        this.kind = kind;
        this.prefix = prefix;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        android.app.Activity host = (android.app.Activity) activity;
        // Positions are 0-based and names 1-based: with prefix "sticker", position 0 looks up
        // "sticker1".
        int resId = host.getResources().getIdentifier(prefix + (position + 1), "drawable", host.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(host.getResources(), resId);
        // The sticker is built on the application context, not on the activity.
        StickerView sticker = new StickerView(host.getApplicationContext(), null);
        // MATCH_PARENT gives the sticker the whole page to draw and be dragged on.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        switch (kind) {
            case 3: {
                MainActivity main = (MainActivity) activity;
                // The first visible of pages 1 and 2 gets the sticker; otherwise page 3 gets it
                // whatever its visibility. Only that page's counter goes up.
                if (main.pageLayout1.getVisibility() == View.VISIBLE) {
                    main.pageLayout1.addView(sticker, params);
                    MainActivity.stickerCount1++;
                } else if (main.pageLayout2.getVisibility() == View.VISIBLE) {
                    main.pageLayout2.addView(sticker, params);
                    MainActivity.stickerCount2++;
                } else {
                    main.pageLayout3.addView(sticker, params);
                    MainActivity.stickerCount3++;
                }
                // Takes the previous sticker out of edit mode so only the new one shows as being
                // edited.
                if (main.stickerView != null) {
                    main.stickerView.setInEdit(false);
                }
                main.stickerView = sticker;
                // INVISIBLE hides the grid but keeps its layout space.
                main.stickersGrid.setVisibility(View.INVISIBLE);
                main.stickerButton.setColorFilter(Color.BLACK);
                main.stickerText.setTextColor(Color.BLACK);
                break;
            }
            case 2: {
                InvitationActivity invitation = (InvitationActivity) activity;
                invitation.detailsLayout.addView(sticker, params);
                if (invitation.activeImageLayer != null) {
                    invitation.activeImageLayer.setInEdit(false);
                }
                invitation.activeImageLayer = sticker;
                invitation.stickersGrid.setVisibility(View.INVISIBLE);
                invitation.helpButton.setVisibility(View.VISIBLE);
                // Tinted with MULTIPLY here, whereas kind 3 uses the single-argument
                // setColorFilter, which defaults to SRC_ATOP.
                invitation.stickerButton.setColorFilter(invitation.getResources().getColor(R.color.text_color_black), PorterDuff.Mode.MULTIPLY);
                invitation.stickerLabel.setTextColor(invitation.getResources().getColor(R.color.text_color_black));
                break;
            }
        }
        // Runs for every kind, including a kind that never adds the sticker to a layout.
        sticker.setInEdit(true);
        sticker.setBitmap(bitmap);
    }
}
