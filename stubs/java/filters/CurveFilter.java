// Stand-in for the photo-filter library's tone curve: maps R, G and B through the curve's points.
package filters;

import android.graphics.Bitmap;

import geometry.CurvePoint;
import imaging.ImageFilter;

public final class CurveFilter implements ImageFilter {
    private final int[] table = new int[256];

    /** points sorted by x, the first at x 0 and the last at x 255; straight lines between them. */
    public CurveFilter(CurvePoint[] points) {
        for (int i = 1; i < points.length; i++) {
            CurvePoint a = points[i - 1], b = points[i];
            for (int x = a.x; x <= b.x; x++) {
                table[x] = a.y + (b.y - a.y) * (x - a.x) / Math.max(1, b.x - a.x);
            }
        }
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        return ImageFilter.mapPixels(bitmap, p -> p & 0xff000000
                | table[p >> 16 & 255] << 16 | table[p >> 8 & 255] << 8 | table[p & 255]);
    }
}
