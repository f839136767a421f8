/*
 * Handles MainActivity's editor toolbar buttons with one listener class: the action id given at
 * construction picks a private handler, and any id outside 0 to 22 just hides exitLayout. Most
 * handlers toggle panels and button tints, and they read or write static MainActivity state such
 * as currentPage, InEditPage, editTarget, editTextView and the per-page sticker counters. Adding a
 * text or photo sticker checks those counters first. The done button shows a progress dialog and
 * hands the rest of the work to DispatchRunnable after a one-second delay.
 */
package app.editor;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.tasks.DispatchRunnable;

import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

import java.util.List;

/**
 * Dispatches all toolbar / editor button clicks for {@link MainActivity}.
 * Routes on a {@code case} id stored at construction time.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each button needs its own instance with its own id.
     */
    public final int action;
    /**
     * Target of every handler; panels, buttons and sticker fields are read from it directly.
     */
    public final MainActivity activity;

    public ToolbarClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Ids 11, 12 and 13 all call exitEditMode, and ids 16 and 17 both call
        // deleteCurrentItem, so the button pressed does not change the result.
        switch (action) {
            case 0: mainBackClickHandler(); return;
            case 1: freeSizeClickHandler(); return;
            case 2: addPhotoStickerButtonClickHandler(); return;
            case 3: closeImagePickerLayoutClickHandler(); return;
            case 4: addPhotoLayoutClickHandler(v); return;
            case 5: addStickerClickHandler(); return;
            case 6: toolButtonClickHandler(); return;
            case 7: selectColorClickHandler(); return;
            case 8: changeTextSizeClickHandler(); return;
            case 9: shadowButtonClickHandler(); return;
            case 10: fontButtonClickHandler(); return;
            case 11: leftAlignClickHandler(); return;
            case 12: centerAlignClickHandler(); return;
            case 13: rightAlignClickHandler(); return;
            case 14: doneButtonTransparentClickHandler(); return;
            case 15: doneButton1ClickHandler(); return;
            case 16: deleteStickerClickHandler(); return;
            case 17: deleteMainClickHandler(); return;
            case 18: secondBtnClickHandler(); return;
            case 19: deleteCancelClickHandler(); return;
            case 20: displayPageMarginClickHandler(); return;
            case 21: rotatePhoto1ClickHandler(); return;
            case 22: doneClickHandler(); return;
            // Any id without a case, such as 23 or -1, only hides exitLayout.
            default:
                activity.exitLayout.setVisibility(View.INVISIBLE);
                return;
        }
    }

    private void mainBackClickHandler() {
        // The page and all six sticker counters are reset before either branch, so both returning
        // to the card list and finishing the activity leave the next card on page 1 with zero
        // counts.
        MainActivity.currentPage = 1;
        MainActivity.widthMarginPx = 0;
        MainActivity.heightMarginPx = 0;
        MainActivity.fontSizeMin = 0;
        MainActivity.stickerCount1 = 0;
        MainActivity.stickerCount2 = 0;
        MainActivity.stickerCount3 = 0;
        MainActivity.textStickerCount1 = 0;
        MainActivity.textStickerCount2 = 0;
        MainActivity.textStickerCount3 = 0;
        activity.exitLayout.setVisibility(View.INVISIBLE);
        // Finalization and garbage collection are requested before the cache is cleared, and
        // forceGarbageCollection runs after it.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        MainActivity.clearCache(activity);
        activity.forceGarbageCollection();
        // A hidden card list means the user is inside the editor, so back shows the list and
        // empties all three pages; if the list is already shown, back closes the activity.
        if (activity.cardListRoot.getVisibility() != View.VISIBLE) {
            activity.cardListRoot.setVisibility(View.VISIBLE);
            ViewGroup page1 = activity.pageLayout1;
            if (page1 != null) {
                page1.removeAllViews();
            }
            ViewGroup page2 = activity.pageLayout2;
            if (page2 != null) {
                page2.removeAllViews();
            }
            ViewGroup page3 = activity.pageLayout3;
            if (page3 != null) {
                page3.removeAllViews();
            }
            // pageItems is cleared and then set to null, so code that reads it afterwards must
            // handle null.
            List list = activity.pageItems;
            if (list != null) {
                list.clear();
                activity.pageItems = null;
            }
        } else {
            activity.finish();
        }
    }

    private void freeSizeClickHandler() {
        String target = MainActivity.editTarget;
        // When editTarget is "Test", the card text being edited loses its highlight background
        // first.
        if (target != null && target.equals("Test")) {
            MainActivity.editTextView.setBackgroundResource(0);
        }
        // Text editing is closed, and the delete and line-size controls are hidden, before the
        // text panel is shown.
        activity.closeTextEditing();
        activity.modifyTextLayout.setWeightSum(6.0f);
        activity.deleteLayout.setVisibility(View.GONE);
        activity.increaseLineLayout.setVisibility(View.GONE);
        activity.decreaseLineLayout.setVisibility(View.GONE);
        activity.stickersGrid.setVisibility(View.INVISIBLE);
        // InEditPage is set before the new sticker exists, so from here on the size and shadow
        // sliders route to activeTextSticker.
        MainActivity.InEditPage = true;
        activity.resetToolIconColors();
        activity.hideFormatPanels();
        activity.resetTextIconColors();
        activity.hideEditPanels();
        // The selected color swatch is cleared to 0, which is fully transparent.
        activity.selectedColorButton.setBackgroundColor(0);
        // The text panel and the main button bar swap places. The one shown gets 63 dp scaled by
        // density (126 px at density 2.0), and the other is hidden or collapsed to 0.
        if (activity.modifyTextLayout.getVisibility() == View.INVISIBLE) {
            activity.findViewById(R.id.editRoot).setVisibility(View.INVISIBLE);
            activity.modifyTextLayout.setVisibility(View.VISIBLE);
            activity.modifyTextLayout.getLayoutParams().height = (int) (MainActivity.density * 63.0f);
            activity.modifyTextLayout.requestLayout();
            activity.buttonLayout.getLayoutParams().height = (int) (MainActivity.density * 0.0f);
            activity.buttonLayout.requestLayout();
        } else {
            activity.buttonLayout.setVisibility(View.VISIBLE);
            activity.buttonLayout.getLayoutParams().height = (int) (MainActivity.density * 63.0f);
            activity.buttonLayout.requestLayout();
            activity.modifyTextLayout.setVisibility(View.INVISIBLE);
        }
        // The add-text icon and label are tinted as selected whichever panel ends up shown.
        activity.addTextText.setTextColor(activity.getResources().getColor(R.color.selected_color));
        activity.addTextButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        if (activity.stickerView != null) {
            activity.stickerView.setInEdit(false);
        }

        // The limit is read through currentPage. Adding is refused only once a page's count is
        // above 50, so a page can hold at most 51 text stickers.
        int page = MainActivity.currentPage;
        if (page == 1 && MainActivity.textStickerCount1 > 50 || page == 2 && MainActivity.textStickerCount2 > 50
                || page == 3 && MainActivity.textStickerCount3 > 50) {
            Toast.makeText(activity.getApplicationContext(), "Please remove some Text Sticker to add new Text.", Toast.LENGTH_LONG).show();
        } else {
            StickerTextView textView = new StickerTextView(activity.getApplicationContext());
            textView.setText("Double tap to edit");
            textView.setTextColor(Color.BLACK);
            // addonTypeface is reset to the default typeface for each new sticker.
            activity.addonTypeface = Typeface.DEFAULT;
            textView.applyTypeface(activity.addonTypeface, 0);
            // New text gets a black shadow at the current slider radius, and size 40 also records
            // textSize 40.
            textView.setShadow(Color.BLACK, activity.shadowRadius);
            textView.setTextSize(40.0f);
            textView.setOperationListener(new androidx.appcompat.widget.a0_2(activity, textView, 18));
            // A fixed 400 by 400 pixel box, centered in the page.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(400, 400);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Pages are tried in the order 1, 2, 3. If none is visible, the sticker is not
            // attached and no counter changes, yet it still becomes activeTextSticker below.
            if (activity.pageLayout1.getVisibility() == View.VISIBLE) {
                activity.pageLayout1.addView(textView, layoutParams);
                MainActivity.textStickerCount1++;
            } else if (activity.pageLayout2.getVisibility() == View.VISIBLE) {
                activity.pageLayout2.addView(textView, layoutParams);
                MainActivity.textStickerCount2++;
            } else if (activity.pageLayout3.getVisibility() == View.VISIBLE) {
                activity.pageLayout3.addView(textView, layoutParams);
                MainActivity.textStickerCount3++;
            }
            // The previous sticker's controls are hidden before the new one becomes activeTextSticker,
            // so only one sticker shows controls.
            DraggableViewGroup draggableViewGroup2 = activity.activeTextSticker;
            if (draggableViewGroup2 != null) {
                draggableViewGroup2.setControlItemsHidden(true);
            }
            activity.activeTextSticker = textView;
            textView.setControlItemsHidden(false);
        }
    }

    private void addPhotoStickerButtonClickHandler() {
        String target = MainActivity.editTarget;
        if (target != null && target.equals("Test")) {
            MainActivity.editTextView.setBackgroundResource(0);
        }
        activity.resetTextIconColors();
        activity.hideEditPanels();
        activity.resetToolIconColors();
        activity.hideFormatPanels();
        activity.modifyTextLayout.setVisibility(View.INVISIBLE);
        // The main button bar comes back at 63 dp, and the sticker grid closes, before photo
        // options can open.
        activity.buttonLayout.setVisibility(View.VISIBLE);
        activity.buttonLayout.getLayoutParams().height = (int) (MainActivity.density * 63.0f);
        activity.buttonLayout.requestLayout();
        activity.stickersGrid.setVisibility(View.INVISIBLE);

        // Each current sticker kind leaves edit or control mode before photo options open.
        if (activity.stickerView != null) {
            activity.stickerView.setInEdit(false);
        }
        if (activity.activeTextSticker != null) {
            activity.activeTextSticker.setControlItemsHidden(true);
        }
        if (activity.activeImageSticker != null) {
            activity.activeImageSticker.setInEdit(false);
        }

        // The photo tint is set first and is undone below if the limit is reached.
        activity.photoButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        activity.photoText.setTextColor(activity.getResources().getColor(R.color.selected_color));

        int page = MainActivity.currentPage;
        // Photo stickers are limited to 3 per page, counted in widthMarginPx, heightMarginPx and
        // fontSizeMin for pages 1, 2 and 3; at a count of 3 the press is refused.
        if (page == 1 && MainActivity.widthMarginPx >= 3 || page == 2 && MainActivity.heightMarginPx >= 3
                || page == 3 && MainActivity.fontSizeMin >= 3) {
            Toast.makeText(activity.getApplicationContext(), "Please remove some Photo Sticker to add new one.", Toast.LENGTH_LONG).show();
            activity.photoButton.setColorFilter(activity.getResources().getColor(R.color.unselected), PorterDuff.Mode.MULTIPLY);
            activity.photoText.setTextColor(activity.getResources().getColor(R.color.unselected));
        } else {
            // Under the limit, the photo options layout opens; closeImagePickerLayoutClickHandler
            // hides it again.
            activity.photoOptionsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void closeImagePickerLayoutClickHandler() {
        activity.photoOptionsLayout.setVisibility(View.INVISIBLE);
        // Resets the photo button tint and label that addPhotoStickerButtonClickHandler set to
        // selected.
        activity.photoButton.setColorFilter(Color.BLACK);
        activity.photoText.setTextColor(Color.BLACK);
    }

    private void addPhotoLayoutClickHandler(View view) {
        // Below API 33, both permissions must already be held or the press does nothing; from API
        // 33 on, no check is made here.
        if (Build.VERSION.SDK_INT < 33) {
            ImageButton imageButton = MainActivity.underlineButton;
            if (!activity.hasWritePermission() || !activity.hasReadPermission()) {
                return;
            }
        }
        int sdkVersion = activity.sdkInt;
        // isEditing is set before the camera starts. doneClickHandler clears it again.
        AppState.isEditing = true;
        // An sdkInt of 19 or below uses Camera, and newer versions use openCamera.
        if (sdkVersion <= 19) {
            activity.Camera(view);
        } else {
            activity.openCamera(view);
        }
    }

    /**
     * Toggles the sticker grid and its button highlight. linearLayout is emptied on every press,
     * open or close.
     */
    private void addStickerClickHandler() {
        String target = MainActivity.editTarget;
        if (target != null && target.equals("Test")) {
            MainActivity.editTextView.setBackgroundResource(0);
        }
        activity.resetTextIconColors();
        // Like the photo handler, this forces the main button bar back at 63 dp, but it does not
        // call resetToolIconColors or hideFormatPanels.
        activity.modifyTextLayout.setVisibility(View.INVISIBLE);
        activity.buttonLayout.setVisibility(View.VISIBLE);
        activity.buttonLayout.getLayoutParams().height = (int) (MainActivity.density * 63.0f);
        activity.buttonLayout.requestLayout();
        activity.hideEditPanels();

        if (activity.stickerView != null) {
            activity.stickerView.setInEdit(false);
        }
        if (activity.activeTextSticker != null) {
            activity.activeTextSticker.setControlItemsHidden(true);
        }
        if (activity.activeImageSticker != null) {
            activity.activeImageSticker.setInEdit(false);
        }

        activity.linearLayout.removeAllViews();

        if (activity.stickersGrid.getVisibility() == View.INVISIBLE) {
            activity.stickersGrid.setVisibility(View.VISIBLE);
            activity.stickerButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
            activity.stickerText.setTextColor(activity.getResources().getColor(R.color.selected_color));
        } else {
            activity.stickersGrid.setVisibility(View.INVISIBLE);
            activity.stickerButton.setColorFilter(Color.BLACK);
            activity.stickerText.setTextColor(Color.BLACK);
        }
    }

    private void doneButton1ClickHandler() {
        // Restores the 63 dp bar that doneButtonTransparentClickHandler collapses, and hides
        // editRoot again.
        activity.buttonLayout.getLayoutParams().height = (int) (MainActivity.density * 63.0f);
        activity.buttonLayout.requestLayout();

        activity.findViewById(R.id.editRoot).setVisibility(View.INVISIBLE);
    }

    private void deleteMainClickHandler() {
        activity.deleteCurrentItem();
    }

    private void secondBtnClickHandler() {
        // Removes the edited card text: its content is emptied and it is set GONE, so it no longer
        // takes layout space.
        activity.deleteConfirmLayout.setVisibility(View.INVISIBLE);
        // editTextView is used directly here, so a card text must already be set when this button
        // is pressed.
        MainActivity.editTextView.setText("");
        MainActivity.editTextView.setBackgroundResource(0);
        MainActivity.editTextView.setVisibility(View.GONE);
        String target = MainActivity.editTarget;
        if (target != null && target.equals("Test")) {
            MainActivity.editTextView.setBackgroundResource(0);
        }
        activity.deleteConfirmLayout.setVisibility(View.INVISIBLE);
    }

    private void deleteCancelClickHandler() {
        String target = MainActivity.editTarget;
        if (target != null && target.equals("Test")) {
            MainActivity.editTextView.setBackgroundResource(0);
        }
        activity.deleteConfirmLayout.setVisibility(View.INVISIBLE);
    }

    private void deleteStickerClickHandler() {
        activity.deleteCurrentItem();
    }

    private void doneButtonTransparentClickHandler() {
        // The reverse of doneButton1ClickHandler: the bar collapses to 0 height and editRoot is
        // shown, then the sticker grid closes and every sticker leaves edit mode.
        activity.buttonLayout.getLayoutParams().height = (int) (MainActivity.density * 0.0f);
        activity.buttonLayout.requestLayout();

        activity.findViewById(R.id.editRoot).setVisibility(View.VISIBLE);

        activity.stickersGrid.setVisibility(View.INVISIBLE);
        activity.stickerButton.setColorFilter(Color.BLACK);
        activity.stickerText.setTextColor(Color.BLACK);

        if (activity.stickerView != null) {
            activity.stickerView.setInEdit(false);
        }
        if (activity.activeTextSticker != null) {
            activity.activeTextSticker.setControlItemsHidden(true);
        }
        if (activity.activeImageSticker != null) {
            activity.activeImageSticker.setInEdit(false);
        }
    }

    private void rightAlignClickHandler() {
        activity.exitEditMode();
    }

    private void centerAlignClickHandler() {
        activity.exitEditMode();
    }

    private void leftAlignClickHandler() {
        activity.exitEditMode();
    }

    private void fontButtonClickHandler() {
        activity.resetToolIconColors();
        // The font, shadow, size and color panels exclude one another: each of their handlers
        // hides the others before toggling its own.
        activity.textOpacitySeekBar.setVisibility(View.INVISIBLE);
        activity.shadowColorScroll.setVisibility(View.INVISIBLE);
        activity.alignmentLayout.setVisibility(View.INVISIBLE);
        activity.colorScroll.setVisibility(View.INVISIBLE);
        activity.shadowColorSeekBar.setVisibility(View.INVISIBLE);

        if (activity.fontScroll.getVisibility() == View.INVISIBLE) {
            activity.fontChangeButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
            activity.fontText.setTextColor(activity.getResources().getColor(R.color.selected_color));
            activity.fontScroll.setVisibility(View.VISIBLE);
        } else if (activity.fontScroll.getVisibility() == View.VISIBLE) {
            activity.fontChangeButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
            activity.fontScroll.setVisibility(View.INVISIBLE);
            activity.fontText.setTextColor(Color.BLACK);
        }

    }

    /**
     * In text-edit mode, this syncs the slider to activeTextSticker's shadow and applies that shadow
     * again. Otherwise it applies activity.shadowRadius to editTextView when editTarget is "Test".
     */
    private void shadowButtonClickHandler() {
        if (MainActivity.InEditPage) {
            // activeTextSticker must be set whenever InEditPage is true.
            activity.shadowColorSeekBar.setProgress(activity.activeTextSticker.getShadowWidth());
            StickerTextView activeTextSticker = activity.activeTextSticker;
            activeTextSticker.setShadow(activeTextSticker.getShadowColor(), activity.activeTextSticker.getShadowWidth());
        } else {
            int shadowColor = 0;

            // editTarget stays null until a card text is first touched.
            if (MainActivity.editTarget != null && MainActivity.editTarget.equals("Test")) {
                shadowColor = MainActivity.editTextView.getShadowColor();
            }

            int shadowRadius = activity.shadowRadius;

            if (MainActivity.editTarget != null && MainActivity.editTarget.equals("Test")) {
                MainActivity.editTextView.setShadowLayer((float) shadowRadius, 0.0f, 0.0f, shadowColor);
            }
        }
        // The panels are reset after the shadow is applied, in both modes.
        activity.resetToolIconColors();

        activity.textOpacitySeekBar.setVisibility(View.INVISIBLE);
        activity.fontScroll.setVisibility(View.INVISIBLE);
        activity.colorScroll.setVisibility(View.INVISIBLE);
        activity.alignmentLayout.setVisibility(View.INVISIBLE);
        // The shadow panel opens only when both its color strip and its slider are hidden; any
        // other mix closes both.
        if (activity.shadowColorScroll.getVisibility() == View.INVISIBLE && activity.shadowColorSeekBar.getVisibility() == View.INVISIBLE) {
            activity.shadowColorScroll.setVisibility(View.VISIBLE);
            activity.shadowColorSeekBar.setVisibility(View.VISIBLE);
            activity.shadowText.setTextColor(activity.getResources().getColor(R.color.selected_color));
            activity.shadowButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        } else {
            activity.shadowColorScroll.setVisibility(View.INVISIBLE);
            activity.shadowColorSeekBar.setVisibility(View.INVISIBLE);
            activity.shadowText.setTextColor(Color.BLACK);
            activity.shadowButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }

    }

    /**
     * Toggles the size slider. The slider is seeded from AppState.textSize only outside
     * text-edit mode, so textSize 24 gives progress 14.
     */
    private void changeTextSizeClickHandler() {
        activity.resetToolIconColors();

        activity.shadowColorScroll.setVisibility(View.INVISIBLE);
        activity.fontScroll.setVisibility(View.INVISIBLE);
        activity.colorScroll.setVisibility(View.INVISIBLE);
        activity.alignmentLayout.setVisibility(View.INVISIBLE);
        activity.shadowColorSeekBar.setVisibility(View.INVISIBLE);


        if (activity.textOpacitySeekBar.getVisibility() == View.INVISIBLE) {
            if (!MainActivity.InEditPage) {
                // the slider's progress is the text size minus 10
                activity.textOpacitySeekBar.setProgress(AppState.textSize - 10);
            }
            activity.textOpacitySeekBar.setVisibility(View.VISIBLE);
            activity.textSizeText.setTextColor(activity.getResources().getColor(R.color.selected_color));
            activity.textSizeButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        } else {
            activity.textOpacitySeekBar.setVisibility(View.INVISIBLE);
            activity.textSizeText.setTextColor(Color.BLACK);
            activity.textSizeButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }

    }

    private void selectColorClickHandler() {
        activity.resetToolIconColors();

        activity.textOpacitySeekBar.setVisibility(View.INVISIBLE);
        activity.shadowColorScroll.setVisibility(View.INVISIBLE);
        activity.fontScroll.setVisibility(View.INVISIBLE);
        activity.alignmentLayout.setVisibility(View.INVISIBLE);
        activity.shadowColorSeekBar.setVisibility(View.INVISIBLE);


        // Same toggle pattern as the font button, applied to colorScroll and its label and button.
        if (activity.colorScroll.getVisibility() == View.INVISIBLE) {
            activity.colorScroll.setVisibility(View.VISIBLE);
            activity.colorText.setTextColor(activity.getResources().getColor(R.color.selected_color));
            activity.changeColorButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        } else {
            activity.colorScroll.setVisibility(View.INVISIBLE);
            activity.colorText.setTextColor(Color.BLACK);
            activity.changeColorButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }

    }

    private void toolButtonClickHandler() {
        activity.resetToolIconColors();
        // Unlike the font, shadow, size and color buttons, this one also calls hideFormatPanels.
        activity.hideFormatPanels();

        activity.textOpacitySeekBar.setVisibility(View.INVISIBLE);
        activity.shadowColorScroll.setVisibility(View.INVISIBLE);
        activity.fontScroll.setVisibility(View.INVISIBLE);
        activity.colorScroll.setVisibility(View.INVISIBLE);
        activity.shadowColorSeekBar.setVisibility(View.INVISIBLE);

        // alignmentLayout is toggled with its label and button tint in the same way as the other
        // panels.
        if (activity.alignmentLayout.getVisibility() == View.INVISIBLE) {
            activity.alignmentLayout.setVisibility(View.VISIBLE);
            activity.formatText.setTextColor(activity.getResources().getColor(R.color.selected_color));
            activity.fontAlignmentButton.setColorFilter(activity.getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        } else {
            activity.alignmentLayout.setVisibility(View.INVISIBLE);
            activity.formatText.setTextColor(Color.BLACK);
            activity.fontAlignmentButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }

    }

    private void displayPageMarginClickHandler() {
        // Only tints the free_size view with selected_color; this handler never resets it.
        activity.findViewById(R.id.free_size).setBackgroundColor(activity.getResources().getColor(R.color.selected_color));
    }

    private void rotatePhoto1ClickHandler() {
        // Each press passes 90 to rotateImage on cropImageView, and no handler here undoes it.
        activity.cropImageView.rotateImage(90);
    }

    /**
     * Clears isEditing and shows a progress dialog kept on the activity. After 1000 ms it runs
     * DispatchRunnable with id 17. new Handler() binds to the calling thread's looper, which here
     * is the thread running the click.
     */
    private void doneClickHandler() {
        System.out.println("Hello Done>>>");

        AppState.isEditing = false;

        // ProgressDialog.show displays the dialog at once, a full second before the delayed task
        // runs.
        activity.loadingDialog = ProgressDialog.show(activity, "Please Wait", "Image is processing");

        activity.resetTextIconColors();
        // This listener is handed to DispatchRunnable together with id 17.
        new Handler().postDelayed(new DispatchRunnable(17, this), 1000L);
    }

}
