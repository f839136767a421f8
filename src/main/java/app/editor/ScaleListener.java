/*
 * Turns pinch gestures into edits on one of two views, chosen by mode. Mode 0 zooms an EraserView
 * by changing its scale factor. Any other mode reshapes a CropOverlayView's crop rectangle to the
 * span of the fingers. The two one-argument constructors fix the mode to match the view they
 * receive, and onScale relies on that pairing when it casts target.
 */
package app.editor;

import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dalladex.weddinginvitation.CropOverlayView;

public final class ScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * mode is not final, but it must keep agreeing with target's class, because onScale casts
     * target according to mode.
     */
    public int mode;
    public final android.view.View target;

    public ScaleListener(EraserView eraserView) {
        this(eraserView, 0);
    }

    public ScaleListener(com.dalladex.weddinginvitation.CropOverlayView cropOverlayView) {
        this(cropOverlayView, 1);
    }

    public ScaleListener(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (mode) {
            default:
                // Resize the crop rectangle around the gesture focus, kept inside the image
                CropOverlayView cropOverlayView = (CropOverlayView) target;
                RectF newRect = cropOverlayView.cropBounds.copy();
                float focusX = scaleGestureDetector.getFocusX();
                float focusY = scaleGestureDetector.getFocusY();
                float currentSpanY = scaleGestureDetector.getCurrentSpanY();
                float currentSpanX = scaleGestureDetector.getCurrentSpanX();
                // The rectangle is centred on the focus point, with the current finger spans as
                // its width and height. For example, focus (100,80) with spans 40 by 20 gives left
                // 80, right 120, top 70 and bottom 90.
                float top = focusY - currentSpanY / 2.0f;
                float left = focusX - currentSpanX / 2.0f;
                float right = focusX + currentSpanX / 2.0f;
                float bottom = focusY + currentSpanY / 2.0f;
                // A rejected rectangle leaves the crop unchanged, yet the gesture is still
                // consumed by returning true.
                if (left < right && top <= bottom && left >= 0.0f) {
                    CropBounds bounds = cropOverlayView.cropBounds;
                    // The right and bottom limits are each the smaller of the bounds edge and the
                    // image size divided by scale, so the rectangle must satisfy both.
                    if (right <= Math.min(bounds.right, bounds.imageWidth / bounds.scaleX)) {
                        if (top >= 0.0f && bottom <= Math.min(bounds.bottom, bounds.imageHeight / bounds.scaleY)) {
                            newRect.set(left, top, right, bottom);
                            bounds.rect.set(newRect);
                            cropOverlayView.invalidate();
                        }
                    }
                }
                return true;
            case 0:
                // Zoom the eraser view, clamped between 1x and 5x
                EraserView eraserView = (EraserView) target;
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // Each event's factor multiplies the running zoom. For example, 4.0 times 1.5
                // would be 6.0 and is clamped to 5.0, while 1.0 times 0.8 stays at 1.0.
                eraserView.mScaleFactor = Math.max(1.0f, Math.min(eraserView.mScaleFactor * scaleFactor, 5.0f));
                eraserView.invalidate();
                return true;
        }
    }
}
