/*
 * Draws one bitmap through a transformation matrix and lets the user drag it, rotate and scale it,
 * mirror it, delete it, or open it for editing by touching its body or one of four corner handles.
 * Each onDraw maps the bitmap's corners through the matrix and rebuilds the four handle rectangles
 * there, so onTouchEvent hit-tests against the positions from the last draw. setBitmap must run
 * before the view is drawn or touched, because it loads the handle icons, sets their sizes and
 * places the starting matrix. onTouchEvent casts the listener to ActivityOperationListener and
 * uses its operationMode to work on either an InvitationActivity (mode 1) or a MainActivity host.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalladex.weddinginvitation.EffectsActivity;
import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

import listener.ActivityOperationListener;

/** @noinspection deprecation */
public final class StickerView extends AppCompatImageView {
    /**
     * Screen width in pixels, read once in the constructor; setBitmap derives the scale limits and
     * the starting offset from it.
     */
    public int displayWidth;
    /**
     * Pivot for rotation and scaling while the zoom handle is dragged, set by updateCenter on
     * touch-down; setBitmap first sets it to the bitmap's middle in bitmap pixels.
     */
    public final PointF center = new PointF();
    /**
     * True from a touch-down on the zoom handle until up, cancel or a second finger; while set,
     * ACTION_MOVE rotates and scales instead of translating.
     */
    public boolean isRotating = false;
    /**
     * Last clamped touch position of a drag; each move translates by the difference from it.
     */
    public float lastX;
    public float lastY;
    /**
     * Angle in degrees of the previous touch, as returned by angleFromCenter; each move rotates by
     * the change from it.
     */
    public float lastAngle;
    /**
     * Previous distanceFromCenter result; each move scales by the ratio of the new distance to
     * this one.
     */
    public float lastScale;
    /**
     * Maps bitmap pixels to view coordinates; drawing, hit tests and every gesture read or update
     * this single matrix.
     */
    public final Matrix matrix = new Matrix();
    public Bitmap editIcon;
    public Bitmap cancelIcon;
    public Bitmap flipIcon;
    public Bitmap zoomIcon;
    /**
     * Image that is drawn; setBitmap makes originalBitmap the same object, and a flip replaces
     * both with mirrored copies.
     */
    public Bitmap bitmap;
    public Bitmap originalBitmap;
    public Paint paint;
    /**
     * The four handle rectangles are recomputed in every onDraw and stay empty until the first
     * draw, so earlier touches cannot land on a handle.
     */
    public Rect cancelRect;
    public Rect zoomRect;
    public Rect editRect;
    public Rect flipRect;
    /**
     * Whether the outline and handles are drawn; the delete and flip handles act only while this
     * is true, the edit handle acts either way.
     */
    public boolean inEdit = true;
    /**
     * Scale limits computed in setBitmap from the bitmap and screen width; in this class only the
     * starting scale in setBitmap reads them.
     */
    public float minScale = 0.9F;
    public float maxScale = 2.0F;
    /**
     * Toggled by each flip; true pairs with the flip_sticker icon and false with flip_sticker_r.
     */
    public boolean flipped = true;
    /**
     * Handle sizes in pixels, each 15% of its icon bitmap; the edit handle reuses the cancel size.
     */
    public int cancelWidth;
    public int cancelHeight;
    public int zoomWidth;
    public int zoomHeight;
    public int flipWidth;
    public int flipHeight;
    /**
     * Upper clamp for touch coordinates while dragging, set in setBitmap to the display's width
     * and height.
     */
    public int maxX;
    public int maxY;
    /**
     * When set, it must be an ActivityOperationListener because onTouchEvent casts to that; when
     * null, touches still move, rotate and flip the sticker but no host is changed.
     */
    public OperationListener operationListener;
    /**
     * Path of the image; when null, the edit handle falls back to a path held by the host, chosen
     * by the listener's identity.
     */
    public String filePath;
    /**
     * True while a touch that started inside the sticker body drags it.
     */
    public boolean isMoving;

