// Stand-in for GMS ObjectWrapper around the showing Activity.
package wrapper;

import android.app.Activity;

public final class ActivityWrapper {
    public ActivityWrapper(Activity activity) {
    }
}
