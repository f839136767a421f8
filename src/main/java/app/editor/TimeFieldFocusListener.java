/*
 * When the field gains focus, shows a 12-hour time picker on the venue screen, starting at
 * midnight, with a Cancel button wired to DialogClickListener. Focus is cleared from the venue's
 * timeEdit on every focus change.
 */
package app.editor;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;

import com.dalladex.weddinginvitation.DetailsOfVenue;

public final class TimeFieldFocusListener implements View.OnFocusChangeListener {
    public final DetailsOfVenue venue;
    public final Animation animation;

    public TimeFieldFocusListener(DetailsOfVenue detailsOfVenue, Animation animation) {
        venue = detailsOfVenue;
        this.animation = animation;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            TimeSetListener timeSetListener = new TimeSetListener(0, this);
            // Hour 0 and minute 0 with is24HourView false start the picker at 12:00 AM.
            TimePickerDialog dialog = new TimePickerDialog(venue, timeSetListener, 0, 0, false);
            dialog.show();
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogClickListener(0, this));
        }
        // Clearing focus on both gain and loss lets the next tap on the field regain focus and
        // open the picker again.
        venue.timeEdit.clearFocus();
    }
}
