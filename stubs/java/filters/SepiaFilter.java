// Stand-in for one of the photo-filter library's fixed looks: sepia.
package filters;

import android.graphics.Bitmap;

import imaging.ImageFilter;

/**
 * Maps each pixel through the common sepia matrix and keeps its alpha.
 */
public final class SepiaFilter implements ImageFilter {
    @Override
    public Bitmap apply(Bitmap bitmap) {
        return ImageFilter.mapPixels(bitmap, p -> {
            int r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255;
            return ImageFilter.argb(p >>> 24, 0.393f * r + 0.769f * g + 0.189f * b,
                    0.349f * r + 0.686f * g + 0.168f * b, 0.272f * r + 0.534f * g + 0.131f * b);
        });
    }
}
