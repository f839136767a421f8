// Stand-in for the photo-filter library's filter interface: returns a filtered copy of the bitmap.
package imaging;

import android.graphics.Bitmap;

import java.util.function.IntUnaryOperator;

public interface ImageFilter {
    Bitmap apply(Bitmap bitmap);

    /** A copy of bitmap with op applied to each ARGB pixel. */
    static Bitmap mapPixels(Bitmap bitmap, IntUnaryOperator op) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            px[i] = op.applyAsInt(px[i]);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** An ARGB pixel from alpha and r, g, b, each clamped to 0-255. */
    static int argb(int a, float r, float g, float b) {
        return a << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
