// Stand-in for one of the photo-filter library's preset looks: brighter, with more contrast.
package filters;

import android.graphics.Bitmap;

import imaging.ImageFilter;

public final class PresetFilter implements ImageFilter {
    private static final int BRIGHTNESS = 20;
    private static final float CONTRAST = 1.2f;

    @Override
    public Bitmap apply(Bitmap bitmap) {
        return ImageFilter.mapPixels(bitmap, p -> ImageFilter.argb(p >>> 24,
                adjust(p >> 16 & 255), adjust(p >> 8 & 255), adjust(p & 255)));
    }

    private static float adjust(int c) {
        return (c + BRIGHTNESS - 128) * CONTRAST + 128;
    }
}
