/*
 * Routes each slider change on the Eraser screen to its EraserView by the kind given at
 * construction. Changes made from code are handled like the user's, since fromUser is not checked.
 */
package editor;

import android.widget.SeekBar;

import com.dalladex.weddinginvitation.Eraser;

/**
 * Sliders of the Eraser screen: 0 finger offset, 1 auto-erase threshold, 2 edge smoothness, 3 brush
 * size.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Eraser eraser;
    public final int kind;

    public SeekBarListener(Eraser eraser, int kind) {
        this.eraser = eraser;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                // touchOffset is a plain field, so invalidate forces the redraw that shows the new
                // offset.
                eraser.eraserView.touchOffset = progress;
                eraser.eraserView.invalidate();
                break;
            case 1:
                eraser.eraserView.setThresholdSize(progress);
                break;
            case 2:
                eraser.eraserView.setSmoothness(Math.max(1, progress)); // a blur radius of 0 is refused
                break;
            case 3:
                eraser.eraserView.setPaintStrokeWidth(progress);
                break;
        }
    }

    /**
     * The start and stop of a drag need no work; only progress changes matter.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
