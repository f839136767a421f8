/*
 * Lets the user select, drag and scale a text view on one of two editing screens, chosen by mode:
 * 0 for InvitationActivity and 1 for MainActivity. The two branches of each method mirror each
 * other. Every touch first switches the host into text-editing state and records the touched view
 * as the static selection. It then passes the event to a GestureDetector for taps and to a
 * ScaleGestureDetector for multi-touch. ACTION_DOWN stores offsets, ACTION_MOVE places the view
 * and, when no scale is in progress, adds a clamped translation, and ACTION_POINTER_UP hands
 * tracking to the remaining pointer. Drag offsets live on the host activity; the last touch point
 * and active pointer live here.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

import androidx.appcompat.app.AppCompatActivity;
import multitouch.ScaleGestureDetector;
import util.DebugPrinter;

public final class DragTouchListener implements View.OnTouchListener {
    public final AppCompatActivity host;
    public final TextView target;
    public final ScaleGestureDetector helper;
    public final GestureDetector gestureDetector;
    /**
     * Local touch point where the active pointer began tracking. It is set on ACTION_DOWN and
     * ACTION_POINTER_UP only, so each move's delta is measured from there, not from the previous
     * move.
     */
    public float lastTouchX, lastTouchY;
    /**
     * -1 means no pointer is tracked; findPointerIndex then returns -1 and moves skip the
     * translate step.
     */
    public int activePointerId = -1;
    /**
     * 0 for an InvitationActivity host, 1 for a MainActivity host; set by whichever constructor
     * ran and used to cast host in onTouch.
     */
    public final int mode;

    /**
     * Wraps an angle in degrees by at most one turn, the same in both modes: 270 becomes -90 and
     * -200 becomes 160, but 540 only becomes 180.
     */
    public final float normalizeAngle(float angle) {
        if (mode == 0) {
            if (angle > 180f) angle -= 360f;
            else if (angle < -180f) angle += 360f;
            return angle;
        } else {
            if (angle > 180f) angle -= 360f;
            else if (angle < -180f) angle += 360f;
            return angle;
        }
    }

    // Moves the view by the delta mapped through its matrix, then clamps it to fixed bounds.
    public final void translateClamped(View v, float dx, float dy) {
        if (mode == 0) {
            float[] delta = {dx, dy};
            // mapVectors applies the view's scale and rotation but not its translation, so a 10 px
            // finger move on a view scaled 2x shifts it by 20 px.
            v.getMatrix().mapVectors(delta);
            v.setTranslationX(v.getTranslationX() + delta[0]);
            v.setTranslationY(v.getTranslationY() + delta[1]);
            // Each check adds the delta again to the already moved translation, so the pin
            // triggers one delta early. At translationX 440 with delta 6, the view moves to 446,
            // the check sees 452 and it is pinned at 450. The limits are -450 and 450 across,
            // -1000 and 750 down.
            if (v.getTranslationX() + delta[0] <= -450f) v.setTranslationX(-450f);
            if (v.getTranslationX() + delta[0] >= 450f) v.setTranslationX(450f);
            if (v.getTranslationY() + delta[1] <= -1000f) v.setTranslationY(-1000f);
            if (v.getTranslationY() + delta[1] >= 750f) v.setTranslationY(750f);
            return;
        } else {
            float[] delta = {dx, dy};
            v.getMatrix().mapVectors(delta);
            v.setTranslationX(v.getTranslationX() + delta[0]);
            v.setTranslationY(v.getTranslationY() + delta[1]);
            if (v.getTranslationX() + delta[0] <= -450f) v.setTranslationX(-450f);
            if (v.getTranslationX() + delta[0] >= 450f) v.setTranslationX(450f);
            if (v.getTranslationY() + delta[1] <= -1000f) v.setTranslationY(-1000f);
            if (v.getTranslationY() + delta[1] >= 750f) v.setTranslationY(750f);
            return;
        }
    }

    /**
     * Changes the pivot without moving the view on screen. It maps the local origin through the
     * matrix before and after the change and subtracts the shift from the translation. At scale 2,
     * moving pivotX from 0 to 50 moves the mapped origin by -50, so translationX grows by 50. A
     * pivot equal to the current one returns with no change.
     */
    public final void setPivotKeepPosition(View v, float px, float py) {
        if (mode == 0) {
            if (v.getPivotX() != px || v.getPivotY() != py) {
                float[] before = new float[2];
                v.getMatrix().mapPoints(before);
                v.setPivotX(px);
                v.setPivotY(py);
                float[] after = new float[2];
                v.getMatrix().mapPoints(after);
                float dx = after[0] - before[0], dy = after[1] - before[1];
                v.setTranslationX(v.getTranslationX() - dx);
                v.setTranslationY(v.getTranslationY() - dy);
                return;
            }
            return;
        } else {
            if (v.getPivotX() != px || v.getPivotY() != py) {
                float[] before = new float[2];
                v.getMatrix().mapPoints(before);
                v.setPivotX(px);
                v.setPivotY(py);
                float[] after = new float[2];
                v.getMatrix().mapPoints(after);
                float dx = after[0] - before[0], dy = after[1] - before[1];
                v.setTranslationX(v.getTranslationX() - dx);
                v.setTranslationY(v.getTranslationY() - dy);
                return;
            }
            return;
        }
    }

    /**
     * Mode 0 setup; both detectors' listeners receive this instance together with a mode argument
     * of 0.
     */
    public DragTouchListener(InvitationActivity activity, Context context, TextView target) {
        this.mode = 0;
        this.host = activity;
        this.target = target;
        this.gestureDetector = new GestureDetector(context, new TextDoubleTapListener(this, 0));
        this.helper = new ScaleGestureDetector(new TransformListener(this, 0));
    }

    /**
     * Mode 1 setup; TransformListener receives null instead of a mode number.
     */
    public DragTouchListener(MainActivity activity, Context context, TextView target) {
        this.mode = 1;
        this.host = activity;
        this.target = target;
        this.gestureDetector = new GestureDetector(context, new TextDoubleTapListener(this, 1));
        this.helper = new ScaleGestureDetector(new TransformListener(this, (Object) null));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The cast follows mode, so a mode 0 listener needs an InvitationActivity host. The
        // selection and panel updates below run on every event, not only on ACTION_DOWN.
        if (mode == 0) {
            InvitationActivity inv = (InvitationActivity) host;
            inv.resetIconColors();
            DebugPrinter.applyTextColor(inv, R.color.selected_color, inv.addTextLabel);
            inv.addTextButton.setColorFilter(inv.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
            inv.textModifyLayout.setVisibility(View.VISIBLE);
            // 63 dp converted to pixels, for example 126 px at density 2; the bottom buttons are
            // collapsed to 0 height while this panel is shown.
            inv.textModifyLayout.getLayoutParams().height = (int) (63f * InvitationActivity.density);
            inv.textModifyLayout.requestLayout();
            inv.bottomButtonsLayout.getLayoutParams().height = (int) (0f * InvitationActivity.density);
            inv.bottomButtonsLayout.requestLayout();
            gestureDetector.onTouchEvent(event);
            // Only one text view holds the selection at a time: the previous one's background is
            // cleared before the static field points at the touched view.
            if (InvitationActivity.selectedTextView != null) {
                InvitationActivity.selectedTextView.setBackgroundResource(0);
            }
            InvitationActivity.selectedTextView = (TextView) view;
            InvitationActivity.selectedItem = "Test";
            Context ctx = inv.getApplicationContext();
            float fontSize = target.getTextSize();
            // The pixel text size passes through pixelsToSp and is truncated into the shared
            // AppState.textSize.
            AppState.textSize = (int) InvitationActivity.pixelsToSp(fontSize, ctx);
            target.setBackgroundResource(inv.editShapeId);
            // The scale helper sees every event before the switch, so its inProgress flag is
            // current when ACTION_MOVE reads it.
            helper.handleTouch(view, event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Offset from the raw touch point to the view's position: view x 100 and raw x
                    // 250 give -150, and moves add it back to the raw point.
                    inv.dragOffsetX = view.getX() - event.getRawX();
                    inv.dragOffsetY = view.getY() - event.getRawY();
                    // selectedItem was set to "Test" just above, so on every ACTION_DOWN this
                    // clears the touched view's background again, replacing the edit shape set a
                    // few lines earlier.
                    if (InvitationActivity.selectedItem != null && InvitationActivity.selectedItem.equals("Test")) {
                        InvitationActivity.selectedTextView.setBackgroundResource(0);
                    }
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Continuing the example, raw x 400 gives 250, and raw x 120 gives -30, which
                    // is pinned to 0. x is capped above at j minus bottomBarHeight; y is limited
                    // only from below, at 0.
                    float newX = event.getRawX() + inv.dragOffsetX;
                    float newY = event.getRawY() + inv.dragOffsetY;
                    if (newX <= 0f) {
                        newX = 0f;
                    } else {
                        float maxX = com.bumptech.glide.e_2.j - inv.bottomBarHeight;
                        if (newX > maxX) {
                            newX = maxX;
                        }
                    }
                    if (newY <= 0f) {
                        newY = 0f;
                    }
                    System.out.println("X values is:" + newX);
                    // A zero-duration animation places the view at the clamped x and y.
                    view.animate().x(newX).y(newY).setDuration(0L).start();
                    // Runs only while the tracked pointer is still in the event; after ACTION_UP,
                    // activePointerId is -1 and this step is skipped.
                    int pidx = event.findPointerIndex(activePointerId);
                    if (pidx != -1) {
                        float mx = event.getX(pidx), my = event.getY(pidx);
                        System.out.println("@@@@@@@@@@@@ mprevx " + mx);
                        System.out.println("@@@@@@@@@@@@ mprevy " + lastTouchY);
                        // The extra single-finger translate runs only when the scale helper is not
                        // in a gesture.
                        if (!helper.inProgress) {
                            translateClamped(view, mx - lastTouchX, my - lastTouchY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // A pointer went up: continue tracking with the other one.
                    int idx = (event.getAction() & 65280) >> 8;
                    // If a pointer other than the tracked one lifted, tracking stays as it is and
                    // the event counts as handled.
                    if (event.getPointerId(idx) != activePointerId) return true;
                    // Takes the other of the first two pointers: when index 0 lifts, tracking
                    // moves to 1; when any other index lifts, it moves to 0.
                    int src = idx == 0 ? 1 : 0;
                    lastTouchX = event.getX(src);
                    lastTouchY = event.getY(src);
                    activePointerId = event.getPointerId(src);
                    break;
                default:
                    // Actions such as ACTION_POINTER_DOWN report the event as not consumed, after
                    // the selection and panel updates above have already run.
                    return false;
            }
            return true;
        } else {
            // Mirrors mode 0 but resets more of MainActivity first: it hides the format and edit
            // panels, turns off sticker edit states and hides the edit root before showing the
            // text panel.
            MainActivity mainAct = (MainActivity) host;
            mainAct.resetTextIconColors();
            mainAct.modifyTextLayout.setWeightSum(7.0f);
            mainAct.deleteLayout.setVisibility(View.VISIBLE);
            mainAct.increaseLineLayout.setVisibility(View.GONE);
            mainAct.decreaseLineLayout.setVisibility(View.GONE);
            MainActivity.InEditPage = false;
            mainAct.resetToolIconColors();
            mainAct.hideFormatPanels();
            mainAct.hideEditPanels();
            mainAct.stickersGrid.setVisibility(View.INVISIBLE);
            mainAct.selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
            if (mainAct.stickerView != null) mainAct.stickerView.setInEdit(false);
            if (mainAct.activeTextSticker != null) mainAct.activeTextSticker.setControlItemsHidden(true);
            if (mainAct.activeImageSticker != null) mainAct.activeImageSticker.setInEdit(false);
            mainAct.addTextText.setTextColor(mainAct.getResources().getColor(R.color.selected_color));
            mainAct.addTextButton.setColorFilter(mainAct.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
            mainAct.findViewById(R.id.editRoot).setVisibility(View.INVISIBLE);
            mainAct.modifyTextLayout.setVisibility(View.VISIBLE);
            mainAct.modifyTextLayout.getLayoutParams().height = (int) (63.0f * MainActivity.density);
            mainAct.modifyTextLayout.requestLayout();
            mainAct.buttonLayout.getLayoutParams().height = (int) (0.0f * MainActivity.density);
            mainAct.buttonLayout.requestLayout();
            gestureDetector.onTouchEvent(event);
            if (MainActivity.editTextView != null) {
                MainActivity.editTextView.setBackgroundResource(0);
            }
            MainActivity.editTextView = (TextView) view;
            MainActivity.editTarget = "Test";
            Context ctx = mainAct.getApplicationContext();
            // The same value as mode 0, computed inline: a 48 px text size at scaledDensity 3
            // stores 16.
            AppState.textSize = (int) (target.getTextSize() / ctx.getResources().getDisplayMetrics().scaledDensity);
            // The edit-shape drawable is looked up by name; getIdentifier returns 0 when no such
            // drawable exists, and setBackgroundResource(0) then clears the background.
            target.setBackgroundResource(mainAct.getApplicationContext().getResources().getIdentifier("edit_shape_text", "drawable", mainAct.getApplicationContext().getPackageName()));
            helper.handleTouch(view, event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mainAct.touchStartX = view.getX() - event.getRawX();
                    mainAct.touchStartY = view.getY() - event.getRawY();
                    // As in mode 0, editTarget was just set to "Test", so this clears the touched
                    // view's background on every ACTION_DOWN.
                    if (MainActivity.editTarget != null && MainActivity.editTarget.equals("Test")) {
                        MainActivity.editTextView.setBackgroundResource(0);
                    }
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newX = event.getRawX() + mainAct.touchStartX;
                    float newY = event.getRawY() + mainAct.touchStartY;
                    if (newX <= 0f) {
                        newX = 0f;
                    } else {
                        // The same clamp as mode 0, using MainActivity's bottomBarHeight and
                        // touchStart offsets.
                        float maxX = com.bumptech.glide.e_2.j - mainAct.bottomBarHeight;
                        if (newX > maxX) {
                            newX = maxX;
                        }
                    }
                    if (newY <= 0f) {
                        newY = 0f;
                    }
                    System.out.println("X values is:" + newX);
                    view.animate().x(newX).y(newY).setDuration(0L).start();
                    int pidx = event.findPointerIndex(activePointerId);
                    if (pidx != -1) {
                        float mx = event.getX(pidx), my = event.getY(pidx);
                        System.out.println("@@@@@@@@@@@@ mprevx " + mx);
                        System.out.println("@@@@@@@@@@@@ mprevy " + lastTouchY);
                        if (!helper.inProgress) {
                            translateClamped(view, mx - lastTouchX, my - lastTouchY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // A pointer went up: continue tracking with the other one.
                    int idx = (event.getAction() & 65280) >> 8;
                    if (event.getPointerId(idx) != activePointerId) return true;
                    int src = idx == 0 ? 1 : 0;
                    lastTouchX = event.getX(src);
                    lastTouchY = event.getY(src);
                    activePointerId = event.getPointerId(src);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }
}
