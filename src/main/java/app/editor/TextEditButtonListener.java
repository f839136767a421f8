/*
 * Handles the buttons of a TextEditDialog, chosen by mode: 0 applies the entered text, and any
 * other value clears the field, hides the keyboard and dismisses the dialog. Applying depends on
 * which activity AppState.currentHost holds and on static edit flags in MainActivity and
 * InvitationActivity. In edit mode the text goes into the dialog's textData view. Otherwise it is
 * written into a static text view of the host, picked by MainActivity.editTarget or
 * InvitationActivity.selectedItem. Every path that accepts text saves it with savePrefs, hides the
 * keyboard and dismisses the dialog.
 */
package app.editor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import util.DebugPrinter;

public final class TextEditButtonListener implements View.OnClickListener {
    public final int mode;
    public final TextEditDialog dialog;

    public TextEditButtonListener(TextEditDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AppCompatActivity current = AppState.currentHost;
                // In edit mode the trimmed text goes straight into the dialog's text view
                editMode: {
                    // Breaking out of the labeled block leads to the non-edit branch below. A host
                    // that is neither activity returns without touching the dialog.
                    if (current instanceof MainActivity) {
                        if (!MainActivity.InEditPage) {
                            break editMode;
                        }
                    } else {
                        if (!(current instanceof InvitationActivity)) {
                            return;
                        }
                        if (!InvitationActivity.inEditMode) {
                            break editMode;
                        }
                    }
                    // In edit mode, blank input is replaced by the placeholder, which is then
                    // shown and saved like any other text. The field is not cleared on this path,
                    // so it keeps the placeholder.
                    if (dialog.textEdit.getText().toString().trim().length() == 0) {
                        dialog.textEdit.setText("Double tap to edit");
                        String text = dialog.textEdit.getText().toString().trim();
                        dialog.textData.setText(text);
                        dialog.savePrefs(text);
                        dialog.hideKeyboard();
                        dialog.dismiss();
                        return;
                    }

                    // The trimmed text is shown and saved, and the field is then emptied.
                    String text = dialog.textEdit.getText().toString().trim();
                    dialog.textData.setText(text);
                    dialog.savePrefs(text);
                    dialog.hideKeyboard();
                    dialog.dismiss();
                    dialog.textEdit.setText(null);
                    return;
                }

                // Outside edit mode, blank or whitespace-only input keeps the dialog open, empties
                // the field and shows a toast; nothing is saved.
                int length = dialog.textEdit.getText().toString().trim().length();
                int index = 0;
                if (length == 0) {
                    dialog.textEdit.setText("");
                    Toast.makeText(dialog.getContext(), "Please add some text!", Toast.LENGTH_SHORT).show();
                } else {
                    // The untrimmed text is used from here on, so leading and trailing spaces
                    // reach the target views and savePrefs, except where the wrap call trims them.
                    String text = dialog.textEdit.getText().toString();
                    AppCompatActivity host = AppState.currentHost;
                    if (host instanceof MainActivity) {
                        ImageButton underlineButton = MainActivity.underlineButton;
                        System.out.println("$$$$$ Hello" + text);
                        if (!MainActivity.InEditPage) {
                            String target = MainActivity.editTarget;
                            // Only the target "Test" updates a view for MainActivity. Any other
                            // target sets nothing, yet the text is still saved and the dialog
                            // dismissed below.
                            if (target.equals("Test")) {
                                // With paddedScriptFont, the trimmed text is passed to
                                // TextFormattingUtils.wrap with two spaces on each side.
                                String wrapped = MainActivity.paddedScriptFont ? DebugPrinter.wrap("  ", text.trim(), "  ") : text;
                                // For example, " Hi " with the flag set becomes
                                // DebugPrinter.wrap("  ", "Hi", "  "). With the flag off, " Hi "
                                // is set unchanged.
                                MainActivity.editTextView.setText(wrapped);
                            }
                        }
                    } else if (host instanceof InvitationActivity) {
                        TextView messageText = InvitationActivity.messageText;
                        System.out.println("$$$$$ Hello" + text);
                        if (!InvitationActivity.inEditMode) {
                            String selected = InvitationActivity.selectedItem;
                            // Map the selected item to the text view that shows it
                            switch (selected) {
                                case "Venue_Details":
                                    break;
                                case "Message":
                                    index = 1;
                                    break;
                                case "and":
                                    index = 2;
                                    break;
                                case "Date":
                                    index = 3;
                                    break;
                                case "Dear":
                                    index = 4;
                                    break;
                                case "From":
                                    index = 5;
                                    break;
                                case "Name":
                                    index = 6;
                                    break;
                                case "Test":
                                    index = 7;
                                    break;
                                case "Time":
                                    index = 8;
                                    break;
                                case "Title":
                                    index = 9;
                                    break;
                                case "Venue":
                                    index = 10;
                                    break;
                                case "text1":
                                    index = 11;
                                    break;
                                case "text2":
                                    index = 12;
                                    break;
                                case "text3":
                                    index = 13;
                                    break;
                                case "Given Date":
                                    index = 14;
                                    break;
                                case "Given Time":
                                    index = 15;
                                    break;
                                case "From Name":
                                    index = 16;
                                    break;
                                default:
                                    index = -1;
                                    break;
                            }
                            String wrapped;
                            TextView target;
                            // Index 7, the "Test" item, is the only case that may wrap the text,
                            // when specialFontUsed is set. It writes to selectedTextView rather
                            // than a fixed field.
                            switch (index) {
                                case 0:
                                    target = InvitationActivity.venueDetailsText;
                                    target.setText(text);
                                    break;
                                case 1:
                                    target = InvitationActivity.messageText;
                                    target.setText(text);
                                    break;
                                case 2:
                                    target = InvitationActivity.andText;
                                    target.setText(text);
                                    break;
                                case 3:
                                    target = InvitationActivity.dateText;
                                    target.setText(text);
                                    break;
                                case 4:
                                    target = InvitationActivity.dearText;
                                    target.setText(text);
                                    break;
                                case 5:
                                    target = InvitationActivity.fromText;
                                    target.setText(text);
                                    break;
                                case 6:
                                    target = InvitationActivity.nameText;
                                    target.setText(text);
                                    break;
                                case 7:
                                    wrapped = InvitationActivity.specialFontUsed ? DebugPrinter.wrap("  ", text.trim(), "  ") : text;
                                    target = InvitationActivity.selectedTextView;
                                    target.setText(wrapped);
                                    break;
                                case 8:
                                    target = InvitationActivity.timeText;
                                    target.setText(text);
                                    break;
                                case 9:
                                    target = InvitationActivity.titleText;
                                    target.setText(text);
                                    break;
                                case 10:
                                    target = InvitationActivity.venueText;
                                    target.setText(text);
                                    break;
                                case 11:
                                    target = InvitationActivity.layerText1;
                                    target.setText(text);
                                    break;
                                case 12:
                                    target = InvitationActivity.layerText2;
                                    target.setText(text);
                                    break;
                                case 13:
                                    target = InvitationActivity.layerText3;
                                    target.setText(text);
                                    break;
                                case 14:
                                    target = InvitationActivity.dateDetailsText;
                                    target.setText(text);
                                    break;
                                case 15:
                                    target = InvitationActivity.timeDetailsText;
                                    target.setText(text);
                                    break;
                                case 16:
                                    target = InvitationActivity.fromDetailsText;
                                    target.setText(text);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // Reached for all non-blank input outside edit mode, whether or not any view
                    // was updated.
                    dialog.savePrefs(text);
                    dialog.hideKeyboard();
                    dialog.dismiss();
                    // The field is emptied after dismissing, so it starts blank if this dialog is
                    // shown again.
                    dialog.textEdit.setText(null);
                }
                return;
            }
            default: {
                // Any mode other than 0 discards the input without saving it.
                dialog.textEdit.setText(null);
                dialog.hideKeyboard();
                dialog.dismiss();
            }
        }
    }
}
