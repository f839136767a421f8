/*
 * Turns slider moves into edits. Mode 0 sets text size and mode 1 sets shadow radius on
 * MainActivity, and any other mode sets image alpha on EffectsActivity. On release, that other
 * mode captures the result as currentBitmap. Text edits go to activeTextSticker when InEditPage is
 * true, and otherwise to the static editTextView, but only when editTarget is "Test".
 */
package app.editor;

import android.widget.SeekBar;

import com.dalladex.weddinginvitation.EffectsActivity;
import com.dalladex.weddinginvitation.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dispatches the three slider callbacks used by {@link MainActivity} and
 * {@link EffectsActivity}. Routes on a {@code mode} id stored at construction
 * time.
 */
public final class EditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Any mode other than these two is treated as the alpha slider, so owner must then be an
     * EffectsActivity.
     */
    private static final int MODE_TEXT_SIZE = 0;
    private static final int MODE_SHADOW = 1;

    public final int mode;
    public final AppCompatActivity owner;

    public EditorSeekBarListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case MODE_TEXT_SIZE: {
                // the slider starts at text size 10
                int size = progress + 10;
                MainActivity activity = ((MainActivity)owner);
                if (MainActivity.InEditPage) {
                    // Stickers get three times the size: progress 5 gives size 15, so the sticker
                    // is set to 45, while editTextView would get 15.
                    activity.activeTextSticker.setTextSize(size * 3);
                } else if (MainActivity.editTarget != null &&
                        MainActivity.editTarget.equals("Test")) {
                    MainActivity.editTextView.setTextSize(size);
                }
                return;
            }
            case MODE_SHADOW: {
                MainActivity activity = ((MainActivity)owner);
                // The radius is stored on the activity before either branch runs, so new text
                // stickers made later reuse the latest value.
                activity.shadowRadius = progress;
                if (MainActivity.InEditPage) {
                    // The sticker keeps its current shadow color, and only the radius changes.
                    activity.activeTextSticker.setShadow(
                            activity.activeTextSticker.getShadowColor(),
                            activity.shadowRadius);
                } else {
                    // editTarget stays null until a card text is first touched.
                    int shadowColor = MainActivity.editTarget != null && MainActivity.editTarget.equals("Test")
                            ? MainActivity.editTextView.getShadowColor() : 0;
                    int shadowRadius = activity.shadowRadius;
                    if (MainActivity.editTarget != null && MainActivity.editTarget.equals("Test")) {
                        // editTextView keeps its own shadow color, and only the radius changes.
                        MainActivity.editTextView.setShadowLayer(
                                (float) shadowRadius, 0.0f, 0.0f, shadowColor);
                    }
                }
                return;
            }
            default: {
                EffectsActivity activity = ((EffectsActivity)owner);
                // keep the image from becoming nearly invisible
                if (progress < 20) {
                    // For example, progress 7 gives alpha 20, while progress 150 gives 150.
                    activity.alphaValue = 20;
                } else {
                    // seekBar.getProgress() equals progress here.
                    activity.alphaValue = seekBar.getProgress();
                }
                activity.imageView.setImageAlpha(activity.alphaValue);
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case MODE_TEXT_SIZE:
            case MODE_SHADOW:
                return;
            default: {
                EffectsActivity activity = ((EffectsActivity)owner);
                // The image is captured once per drag, on release, not on each progress step.
                activity.currentBitmap = activity.captureImageView();
                return;
            }
        }
    }
}
