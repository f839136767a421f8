/*
 * Drags and selects the editor's text items. Each listener is bound to one item by its mode.
 * Before looking at the action, every touch event resets the activity, marks that item as selected
 * in InvitationActivity's static fields, highlights it, stores its size in AppState.textSize and
 * passes the event to the gesture detector. ACTION_DOWN records the offset between the view and
 * the finger, and ACTION_MOVE places the view at finger plus offset, kept between 0 and e_2.j or
 * e_2.k minus bottomBarHeight. The "Given Date" and "Given Time" items open a picker dialog
 * instead of the edit panel while they still show their placeholder text. The drag offsets live on
 * the shared activity, so a move uses whatever offset the last ACTION_DOWN on any item wrote, and
 * only one drag at a time fits that shared state.
 */
package app.editor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.DebugPrinter;
import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.R;

import java.io.PrintStream;

// Touch listener for the draggable text items of InvitationActivity; the mode selects the item.
public final class InvitationTouchListener implements View.OnTouchListener {

    /**
     * Shared editor screen. Its layouts, drag offsets and dialogs are read and written on every
     * event, so every listener built on the same activity works on one shared set of fields.
     */
    public final InvitationActivity activity;
    /**
     * Selects the branch of onTouch. Modes 12 to 14 go to their own helper methods, and any value
     * not matched by a case, including 15 and negatives, goes to handleFromNameTouch.
     */
    public final int mode;
    /**
     * Created once per listener and fed every event from each branch. A GestureDetector needs the
     * whole event stream, ACTION_DOWN included, to recognise taps, so each branch calls it before
     * it can return.
     */
    public final GestureDetector gestureDetector;

    /**
     * Only stores its arguments and builds the detector. No view is touched here, so the listener
     * can be made before the item views are laid out.
     */
    public InvitationTouchListener(InvitationActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        // Modes outside 1..15 use the gesture handling of mode 0
        this.gestureDetector = new GestureDetector(activity, new TapGestureListener(this, mode >= 1 && mode <= 15 ? mode : 0));
    }