    /**
     * Prepares the white, 2px anti-aliased stroke used for the outline and records the screen
     * width; the bitmap and icons stay null until setBitmap, and onDraw draws nothing while bitmap
     * is null.
     */
    public StickerView(Context context, String path) {
        super(context);
        filePath = path;
        cancelRect = new Rect();
        zoomRect = new Rect();
        flipRect = new Rect();
        editRect = new Rect();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        displayWidth = this.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns a new bitmap mirrored left to right; createBitmap positions the transformed result
     * at the origin, so the width and height match the input, with filtering on.
     */
    public static @NonNull Bitmap mirrorBitmap(@NonNull Bitmap original) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(),
                original.getHeight(), matrix, true);
    }

    /**
     * Inclusive bounds test for the first pointer, so a touch exactly on an edge counts as inside.
     */
    public static boolean hitTest(@NonNull MotionEvent event, @NonNull Rect rect) {
        return event.getX(0) >= rect.left
                && event.getX(0) <= rect.right
                && event.getY(0) >= rect.top
                && event.getY(0) <= rect.bottom;
    }

    /**
     * Distance between the first two pointers, e.g. pointers at (0,0) and (30,40) give 50; returns
     * 0 unless exactly two pointers are down.
     */
    public static float twoFingerDistance(@NonNull MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Distance of the first pointer from center, floored at 70 so the scale ratio in ACTION_MOVE
     * never divides by a tiny or zero value; a touch 10px away returns 70.
     */
    public final float distanceFromCenter(@NonNull MotionEvent event) {
        float distance = (float) Math.hypot(event.getX(0) - center.x, event.getY(0) - center.y);
        if (distance < 70F) {
            distance = 70F;
        }
        return distance;
    }

    /**
     * Sets center to the midpoint between the first pointer and the view position of bitmap pixel
     * (0,0). For example, a translation of (100, 200) and a touch at (300, 400) give a center of
     * (200, 300).
     */
    public final void updateCenter(@NonNull MotionEvent event) {
        float[] values = new float[9];
        matrix.getValues(values);
        // The terms multiplied by zero drop out, so x0 and y0 are just the matrix's translation,
        // the mapped top-left corner.
        final float x0 = values[0] * 0 + values[1] * 0 + values[2];
        final float y0 = values[3] * 0 + values[4] * 0 + values[5];
        final float x1 = event.getX(0) + x0;
        final float y1 = event.getY(0) + y0;
        center.set(x1 / 2, y1 / 2);
    }

    /**
     * Measures the angle of the first pointer around the mapped top-left corner of the bitmap, not
     * around the center field, in degrees in (-180, 180]. Because the y axis points down, a touch
     * 10px right of and 10px below that corner returns 45.
     */
    public final float angleFromCenter(@NonNull MotionEvent event) {
        float[] values = new float[9];
        matrix.getValues(values);
        final float x0 = values[0] * 0 + values[1] * 0 + values[2];
        final float y0 = values[3] * 0 + values[4] * 0 + values[5];
        final float x1 = event.getX(0) - x0;
        final float y1 = event.getY(0) - y0;
        return (float) Math.toDegrees(Math.atan2(y1, x1));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn, and no handle rectangle is updated, until a bitmap has been set.
        if (bitmap != null) {
            float[] values = new float[9];
            matrix.getValues(values);
            // Corners are mapped with the affine part of the matrix only: (x1,y1) top-left,
            // (x2,y2) top-right, (x3,y3) bottom-left, (x4,y4) bottom-right.
            float x1 = values[0] * 0.0f + values[1] * 0.0f + values[2];
            float y1 = values[3] * 0.0f + values[4] * 0.0f + values[5];
            float x2 = values[0] * bitmap.getWidth() + values[1] * 0.0f + values[2];
            float y2 = values[3] * bitmap.getWidth() + values[4] * 0.0f + values[5];
            float x3 = values[0] * 0.0f + values[1] * bitmap.getHeight() + values[2];
            float y3 = values[3] * 0.0f + values[4] * bitmap.getHeight() + values[5];
            float x4 = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight() + values[2];
            float y4 = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight() + values[5];
            canvas.save();
            canvas.drawBitmap(bitmap, matrix, null);
            // Each handle is centred on a corner: cancel at top-right, zoom at bottom-right, edit
            // at top-left, flip at bottom-left. Integer halving rounds down, so a width of 15
            // gives a rectangle 14 wide.
            cancelRect.left = (int) (x2 - cancelWidth / 2);
            cancelRect.right = (int) (x2 + cancelWidth / 2);
            cancelRect.top = (int) (y2 - cancelHeight / 2);
            cancelRect.bottom = (int) (y2 + cancelHeight / 2);
            zoomRect.left = (int) (x4 - zoomWidth / 2);
            zoomRect.right = (int) (x4 + zoomWidth / 2);
            zoomRect.top = (int) (y4 - zoomHeight / 2);
            zoomRect.bottom = (int) (y4 + zoomHeight / 2);
            editRect.left = (int) (x1 - cancelWidth / 2);
            editRect.right = (int) (x1 + cancelWidth / 2);
            editRect.top = (int) (y1 - cancelHeight / 2);
            editRect.bottom = (int) (y1 + cancelHeight / 2);
            flipRect.left = (int) (x3 - flipWidth / 2);
            flipRect.right = (int) (x3 + flipWidth / 2);
            flipRect.top = (int) (y3 - flipHeight / 2);
            flipRect.bottom = (int) (y3 + flipHeight / 2);
            // The rectangles are updated even when not in edit mode, so hidden handles still catch
            // touches; the cancel and flip branches check inEdit themselves.
            if (inEdit) {
                // The outline follows the rotated quad edge by edge: top, right, bottom, left.
                canvas.drawLine(x1, y1, x2, y2, paint);
                canvas.drawLine(x2, y2, x4, y4, paint);
                canvas.drawLine(x3, y3, x4, y4, paint);
                canvas.drawLine(x3, y3, x1, y1, paint);
                canvas.drawBitmap(this.cancelIcon, null, this.cancelRect, null);
                canvas.drawBitmap(this.zoomIcon, null, this.zoomRect, null);
                canvas.drawBitmap(this.flipIcon, null, this.flipRect, null);
                canvas.drawBitmap(this.editIcon, null, this.editRect, null);
            }
            canvas.restore();
        }
    }

    /**
     * The returned flag also drives activation below: any handled event makes this sticker the
     * host's active item.
     */
    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        boolean handled;
        // ACTION_DOWN tests regions in a fixed priority: cancel, edit, zoom with 20px slack, flip,
        // then the body, so where handles overlap the earlier one wins.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Deleting removes the listener's view, which may differ from this view, from the
                // host's list and layout and lowers one of the host's static counters.
                if (hitTest(event, cancelRect)) {
                    if (inEdit && this.operationListener != null) {
                        ActivityOperationListener operationListener = (ActivityOperationListener) this.operationListener;
                        // Mode 1 means the host is an InvitationActivity; every other mode is
                        // treated as a MainActivity.
                        switch (operationListener.operationMode) {
                            case 1: {
                                System.out.println("@@@@@@@@@@@@FFFf  1:");
                                ((InvitationActivity) operationListener.host).imageLayers.remove((StickerView) operationListener.view);
                                ((InvitationActivity) operationListener.host).detailsLayout.removeView((StickerView) operationListener.view);
                                InvitationActivity.imageCount--;
                                System.out.println("Image count" + InvitationActivity.imageCount);
                                break;
                            }
                            default: {
                                System.out.println("@@@@@@@@@@@@FFFf  1:");
                                ((MainActivity) operationListener.host).stickerList.remove((StickerView) operationListener.view);
                                // Only the first visible layout of the three loses the view and
                                // only its matching counter is lowered; if none is visible, the
                                // view leaves stickerList alone.
                                if (((MainActivity) operationListener.host).pageLayout1.getVisibility() == View.VISIBLE) {
                                    ((MainActivity) operationListener.host).pageLayout1.removeView((StickerView) operationListener.view);
                                    MainActivity.widthMarginPx--;
                                    break;
                                }
                                if (((MainActivity) operationListener.host).pageLayout2.getVisibility() == View.VISIBLE) {
                                    ((MainActivity) operationListener.host).pageLayout2.removeView((StickerView) operationListener.view);
                                    MainActivity.heightMarginPx--;
                                    break;
                                }
                                if (((MainActivity) operationListener.host).pageLayout3.getVisibility() == View.VISIBLE) {
                                    ((MainActivity) operationListener.host).pageLayout3.removeView((StickerView) operationListener.view);
                                    MainActivity.fontSizeMin--;
                                }
                            }
                        }
                    }
                } else if (hitTest(event, editRect)) {
                    // The edit handle resolves an image path, then starts EffectsActivity for a
                    // result.
                    if (this.operationListener != null) {
                        ActivityOperationListener operationListener = (ActivityOperationListener) this.operationListener;
                        switch (operationListener.operationMode) {
                            case 1: {
                                System.out.println("@@@@@@@@@@@@FFFf  4:");
                                String filePathOfImage = ((StickerView) operationListener.view).filePath;
                                System.out.println("$$$$$$$$$$$$$$$$$ filePathOfImage " + filePathOfImage);
                                // Identity 1, 2 or 3 selects imagePathOne, imagePathTwo or
                                // imagePathThree when the view has no path of its own.
                                if (filePathOfImage == null) {
                                    if (operationListener.identity == 1) {
                                        filePathOfImage = ((InvitationActivity) operationListener.host).imagePathOne;
                                    } else if (operationListener.identity == 2) {
                                        filePathOfImage = ((InvitationActivity) operationListener.host).imagePathTwo;
                                    } else if (operationListener.identity == 3) {
                                        filePathOfImage = ((InvitationActivity) operationListener.host).imagePathThree;
                                    }
                                }
                                ((InvitationActivity) operationListener.host).editImageUri = Uri.parse(filePathOfImage);
                                if (!((InvitationActivity) operationListener.host).editImageUri.toString().contains("file://")) {
                                    ((InvitationActivity) operationListener.host).editImageUri = Uri.parse("file://" + ((InvitationActivity) operationListener.host).editImageUri);
                                }
                                try {
                                    // Launches only when the host reports it is not in the
                                    // background, with request code 200; any exception is printed
                                    // and the touch still counts as handled.
                                    if (!((InvitationActivity) operationListener.host).isAppInBackground((InvitationActivity) operationListener.host)) {
                                        Intent intent = new Intent((InvitationActivity) operationListener.host, EffectsActivity.class);
                                        intent.putExtra("image_Uri", filePathOfImage);
                                        // The identity is sent as a decimal string, e.g. 12
                                        // becomes "12".
                                        intent.putExtra("image_Number", "" + operationListener.identity);
                                        ((InvitationActivity) operationListener.host).startActivityForResult(intent, 200);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            default: {
                                System.out.println("@@@@@@@@@@@@FFFf  4:");
                                String filePathOfImage = ((StickerView) operationListener.view).filePath;
                                System.out.println("$$$$$$$$$$$$$$$$$ filePathOfImage " + filePathOfImage);
                                if (filePathOfImage == null) {
                                    // The two-digit identities map in order to the nine names: 11,
                                    // 12, 13 to tempName1 to 3, 21, 22, 23 to tempName4 to 6, and
                                    // 31, 32, 33 to tempName7 to 9.
                                    if (operationListener.identity == 11) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName1;
                                    } else if (operationListener.identity == 12) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName2;
                                    } else if (operationListener.identity == 13) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName3;
                                    } else if (operationListener.identity == 21) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName4;
                                    } else if (operationListener.identity == 22) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName5;
                                    } else if (operationListener.identity == 23) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName6;
                                    } else if (operationListener.identity == 31) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName7;
                                    } else if (operationListener.identity == 32) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName8;
                                    } else if (operationListener.identity == 33) {
                                        filePathOfImage = ((MainActivity) operationListener.host).tempName9;
                                    }
                                }
                                Uri uri = Uri.parse(filePathOfImage);
                                if (!uri.toString().contains("file://")) {
                                    Uri.parse("file://" + uri);
                                }
                                try {
                                    // Same launch as in mode 1, but guarded by
                                    // isOtherAppInForeground and using
                                    // MainActivity.EFFECTS_REQUEST_CODE.
                                    if (!((MainActivity) operationListener.host).isOtherAppInForeground((MainActivity) operationListener.host)) {
                                        Intent intent = new Intent((MainActivity) operationListener.host, EffectsActivity.class);
                                        intent.putExtra("image_Uri", filePathOfImage);
                                        intent.putExtra("image_Number", "" + operationListener.identity);
                                        ((MainActivity) operationListener.host).startActivityForResult(intent, MainActivity.EFFECTS_REQUEST_CODE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (event.getX(0) >= zoomRect.left - 20
                        && event.getX(0) <= zoomRect.right + 20
                        && event.getY(0) >= zoomRect.top - 20
                        && event.getY(0) <= zoomRect.bottom + 20) {
                    // the zoom handle reacts to touches up to 20px around its bounds
                    isRotating = true;
                    // Records the starting angle, pivot and distance so each move applies only the
                    // change since the last event; the distance must follow updateCenter because
                    // it is measured from center.
                    lastAngle = angleFromCenter(event);
                    updateCenter(event);
                    lastScale = distanceFromCenter(event);
                } else if (hitTest(event, flipRect)) {
                    if (inEdit) {
                        PointF center1 = new PointF();
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float x1 = values[0] * 0.0f + values[1] * 0.0f + values[2];
                        float y1 = values[3] * 0.0f + values[4] * 0.0f + values[5];
                        float x2 = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight() + values[2];
                        float y2 = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight() + values[5];
                        center1.set((x1 + x2) / 2, (y1 + y2) / 2);
                        // Both the drawn and the original bitmap are mirrored so they stay in
                        // step; the matrix is unchanged, so the mirrored image keeps its place on
                        // screen.
                        bitmap = mirrorBitmap(bitmap);
                        originalBitmap = mirrorBitmap(originalBitmap);
                        if (flipped) {
                            flipped = false;
                            // The flip icon is decoded again from resources on every toggle.
                            flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flip_sticker_r);
                        } else {
                            flipped = true;
                            flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flip_sticker);
                        }
                        invalidate();
                    }
                } else if (hitTest(event, editRect)) {
                    bringToFront();
                    if (this.operationListener != null) {
                        ActivityOperationListener operationListener = (ActivityOperationListener) this.operationListener;
                        switch (operationListener.operationMode) {
                            case 1: {
                                System.out.println("@@@@@@@@@@@@FFFf  3:");
                                int currentIndex = ((InvitationActivity) operationListener.host).imageLayers.indexOf(this);
                                if (currentIndex != ((InvitationActivity) operationListener.host).imageLayers.size() - 1) {
                                    StickerView sticker =
                                            (StickerView) ((InvitationActivity) operationListener.host).imageLayers.remove(currentIndex);
                                    ((InvitationActivity) operationListener.host).imageLayers.add(((InvitationActivity) operationListener.host).imageLayers.size(), sticker);
                                }
                                break;
                            }
                            default: {
                                System.out.println("@@@@@@@@@@@@FFFf  3:");
                                int currentIndex = ((MainActivity) operationListener.host).stickerList.indexOf(this);
                                if (currentIndex != ((MainActivity) operationListener.host).stickerList.size() - 1) {
                                    StickerView sticker =
                                            (StickerView) ((MainActivity) operationListener.host).stickerList.remove(currentIndex);
                                    ((MainActivity) operationListener.host).stickerList.add(((MainActivity) operationListener.host).stickerList.size(), sticker);
                                }
                            }
                        }
                    }
                } else {
                    // Corners are gathered as top-left, top-right, bottom-right, bottom-left so
                    // that neighbouring points form the quad's edges.
                    PointF[] points = new PointF[4];
                    float[] mappedPoints;
                    float[] values = new float[9];
                    matrix.getValues(values);
                    float x1 = values[0] * 0.0f + values[1] * 0.0f + values[2];
                    float y1 = values[3] * 0.0f + values[4] * 0.0f + values[5];
                    float x2 = values[0] * bitmap.getWidth() + values[1] * 0.0f + values[2];
                    float y2 = values[3] * bitmap.getWidth() + values[4] * 0.0f + values[5];
                    float x3 = values[0] * 0.0f + values[1] * bitmap.getHeight() + values[2];
                    float y3 = values[3] * 0.0f + values[4] * bitmap.getHeight() + values[5];
                    float x4 = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight() + values[2];
                    float y4 = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight() + values[5];
                    mappedPoints = new float[]{x1, y1, x2, y2, x4, y4, x3, y3};
                    points[0] = new PointF(mappedPoints[0], mappedPoints[1]);
                    points[1] = new PointF(mappedPoints[2], mappedPoints[3]);
                    points[2] = new PointF(mappedPoints[4], mappedPoints[5]);
                    points[3] = new PointF(mappedPoints[6], mappedPoints[7]);
                    float touchX = event.getX(0);
                    float touchY = event.getY(0);
                    // the touch lies inside the sticker when the four triangles it forms
                    // with the corners add up to the sticker's area (Heron's formula)
                    double side01 = Math.hypot(points[0].x - points[1].x, points[0].y - points[1].y);
                    double side12 = Math.hypot(points[1].x - points[2].x, points[1].y - points[2].y);
                    double side32 = Math.hypot(points[3].x - points[2].x, points[3].y - points[2].y);
                    double side03 = Math.hypot(points[0].x - points[3].x, points[0].y - points[3].y);
                    double dist0 = Math.hypot(touchX - points[0].x, touchY - points[0].y);
                    double dist1 = Math.hypot(touchX - points[1].x, touchY - points[1].y);
                    double dist2 = Math.hypot(touchX - points[2].x, touchY - points[2].y);
                    double dist3 = Math.hypot(touchX - points[3].x, touchY - points[3].y);
                    double s0 = (side01 + dist0 + dist1) / 2.0;
                    double s1 = (side12 + dist1 + dist2) / 2.0;
                    double s2 = (side32 + dist2 + dist3) / 2.0;
                    double s3 = (side03 + dist3 + dist0) / 2.0;
                    double trianglesArea = Math.sqrt((s0 - dist1) * ((s0 - dist0) * ((s0 - side01) * s0)))
                            + Math.sqrt((s1 - dist2) * ((s1 - dist1) * ((s1 - side12) * s1)))
                            + Math.sqrt((s2 - dist3) * ((s2 - dist2) * ((s2 - side32) * s2)))
                            + Math.sqrt((s3 - dist0) * ((s3 - dist3) * ((s3 - side03) * s3)));
                    // The reference area is side01 times side12, width times height, which holds
                    // while the matrix keeps the quad a rectangle. For a 100x100 square touched at
                    // its centre, each triangle is 2500 and the sum is 10000, a match; an outside
                    // point gives a larger sum. Within 0.5 square pixels counts as inside.
                    if (Math.abs(side01 * side12 - trianglesArea) < 0.5) {
                        isMoving = true;
                        lastX = event.getX(0);
                        lastY = event.getY(0);
                    } else {
                        // A miss returns false without activating the sticker, so the touch can
                        // reach views beneath it.
                        handled = false;
                        break;
                    }
                }
                // Any handle hit or body hit counts as handled.
                handled = true;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger ends both drag and rotation; center is moved only when the
                // fingers are more than 20px apart.
                if (twoFingerDistance(event) > 20f) {
                    twoFingerDistance(event);
                    updateCenter(event);
                }
                isMoving = false;
                isRotating = false;
                handled = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isRotating) {
                    // Turns the sticker by twice the finger's angle change around center, so a 5
                    // degree sweep turns it 10 degrees.
                    matrix.postRotate((angleFromCenter(event) - lastAngle) * 2, center.x, center.y);
                    lastAngle = angleFromCenter(event);
                    // s is the new distance over the old, e.g. 110 over 100 gives 1.1; lastScale
                    // ends as the current distance, so each event scales only by its own change.
                    float s = distanceFromCenter(event) / lastScale;
                    lastScale = distanceFromCenter(event) / s;
                    lastScale = distanceFromCenter(event) / s * s;
                    lastScale = distanceFromCenter(event);
                    matrix.postScale(s, s, center.x, center.y);
                    invalidate();
                } else if (isMoving) {
                    float X = event.getX(0);
                    float Y = event.getY(0);
                    float tx, ty;
                    System.out.println("Moving sticker >>> ");
                    // Each axis is clamped on its own, with limits of 100 on the low side and
                    // maxX/maxY on the high side. For example, a touch at (50, 50) gives tx = 100
                    // and ty = 100.
                    if (X < 100) {
                        tx = 100;
                    } else if (X > maxX) {
                        tx = maxX;
                    } else {
                        tx = X;
                    }
                    if (Y < 100) {
                        ty = 100;
                    } else if (Y > maxY) {
                        ty = maxY;
                    } else {
                        ty = Y;
                    }
                    // Translates by the clamped change, then stores the clamped position, so a
                    // finger past a limit stops moving the sticker. With maxX 1080 and lastX 1000,
                    // a touch at 1200 gives tx 1080 and a move of 80.
                    matrix.postTranslate(tx - lastX, ty - lastY);
                    lastX = tx;
                    lastY = ty;
                    invalidate();
                }
                handled = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // Ends any gesture; the matrix keeps whatever transform it has reached.
            case MotionEvent.ACTION_UP: {
                isRotating = false;
                isMoving = false;
                handled = true;
                break;
            }
            // Other actions, such as a second finger lifting, are consumed without changing the
            // sticker.
            default: {
                handled = true;
                break;
            }
        }

        // Runs on every handled event, moves included: the previous active item leaves edit mode
        // and this view becomes active and is raised above its siblings.
        if (handled && this.operationListener != null) {
            ActivityOperationListener operationListener = (ActivityOperationListener) this.operationListener;
            switch (operationListener.operationMode) {
                case 1: {
                    // When the selected item is "Test", the selected text view's background is
                    // cleared.
                    if (InvitationActivity.selectedItem != null &&
                            InvitationActivity.selectedItem.equals("Test")) {
                        InvitationActivity.selectedTextView
                                .setBackgroundResource(0);
                    }
                    System.out.println("@@@@@@@@@@@@FFFf  2:");
                    ((InvitationActivity) operationListener.host).resetPanels();
                    ((InvitationActivity) operationListener.host).activeImageLayer.setInEdit(false);
                    ((InvitationActivity) operationListener.host).activeImageLayer = this;
                    // Comes after the previous layer is switched off, so a view that was already
                    // active still ends in edit mode.
                    setInEdit(true);
                    ((InvitationActivity) operationListener.host).activeImageLayer.bringToFront();
                    break;
                }
                default: {
                    ((MainActivity) operationListener.host).findViewById(R.id.editRoot).setVisibility(View.INVISIBLE);
                    if (MainActivity.editTarget != null && MainActivity.editTarget.equals("Test")) {
                        MainActivity.editTextView.setBackgroundResource(0);
                    }
                    System.out.println("@@@@@@@@@@@@FFFf  2:");
                    ((MainActivity) operationListener.host).closeTextEditing();
                    ((MainActivity) operationListener.host).activeImageSticker.setInEdit(false);
                    ((MainActivity) operationListener.host).activeImageSticker = this;
                    setInEdit(true);
                    ((MainActivity) operationListener.host).activeImageSticker.bringToFront();
                }
            }
        }
        // False only for a touch-down outside the sticker body and all its handles.
        return handled;
    }

    /**
     * Resets the matrix, so calling it again drops any earlier move, rotation, scale or flip
     * placement.
     */
    public void setBitmap(Bitmap tempBitmap) {
        matrix.reset();
        bitmap = tempBitmap;
        originalBitmap = bitmap;
        Math.hypot(bitmap.getWidth(), bitmap.getHeight());
        // Limits follow the longer side. With displayWidth 1080 and a 540x300 bitmap: minScale is
        // 135/540 = 0.25 and maxScale is 1080/540 = 2.0. displayWidth/8 is integer division, so
        // 1085 also gives 135.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            if (bitmap.getWidth() < displayWidth / 8) {
                minScale = 1;
            } else {
                minScale = displayWidth / 8 * 1.0f / bitmap.getWidth();
            }
            if (bitmap.getWidth() > displayWidth) {
                maxScale = 1.0f;
            } else {
                maxScale = displayWidth * 1.0f / bitmap.getWidth();
            }
        } else {
            if (bitmap.getHeight() < displayWidth / 8) {
                minScale = 1;
            } else {
                minScale = displayWidth / 8 * 1.0f / bitmap.getHeight();
            }
            if (bitmap.getHeight() > displayWidth) {
                maxScale = 1.0f;
            } else {
                maxScale = displayWidth * 1.0f / bitmap.getHeight();
            }
        }
        // Icons are decoded again on every call.
        editIcon = BitmapFactory.decodeResource(getResources(), R.drawable.edit);
        cancelIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cancel);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flip_sticker);
        zoomIcon = BitmapFactory.decodeResource(getResources(), R.drawable.zoominout);
        // Each handle is 15% of its icon, e.g. a 200px icon gives a 30px handle.
        cancelWidth = (int) (cancelIcon.getWidth() * 0.15f);
        cancelHeight = (int) (cancelIcon.getHeight() * 0.15f);
        zoomWidth = (int) (zoomIcon.getWidth() * 0.15f);
        zoomHeight = (int) (zoomIcon.getHeight() * 0.15f);
        flipWidth = (int) (flipIcon.getWidth() * 0.15f);
        flipHeight = (int) (flipIcon.getHeight() * 0.15f);
        editIcon.getWidth();
        editIcon.getHeight();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Starts at a quarter of the sum of the limits; for the example above, (0.25 + 2.0) / 4 =
        // 0.5625.
        float scale = (minScale + maxScale) / 4f;
        // center is in bitmap pixels here and is replaced on the first zoom-handle grab.
        center.x = w / 2;
        center.y = h / 2;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        maxX = dm.widthPixels;
        maxY = dm.heightPixels;
        // Scales about (w/4, h/4), then shifts by displayWidth/4 minus w/4 and h/4. For 540x300 at
        // 0.5625 on a 1080-wide screen, the top-left maps to 135*0.4375 + 135 = 194.06 and
        // 75*0.4375 + 195 = 227.81.
        matrix.postScale(scale, scale, w / 4, h / 4);
        matrix.postTranslate(displayWidth / 4 -
                (w / 4), displayWidth / 4 -
                (h / 4));
        invalidate();
    }

    /**
     * Redraws to show or hide the outline and handles; the handle rectangles stay touchable either
     * way.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The listener must be an ActivityOperationListener, since onTouchEvent casts it to that type.
     */
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Sets the path the edit handle passes to EffectsActivity; null makes it fall back to the
     * host's path for the listener's identity.
     */
    public void setPath(String path) {
        this.filePath = path;
    }

}
