/*
 * Routes clicks from the invitation editor's controls to InvitationActivity, choosing the action
 * by the actionId fixed at construction rather than by the clicked view. Ids 0 and 1 open the
 * photo options, 2 closes them, 3 and 4 toggle the sticker panel, and 5 swaps the frame image
 * shown in topImage. Id 6 opens the app's system details page, 7 recolours the free_size view, 8
 * rotates cropView, and any other id starts the delayed save path through DispatchRunnable. Apart
 * from AppState.isEditing, every value it reads or changes lives on the activity, so all listeners
 * built for one activity share that state.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import app.tasks.DispatchRunnable;
import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.R;

public final class ActivityClickListener implements View.OnClickListener {

    public final int actionId;
    public final InvitationActivity activity;

    public ActivityClickListener(InvitationActivity invitationActivity, int viewIndex) {
        actionId = viewIndex;
        activity = invitationActivity;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (actionId) {
            case 0:
                activity.showPhotoOptions();
                break;
            case 1:
                activity.showPhotoOptions();
                break;
            case 2:
                // Closing the options undoes what opening them changed: the snackbar, which may
                // not exist yet, is dismissed, the layout hidden, the photo button and label reset
                // to black, and the help button shown again.
                if (activity.snackbar != null) {
                    activity.snackbar.dispatchDismiss(3);
                }
                activity.photoOptionsLayout.setVisibility(View.INVISIBLE);
                activity.photoButton.setColorFilter(Color.BLACK);
                activity.photoLabel.setTextColor(Color.BLACK);
                activity.helpButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity.toggleStickerPanel();
                break;
            case 4:
                activity.toggleStickerPanel();
                break;
            case 5:
                // Clears the highlight of the frame button at index frameCount - cardPosition; for
                // example 10 frames at position 3 give index 7, and an index outside frameButtons
                // throws ArrayIndexOutOfBoundsException.
                activity.frameButtons[activity.frameCount - activity.cardPosition].setBackgroundResource(0);

                // Only one frame button stays highlighted: the previous selection is cleared
                // before the clicked view becomes the new one, and that view must be an
                // ImageButton or the cast throws ClassCastException.
                if (activity.selectedFrameButton != null) {
                    activity.selectedFrameButton.setBackgroundResource(0);
                }
                activity.selectedFrameButton = (ImageButton) clickedView;
                activity.selectedFrameButton.setBackgroundResource(R.drawable.transparent_bg);
                activity.getApplicationContext().getResources().getIdentifier(activity.cardName + activity.selectedFrameButton.getId(), "drawable", activity.getApplicationContext().getPackageName());

                System.out.println("$$$$$$ id is " + activity.cardName + activity.selectedFrameButton.getId());

                System.out.println("$$$$$$ id is " + activity.selectedFrameButton.getId());
                // The drawable name is cardName followed by the clicked button's numeric view id,
                // so cardName "card" with id 4 looks up "card4"; getIdentifier returns 0 when no
                // drawable has that name, and Glide loads the result into topImage.
                com.bumptech.glide.Glide.with(activity).load(activity.getApplicationContext().getResources().getIdentifier(activity.cardName + activity.selectedFrameButton.getId(), "drawable", activity.getApplicationContext().getPackageName())).into(activity.topImage);
                activity.selectedFrameButton.getId();

                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();
                InvitationActivity.clearCache(activity);
                System.runFinalization();
                Runtime.getRuntime().gc();
                System.gc();
                break;
            case 6:
                // The settings page opens only while the activity is in the foreground; the flags
                // start it in a new task that stays out of history and the recents list.
                if (!activity.isAppInBackground(activity)) {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.addCategory("android.intent.category.DEFAULT");
                    settingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(settingsIntent);
                }
                break;
            case 7:
                activity.findViewById(R.id.free_size).setBackgroundColor(activity.getResources().getColor(R.color.selected_color));
                break;
            case 8:
                activity.cropView.rotateImage(90);
                break;
            default:
                AppState.isEditing = false;
                // Clears the camera/crop flag and shows a progress dialog. The rest of the work
                // is posted to run 1000 ms later.
                activity.savingDialog = ProgressDialog.show(activity,"Please Wait","Image is processing");
                // The filter colours are reset before the delayed work; the no-argument Handler
                // posts to the Looper of the thread handling the click, and DispatchRunnable
                // receives code 16 together with this listener.
                activity.resetFilterColors();
                new Handler().postDelayed(new DispatchRunnable(16, this), 1000 );
                break;
        }

    }
}
