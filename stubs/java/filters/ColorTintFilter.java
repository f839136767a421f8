// Stand-in for the photo-filter library's colour overlay: blends a colour (r, g, b in 0-1) over the picture.
package filters;

import android.graphics.Bitmap;

import imaging.ImageFilter;

public final class ColorTintFilter implements ImageFilter {
    private static final float STRENGTH = 0.3f;
    private final float r, g, b;

    public ColorTintFilter(float r, float g, float b) {
        this.r = r * 255 * STRENGTH;
        this.g = g * 255 * STRENGTH;
        this.b = b * 255 * STRENGTH;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        float keep = 1 - STRENGTH;
        return ImageFilter.mapPixels(bitmap, p -> ImageFilter.argb(p >>> 24,
                (p >> 16 & 255) * keep + r, (p >> 8 & 255) * keep + g, (p & 255) * keep + b));
    }
}
