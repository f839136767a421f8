/*
 * Seek bar listener for InvitationActivity, where mode decides what the progress value changes.
 * Mode 0 only logs the progress and the messageText width. Mode 1 sets text size: in edit mode it
 * resizes activeItem, and otherwise it maps the static selectedItem name to one of the activity's
 * static text views. Any other mode stores the progress as the shadow radius and applies it either
 * to activeItem or through the activity's setShadowLayer with the current shadow colour. Touch
 * start and stop are ignored, so every change applies live.
 */
package app.editor;

import android.widget.SeekBar;
import android.widget.TextView;

import com.dalladex.weddinginvitation.InvitationActivity;

public final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final InvitationActivity activity;

    public TextSizeSeekListener(InvitationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView focusedTextView;
        switch (mode) {
            case 0:
                System.out.println("@@@@@ Progress" + progress);
                System.out.println("@@@@@ Message width" + InvitationActivity.messageText.getMeasuredWidth());
                break;
            case 1: {
                // The offset keeps the smallest size at 10 rather than 0: progress 0 gives 10, and
                // progress 20 gives 30.
                int progress_plus_10 = progress + 10;
                // Edit mode multiplies by three as well, so progress 5 gives (5+10)*3 = 45 for
                // activeItem, while the same progress on a named view gives 15.
                if (InvitationActivity.inEditMode == true)
                    activity.activeItem.setTextSize(progress_plus_10 * 3);
                else if (InvitationActivity.selectedItem != null) {
                    // Unknown names return before any size is set. A null selectedItem is excluded
                    // above, because switching on a null String throws NullPointerException.
                    switch (InvitationActivity.selectedItem) {
                        case "Dear":
                            focusedTextView = InvitationActivity.dearText;
                            break;
                        case "Name":
                            focusedTextView = InvitationActivity.nameText;
                            break;
                        case "From":
                            focusedTextView = InvitationActivity.fromText;
                            break;
                        case "Message":
                            focusedTextView = InvitationActivity.messageText;
                            break;
                        case "Date":
                            focusedTextView = InvitationActivity.dateText;
                            break;
                        case "Given Date":
                            focusedTextView = InvitationActivity.dateDetailsText;
                            break;
                        case "From Name":
                            focusedTextView = InvitationActivity.fromDetailsText;
                            break;
                        case "Time":
                            focusedTextView = InvitationActivity.timeText;
                            break;
                        case "Title":
                            focusedTextView = InvitationActivity.titleText;
                            break;
                        case "Venue_Details":
                            focusedTextView = InvitationActivity.venueDetailsText;
                            break;
                        case "Venue":
                            focusedTextView = InvitationActivity.venueText;
                            break;
                        case "Given Time":
                            focusedTextView = InvitationActivity.timeDetailsText;
                            break;
                        case "Test":
                            focusedTextView = InvitationActivity.selectedTextView;
                            break;
                        default:
                            return;
                    }
                    // TextView.setTextSize(float) uses scaled-pixel units. The static field
                    // matched above must be set, or this throws NullPointerException.
                    focusedTextView.setTextSize(progress_plus_10);
                }
            }
            break;
            default: {
                // The radius is stored before branching, so both paths apply the same value.
                activity.shadowRadius = progress;
                if (InvitationActivity.inEditMode == true) {
                    int shadowColor = activity.activeItem.getShadowColor();
                    activity.activeItem.setShadow(shadowColor, activity.shadowRadius);
                } else
                    activity.setShadowLayer(activity.getCurrentShadowColor(), activity.shadowRadius);
            }
            break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
