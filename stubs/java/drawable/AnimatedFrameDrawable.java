// Library internal (an animated AppCompat drawable), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package drawable;

import android.graphics.drawable.Drawable;

public abstract class AnimatedFrameDrawable extends Drawable {
    public void animate(boolean start) {
    }
}
