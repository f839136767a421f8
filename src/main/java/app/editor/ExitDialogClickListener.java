/*
 * Handles a dialog button press based on the mode given at construction. Mode 0 does nothing, and
 * any other mode finishes the Eraser activity the listener holds.
 */
package app.editor;

import android.content.DialogInterface;

import com.dalladex.weddinginvitation.Eraser;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final com.dalladex.weddinginvitation.Eraser eraser;

    public ExitDialogClickListener(com.dalladex.weddinginvitation.Eraser eraser, int mode) {
        this.mode = mode;
        this.eraser = eraser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only 0 is a no-op; 1, 2 or any other value all call finish.
        switch (mode) {
            case 0:
                break;
            default:
                eraser.finish();
                break;
        }
    }
}
