// Stand-in for the photo-filter library's vignette: darkens the picture towards its corners.
package filters;

import android.content.Context;
import android.graphics.Bitmap;

import imaging.ImageFilter;

/**
 * Ignores the context; brightness falls from full at the centre to 0.4 at the corners, and alpha
 * is kept.
 */
public final class ResourceFilter implements ImageFilter {
    public ResourceFilter(Context context) {
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        float cx = w / 2f, cy = h / 2f, max = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = px[y * w + x];
                float f = 1 - 0.6f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                px[y * w + x] = ImageFilter.argb(p >>> 24, (p >> 16 & 255) * f, (p >> 8 & 255) * f, (p & 255) * f);
            }
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
