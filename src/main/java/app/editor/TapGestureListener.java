/*
 * Turns double taps on the invitation's views into editing actions on the InvitationActivity
 * reached through an InvitationTouchListener. The mode fixed at construction decides the action.
 * Most modes open text input, while 11 opens the date dialog and 13 the time dialog, both after
 * collapsing the text tools and showing the bottom buttons. Modes outside these cases do nothing.
 * Both tap callbacks return the superclass result, so the gesture is never reported as consumed
 * here.
 */
package app.editor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalladex.weddinginvitation.InvitationActivity;

/**
 * Handles double taps on the invitation's editable views.
 */
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final View.OnTouchListener target;
    public final int mode;

    public TapGestureListener(View.OnTouchListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        switch (mode) {

            // For these modes target must be an InvitationTouchListener, or the cast throws.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:

                ((InvitationTouchListener) target).activity.showTextInput();

                break;

            case 11:

                // Date field: hide the text tools and open the date picker.
                final InvitationTouchListener touchListener = ((InvitationTouchListener) target);
                // Multiplying by 0 collapses textModifyLayout to zero height, while
                // bottomButtonsLayout gets 63 scaled by activity.density. Both need requestLayout
                // for the new heights to apply.
                touchListener.activity.textModifyLayout.getLayoutParams().height = (int) (touchListener.activity.density * 0);
                touchListener.activity.textModifyLayout.requestLayout();

                touchListener.activity.bottomButtonsLayout.setVisibility(View.VISIBLE);
                touchListener.activity.bottomButtonsLayout.getLayoutParams().height = (int) (touchListener.activity.density * 63);
                touchListener.activity.bottomButtonsLayout.requestLayout();

                touchListener.activity.addTextLabel.setTextColor(Color.BLACK);
                touchListener.activity.addTextButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

                // Resource id 0 removes the date view's background.
                InvitationActivity.dateDetailsText.setBackgroundResource(0);

                System.out.println("Entered into if");
                // The minimum is one second before now, so the current day stays in range and
                // earlier days do not.
                touchListener.activity.dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                touchListener.activity.dateDialog.show();
                // The negative button is set after show(), with DialogClickListener code 1; the
                // time branch uses code 3 in the same place.
                touchListener.activity.dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogClickListener(1, this));

                break;

            case 13:

                // Time field: open the time picker unless no time was chosen yet.
                if (!InvitationActivity.selectedTextView.getText().toString().equals("Select Time")) {

                    final InvitationTouchListener touchListener1 = ((InvitationTouchListener) target);
                    touchListener1.activity.textModifyLayout.getLayoutParams().height = (int) (touchListener1.activity.density * 0);
                    touchListener1.activity.textModifyLayout.requestLayout();

                    touchListener1.activity.bottomButtonsLayout.setVisibility(View.VISIBLE);
                    touchListener1.activity.bottomButtonsLayout.getLayoutParams().height = (int) (touchListener1.activity.density * 63);
                    touchListener1.activity.bottomButtonsLayout.requestLayout();

                    touchListener1.activity.addTextLabel.setTextColor(Color.BLACK);
                    touchListener1.activity.addTextButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

                    touchListener1.activity.timeDialog.show();
                    touchListener1.activity.timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogClickListener(3, this));
                }
                break;

            default:
                break;
        }

        return super.onDoubleTap(e);
    }


}
