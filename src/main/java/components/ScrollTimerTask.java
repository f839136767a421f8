/*
 * Each timer tick posts one 3 px step to the UI thread, because the timer thread may not touch
 * views.
 */
package components;

import com.dalladex.weddinginvitation.ShareImage2;

import java.util.TimerTask;

/**
 * Scrolls ShareImage2's more-cards strip back and forth, 3 px per tick; in_lenth holds the
 * direction (set = moving left).
 */
public final class ScrollTimerTask extends TimerTask {

    public final ShareImage2 activity;

    public ScrollTimerTask(ShareImage2 activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            // Moving left: at the left edge it turns, stepping right and clearing in_lenth;
            // otherwise it keeps going left.
            if (activity.in_lenth) {
                if (activity.scrollView.getScrollX() == 0) {
                    activity.scrollView.smoothScrollBy(3, 0);
                    activity.in_lenth = false;
                } else {
                    activity.scrollView.smoothScrollBy(-3, 0);
                }
            } else if (activity.scrollView.canScrollHorizontally(1)) {
                activity.scrollView.smoothScrollBy(3, 0);
            } else {
                activity.scrollView.smoothScrollBy(-3, 0);
                activity.in_lenth = true;
            }
        });
    }
}
