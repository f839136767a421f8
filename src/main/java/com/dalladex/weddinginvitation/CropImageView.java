/*
 * Stacks an ImageView stretched to fill the view under a CropOverlayView, so the overlay is drawn
 * on top and gets touches first. Every new bitmap, rotation or size change passes the view size
 * and the bitmap size to the overlay, which places a fresh crop window on the image.
 * getCroppedImage maps the window from view coordinates back to bitmap pixels through the x and y
 * scales held in the overlay's cropBounds. The other setters only write overlay fields and then
 * either reset or redraw the window.
 */
package com.dalladex.weddinginvitation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.editor.CropShape;
import app.editor.TouchState;

/**
 * The photo crop view of both editors: the picture with a crop window over it.
 */
public class CropImageView extends FrameLayout {

    public final CropOverlayView cropOverlayView;
    private final ImageView imageView;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // FIT_XY stretches the bitmap over the whole view, so each axis maps linearly from view to
        // bitmap, which is why getCroppedImage uses a separate scale for x and for y.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A new bitmap always discards the current crop window, because placeImage ends in the
     * overlay's resetWindow.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        placeImage(getWidth(), getHeight());
    }

    /**
     * Does nothing until a bitmap is set, so a layout pass that comes before setImageBitmap leaves
     * the overlay untouched.
     */
    private void placeImage(int width, int height) {
        if (bitmap == null) {
            return;
        }
        // Before layout the view is taken at the bitmap's own size.
        cropOverlayView.setImage(width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight(),
                bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each resize places the image again and centres a new window, so the user's window is
        // lost on any size change.
        placeImage(w, h);
    }

    public void setFixedAspectRatio(boolean fixed) {
        cropOverlayView.fixedAspectRatio = fixed;
        // The window is rebuilt because resetWindow is where the fixed ratio gets applied to it.
        cropOverlayView.resetWindow();
    }

    public void setCropShape(CropShape shape) {
        cropOverlayView.cropShape = shape;
        // Only a redraw is needed here, so the window keeps its size and position.
        cropOverlayView.invalidate();
    }

    public void setGuidelines(TouchState guidelines) {
        cropOverlayView.guidelines = guidelines;
        cropOverlayView.invalidate();
    }

    /**
     * Does nothing without a bitmap. The rotated copy goes through setImageBitmap, so the window
     * resets, and for 90 degrees the bitmap's width and height swap.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The pixels of the picture under the crop window. */
    public Bitmap getCroppedImage() {
        // A bitmap must be set before this is called. Example: if scaleX is 2 and the window runs
        // from x=50 with width 200, the crop starts at pixel 100 and is 400 wide, cut down to what
        // is left of the bitmap past that start.
        RectF r = cropOverlayView.cropBounds.getRect();
        float sx = cropOverlayView.cropBounds.scaleX, sy = cropOverlayView.cropBounds.scaleY;
        int left = Math.max(0, Math.round(r.left * sx));
        int top = Math.max(0, Math.round(r.top * sy));
        // The lower limit of 1 keeps the size passed to createBitmap above zero after rounding.
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(r.width() * sx)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(r.height() * sy)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
