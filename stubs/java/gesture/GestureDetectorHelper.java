// Stand-in for GestureDetectorCompat: a platform GestureDetector (the int argument is ignored).
package gesture;

import android.content.Context;
import android.view.GestureDetector;

import recycler.TouchGestureListener;

public class GestureDetectorHelper extends GestureDetector {

    public GestureDetectorHelper(Context context, TouchGestureListener listener, int flags) {
        super(context, listener);
    }
}
