/*
 * Reacts to focus changes by mode: mode 0 ignores them, and mode 1 serves the venue details screen
 * by hiding the keyboard and, on gaining focus, opening a date picker set to today's date. Any
 * other mode forwards the event to the SearchView's V listener.
 */
package app.editor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import com.dalladex.weddinginvitation.DetailsOfVenue;

import java.util.Calendar;

public final class DateFieldFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public DateFieldFocusListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object obj = this.target;
        // target is cast to a different type in each mode, so mode and target must be paired at
        // construction; a mismatch throws ClassCastException.
        switch (mode) {
            case 0:
                return;
            case 1:
                // The keyboard is hidden on both gaining and losing focus, before hasFocus is
                // checked.
                DetailsOfVenue detailsOfVenue = (DetailsOfVenue) obj;
                ((InputMethodManager) detailsOfVenue.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);

                System.out.println("tsryvrtyhhtgdse1");
                if (hasFocus) {
                    // calendar is replaced with a fresh instance on each focus gain, so the picker
                    // opens on the current date, not on an earlier choice.
                    detailsOfVenue.calendar = Calendar.getInstance();
                    int year = detailsOfVenue.calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero based, which is also what DatePickerDialog expects.
                    int month = detailsOfVenue.calendar.get(Calendar.MONTH);
                    int day = detailsOfVenue.calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(detailsOfVenue, new DateSetListener(detailsOfVenue, 0), year, month, day);

                    // only today and later dates can be picked
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
                    datePickerDialog.show();
                    return;
                }
                return;
            default:
                SearchView searchView = (SearchView) obj;
                // If V is null, the event is dropped.
                View.OnFocusChangeListener onFocusChangeListener = searchView.V;
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(searchView, hasFocus);
                    return;
                }
                return;
        }
    }
}
