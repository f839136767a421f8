/*
 * Restores MainActivity's save button tint and label colour to the black text colour. The kind is
 * stored but does not change what run does.
 */
package tasks;

import android.widget.ImageButton;
import android.widget.TextView;

import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

/**
 * Kind 8: after the save, MainActivity's save button and label lose their highlight.
 */
public final class DelayedViewTask implements Runnable {
    public final MainActivity activity;
    public final ImageButton button;
    public final TextView label;
    public final int kind;

    public DelayedViewTask(MainActivity activity, ImageButton button, TextView label, int kind) {
        this.activity = activity;
        this.button = button;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The same colour is used for both, so icon and text match again.
        int black = activity.getResources().getColor(R.color.text_color_black);
        button.setColorFilter(black);
        label.setTextColor(black);
    }
}
