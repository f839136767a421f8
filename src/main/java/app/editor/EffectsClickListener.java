/*
 * Handles taps on the effects screen's toolbar, with the action code fixed at construction
 * choosing what a tap does. Codes 0 and 1 toggle the effects strip and the opacity seek bar,
 * calling resetButtonColors before marking the active button. Code 2 highlights the eraser, shows
 * a progress dialog and posts a DispatchRunnable with code 14 after 1.7 seconds. Any other code
 * saves the activity's currentBitmap as a PNG, returns the folder path as result 2, finishes the
 * activity and posts code 15. All state lives in public fields of the activity, including
 * progressDialog, which the posted runnables can reach.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.tasks.DispatchRunnable;

import com.dalladex.weddinginvitation.EffectsActivity;
import com.dalladex.weddinginvitation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class EffectsClickListener implements View.OnClickListener {

    public final int action;
    public final EffectsActivity activity;

    public EffectsClickListener(EffectsActivity effectsActivity, int i) {
        this.action = i;
        this.activity = effectsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        final EffectsActivity effectsActivity = this.activity;
        switch (i) {
            case 0:
                effectsActivity.resetButtonColors();
                ImageView imageView = effectsActivity.effectsButton;
                Resources resources = effectsActivity.getResources();
                int i2 = R.color.selected_color;
                imageView.setColorFilter(resources.getColor(i2));
                effectsActivity.effectsTextView.setTextColor(effectsActivity.getResources().getColor(i2));
                // Opening effects hides the opacity bar, and code 1 hides the effects strip, so
                // the two panels don't show together.
                effectsActivity.opacitySeekBar.setVisibility(View.INVISIBLE);
                // An INVISIBLE strip opens and the button stays highlighted; a visible one closes
                // and the button returns to unselected. If the strip is GONE neither branch runs,
                // so the button stays highlighted while the strip stays hidden.
                if (effectsActivity.effectsScrollView.getVisibility() == View.INVISIBLE) {
                    effectsActivity.effectsScrollView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    if (effectsActivity.effectsScrollView.getVisibility() == View.VISIBLE) {
                        effectsActivity.effectsScrollView.setVisibility(View.INVISIBLE);
                        effectsActivity.effectsButton.setColorFilter(effectsActivity.getResources().getColor(R.color.unselected));
                        effectsActivity.effectsTextView.setTextColor(effectsActivity.getResources().getColor(R.color.unselected));
                        return;
                    }
                    return;
                }
            case 1:
                effectsActivity.resetButtonColors();
                effectsActivity.effectsScrollView.setVisibility(View.INVISIBLE);
                // Here the highlight is set only in the opening branch, after resetButtonColors
                // has run.
                if (effectsActivity.opacitySeekBar.getVisibility() == View.INVISIBLE) {
                    effectsActivity.opacityButton.setColorFilter(effectsActivity.getResources().getColor(R.color.selected_color));
                    effectsActivity.opacityTextView.setTextColor(effectsActivity.getResources().getColor(R.color.selected_color));
                    effectsActivity.opacitySeekBar.setVisibility(View.VISIBLE);
                    return;
                } else {
                    if (effectsActivity.opacitySeekBar.getVisibility() == View.VISIBLE) {
                        effectsActivity.opacitySeekBar.setVisibility(View.INVISIBLE);
                        effectsActivity.opacityButton.setColorFilter(effectsActivity.getResources().getColor(R.color.unselected));
                        effectsActivity.opacityTextView.setTextColor(effectsActivity.getResources().getColor(R.color.unselected));
                        return;
                    }
                    return;
                }
            case 2:
                effectsActivity.resetButtonColors();
                effectsActivity.findViewById(R.id.effectsScroll).setVisibility(View.INVISIBLE);
                effectsActivity.findViewById(R.id.opacity_seekBar).setVisibility(View.INVISIBLE);
                effectsActivity.eraserButton.setColorFilter(effectsActivity.getResources().getColor(R.color.selected_color));
                effectsActivity.eraserTextView.setTextColor(effectsActivity.getResources().getColor(R.color.selected_color));
                // The dialog is kept on the activity so the delayed runnable, which receives this
                // listener, can reach it. The Handler posts to the looper of the thread running
                // onClick, the main thread for click events.
                effectsActivity.progressDialog = ProgressDialog.show(effectsActivity, "Please Wait", "Image is processing");
                new Handler().postDelayed(new DispatchRunnable(14, this), 1700L);
                return;
            default:
                effectsActivity.doneButton.setColorFilter(effectsActivity.getResources().getColor(R.color.button_pressed));
                effectsActivity.doneTextView.setTextColor(effectsActivity.getResources().getColor(R.color.button_pressed));
                Handler handler = new Handler();
                effectsActivity.progressDialog = ProgressDialog.show(effectsActivity, "Please Wait", "Image is processing");
                Bitmap bitmap = effectsActivity.currentBitmap;
                // Save the current bitmap to the app's private folder and hand that folder back to the caller
                File dir = new ContextWrapper(effectsActivity.getApplicationContext()).getDir("Invitation Card Maker", 0);
                // getDir with mode 0 (MODE_PRIVATE) creates the folder if needed. The fixed file
                // name means each save overwrites the last, and the intent carries only the folder
                // path, so the receiver must add temp_img_.png itself.
                File file = new File(dir, "temp_img_.png");
                FileOutputStream fileOutputStream = null;
                boolean saved = false;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect. If writing fails,
                    // the exception is printed and no result is sent, so the caller sees a cancel.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            // A close failure also counts as a failed save, even if compress
                            // returned true.
                            saved = false;
                            e.printStackTrace();
                        }
                    }
                }
                String absolutePath = dir.getAbsolutePath();
                Intent intent = new Intent();
                intent.putExtra("erase_image", absolutePath.toString());
                if (saved) {
                    effectsActivity.setResult(2, intent);
                }
                effectsActivity.progressDialog.dismiss();
                effectsActivity.finish();
                // finish has already been called, so the code-15 runnable runs 500 ms after the
                // activity began closing.
                handler.postDelayed(new DispatchRunnable(15, this), 500L);
                return;
        }
    }
}
