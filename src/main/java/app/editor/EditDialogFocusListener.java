/*
 * Reacts to focus changes on a TextEditDialog's view by posting a DispatchRunnable to the dialog's
 * text field, tagged 11, 12 or 13 by kind. Posting runs the work later from the view's message
 * queue, after this callback returns. The hasFocus flag is not checked, so it fires both on
 * gaining and on losing focus.
 */
package app.editor;

import android.view.View;

import app.tasks.DispatchRunnable;

public final class EditDialogFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final TextEditDialog dialog;

    public EditDialogFocusListener(TextEditDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextEditDialog dialog;
        switch (this.kind) {
            case 0:
                dialog = this.dialog;
                dialog.textEdit.post(new DispatchRunnable(11, this));
                return;
            case 1:
                dialog = this.dialog;
                dialog.textEdit.post(new DispatchRunnable(12, this));
                return;
            default:
                dialog = this.dialog;
                dialog.textEdit.post(new DispatchRunnable(13, this));
        }
    }
}
