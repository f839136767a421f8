/*
 * Turns the hour and minute picked in a TimePickerDialog into 12-hour text such as "3:05 PM" and
 * writes it into a time field. When the screen's chosen date equals today, a time earlier than now
 * is refused. Mode 0 compares venue.pendingText with today formatted as yyyy-MM-dd; other modes
 * compare dateDetailsText with today as dd/MMM/yy in the US locale, so the check applies only when
 * the date field uses that format. The padded minute string and today's date are stored on the
 * target before the comparison.
 */
package app.editor;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalladex.weddinginvitation.DetailsOfVenue;
import com.dalladex.weddinginvitation.InvitationActivity;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Applies a picked time to one of two screens: mode 0 writes into the venue of a
 * TimeFieldFocusListener, and any other mode writes into an InvitationActivity. target must match the
 * mode, or the casts throw ClassCastException.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final int mode;
    public final Object target;

    public TimeSetListener(int cardIndex, Object cardView) {
        mode = cardIndex;
        target = cardView;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
        // PM is kept when AM_PM reports PM, and hour stays "12" when Calendar.HOUR is 0, which
        // happens for 0:xx and 12:xx.
        String timeValue = "PM";
        String hour = "12";
        switch (mode) {
            case 0:
                // Both calendars start at the current moment, so only the hour and minute of
                // chosenTime change and its date stays today, which the Invalid Time check relies
                // on.
                Calendar chosenTime = Calendar.getInstance();
                Calendar now = Calendar.getInstance();
                chosenTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                chosenTime.set(Calendar.MINUTE, minuteOfHour);
                if (chosenTime.get(Calendar.AM_PM) == Calendar.AM) {
                    timeValue = "AM";
                } else if (chosenTime.get(Calendar.AM_PM) != Calendar.PM) {
                    timeValue = "";
                }
                // Pads one-digit minutes: 5 becomes "05" and 30 stays "30".
                if (chosenTime.get(Calendar.MINUTE) <= 9) {
                    ((TimeFieldFocusListener) target).venue.pendingName = "0" + chosenTime.get(Calendar.MINUTE);
                } else {
                    ((TimeFieldFocusListener) target).venue.pendingName = "" + chosenTime.get(Calendar.MINUTE);
                }
                // For example 13:05 gives HOUR 1 and PM, so the text is "1:05 PM"; 0:30 gives HOUR
                // 0, so hour stays "12" and the text is "12:30 AM".
                if (chosenTime.get(Calendar.HOUR) != 0) {
                    hour = "" + chosenTime.get(Calendar.HOUR);
                }
                Calendar calendar2 = Calendar.getInstance();
                // Today is formatted with the default locale; the comparison below matches only if
                // pendingText holds a date in the same yyyy-MM-dd form.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                ((TimeFieldFocusListener) target).venue.pendingLabel = format.format(calendar2.getTime());
                PrintStream out = System.out;
                DetailsOfVenue venue = ((TimeFieldFocusListener) target).venue;
                out.println("$%^YTVdateString1" + venue.pendingLabel);
                System.out.println("$%^YTVdateString" + venue.pendingText);
                // For today's date, a time before now shows Invalid Time and leaves the field text
                // and its focus unchanged; any other date accepts the time.
                if (venue.pendingLabel.equals(venue.pendingText)) {
                    if (chosenTime.getTimeInMillis() < now.getTimeInMillis()) {
                        Toast.makeText(venue.getApplicationContext(), "Invalid Time", Toast.LENGTH_LONG).show();
                    } else {
                        venue.timeEdit.setText(hour + ":" + ((TimeFieldFocusListener) target).venue.pendingName + " " + timeValue);
                        venue.timeEdit.clearFocus();
                    }
                } else {
                    venue.timeEdit.setText(hour + ":" + ((TimeFieldFocusListener) target).venue.pendingName + " " + timeValue);
                    venue.timeEdit.clearFocus();
                }

                ((TimeFieldFocusListener) target).venue.titleEdit.setCursorVisible(false);
                ((TimeFieldFocusListener) target).venue.nextButton.startAnimation(((TimeFieldFocusListener) target).animation);
                break;
            default:
                Calendar chosenTime2 = Calendar.getInstance();
                Calendar now2 = Calendar.getInstance();
                chosenTime2.set(Calendar.HOUR_OF_DAY, hourOfDay);
                chosenTime2.set(Calendar.MINUTE, minuteOfHour);
                if (chosenTime2.get(Calendar.AM_PM) == Calendar.AM) {
                    timeValue = "AM";
                } else if (chosenTime2.get(Calendar.AM_PM) != Calendar.PM) {
                    timeValue = "";
                }
                if (chosenTime2.get(Calendar.MINUTE) <= 9) {
                    ((InvitationActivity) target).minuteText = "0" + chosenTime2.get(Calendar.MINUTE);
                } else {
                    ((InvitationActivity) target).minuteText = "" + chosenTime2.get(Calendar.MINUTE);
                }
                if (chosenTime2.get(Calendar.HOUR) != 0) {
                    hour = "" + chosenTime2.get(Calendar.HOUR);
                }
                Calendar calendar12 = Calendar.getInstance();
                // Locale.US fixes English month abbreviations such as Jan, so dateDetailsText must
                // be in this form for the today check to match.
                SimpleDateFormat sdformat = new SimpleDateFormat("dd/MMM/yy", Locale.US);
                ((InvitationActivity) target).todayText = sdformat.format(calendar12.getTime());
                ((InvitationActivity) target).chosenDateText = InvitationActivity.dateDetailsText.getText().toString();
                System.out.println("$%^YTVdateString1__" + ((InvitationActivity) target).todayText);
                System.out.println("$%^YTVdateString___" + ((InvitationActivity) target).chosenDateText);
                if (((InvitationActivity) target).todayText.equals(((InvitationActivity) target).chosenDateText)) {
                    if (chosenTime2.getTimeInMillis() < now2.getTimeInMillis()) {
                        Toast.makeText(((InvitationActivity) target).getApplicationContext(), "Invalid Time", Toast.LENGTH_LONG).show();
                    } else {
                        InvitationActivity.timeDetailsText.setText(hour + ":" + ((InvitationActivity) target).minuteText + " " + timeValue);
                        InvitationActivity.timeDetailsText.clearFocus();
                    }
                } else {
                    InvitationActivity.timeDetailsText.setText(hour + ":" + ((InvitationActivity) target).minuteText + " " + timeValue);
                    InvitationActivity.timeDetailsText.clearFocus();
                }
                // Runs on every pick, whether the time was accepted or refused.
                InvitationActivity.clearTextBackgrounds();
                break;
        }

    }
}
