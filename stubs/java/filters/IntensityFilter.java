// Stand-in for the photo-filter library's saturation filter: level 1 keeps the colours, higher makes them stronger.
package filters;

import android.graphics.Bitmap;

import imaging.ImageFilter;

public final class IntensityFilter implements ImageFilter {
    private final float level;

    public IntensityFilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        return ImageFilter.mapPixels(bitmap, p -> {
            int r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            return ImageFilter.argb(p >>> 24, grey + (r - grey) * level,
                    grey + (g - grey) * level, grey + (b - grey) * level);
        });
    }
}
