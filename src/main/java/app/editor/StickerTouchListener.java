/*
 * One touch listener serves a text sticker's body and its rotate and scale handles, choosing the
 * behaviour by the touched view's tag. Every event first recolours shared e_2 views. The body
 * drags the sticker, and on press it selects the sticker, moves it to the end of the host's list
 * and detects a quick second tap. The rotate handle turns the sticker toward the finger around its
 * centre. The scale handle changes the layout width and height as the finger moves from a pivot.
 * Gesture state is kept in the sticker's lastTouch, touchStart and downTime fields and in the
 * static DraggableViewGroup pivot fields, so each handle's down event must precede its moves.
 */
package app.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.a0_2;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

public final class StickerTouchListener implements View.OnTouchListener {
    /**
     * Holds the per-gesture fields that this listener reads and writes across successive events.
     */
    public final DraggableViewGroup sticker;

    public StickerTouchListener(StickerTextView sticker) {
        this.sticker = sticker;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Runs for every event of every tag, moves included, before any dispatch on the tag.
        com.bumptech.glide.e_2.m.setTextColor(Color.BLACK);
        com.bumptech.glide.e_2.a.setVisibility(View.VISIBLE);
        com.bumptech.glide.e_2.l.setTextColor(sticker.getResources().getColor(R.color.selected_color));
        com.bumptech.glide.e_2.i.setColorFilter(sticker.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        // Tags other than the three compared here fall through to the final return true, so those
        // events are consumed without effect.
        if (v.getTag().equals("DraggableViewGroup")) {
            // The raw action is compared without masking: 0 is down, 1 is up and 2 is move, and
            // any other value, such as a cancel, is ignored.
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        Log.v("com.example.stickerview", "sticker view action move");
                        float orgX = sticker.getX();
                        float orgY = sticker.getY();
                        // Deltas use raw screen coordinates against the previous event. For
                        // example, last raw X 100 and current 115 give an offset of 15, moving the
                        // sticker's X from 40 to 55.
                        float offsetX = event.getRawX() - sticker.lastTouchX;
                        float offsetY = event.getRawY() - sticker.lastTouchY;
                        // Updated before the next move so each move applies only its own delta;
                        // without this the offsets would accumulate from the press point.
                        sticker.lastTouchX = event.getRawX();
                        sticker.lastTouchY = event.getRawY();
                        System.out.println("##########" + " move_orgX " + sticker.lastTouchX);
                        System.out.println("##########" + " move_orgY " + sticker.lastTouchY);
                        float newX = orgX + offsetX;
                        sticker.setX(newX);
                        float orgY2 = orgY + offsetY;
                        sticker.setY(orgY2);
                    }
                } else {
                    Log.v("com.example.stickerview", "sticker view action up");
                }
            } else {
                Log.v("com.example.stickerview", "sticker view action down");
                // Seeds the reference point for the first move event of the drag.
                sticker.lastTouchX = event.getRawX();
                sticker.lastTouchY = event.getRawY();


                // Selection happens on every press of the sticker body and only when an
                // operationListener is attached.
                if (sticker.operationListener != null) {
                    OperationListener value = sticker.operationListener;
                    // l_3 equal to 15 takes the InvitationActivity path, and any other value takes
                    // the MainActivity path. n is cast to that activity and m to StickerTextView,
                    // so both must match the chosen branch.
                    switch (((a0_2)value).l_3) {
                        case 15:
                            // The highlight background is cleared only when selectedItem is
                            // exactly "Test"; a null selectedItem skips it.
                            if (InvitationActivity.selectedItem != null && InvitationActivity.selectedItem.equals("Test")) {
                                InvitationActivity.selectedTextView.setBackgroundResource(0);
                            }

                            ((InvitationActivity)((a0_2) value).n).textModifyLayout.setWeightSum(6f);
                            ((InvitationActivity)((a0_2) value).n).deleteLayout.setVisibility(View.GONE);
                            ((InvitationActivity)((a0_2) value).n).increaseLinesLayout.setVisibility(View.GONE);
                            ((InvitationActivity)((a0_2) value).n).decreaseLinesLayout.setVisibility(View.GONE);

                            ((InvitationActivity)((a0_2) value).n).resetPanels();
                            // Marks the invitation screen as being in edit mode before the panels
                            // are reset.
                            InvitationActivity.inEditMode = true;
                            ((InvitationActivity)((a0_2) value).n).resetIconColors();
                            ((InvitationActivity)((a0_2) value).n).resetAlignmentTints();
                            ((InvitationActivity)((a0_2) value).n).hidePanels();
                            ((StickerTextView)((a0_2) value).m).bringToFront();
                            ((InvitationActivity)((a0_2) value).n).selectedColorButton.setBackgroundColor(0);
                            System.out.println("@@@@@" + " addtextboolean" + InvitationActivity.inEditMode);

                            ((InvitationActivity)((a0_2) value).n).resetFilterColors();
                            ((InvitationActivity)((a0_2) value).n).hideBackgroundScroll();
                            ((InvitationActivity)((a0_2) value).n).addTextButton.bringToFront();

                            // The previous selections are cleared before the touched sticker
                            // becomes active. If the same sticker was already active, its controls
                            // are hidden here and shown again just below.
                            if (((InvitationActivity)((a0_2) value).n).textEditor != null) {
                                ((InvitationActivity)((a0_2) value).n).textEditor.setInEdit(false);
                            }
                            if (((InvitationActivity)((a0_2) value).n).activeItem != null) {
                                ((InvitationActivity)((a0_2) value).n).activeItem.setControlItemsHidden(true);
                            }
                            if (((InvitationActivity)((a0_2) value).n).activeImageLayer != null) {
                                ((InvitationActivity)((a0_2) value).n).activeImageLayer.setInEdit(false);
                            }
                            ((InvitationActivity)((a0_2) value).n).activeItem = (StickerTextView)((a0_2) value).m;
                            ((StickerTextView)((a0_2) value).m).setControlItemsHidden(false);

                            // The application context supplies the display metrics used for the
                            // pixel-to-sp conversion.
                            Context context_ = ((InvitationActivity)((a0_2) value).n).getApplicationContext();

                            // Stores the sticker's size in sp, truncated to an int. For example,
                            // 48 px on a scaled density of 3.0 gives 16.
                            AppState.textSize = (int) InvitationActivity.pixelsToSp(((InvitationActivity)((a0_2) value).n).activeItem.getTextSizePx(), context_);
                            System.out.println("text size" + AppState.textSize);

                            ((InvitationActivity)((a0_2) value).n).textModifyLayout.setVisibility(View.VISIBLE);
                            ((InvitationActivity)((a0_2) value).n).textModifyLayout.getLayoutParams().height = (int) (63 * InvitationActivity.density);
                            ((InvitationActivity)((a0_2) value).n).textModifyLayout.requestLayout();

                            ((InvitationActivity)((a0_2) value).n).bottomButtonsLayout.setVisibility(View.VISIBLE);
                            ((InvitationActivity)((a0_2) value).n).bottomButtonsLayout.getLayoutParams().height = (int) (0 * InvitationActivity.density);
                            ((InvitationActivity)((a0_2) value).n).bottomButtonsLayout.requestLayout();

                            break;
                        default:



                            ((MainActivity)((a0_2) value).n).findViewById(R.id.editRoot).setVisibility(View.INVISIBLE);


                            if (MainActivity.editTarget != null && MainActivity.editTarget.equals("Test")) {
                                MainActivity.editTextView.setBackgroundResource(0);
                            }
                            ((MainActivity)((a0_2) value).n).modifyTextLayout.setWeightSum(6f);
                            ((MainActivity)((a0_2) value).n).deleteLayout.setVisibility(View.GONE);
                            ((MainActivity)((a0_2) value).n).increaseLineLayout.setVisibility(View.GONE);
                            ((MainActivity)((a0_2) value).n).decreaseLineLayout.setVisibility(View.GONE);

                            ((MainActivity)((a0_2) value).n).closeTextEditing();
                            // The main screen's counterpart of the edit-mode flag, set before the
                            // tool icons and panels are reset.
                            MainActivity.InEditPage = true;
                            ((MainActivity)((a0_2) value).n).resetToolIconColors();
                            ((MainActivity)((a0_2) value).n).hideFormatPanels();
                            ((MainActivity)((a0_2) value).n).hideEditPanels();
                            ((StickerTextView)((a0_2) value).m).bringToFront();
                            ((MainActivity)((a0_2) value).n).selectedColorButton.setBackgroundColor(0);
                            System.out.println("@@@@@" + " addtextboolean" + MainActivity.InEditPage);

                            ((MainActivity)((a0_2) value).n).resetTextIconColors();

                            ((MainActivity)((a0_2) value).n).addTextButton.bringToFront();

                            // Same clearing order as the invitation branch: image sticker,
                            // previous text sticker, then the new active text sticker.
                            if (((MainActivity)((a0_2) value).n).stickerView != null) {
                                ((MainActivity)((a0_2) value).n).stickerView.setInEdit(false);
                            }
                            if (((MainActivity)((a0_2) value).n).activeTextSticker != null) {
                                ((MainActivity)((a0_2) value).n).activeTextSticker.setControlItemsHidden(true);
                            }
                            if (((MainActivity)((a0_2) value).n).activeImageSticker != null) {
                                ((MainActivity)((a0_2) value).n).activeImageSticker.setInEdit(false);
                            }
                            ((MainActivity)((a0_2) value).n).activeTextSticker = (StickerTextView)((a0_2) value).m;
                            ((StickerTextView)((a0_2) value).m).setControlItemsHidden(false);

                            Context context = ((MainActivity)((a0_2) value).n).getApplicationContext();

                            // Pixels to sp.
                            AppState.textSize = (int) (((MainActivity)((a0_2) value).n).activeTextSticker.getTextSizePx() / context.getResources().getDisplayMetrics().scaledDensity);
                            System.out.println("text size" + AppState.textSize);

                            ((MainActivity)((a0_2) value).n).findViewById(R.id.editRoot).setVisibility(View.INVISIBLE);

                            ((MainActivity)((a0_2) value).n).modifyTextLayout.setVisibility(View.VISIBLE);
                            ((MainActivity)((a0_2) value).n).modifyTextLayout.getLayoutParams().height = (int) (63 * MainActivity.density);
                            ((MainActivity)((a0_2) value).n).modifyTextLayout.requestLayout();

                            ((MainActivity)((a0_2) value).n).buttonLayout.setVisibility(View.VISIBLE);
                            ((MainActivity)((a0_2) value).n).buttonLayout.getLayoutParams().height = (int) (0 * MainActivity.density);
                            ((MainActivity)((a0_2) value).n).buttonLayout.requestLayout();

                    }
                }

                // Keeps the touched sticker last in the host's list, mirroring the bringToFront
                // call above. For example, touching A in [A, B, C] gives [B, C, A], while touching
                // C leaves the list unchanged.
                if (sticker.operationListener != null) {
                    OperationListener value = sticker.operationListener;
                    switch (((a0_2)value).l_3) {
                        case 15:
                            int index = ((InvitationActivity)((a0_2) value).n).itemList.indexOf((StickerTextView)((a0_2) value).m);
                            if (index != ((InvitationActivity)((a0_2) value).n).itemList.size() - 1) {
                                // remove then add at size() appends the sticker at the tail and
                                // shifts the later items down by one.
                                StickerTextView object = (StickerTextView) ((InvitationActivity)((a0_2) value).n).itemList.remove(index);
                                ((InvitationActivity)((a0_2) value).n).itemList.add(((InvitationActivity)((a0_2) value).n).itemList.size(), object);
                            }
                            break;
                        default:
                            int index_s = ((MainActivity)((a0_2) value).n).stickerCache.indexOf((StickerTextView)((a0_2) value).m);
                            if (index_s != ((MainActivity)((a0_2) value).n).stickerCache.size() - 1) {
                                StickerTextView object = (StickerTextView) ((MainActivity)((a0_2) value).n).stickerCache.remove(index_s);
                                ((MainActivity)((a0_2) value).n).stickerCache.add(((MainActivity)((a0_2) value).n).stickerCache.size(), object);
                            }
                    }
                }

                // Compares this press with the stored time of the previous first tap to spot a
                // double tap.
                long duration = System.currentTimeMillis();
                String TAG = "com.example.stickerview";
                Log.d(TAG, "" + (duration - sticker.downTime));
                // A gap over 200 ms starts a new first tap. A shorter gap opens the dialog without
                // updating downTime. For example, presses at 1000 and 1150 ms open the dialog, and
                // a third press at 1180 ms also does, since its gap to 1000 is 180.
                if (duration - sticker.downTime > 200) {
                    sticker.downTime = duration;
                } else if (sticker.operationListener != null) {
                    // A second tap within 200 ms opens the text dialog.
                    OperationListener value = sticker.operationListener;
                    switch (((a0_2)value).l_3) {
                        case 15:
                            ((InvitationActivity)((a0_2) value).n).textInputDialog.bindText((StickerTextView)((a0_2) value).m);
                            ((InvitationActivity)((a0_2) value).n).textInputDialog.show();
                            break;
                        default:
                            ((MainActivity)((a0_2) value).n).textEditDialog.bindText((StickerTextView)((a0_2) value).m);
                            ((MainActivity)((a0_2) value).n).textEditDialog.show();
                    }
                }
            }
        } else if (v.getTag().equals("iv_rotate")) {
            // Rotation reacts only to move events; down and up on this handle change nothing.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The pivot is the sticker's centre: its X plus the parent's X plus half the
                // width. Raw touch coordinates are measured from the screen, and this builds a
                // comparable point from view positions.
                float x1 = sticker.getX() + ((View) sticker.getParent()).getX();
                DraggableViewGroup.pivotX = x1 + ((float) sticker.getWidth()) / 2.0f;
                Resources resources = sticker.getResources();
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                // Stays 0 when the platform has no status_bar_height dimension, and then nothing
                // is added to the Y pivot.
                int statusbar_height = 0;
                if (resourceId > 0) {
                    statusbar_height = resources.getDimensionPixelSize(resourceId);
                }
                float y1 = sticker.getY() + ((View) sticker.getParent()).getY();
                String tag = "com.example.stickerview";
                DraggableViewGroup.pivotY = (((float) statusbar_height) + y1) + ((float) sticker.getHeight()) / 2.0f;
                double y = (double) (event.getRawY() - DraggableViewGroup.pivotY);
                // atan2 gives the finger's angle around the pivot in degrees, from -180 to 180,
                // with 0 pointing right and positive angles pointing down because screen Y grows
                // downward.
                double atan2 = Math.atan2(y, (double) (event.getRawX() - DraggableViewGroup.pivotX)) * 180.0d / Math.PI;
                DraggableViewGroup.pivotZ = atan2;
                Log.v(tag, "log angle: " + DraggableViewGroup.pivotZ);
                // Subtracts a fixed 135° offset. For example, a finger at 135° gives a rotation of
                // 0, and a finger at 0° gives -135.
                sticker.setRotation(((float) DraggableViewGroup.pivotZ) - 135.0f);
                float rotation = sticker.getRotation();
                Log.v(tag, "getRotation(): " + rotation);
                // Rotation records the last touch as well, so a following scale gesture has a
                // reference point.
                sticker.touchStartX = event.getRawX();
                sticker.touchStartY = event.getRawY();
            }
        } else if (v.getTag().equals("iv_scale")) {
            double distance2;
            double distance22;
            int action2 = event.getAction();
            // Down stores the start point and the pivot, each move resizes relative to them, and
            // up only logs.
            if (action2 != MotionEvent.ACTION_DOWN) {
                if (action2 != MotionEvent.ACTION_UP) {
                    if (action2 == MotionEvent.ACTION_MOVE) {
                        Log.v("com.example.stickerview", "iv_scale action move");
                        sticker.getX();
                        ((View) sticker.getParent()).getX();
                        sticker.getWidth();
                        Resources resources2 = sticker.getResources();
                        int resourceId2 = resources2.getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId2 > 0) {
                            resources2.getDimensionPixelSize(resourceId2);
                        }
                        sticker.getY();
                        ((View) sticker.getParent()).getY();
                        sticker.getHeight();
                        double touchStartX = DraggableViewGroup.pivotX;
                        double touchStartY = DraggableViewGroup.pivotY;
                        double touchX = (double) sticker.touchStartX;
                        double touchY = (double) sticker.touchStartY;
                        double pow = touchX - touchStartX;
                        // distance2 and distance3 both measure the previous touch's distance from
                        // the pivot, and distance22 and distance4 both measure the current touch's
                        // distance.
                        distance2 = Math.sqrt(Math.pow(pow, 2.0d) + Math.pow(touchY - touchStartY, 2.0d));
                        double pow2 = ((double) event.getRawX()) - ((double) DraggableViewGroup.pivotX);
                        double pow3 = Math.pow(((double) event.getRawY()) - ((double) DraggableViewGroup.pivotY), 2.0d);
                        distance22 = Math.sqrt(Math.pow(pow2, 2.0d) + pow3);
                        double distance3 = Math.sqrt(Math.pow(((double) sticker.touchStartX) - ((double) DraggableViewGroup.pivotX), 2.0d) + Math.pow(((double) sticker.touchStartY) - ((double) DraggableViewGroup.pivotY), 2.0d));
                        double distance4 = Math.sqrt(Math.pow(((double) event.getRawX()) - ((double) DraggableViewGroup.pivotX), 2.0d) + Math.pow(((double) event.getRawY()) - ((double) DraggableViewGroup.pivotY), 2.0d));
                        // The shrink threshold is half of 150 dp. For example, at density 2.0
                        // minHeight is 300 px, so shrinking is allowed only while the dimension is
                        // above 150 px. The check runs before subtracting the step.
                        int minHeight = DraggableViewGroup.dpToPx(150.0f, sticker.getContext());
                        double finaly1 = 0.0d;
                        double finaly2 = 0.0d;
                        // Resizing happens only while the finger is right of and below the pivot.
                        // Any other position returns false, leaving touchStart unchanged.
                        if (event.getRawX() > DraggableViewGroup.pivotX && event.getRawY() > DraggableViewGroup.pivotY) {
                            if (distance22 > distance2) {
                                System.out.println("@@@@@@@@@@@");
                                double centerY = sticker.getLayoutParams().height;
                                // Growth adds the absolute vertical step. For example, height 300
                                // with the previous Y at 500 and the current Y at 520 becomes 320.
                                double finaly3 = centerY + Math.abs(((double) event.getRawY()) - ((double) sticker.touchStartY));
                                sticker.getLayoutParams().height = (int) finaly3;
                            } else if (distance22 < distance2 && sticker.getLayoutParams().height > minHeight / 2) {
                                System.out.println("!!!!!!!");
                                finaly1 = (double) sticker.getLayoutParams().height;
                                finaly2 = Math.abs(((double) event.getRawY()) - ((double) sticker.touchStartY));
                                sticker.getLayoutParams().height = (int) (finaly1 - finaly2);
                            }
                            // Width follows the same farther-or-nearer rule as height but uses the
                            // horizontal step.
                            if (distance4 > distance3) {
                                System.out.println("^^^^^^^");
                                double centerX = (double) sticker.getLayoutParams().width;
                                double centerY2 = Math.abs(((double) event.getRawX()) - ((double) sticker.touchStartX));
                                event.getRawX();
                                double finaly4 = centerX + centerY2;
                                sticker.getLayoutParams().width = (int) finaly4;
                            }
                            if (distance4 < distance3 && sticker.getLayoutParams().width > minHeight / 2) {
                                System.out.println("%%%%%%");
                                finaly1 = (double) sticker.getLayoutParams().width;
                                finaly2 = Math.abs(((double) event.getRawX()) - ((double) sticker.touchStartX));
                                event.getRawX();
                                sticker.getLayoutParams().width = (int) (finaly1 - finaly2);
                            }
                            // Advances the reference point, so the next move's step is measured
                            // from this event.
                            sticker.touchStartX = event.getRawX();
                            sticker.touchStartY = event.getRawY();
                            // The layout params were changed in place, so a new layout is
                            // requested for the size to take effect.
                            sticker.postInvalidate();
                            sticker.requestLayout();
                        } else {
                            return false;
                        }
                    }
                } else {
                    Log.v("com.example.stickerview", "iv_scale action up");
                    System.out.println("%%%%%%%%%%%%%%%%%%%%%%");
                }
            } else {
                Log.v("com.example.stickerview", "iv_scale action down");
                sticker.getX();
                sticker.getY();
                sticker.touchStartX = event.getRawX();
                sticker.touchStartY = event.getRawY();
                int width = sticker.getLayoutParams().width;
                int height = sticker.getLayoutParams().height;
                event.getRawX();
                event.getRawY();
                float x3 = sticker.getX() + ((View) sticker.getParent()).getX();
                // The scale pivot sits a quarter of the way into the sticker rather than at its
                // centre. These statics are shared by all stickers and are overwritten by the
                // rotate handle.
                DraggableViewGroup.pivotX = x3 + ((float) sticker.getWidth()) / 4.0f;
                Resources resources3 = sticker.getResources();
                int resourceId3 = resources3.getIdentifier("status_bar_height", "dimen", "android");
                int statusbar_height2 = 0;
                if (resourceId3 > 0) {
                    statusbar_height2 = resources3.getDimensionPixelSize(resourceId3);
                }
                float y3 = sticker.getY() + ((View) sticker.getParent()).getY();
                // Uses the same status-bar offset as rotation, so the pivot is comparable with
                // getRawY.
                DraggableViewGroup.pivotY = (((float) statusbar_height2) + y3) + ((float) sticker.getHeight()) / 4.0f;
            }
        }
        // Every path except the scale move outside the lower-right quadrant reports the event as
        // consumed.
        return true;
    }
}
