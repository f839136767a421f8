// Stand-in for the multitouch helper's Vector2D: a 2D vector and the angle between two of them.
package multitouch;

import android.graphics.PointF;

public class Vector2D extends PointF {

    /** The angle in degrees (-180..180) that turns a into b. */
    public static float getAngle(Vector2D a, Vector2D b) {
        double degrees = Math.toDegrees(Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
