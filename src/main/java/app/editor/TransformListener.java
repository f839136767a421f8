/*
 * Drives pinch, rotate and pan of a view for a touch listener. F captures the gesture's focus
 * point and span vector; E measures scale, rotation and movement against those captured values and
 * applies them to the view. Modes 0 and 1 belong to a DragTouchListener, which does the pivoting,
 * clamped translation and angle normalization. Mode 2 belongs to a MultiTouchListener and does
 * that work inline. The constructor used fixes the mode.
 */
package app.editor;

import android.view.View;

import multitouch.MultiTouchListener;
import multitouch.ScaleGestureDetector;
import multitouch.Vector2D;

public final class TransformListener extends com.bumptech.glide.e_2 {

    public final View.OnTouchListener touchTarget;
    public final Vector2D pointer;

    public float startX;
    public float startY;

    public int mode;

    /**
     * The int flag is ignored; this gives mode 0, like the single-argument constructor.
     */
    public TransformListener(DragTouchListener listener, int flag) {
        this(listener);
    }

    /**
     * The marker is not stored; any value, including the null passed by the Object form, gives
     * mode 1.
     */
    public TransformListener(DragTouchListener listener, a5.h0_2 marker) {
        this.mode = 1;

        this.touchTarget = listener;
        this.pointer = new Vector2D();
    }

    public TransformListener(DragTouchListener listener, Object marker) {
        this(listener, (a5.h0_2) null);
    }

    public TransformListener(MultiTouchListener listener, int flag) {
        this(listener);
    }

    public TransformListener(MultiTouchListener listener) {
        this.mode = 2;

        this.touchTarget = listener;
        this.pointer = new Vector2D();
    }


    public TransformListener(DragTouchListener listener) {
        this.mode = 0;
        this.touchTarget = listener;
        this.pointer = new Vector2D();
    }

    /**
     * E never changes the values captured here, so every later delta in E is measured from this
     * focus point and span vector.
     */
    @Override
    public final void F(ScaleGestureDetector event) {

        switch (this.mode) {

            case 0:
                startX = event.focusX;
                startY = event.focusY;
                this.pointer.set(event.currentSpanVector);

                break;
            case 1:
                startX = event.focusX;
                startY = event.focusY;
                this.pointer.set(event.currentSpanVector);

                break;
            default:
                startX = event.focusX;
                startY = event.focusY;
                this.pointer.set(event.currentSpanVector);
                break;
        }

    }


    @Override
    public final void E(View view, ScaleGestureDetector event) {

        switch (this.mode) {
            case 0: {
                DragTouchListener dragListener = (DragTouchListener) this.touchTarget;
                float scaleFactor = event.getScaleFactor();
                // angleDelta is the angle from the span vector captured in F to the current one.
                float angleDelta = Vector2D.getAngle(this.pointer, event.currentSpanVector);
                float deltaX = event.focusX - this.startX;
                float deltaY = event.focusY - this.startY;
                dragListener.setPivotKeepPosition(view, startX, startY);
                dragListener.translateClamped(view, deltaX, deltaY);
                // Scale is clamped to the range 0.5 to 10: a view at scale 8 with factor 1.5 gets
                // 10, not 12.
                float scale = Math.max(0.5F, Math.min(10.0F, view.getScaleX() * scaleFactor));
                view.setScaleX(scale);
                view.setScaleY(scale);

                view.setRotation(dragListener.normalizeAngle(view.getRotation() + angleDelta));

                break;
            }
            // Mode 1 runs the same steps as mode 0.
            case 1: {
                DragTouchListener dragListener = (DragTouchListener) this.touchTarget;
                float scaleFactor = event.getScaleFactor();
                float angleDelta = Vector2D.getAngle(this.pointer, event.currentSpanVector);
                float deltaX = event.focusX - this.startX;
                float deltaY = event.focusY - this.startY;
                dragListener.setPivotKeepPosition(view, startX, startY);
                dragListener.translateClamped(view, deltaX, deltaY);
                float scale = Math.max(0.5F, Math.min(10.0F, view.getScaleX() * scaleFactor));
                view.setScaleX(scale);
                view.setScaleY(scale);

                view.setRotation(dragListener.normalizeAngle(view.getRotation() + angleDelta));

                break;
            }
            default: {

                // 1) Δscale và Δrotation từ pinch/rotate
                float scaleDelta = event.getScaleFactor();
                float rotDelta   = Vector2D.getAngle(this.pointer, event.currentSpanVector);

                // 2) Tính độ dịch chuyển pan
                float deltaX = event.focusX - this.startX;
                float deltaY = event.focusY - this.startY;

                // 3) Nếu pivot đang ở offset, wrap translation
                if (view.getPivotX() != this.startX || view.getPivotY() != this.startY) {
                    float[] mapped = { 0f, 0f };
                    view.getMatrix().mapPoints(mapped);

                    view.setPivotX(this.startX);
                    view.setPivotY(this.startY);

                    float[] backMapped = { 0f, 0f };
                    view.getMatrix().mapPoints(backMapped);

                    float dx = backMapped[0] - mapped[0];
                    float dy = backMapped[1] - mapped[1];

                    view.setTranslationX(view.getTranslationX() - dx);
                    view.setTranslationY(view.getTranslationY() - dy);
                }

                // 4) Dịch chuyển view theo pan
                MultiTouchListener.adjustTranslation(view, deltaX, deltaY);

                // 5) Scale có clamp [0.5, 10]
                float newScale = view.getScaleX() * scaleDelta;
                newScale = Math.max(0.5f, Math.min(10f, newScale));
                view.setScaleX(newScale);
                view.setScaleY(newScale);

                // 6) Xoay (rotation), normalize về [-180,180]
                float rawAngle = view.getRotation() + rotDelta;
                // Only one 360-degree correction is applied: 170 plus 20 gives 190, which becomes
                // -170. The result stays in range while both the old rotation and the delta are
                // within ±180.
                if (rawAngle > 180f)      rawAngle -= 360f;
                else if (rawAngle < -180f) rawAngle += 360f;
                view.setRotation(rawAngle);

                break;
            }
        }

    }


}