    /**
     * Returns true for ACTION_DOWN and ACTION_MOVE, so the view keeps getting the rest of the
     * gesture, and false for every other action. The selection, highlight and text-size steps run
     * on each event, including ACTION_UP, before the action is checked.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {


        // Both values start at 0 and are only given their real values in the ACTION_MOVE branches.
        // Every other action returns before reading them.
        float finalXValue = 0, finalYValue = 0;
        // Cases 0 to 11 are written out inline and share one pattern. They differ only in the
        // selectedItem label, the static TextView whose size and background they use, and a few
        // panel details, so a change to the drag rules must be made in every case and helper.
        switch (mode) {

            // Title item. It sets selectedItem to "Title" and reads its size from titleText.
            case 0: {
                // Touch listener for title
                activity.resetToDefaultState();
                // Tints the add-text label and its button with selected_color. MULTIPLY blends the
                // colour into the button's icon, so the icon keeps its shape and takes the tint.
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                // The edit panel is shown and given a fixed height, and the bottom button row is
                // collapsed, so only one of the two is visible at a time while a text item is
                // selected.
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                // The height is 63 dp turned into pixels with the activity's density. At a density
                // of 2.5 that is 157.5, which the int cast truncates to 157. requestLayout is
                // needed because changing the LayoutParams object alone does not remeasure the
                // view.
                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                // Multiplying by 0 always gives a height of 0. The row collapses but keeps its
                // visibility, so restoring the height is enough to bring it back, as the date and
                // time branches do.
                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                // The detector sees the event before the selection fields are updated, so its
                // gesture handling still sees the previous selectedItem and selectedTextView.
                gestureDetector.onTouchEvent(event);

                // The cast requires the listener to be attached to a TextView. Any other view type
                // throws ClassCastException here, before anything is moved.
                InvitationActivity.selectedTextView = (TextView) view;
                InvitationActivity.selectedItem = "Title";
                // pixelsToSp turns the pixel text size into sp, and the int cast drops the
                // fraction. For example, 15.9 becomes 15. The result is stored in shared AppState
                // so other screens can read it.
                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.titleText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                // bringToFront puts the item above its siblings so it is not hidden while dragged,
                // and the editShapeId background marks it as the current selection.
                InvitationActivity.titleText.bringToFront();
                InvitationActivity.titleText.setBackgroundResource(activity.editShapeId);
                // getAction is compared against whole constants. Pointer events from a second
                // finger carry an index in their value, so they fall to default and return false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The offset is the view's position minus the finger's screen position.
                        // With the view at x 100 and the finger at raw x 250, the offset is -150,
                        // and a later move to raw x 400 places the view at 250.
                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        // Returning true on ACTION_DOWN is what makes Android deliver the
                        // ACTION_MOVE events that follow to this listener.
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        // The finger's screen coordinates plus the offset saved at ACTION_DOWN
                        // give the new view position. Using raw coordinates keeps the result
                        // steady while the view itself moves under the finger.
                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;

                        // Each axis is bounded on its own, so a drag past a corner stops at both edges
                        finalYValue = second;
                        // When e_2.j - bottomBarHeight is 900, first = -20 gives 0 and first = 950
                        // gives 900.
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        // Y has no else branch because finalYValue already holds second. For
                        // example, with e_2.k minus bottomBarHeight at 1500, second = 1600 gives
                        // 1500 and second = 700 stays 700.
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        // Writes the bounded X to standard output on each move.
                        System.out.println("X values is:" + finalXValue);
                        // A duration of 0 applies the position at once. x and y set the view's
                        // absolute position in its parent, unlike a translation, so repeated moves
                        // do not add up.
                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();


                        return true;
                    // ACTION_UP, ACTION_CANCEL and any other action end here. The selection and
                    // highlight already made above stay in place.
                    default:
                        return false;
                }
            }

            // Item labelled "text3", with its size read from layerText3. Otherwise it follows the
            // same steps as the title case.
            case 1: {
                //  Code for draggable event
                activity.resetToDefaultState();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                gestureDetector.onTouchEvent(event);

                InvitationActivity.selectedTextView = (TextView) view;
                InvitationActivity.selectedItem = "text3";

                // The size comes from the static layerText3 field, not from view. The stored size
                // matches the dragged item only when this listener is attached to that same
                // TextView.
                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.layerText3.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.layerText3.bringToFront();
                InvitationActivity.layerText3.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        // The bounds match mode 0.
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        System.out.println("X values is:" + finalXValue);
                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // Item labelled "text2", with its size and background taken from layerText2. The drag
            // rules match the cases above.
            case 2: {
                //  Code for draggable event
                activity.resetToDefaultState();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                gestureDetector.onTouchEvent(event);

                InvitationActivity.selectedTextView = (TextView) view;
                InvitationActivity.selectedItem = "text2";

                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.layerText2.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.layerText2.bringToFront();
                InvitationActivity.layerText2.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        // X is bounded to the range 0 to e_2.j - bottomBarHeight, and Y to 0 to
                        // e_2.k - bottomBarHeight.
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        System.out.println("X values is:" + finalXValue);
                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // Item labelled "text1", using layerText1 for size and highlight. The drag bounds are
            // the same as for the title.
            case 3: {
                //  Code for draggable event
                activity.resetToDefaultState();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                gestureDetector.onTouchEvent(event);

                InvitationActivity.selectedTextView = (TextView) view;
                InvitationActivity.selectedItem = "text1";

                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.layerText1.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.layerText1.bringToFront();
                InvitationActivity.layerText1.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        System.out.println("X values is:" + finalXValue);
                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // Item labelled "and", using andText for its size and highlight.
            case 4: {
                //  Code for draggable event
                activity.resetToDefaultState();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                gestureDetector.onTouchEvent(event);

                InvitationActivity.selectedTextView = (TextView) view;
                InvitationActivity.selectedItem = "and";

                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.andText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.andText.bringToFront();
                InvitationActivity.andText.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        System.out.println("X values is:" + finalXValue);
                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // This is the Dear item. selectedItem is set before selectedTextView here, which makes no
            // difference because neither is read in between.
            case 5: {
                //  Code for draggable event
                activity.resetToDefaultState();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                gestureDetector.onTouchEvent(event);

                InvitationActivity.selectedItem = "Dear";
                InvitationActivity.selectedTextView = (TextView) view;

                // dearText is the static field read for size and highlighted here. It must be the
                // same view the listener is attached to, for the same reason as in the text3 case.
                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.dearText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.dearText.bringToFront();
                InvitationActivity.dearText.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        System.out.println("X values is:" + finalXValue);
                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // "Name" item. Its setup matches the cases above, but the drag box is narrower.
            case 6: {
                //  Code for draggable event
                activity.resetToDefaultState();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                gestureDetector.onTouchEvent(event);

                InvitationActivity.selectedItem = "Name";
                InvitationActivity.selectedTextView = (TextView) view;

                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.nameText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.nameText.bringToFront();
                InvitationActivity.nameText.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        // This item keeps twice the bar height away from the right and bottom edges
                        finalYValue = second;
                        // Example of the doubled margin: with e_2.j at 1080 and bottomBarHeight at
                        // 150, X stops at 780 rather than 930. Y works the same way against e_2.k.
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight - activity.bottomBarHeight);
                        }

                        // This case moves the view without printing the X value.
                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // "Message" item. It adjusts the edit panel's weight sum and line controls to the card
            // kind before showing the panel.
            case 7: {
                //  Code for draggable event
                activity.resetToDefaultState();

                // The match is exact and case-sensitive. Any cardKind other than "DesignedCards"
                // takes the else branch and shows the line controls.
                if (activity.cardKind.equals("DesignedCards")) {
                    activity.textModifyLayout.setWeightSum(7);
                    activity.increaseLinesLayout.setVisibility(View.GONE);
                    activity.decreaseLinesLayout.setVisibility(View.GONE);
                } else {
                    // The weight sum is 9 when the two line layouts are visible and 7 when they
                    // are GONE, so the sum drops by 2 when those two children are hidden.
                    activity.textModifyLayout.setWeightSum(9);
                    activity.increaseLinesLayout.setVisibility(View.VISIBLE);
                    activity.decreaseLinesLayout.setVisibility(View.VISIBLE);
                }
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                // The highlight is applied after the layout changes here. Both steps still finish
                // before the action switch, so the state at the end matches the other cases.
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);

                gestureDetector.onTouchEvent(event);
                InvitationActivity.selectedItem = "Message";
                InvitationActivity.selectedTextView = (TextView) view;
                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.messageText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                PrintStream out = System.out;
                // Prints the text size just stored, prefixed by the given label, to standard
                // output.
                DebugPrinter.appendAndPrint(new StringBuilder("text size on touch message_main "), AppState.textSize, out);
                InvitationActivity.messageText.bringToFront();
                InvitationActivity.messageText.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        System.out.println("X values is:" + finalXValue);
                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // "Venue" item, using venueText. It applies the highlight after the layout changes,
            // like the message case.
            case 8: {
                //  Code for draggable event
                activity.resetToDefaultState();
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);

                gestureDetector.onTouchEvent(event);
                InvitationActivity.selectedItem = "Venue";
                InvitationActivity.selectedTextView = (TextView) view;
                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.venueText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.venueText.bringToFront();
                InvitationActivity.venueText.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // "Venue_Details" item, using venueDetailsText. Its drag bounds match the title case.
            case 9: {
                //  Code for draggable event
                activity.resetToDefaultState();
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);

                gestureDetector.onTouchEvent(event);
                InvitationActivity.selectedItem = "Venue_Details";
                InvitationActivity.selectedTextView = (TextView) view;
                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.venueDetailsText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.venueDetailsText.bringToFront();
                InvitationActivity.venueDetailsText.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // "Date" item, using dateText. It shares the panel and drag steps of the venue cases.
            case 10: {
                //  Code for draggable event
                activity.resetToDefaultState();
                activity.textModifyLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                activity.textModifyLayout.requestLayout();

                activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                activity.bottomButtonsLayout.requestLayout();
                DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);

                gestureDetector.onTouchEvent(event);
                InvitationActivity.selectedItem = "Date";
                InvitationActivity.selectedTextView = (TextView) view;
                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.dateText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.dateText.bringToFront();
                InvitationActivity.dateText.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                        return true;
                    default:
                        return false;
                }
            }

            // "Given Date" item. Unlike the other cases, it leaves the panels alone until
            // ACTION_DOWN, where the item's current text decides between opening the date dialog
            // and showing the edit panel.
            case 11: {
                // Code for draggable event
                activity.resetToDefaultState();
                // Clears the item backgrounds first. Only this item gets the edit shape two lines
                // below, and the dialog path removes even that.
                InvitationActivity.clearTextBackgrounds();
                gestureDetector.onTouchEvent(event);
                InvitationActivity.selectedItem = "Given Date";
                InvitationActivity.selectedTextView = (TextView) view;
                int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.dateDetailsText.getTextSize(), activity.getApplicationContext());
                AppState.textSize = px;
                InvitationActivity.dateDetailsText.bringToFront();
                // This background is set on every event. On ACTION_DOWN with placeholder text it
                // is removed again, so that item shows no selection border while the dialog is
                // open.
                InvitationActivity.dateDetailsText.setBackgroundResource(activity.editShapeId);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The offset is saved before the text check, so a move still has an offset
                        // whichever branch runs.
                        activity.dragOffsetX = view.getX() - event.getRawX();
                        activity.dragOffsetY = view.getY() - event.getRawY();
                        // Only an exact, case-sensitive match with "Select Date" opens the dialog.
                        // Any other text, including one already chosen, shows the edit panel
                        // instead.
                        if (InvitationActivity.selectedTextView.getText().toString().equals("Select Date")) {
                            // This mirrors the normal setup the other way round. The edit panel
                            // collapses to 0 height and the bottom row comes back at 63 dp, so the
                            // date item acts as a button rather than editable text.
                            ViewGroup.LayoutParams params = activity.textModifyLayout.getLayoutParams();
                            params.height = (int) (InvitationActivity.density * 0);
                            activity.textModifyLayout.requestLayout();

                            activity.bottomButtonsLayout.setVisibility(View.VISIBLE);
                            activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 63);
                            activity.bottomButtonsLayout.requestLayout();
                            // The label and button go back to black, undoing the selected tint the
                            // other items apply, because no text item counts as being edited while
                            // the dialog is open.
                            activity.addTextLabel.setTextColor(Color.BLACK);
                            activity.addTextButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                            InvitationActivity.dateDetailsText.setBackgroundResource(0);

                            System.out.println("Entered into if");
                            // The minimum date is one second before the current time, so the
                            // current day stays pickable. Any exception from the picker is printed
                            // and the dialog is still shown.
                            try {
                                activity.dateDialog.getDatePicker().setMinDate(System
                                        .currentTimeMillis() - 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // show() is called on every ACTION_DOWN that finds the placeholder
                            // text, not only the first, so each tap on the item reopens the same
                            // dialog.
                            activity.dateDialog.show();

                            // The negative button gets a DialogClickListener built with code 2 and
                            // this listener. The time item uses code 4.
                            activity.dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                                    new DialogClickListener(2, this));

                        } else {
                            // When a date is already set, it uses the same tint, panel visibility
                            // and heights as the other text items.
                            DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                            activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                            activity.textModifyLayout.setVisibility(View.VISIBLE);

                            ViewGroup.LayoutParams layoutParamsTwo = activity.textModifyLayout.getLayoutParams();
                            layoutParamsTwo.height = (int) (InvitationActivity.density * 63);
                            activity.textModifyLayout.requestLayout();

                            activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                            activity.bottomButtonsLayout.requestLayout();
                        }

                        return true;

                    // Dragging works the same in both ACTION_DOWN branches. The panel state chosen
                    // on ACTION_DOWN is left as it is while moving.
                    case MotionEvent.ACTION_MOVE:

                        float first = event.getRawX() + activity.dragOffsetX;
                        float second = event.getRawY() + activity.dragOffsetY;


                        finalYValue = second;
                        if (first <= 0) {
                            finalXValue = 0;
                        } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                            finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                        } else {
                            finalXValue = first;
                        }
                        if (second <= 0) {
                            finalYValue = 0;
                        } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                            finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                        }

                        view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();
                        return true;
                    default:
                        return false;
                }
            }
            // "Time" item. Its steps are moved into a helper, but the behaviour follows the plain
            // text cases.
            case 12: {
                //  Code for draggable event
                return handleTimeTouch(view, event);
            }

            // "Given Time" item. It follows the same placeholder and dialog rule as the given date
            // case, with its own dialog.
            case 13: {
                //  Code for draggable event
                return handleGivenTimeTouch(view, event);
            }
            // "From" item, handled the plain way by a helper.
            case 14: {
                //  Code for draggable event
                return handleFromTouch(view, event);
            }
            // Any mode without its own case, including 15 and negative values, is treated as the
            // "From Name" item.
            default: {
                //  Code for draggable event
                return handleFromNameTouch(view, event);
            }

        }

    }

    /**
     * Same steps as the plain text cases for the "Time" item. It returns true for ACTION_DOWN and
     * ACTION_MOVE so the view keeps getting the drag, and false otherwise.
     */
    private boolean handleTimeTouch(View view, MotionEvent event) {
        float finalXValue;
        float finalYValue;
        AppState.textSize = (int) InvitationActivity.timeText.getTextSize();
        activity.resetToDefaultState();
        DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
        activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        activity.textModifyLayout.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParamsThree = activity.textModifyLayout.getLayoutParams();
        layoutParamsThree.height = (int) (InvitationActivity.density * 63);
        activity.textModifyLayout.requestLayout();

        activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
        activity.bottomButtonsLayout.requestLayout();

        gestureDetector.onTouchEvent(event);
        // selectedItem is set before selectedTextView, and neither is read in between, so the
        // order makes no difference.
        InvitationActivity.selectedItem = "Time";

        InvitationActivity.selectedTextView = (TextView) view;
        // The value stored in AppState.textSize when this method returns is this sp value,
        // truncated to an int.
        int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.timeText.getTextSize(), activity.getApplicationContext());
        AppState.textSize = px;

