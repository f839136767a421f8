/*
 * Holds the crop window in cropBounds.rect, in view coordinates inside imageRect, which always
 * starts at 0,0. setImage must run first: it sizes imageRect and cropBounds and centres a new
 * window. A single-finger press chooses a handle with edgeAt and creates an EdgeResizer. Later
 * moves go through move(), which changes the window through that resizer, or shifts it for the
 * inside, and then writes the result back. Two or more fingers are left to the
 * ScaleGestureDetector and its ScaleListener, which gets this view. onDraw shades everything
 * outside the window, then draws the outline and the guidelines.
 */
package com.dalladex.weddinginvitation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.CropBounds;
import app.editor.CropShape;
import app.editor.EdgeResizer;
import app.editor.ScaleListener;
import app.editor.TouchState;

/**
 * The crop window drawn over the picture: edges and corners resize it, the inside moves it, a pinch resizes it.
 */
public class CropOverlayView extends View {

    /**
     * Shared with CropImageView, which reads the rectangle and the scales from it to cut the
     * bitmap.
     */
    public final CropBounds cropBounds = new CropBounds();
    final RectF imageRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private EdgeResizer resizer;
    /**
     * Only used while fixedAspectRatio is set; otherwise aspectRatio() returns 0.
     */
    private int aspectRatioX = 1, aspectRatioY = 1;
    boolean fixedAspectRatio;
    CropShape cropShape = CropShape.RECTANGLE;
    TouchState guidelines = TouchState.ON_TOUCH;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
        // Semi-transparent black for the area outside the window.
        shadePaint.setColor(0x99000000);
    }

    /**
     * Each setter resets the window, so setting X and then Y rebuilds it twice.
     */
    public void setAspectRatioX(int x) {
        aspectRatioX = x;
        resetWindow();
    }

    public void setAspectRatioY(int y) {
        aspectRatioY = y;
        resetWindow();
    }

    /**
     * 0 means no ratio; every caller tests aspect > 0 before constraining.
     */
    float aspectRatio() {
        return fixedAspectRatio ? (float) aspectRatioX / aspectRatioY : 0f;
    }

    /** Places the image (bitmap size in pixels) at the given view size and centres a new window on it. */
    void setImage(float viewWidth, float viewHeight, int bitmapWidth, int bitmapHeight) {
        imageRect.set(0, 0, viewWidth, viewHeight);
        // The last argument is a tenth of the shorter view side, for example 72 for a 1080 by 720
        // view.
        cropBounds.setImage(viewWidth, viewHeight, bitmapWidth, bitmapHeight, Math.min(viewWidth, viewHeight) / 10f);
        resetWindow();
    }

    void resetWindow() {
        RectF rect = new RectF(imageRect);
        // Insets by a tenth per side, so the window covers the middle 80%: a 1000 by 500 image
        // gives 100..900 by 50..450.
        rect.inset(imageRect.width() / 10f, imageRect.height() / 10f);
        float aspect = aspectRatio();
        if (aspect > 0) {
            // The rectangle wider than the ratio goes to clampToAspectWidth. For that 800 by 400
            // window and ratio 1, 2 > 1 picks the width branch.
            if (rect.width() / rect.height() > aspect) {
                EdgeResizer.clampToAspectWidth(rect, imageRect, aspect);
            } else {
                EdgeResizer.clampToAspectHeight(rect, imageRect, aspect);
            }
        }
        cropBounds.rect.set(rect);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including single-finger ones, so it can follow a pinch
        // from the first finger down.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            // Dropping the resizer stops a drag once a second finger lands. After lifting back to
            // one finger, nothing moves until a fresh ACTION_DOWN.
            resizer = null;
            return true;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int edge = edgeAt(x, y);
                // A press outside the window (0) creates no resizer, so the moves that follow are
                // ignored.
                resizer = edge == 0 ? null : new EdgeResizer(edge, cropBounds, x, y);
                // Redrawn so that ON_TOUCH guidelines appear as soon as a handle is held.
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (resizer != null) {
                    move(x + resizer.offset.x, y + resizer.offset.y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the resizer hides ON_TOUCH guidelines on the next draw.
                resizer = null;
                invalidate();
                return true;
        }
        // Any other action, such as ACTION_POINTER_UP, is reported as not handled.
        return false;
    }

    /** 1-4 corners, 5-8 sides, 9 the inside, 0 outside the window. */
    int edgeAt(float x, float y) {
        RectF r = cropBounds.rect;
        // The radius is 24dp and never below 1px; at density 2 it is 48px.
        float radius = Math.max(24f * getResources().getDisplayMetrics().density, 1f);
        boolean left = Math.abs(x - r.left) <= radius, right = Math.abs(x - r.right) <= radius;
        boolean top = Math.abs(y - r.top) <= radius, bottom = Math.abs(y - r.bottom) <= radius;
        boolean insideX = x > r.left - radius && x < r.right + radius;
        boolean insideY = y > r.top - radius && y < r.bottom + radius;
        // Corners are tested before sides. With the window's left and top at 100 and a radius of
        // 48, a press at (130,120) is near both edges and returns 1. If the window is narrower
        // than twice the radius, left and right both match and the left handles win.
        if (left && top) return 1;
        if (right && top) return 2;
        if (left && bottom) return 3;
        if (right && bottom) return 4;
        if (left && insideY) return 5;
        if (top && insideX) return 6;
        if (right && insideY) return 7;
        if (bottom && insideX) return 8;
        return r.contains(x, y) ? 9 : 0;
    }

    private void move(float x, float y) {
        RectF r = cropBounds.getRect();
        float aspect = aspectRatio();
        // Truncated to ints; these are the right and bottom limits passed to the right and bottom
        // adjusters.
        int w = (int) imageRect.right, h = (int) imageRect.bottom;
        switch (resizer.edge) {
            // Corner handles change the vertical edge first and then the horizontal one. The flag
            // pairs differ for each corner and each call.
            case 1:
                resizer.adjustTop(r, y, imageRect, 0, aspect, true, false);
                resizer.adjustLeft(r, x, imageRect, 0, aspect, true, false);
                break;
            case 2:
                resizer.adjustTop(r, y, imageRect, 0, aspect, false, true);
                resizer.adjustRight(r, x, imageRect, w, 0, aspect, true, false);
                break;
            case 3:
                resizer.adjustBottom(r, y, imageRect, h, 0, aspect, true, false);
                resizer.adjustLeft(r, x, imageRect, 0, aspect, false, true);
                break;
            case 4:
                resizer.adjustBottom(r, y, imageRect, h, 0, aspect, false, true);
                resizer.adjustRight(r, x, imageRect, w, 0, aspect, false, true);
                break;
            case 5:
                resizer.adjustLeft(r, x, imageRect, 0, aspect, true, true);
                break;
            case 6:
                resizer.adjustTop(r, y, imageRect, 0, aspect, true, true);
                break;
            case 7:
                resizer.adjustRight(r, x, imageRect, w, 0, aspect, true, true);
                break;
            case 8:
                resizer.adjustBottom(r, y, imageRect, h, 0, aspect, true, true);
                break;
            default:
                // The inside handle centres the window on the finger point, which move() receives
                // already shifted by the resizer's offset.
                r.offset(x - r.centerX(), y - r.centerY());
                // Pushes the window back inside imageRect. With an image 0..1000 and the window at
                // -30..270, the shift is max(0,30)+min(0,730)=30, giving 0..300.
                r.offset(Math.max(0, imageRect.left - r.left) + Math.min(0, imageRect.right - r.right),
                        Math.max(0, imageRect.top - r.top) + Math.min(0, imageRect.bottom - r.bottom));
                break;
        }
        // With a fixed ratio, a dragged left or right side (5, 7) changes the width, so the height
        // is brought back to the ratio. Top and bottom (6, 8) bring the width back instead.
        // Corners are not re-clamped here.
        if (aspect > 0 && resizer.edge >= 5 && resizer.edge <= 8) {
            if (resizer.edge == 5 || resizer.edge == 7) {
                EdgeResizer.clampToAspectHeight(r, imageRect, aspect);
            } else {
                EdgeResizer.clampToAspectWidth(r, imageRect, aspect);
            }
        }
        cropBounds.rect.set(r);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = cropBounds.rect;
        // The top and bottom strips span the full width, while the left and right strips cover
        // only the window's height, so no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, r.top, shadePaint);
        canvas.drawRect(imageRect.left, r.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, imageRect.right, r.bottom, shadePaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(r, borderPaint);
        } else if (cropShape == CropShape.HEART) {
            Path heart = new Path();
            // The heart starts at the bottom centre and runs as two cubic curves through the left
            // and right sides, meeting a quarter of the height below the top.
            heart.moveTo(r.centerX(), r.bottom);
            heart.cubicTo(r.left, r.centerY(), r.left, r.top, r.centerX(), r.top + r.height() / 4);
            heart.cubicTo(r.right, r.top, r.right, r.centerY(), r.centerX(), r.bottom);
            canvas.drawPath(heart, borderPaint);
        }
        // The rectangle border is drawn for every shape, including oval and heart.
        canvas.drawRect(r, borderPaint);
        // ON always shows the guidelines and ON_TOUCH shows them only while a handle is held.
        // Lines fall at thirds: for a window 0..300 wide, at 100 and 200.
        if (guidelines == TouchState.ON || (guidelines == TouchState.ON_TOUCH && resizer != null)) {
            for (int i = 1; i < 3; i++) {
                float gx = r.left + r.width() * i / 3, gy = r.top + r.height() * i / 3;
                canvas.drawLine(gx, r.top, gx, r.bottom, borderPaint);
                canvas.drawLine(r.left, gy, r.right, gy, borderPaint);
            }
        }
    }
}
