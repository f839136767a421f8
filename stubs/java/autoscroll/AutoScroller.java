// Library internal (AndroidX AutoScrollHelper), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package autoscroll;

import android.view.View;

public class AutoScroller {
    public boolean animating, needsReset, needsCancel;
    public ScrollRamp scroller;
    public View targetView;
    public Object listTarget;

    public boolean shouldAnimate() {
        return false;
    }
}