        InvitationActivity.timeText.bringToFront();
        InvitationActivity.timeText.setBackgroundResource(activity.editShapeId);
        // Same offset and bounding rule as case 0. For example, with e_2.j minus bottomBarHeight
        // at 900, first = 450 stays 450.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.dragOffsetX = view.getX() - event.getRawX();
                activity.dragOffsetY = view.getY() - event.getRawY();
                return true;

            case MotionEvent.ACTION_MOVE:

                float first = event.getRawX() + activity.dragOffsetX;
                float second = event.getRawY() + activity.dragOffsetY;


                finalYValue = second;
                if (first <= 0) {
                    finalXValue = 0;
                } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                    finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                } else {
                    finalXValue = first;
                }
                if (second <= 0) {
                    finalYValue = 0;
                } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                    finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                }

                // The position is applied with no animation time, so the view follows the finger
                // exactly.
                view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                return true;
            default:
                return false;
        }
    }

    /**
     * "Given Time" version of the placeholder rule. The text "Select Time" opens timeDialog, and
     * any other text shows the edit panel. The drag offsets are recorded after either branch.
     */
    private boolean handleGivenTimeTouch(View view, MotionEvent event) {
        float finalXValue;
        float finalYValue;
        activity.resetToDefaultState();
        // Clears the item backgrounds so only timeDetailsText carries the edit shape. Unlike the
        // date item, the placeholder branch does not remove it later.
        InvitationActivity.clearTextBackgrounds();
        gestureDetector.onTouchEvent(event);
        InvitationActivity.selectedItem = "Given Time";
        InvitationActivity.selectedTextView = (TextView) view;
        int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.timeDetailsText.getTextSize(), activity.getApplicationContext());
        AppState.textSize = px;
        InvitationActivity.timeDetailsText.bringToFront();
        InvitationActivity.timeDetailsText.setBackgroundResource(activity.editShapeId);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only an exact, case-sensitive match with "Select Time" opens the dialog.
                if (InvitationActivity.selectedTextView.getText().toString().equals("Select Time")) {
                    ViewGroup.LayoutParams params = activity.textModifyLayout.getLayoutParams();
                    params.height = (int) (InvitationActivity.density * 0);
                    activity.textModifyLayout.requestLayout();

                    activity.bottomButtonsLayout.setVisibility(View.VISIBLE);
                    activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 63);
                    activity.bottomButtonsLayout.requestLayout();
                    activity.addTextLabel.setTextColor(Color.BLACK);
                    activity.addTextButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

                    // No minimum is set here, unlike the date dialog, and show() runs on every
                    // ACTION_DOWN that still finds the placeholder text.
                    activity.timeDialog.show();
                    activity.timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                            new DialogClickListener(4, this));

                } else {
                    DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
                    activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                    activity.textModifyLayout.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams layoutParamsThree = activity.textModifyLayout.getLayoutParams();
                    layoutParamsThree.height = (int) (InvitationActivity.density * 63);
                    activity.textModifyLayout.requestLayout();

                    activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
                    activity.bottomButtonsLayout.requestLayout();
                }
                // Recording the offsets after the dialog call is fine, because only ACTION_MOVE
                // reads them.
                activity.dragOffsetX = view.getX() - event.getRawX();
                activity.dragOffsetY = view.getY() - event.getRawY();

                return true;

            // The move bounds are the same as in the plain text cases, whichever branch ran on
            // ACTION_DOWN.
            case MotionEvent.ACTION_MOVE:

                float first = event.getRawX() + activity.dragOffsetX;
                float second = event.getRawY() + activity.dragOffsetY;


                finalYValue = second;
                if (first <= 0) {
                    finalXValue = 0;
                } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                    finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                } else {
                    finalXValue = first;
                }
                if (second <= 0) {
                    finalYValue = 0;
                } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                    finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                }

                view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();
                return true;
            default:
                return false;
        }
    }

    // From touch listener
    private boolean handleFromTouch(View view, MotionEvent event) {
        // "From" item. The steps are case 0's with the highlight tint applied after the layout
        // changes. selectedTextView is assigned before selectedItem, as in the title case.
        float finalXValue;
        float finalYValue;
        activity.resetToDefaultState();
        activity.textModifyLayout.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParamsThree = activity.textModifyLayout.getLayoutParams();
        layoutParamsThree.height = (int) (InvitationActivity.density * 63);
        activity.textModifyLayout.requestLayout();

        activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
        activity.bottomButtonsLayout.requestLayout();

        DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
        activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);

        gestureDetector.onTouchEvent(event);
        // Like the other cases, this requires view to be a TextView. Its size is read from
        // fromText, so the two must be the same view for AppState.textSize to match what is
        // dragged.
        InvitationActivity.selectedTextView = (TextView) view;
        InvitationActivity.selectedItem = "From";
        int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.fromText.getTextSize(), activity.getApplicationContext());
        AppState.textSize = px;

        InvitationActivity.fromText.bringToFront();
        InvitationActivity.fromText.setBackgroundResource(activity.editShapeId);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.dragOffsetX = view.getX() - event.getRawX();
                activity.dragOffsetY = view.getY() - event.getRawY();
                return true;

            case MotionEvent.ACTION_MOVE:

                float first = event.getRawX() + activity.dragOffsetX;
                float second = event.getRawY() + activity.dragOffsetY;


                finalYValue = second;
                if (first <= 0) {
                    finalXValue = 0;
                } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                    finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                } else {
                    finalXValue = first;
                }
                if (second <= 0) {
                    finalYValue = 0;
                } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                    finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                }

                view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                return true;
            default:
                return false;
        }
    }

    /**
     * Used by the switch's default, so it serves mode 15 and any unmatched mode. The item is
     * labelled "From Name" and its size and highlight come from fromDetailsText.
     */
    private boolean handleFromNameTouch(View view, MotionEvent event) {
        float finalXValue;
        float finalYValue;
        activity.resetToDefaultState();
        activity.textModifyLayout.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParamsThree = activity.textModifyLayout.getLayoutParams();
        layoutParamsThree.height = (int) (InvitationActivity.density * 63);
        activity.textModifyLayout.requestLayout();

        activity.bottomButtonsLayout.getLayoutParams().height = (int) (InvitationActivity.density * 0);
        activity.bottomButtonsLayout.requestLayout();

        DebugPrinter.setTextColorResource(activity, R.color.selected_color, activity.addTextLabel);
        activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);

        // As in every branch, the detector gets the event before selectedItem and selectedTextView
        // point at this item.
        gestureDetector.onTouchEvent(event);
        InvitationActivity.selectedItem = "From Name";
        InvitationActivity.selectedTextView = (TextView) view;
        int px = (int) InvitationActivity.pixelsToSp(InvitationActivity.fromDetailsText.getTextSize(), activity.getApplicationContext());
        AppState.textSize = px;

        InvitationActivity.fromDetailsText.bringToFront();
        InvitationActivity.fromDetailsText.setBackgroundResource(activity.editShapeId);
        // Returns true on ACTION_DOWN and ACTION_MOVE so the drag continues, and false on
        // ACTION_UP and other actions. The selection made above stays in place either way.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.dragOffsetX = view.getX() - event.getRawX();
                activity.dragOffsetY = view.getY() - event.getRawY();
                return true;

            case MotionEvent.ACTION_MOVE:

                float first = event.getRawX() + activity.dragOffsetX;
                float second = event.getRawY() + activity.dragOffsetY;


                finalYValue = second;
                // X is bounded to the range 0 to e_2.j - bottomBarHeight, and Y to 0 to
                // e_2.k - bottomBarHeight.
                if (first <= 0) {
                    finalXValue = 0;
                } else if (first > (com.bumptech.glide.e_2.j - activity.bottomBarHeight)) {
                    finalXValue = (com.bumptech.glide.e_2.j - activity.bottomBarHeight);
                } else {
                    finalXValue = first;
                }
                if (second <= 0) {
                    finalYValue = 0;
                } else if (second >= (com.bumptech.glide.e_2.k - activity.bottomBarHeight)) {
                    finalYValue = (com.bumptech.glide.e_2.k - activity.bottomBarHeight);
                }

                // Places the view at the bounded position at once, the same way as every other
                // item.
                view.animate().x(finalXValue).y(finalYValue).setDuration(0).start();

                return true;
            default:
                return false;
        }
    }

}
