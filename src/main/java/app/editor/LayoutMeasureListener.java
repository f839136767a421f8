/*
 * Reads the measured sizes of a view once layout has run and stores them on the
 * InvitationActivity. Mode 0 measures the static messageText and records its width in
 * textAreaWidth. Any other mode measures detailsLayout and records its width and height in
 * detailsWidth and detailsHeight. Each branch unregisters this listener before reading, so the
 * sizes are captured on the first global layout pass only.
 */
package app.editor;

import android.view.ViewTreeObserver;

import com.dalladex.weddinginvitation.InvitationActivity;

public final class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final InvitationActivity activity;

    public LayoutMeasureListener(InvitationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        switch (mode) {
            case 0: {
                // Removing the listener first keeps later layout passes from overwriting the
                // value. The static messageText must already be set when layout runs, or this
                // throws NullPointerException.
                InvitationActivity.messageText
                        .getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                // now you can get the width
                int elementWidth = InvitationActivity.messageText.getMeasuredWidth();
                // The measured width is stored in textAreaWidth. The height is only logged.
                activity.textAreaWidth = elementWidth;
                // now you can get the height
                int message_height = InvitationActivity.messageText.getMeasuredHeight();
                System.out.println("##### linebreakProgress " + activity.textAreaWidth);
                System.out.println("##### message_height " + message_height);
            }
            break;
            default: {
                // Same one-shot pattern as mode 0, applied to the activity's own detailsLayout
                // field instead of the static text view.
                activity.detailsLayout
                        .getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                // now you can get the width and height
                activity.detailsWidth = activity.detailsLayout.getMeasuredWidth();
                activity.detailsHeight = activity.detailsLayout.getMeasuredHeight();
                System.out.println("@@@@@ Height in pixels root layout " + activity.detailsHeight);
                System.out.println("@@@@@ width in pixels root layout " + activity.detailsWidth);
            }
            break;
        }
    }
}
