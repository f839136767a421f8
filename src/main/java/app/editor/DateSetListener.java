/*
 * Applies a date picked in a DatePickerDialog to one of two screens, chosen by mode. Mode 0
 * updates the venue details calendar, its pending text and its date field. Any other mode updates
 * the invitation calendar and its shared date text.
 */
package app.editor;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalladex.weddinginvitation.DetailsOfVenue;
import com.dalladex.weddinginvitation.InvitationActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public DateSetListener(androidx.appcompat.app.AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int y, int m, int d) {

        switch (mode) {
            case 0:
                DetailsOfVenue venue = (DetailsOfVenue) activity;

                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                // set(y, m, d) changes only year, month and day and keeps the calendar's existing
                // time-of-day fields.
                venue.calendar.set(y, m, d);
                // pendingText keeps the sortable yyyy-MM-dd form in the default locale. The
                // visible text uses dd/MMM/yy.
                venue.pendingText = simpleDateFormat1.format(venue.calendar.getTime());
                // dd/MMM/yy gives a two-digit day, an English month abbreviation such as Mar, and
                // a two-digit year; Locale.US keeps the month in English whatever the device
                // locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yy", Locale.US);

                DateFormat.getDateInstance(DateFormat.FULL).format(venue.calendar.getTime());

                System.out.println("brwahf vngtrwvg year" + venue.calendar.getTime());

                venue.dateEdit.setText(simpleDateFormat.format(venue.calendar.getTime()));
                System.out.println("ntryghvb ryntgenvbg " + venue.dateEdit.getText().toString());
                venue.dateEdit.clearFocus();

                break;
            default:
                // dateDetailsText and clearTextBackgrounds are static on InvitationActivity, so
                // this updates whichever views they currently hold.
                InvitationActivity invitation = (InvitationActivity) activity;

                invitation.calendar.set(Calendar.YEAR, y);   // yyyy
                invitation.calendar.set(Calendar.MONTH, m); // mm
                invitation.calendar.set(Calendar.DATE, d);   // dd

                SimpleDateFormat simpleAlarmDateFormat = new SimpleDateFormat("dd/MMM/yy", Locale.US);
                InvitationActivity.dateDetailsText.setText(simpleAlarmDateFormat.format(invitation.calendar.getTime()));

                InvitationActivity.clearTextBackgrounds();
                InvitationActivity.dateDetailsText.clearFocus();

                break;
        }
    }
}
