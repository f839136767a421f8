// Stand-in for at.markushi.ui.CircleButton: a plain ImageView.
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike the library's button, this draws no circle, fill colour or pressed ring; it shows only
 * its image.
 */
public class CircleButton extends ImageView {

    public CircleButton(Context context) {
        super(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
