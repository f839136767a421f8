/*
 * Serves as one click listener for many InvitationActivity buttons, where the int mode given at
 * construction picks the action. Several pairs of modes call the same activity method (2/3, 6/7,
 * 8/9, 12/13, 14/15, 16/17, 19/20, 21/22, 26/27), so two buttons can share an action. The actions
 * change panel visibility, the static selected text view, preferences, camera start and saving,
 * all through InvitationActivity fields and methods. Any mode outside 0 to 28 acts like 28 and
 * shows the background panel.
 */
package app.editor;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.dalladex.weddinginvitation.InvitationActivity;

public final class InvitationClickListener implements View.OnClickListener {

    public final int mode;
    public final com.dalladex.weddinginvitation.InvitationActivity activity;

    public InvitationClickListener(InvitationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Mode 0 closes the exit prompt and shows the help button again without leaving
                // the activity.
                activity.exitLayout.setVisibility(View.INVISIBLE);
                activity.helpButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.exitLayout.setVisibility(View.INVISIBLE);
                activity.helpButton.setVisibility(View.VISIBLE);
                // Mode 1 requests finalization and garbage collection around clearCache and then
                // finishes; these calls only ask the runtime and guarantee no collection.
                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();
                com.dalladex.weddinginvitation.InvitationActivity.clearCache(activity);
                System.runFinalization();
                Runtime.getRuntime().gc();
                System.gc();
                activity.finish();
                break;
            case 2:
                activity.showDeleteMode();
                break;
            case 3:
                activity.showDeleteMode();
                break;
            case 4:
                // Mode 4 removes the selected text: it blanks, unstyles and hides the static
                // selectedTextView, collapses textModifyLayout and restores the bottom buttons.
                activity.deleteConfirmLayout.setVisibility(View.INVISIBLE);
                com.dalladex.weddinginvitation.InvitationActivity.selectedTextView.setText("");
                com.dalladex.weddinginvitation.InvitationActivity.selectedTextView.setBackgroundResource(0);
                com.dalladex.weddinginvitation.InvitationActivity.selectedTextView.setVisibility(View.GONE);
                // Zero times density is always 0, so the text panel collapses on every screen.
                activity.textModifyLayout.getLayoutParams().height = (int) (0 * com.dalladex.weddinginvitation.InvitationActivity.density);
                activity.textModifyLayout.requestLayout();
                activity.bottomButtonsLayout.setVisibility(View.VISIBLE);
                // The height is 63 dp in pixels; for example, a density of 2.0 gives 126 px.
                activity.bottomButtonsLayout.getLayoutParams().height = (int) (63 * com.dalladex.weddinginvitation.InvitationActivity.density);
                activity.bottomButtonsLayout.requestLayout();
                break;
            case 5:
                // The background is cleared only when the static selectedItem equals "Test"; the
                // confirm layout hides in every case.
                if (com.dalladex.weddinginvitation.InvitationActivity.selectedItem != null && com.dalladex.weddinginvitation.InvitationActivity.selectedItem.equals("Test")) {
                    com.dalladex.weddinginvitation.InvitationActivity.selectedTextView.setBackgroundResource(0);
                }
                activity.deleteConfirmLayout.setVisibility(View.INVISIBLE);
                break;
            case 6:
                activity.widenTextBox();
                break;
            case 7:
                activity.widenTextBox();
                break;
            case 8:
                activity.narrowTextBox();
                break;
            case 9:
                activity.narrowTextBox();
                break;
            case 10:
                activity.resetEditLayout();
                break;
            case 11:
                activity.helpLayout.setVisibility(View.VISIBLE);
                activity.helpButton.setVisibility(View.INVISIBLE);
                break;
            case 12:
                activity.toggleAlignPanel();
                break;
            case 13:
                activity.toggleAlignPanel();
                break;
            case 14:
                activity.toggleColorPicker();
                break;
            case 15:
                activity.toggleColorPicker();
                break;
            case 16:
                activity.toggleOpacityPanel();
                break;
            case 17:
                activity.toggleOpacityPanel();
                break;
            case 18:
                activity.helpLayout.setVisibility(View.INVISIBLE);
                activity.helpButton.setVisibility(View.VISIBLE);
                // Sets helpScreenOpened to true in the editor's preferences; apply writes
                // asynchronously and commit writes synchronously, and both write the same edit.
                activity.prefsEditor.putBoolean("helpScreenOpened", true);
                activity.prefsEditor.apply();
                activity.prefsEditor.commit();
                break;
            case 19:
                activity.toggleShadowPanel();
                break;
            case 20:
                activity.toggleShadowPanel();
                break;
            case 21:
                activity.toggleFontPanel();
                break;
            case 22:
                activity.toggleFontPanel();
                break;
            case 23:
                // Below API 33, both storage permission checks must pass or the click does
                // nothing; on API 33 and up they are skipped.
                if (Build.VERSION.SDK_INT < 33) {
                    if (!activity.hasWriteStoragePermission() || !activity.hasReadStoragePermission()) {
                        return;
                    }
                }
                int sdkVersion = activity.sdkVersion;
                // isEditing is set before either camera path starts; an sdkVersion of 19 or lower
                // uses Camera, and a higher one uses openCamera.
                AppState.isEditing = true;
                if (sdkVersion <= 19) {
                    activity.Camera(v);
                } else {
                    activity.openCamera(v);
                }
                break;
            case 24:
                activity.saveImage();
                break;
            case 25:
                // addImageView is static and may be null; when present, it is hidden before
                // saveImage, which mode 24 does not do.
                ImageView addImageView = com.dalladex.weddinginvitation.InvitationActivity.addImageView;
                if (addImageView != null) {
                    addImageView.setVisibility(View.INVISIBLE);
                }
                activity.saveImage();
                break;
            case 26:
                activity.addTextLayer();
                break;
            case 27:
                activity.addTextLayer();
                break;
            case 28:
                activity.showBackgroundPanel();
                break;
            default:
                activity.showBackgroundPanel();
                break;
        }
    }
}
