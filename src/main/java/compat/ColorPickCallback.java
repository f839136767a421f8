/*
 * One object serves three callback interfaces, and its behaviour is picked by the kind given at
 * construction. The colour OK reads static editor state of the target activity to decide which
 * view gets the colour; kinds other than 11 and 9 do nothing there. weight and isItalic return
 * fixed values for any font and any kind.
 */
package compat;

import android.content.DialogInterface;
import android.graphics.Color;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;

/**
 * Callback merged from several lambdas. Kinds 11 and 9: OK of the colour picker of MainActivity
 * and InvitationActivity, which colours the selected text. Kind 4: reads a font's style.
 */
public final class ColorPickCallback implements colorpicker.ColorPickerClickListener, fonts.StyleExtractor, androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public ColorPickCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        switch (kind) {
            case 11: {
                MainActivity activity = (MainActivity) target;
                // On the edit page the active sticker is coloured. Otherwise the shared
                // editTextView changes only when editTarget equals "Test"; in any other case
                // nothing is coloured.
                if (MainActivity.InEditPage) {
                    activity.activeTextSticker.setTextColor(selectedColor);
                } else if ("Test".equals(MainActivity.editTarget)) {
                    MainActivity.editTextView.setTextColor(selectedColor);
                }
                break;
            }
            case 9: {
                InvitationActivity activity = (InvitationActivity) target;
                // In edit mode the colour goes straight to the active item. Otherwise, if an item
                // is selected, it is passed as an eight-digit ARGB hex string: opaque red
                // 0xFFFF0000 becomes "#FFFF0000".
                if (InvitationActivity.inEditMode) {
                    activity.activeItem.setTextColor(selectedColor);
                } else if (InvitationActivity.selectedItem != null) {
                    activity.setTextColorString(String.format("#%08X", selectedColor));
                }
                // Runs in every kind-9 case, whether or not any text changed.
                activity.selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
        }
    }

    @Override
    public final int weight(Object font) {
        // 400 is the regular weight on the usual 100 to 900 font scale, returned for every font.
        return 400;
    }

    @Override
    public final boolean isItalic(Object font) {
        return false;
    }
}
