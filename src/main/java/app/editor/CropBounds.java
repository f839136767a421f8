package app.editor;

import android.graphics.RectF;

/**
 * Limits and current rectangle of the crop window, in view units, with the view-to-bitmap scale.
 */
public final class CropBounds {

    public final RectF rect = new RectF();

    public float minWindowWidth, minWindowHeight, maxWindowWidth, maxWindowHeight;
    public float minResultWidth, minResultHeight, maxResultWidth, maxResultHeight;
    public float scaleX = 1f, scaleY = 1f;

    // The largest right and bottom edges, and the bitmap size in pixels.
    public float right, bottom, imageWidth, imageHeight;

    /** Sets the limits for an image shown at viewWidth x viewHeight that holds bitmapWidth x bitmapHeight pixels. */
    public void setImage(float viewWidth, float viewHeight, int bitmapWidth, int bitmapHeight, float minWindow) {
        right = maxWindowWidth = viewWidth;
        bottom = maxWindowHeight = viewHeight;
        minWindowWidth = minWindowHeight = minWindow;
        imageWidth = maxResultWidth = bitmapWidth;
        imageHeight = maxResultHeight = bitmapHeight;
        minResultWidth = minResultHeight = 0;
        scaleX = bitmapWidth / viewWidth;
        scaleY = bitmapHeight / viewHeight;
    }

    public RectF getRect() {
        return new RectF(rect);
    }

    public RectF copy() {
        return new RectF(rect);
    }
}
