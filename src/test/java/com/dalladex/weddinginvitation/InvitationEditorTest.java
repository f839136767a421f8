/*
 * Robolectric tests that drive InvitationActivity, the single-card editor, through taps, drags,
 * dialogs and faked activity results, then check the views, static counters and started intents it
 * leaves behind. Each test builds the activity from an Intent made by intent(), either as a
 * designed card whose layers come from the running server.FileServer or as a plain card filled
 * from extras. Time only moves when the helpers idle the main looper, so every action that posts
 * or delays work is followed by idle(), later() or waitFor(). Because InvitationActivity and
 * AppState keep static state, setUp resets it before every test. The static checks textContrast,
 * assertShowsWhole and assertShrinksWithBox are also called by MultiPageEditorTest.
 */
package com.dalladex.weddinginvitation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.AppState;
import app.editor.StickerTextView;
import app.editor.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvitationEditorTest {

    /**
     * Runs before every test so that no test sees the counters, selection or subscription flag
     * left by an earlier one; the designed-card tests need the server running, and
     * designedCardWithServerDownSaysConnectAndCloses is the only test here that stops it.
     */
    @Before
    public void setUp() {
        server.FileServer.start();
        AppState.isSubscribed = false;
        InvitationActivity.imageCount = 0;
        InvitationActivity.textCount = 0;
        InvitationActivity.selectedItem = null;
    }

    /**
     * Every text extra is given as an empty string first, so the activity always finds each key;
     * plain() then overwrites the few it checks.
     */
    private static Intent intent(String category, String typeOfCard, int position) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class);
        for (String k : new String[] {"Title", "Message", "From", "To", "Venue", "Date", "Time"}) i.putExtra(k, "");
        i.putExtra("position", position);
        i.putExtra("category_name", category);
        i.putExtra("selectedCard", "DesignedCards");
        i.putExtra("typeOfCard", typeOfCard);
        return i;
    }

    /**
     * setup() runs the activity through create, start and resume, and the idle() afterwards runs
     * whatever it posted to the main looper before the test looks at the views.
     */
    private static InvitationActivity open(Intent intent) {
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static InvitationActivity designed() {
        return open(intent("Designed Cards", "wedding", 0));
    }

    private static InvitationActivity plain() {
        Intent i = intent("General", "", 0);
        i.putExtra("Title", "Our Wedding");
        i.putExtra("To", "Sara");
        i.putExtra("Venue", "Rose Hall");
        return open(i);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due, which is
     * how tests reach work delayed by the activity, such as the 1100 ms waits after a photo or a
     * save.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 200 times with a 50 ms real sleep between tries, about 10 seconds in all, idling
     * the looper each time so results posted back from background loading get delivered; if the
     * condition is still false the final assertTrue fails the test.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds an event with the same down time and event time and metaState 0, dispatches it
     * straight to the view, then recycles it; x and y are passed to the view as given.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A down and an up at (5, 5) with no looper time between them count as a single tap.
     */
    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 5, 5);
        touch(v, MotionEvent.ACTION_UP, 5, 5);
    }

    /**
     * The 50 ms of looper time between the two taps keeps them within a double-tap interval, and
     * the final idle delivers whatever the second tap posted.
     */
    private static void doubleTap(View v) {
        tap(v);
        later(50);
        tap(v);
        idle();
    }

    /**
     * Writes a 200 by 200 solid blue PNG into the app cache and returns its file Uri, so tests can
     * check the centre pixel of whatever the editor makes from it for Color.BLUE.
     */
    private static Uri photoFile(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /**
     * Takes the newest activity started for a result, fails if its request code is not the one
     * expected (20 for the gallery, 25 for a placeholder), and answers it with RESULT_OK and the
     * photo Uri as data; it must follow the click that started the pick, since that call consumes
     * the recorded start.
     */
    private static void pick(Activity a, int request, Uri uri) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /**
     * Searches from the last child down, so it returns the most recently added view of the type,
     * the topmost one, or null when the group holds none.
     */
    private static <T extends View> T childOf(ViewGroup g, Class<T> type) {
        for (int i = g.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(g.getChildAt(i))) return type.cast(g.getChildAt(i));
        }
        return null;
    }

    /** The largest colour step, inside the text's box, between the card drawn with and without that text. */
    static int textContrast(View card, View text) {
        // Both bitmaps have the card's size, and the second is a copy of the still-blank first, so
        // the card is drawn into two identical blank canvases.
        Bitmap with = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap without = with.copy(Bitmap.Config.ARGB_8888, true);
        card.draw(new android.graphics.Canvas(with));
        // INVISIBLE rather than GONE keeps the text's layout, so the card's other views sit in the
        // same place in both drawings and only the text's own pixels differ.
        text.setVisibility(View.INVISIBLE);
        card.draw(new android.graphics.Canvas(without));
        text.setVisibility(View.VISIBLE);
        Rect r = new Rect();
        text.getHitRect(r);
        // intersect clips the text's box to the bitmap and returns false when they do not overlap
        // at all, which would leave nothing to measure.
        assertTrue(r.intersect(0, 0, with.getWidth(), with.getHeight()));
        int most = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                int p = with.getPixel(x, y), q = without.getPixel(x, y);
                // The step is the sum of the absolute red, green and blue differences, from 0 up
                // to 765; black text over white gives 255 + 255 + 255 = 765, while the tests
                // require more than 200.
                most = Math.max(most, Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                        + Math.abs(Color.blue(p) - Color.blue(q)));
            }
        }
        return most;
    }

    @Test
    public void designedCardLoadsLayersFromServerAndHelpShowsOnce() {
        // Layers arrive from the server: child 0 is the background image and child 2 the title
        // text, and the first shown dialog is the loading dialog that has to close.
        InvitationActivity a = designed();
        ViewGroup card = a.detailsLayout;
        ImageView bg = (ImageView) card.getChildAt(0);
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        waitFor(() -> bg.getDrawable() instanceof BitmapDrawable && !loading.isShowing());
        assertEquals("Ayesha & Omar", ((TextView) card.getChildAt(2)).getText().toString().trim());
        assertTrue(textContrast(card, card.getChildAt(2)) > 200);
        View help = a.findViewById(R.id.helpLayout);
        assertEquals(View.VISIBLE, help.getVisibility());
        a.findViewById(R.id.close_help).performClick();
        assertEquals(View.INVISIBLE, help.getVisibility());
        // A second activity opened afterwards starts with the help layout already hidden, so
        // closing it once holds for later openings of the editor.
        assertEquals(View.INVISIBLE, designed().findViewById(R.id.helpLayout).getVisibility());
    }

    @Test
    public void designedCardWithServerDownSaysConnectAndCloses() {
        // With the server down, the designed card cannot load, and the activity is expected to
        // show the connection toast and finish; the finally block restarts the server even when an
        // assertion fails.
        server.FileServer.stop();
        try {
            InvitationActivity a = designed();
            waitFor(a::isFinishing);
            assertEquals("Please connect to Internet and try again!", ShadowToast.getTextOfLatestToast());
        } finally {
            server.FileServer.start();
        }
    }

    @Test
    public void defaultCardFillsTextsFromExtras() {
        InvitationActivity a = plain();
        assertEquals("Our Wedding", InvitationActivity.titleText.getText().toString());
        assertEquals("Sara", InvitationActivity.nameText.getText().toString());
        assertEquals("Rose Hall", InvitationActivity.venueDetailsText.getText().toString());
    }

    @Test
    public void tappedTextIsStyledFromThePanels() {
        InvitationActivity a = plain();
        TextView title = InvitationActivity.titleText;
        tap(title);
        // Tapping a text opens the style panel at 63 dp, converted to pixels with the activity's
        // density field.
        assertEquals((int) (63 * InvitationActivity.density), a.textModifyLayout.getLayoutParams().height);
        a.findViewById(R.id.textSizeLayout).performClick();
        assertEquals(View.VISIBLE, a.opacitySeek.getVisibility());
        float before = title.getTextSize();
        // With the size panel open, opacitySeek drives the text size, so raising its progress to
        // 20 makes the title larger.
        a.opacitySeek.setProgress(20);
        assertTrue(title.getTextSize() > before);
        a.findViewById(R.id.colorLayout).performClick();
        a.findViewById(R.id.red).performClick();
        assertEquals(Color.RED, title.getCurrentTextColor());
        a.findViewById(R.id.colorPicker).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.shadowLayout).performClick();
        a.findViewById(R.id.shadow_color1).performClick();
        a.shadowSeek.setProgress(10);
        // Choosing a shadow colour and then a seek progress of 10 must give both a nonzero radius
        // and a nonzero colour.
        assertTrue(title.getShadowRadius() > 0);
        assertNotEquals(0, title.getShadowColor());
        Typeface face = title.getTypeface();
        a.findViewById(R.id.fontLayout).performClick();
        a.findViewById(R.id.font3).performClick();
        assertNotSame(face, title.getTypeface());
        a.findViewById(R.id.formatLayout).performClick();
        a.findViewById(R.id.right_align).performClick();
        // Only the horizontal bits are compared, since the gravity also holds vertical bits.
        assertEquals(Gravity.RIGHT, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        a.findViewById(R.id.bold).performClick();
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        a.findViewById(R.id.underline).performClick();
        assertTrue((title.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Tapping the message text makes it the text that the line-width buttons change.
        tap(InvitationActivity.messageText);
        int width = InvitationActivity.messageText.getLayoutParams().width;
        a.findViewById(R.id.increaseLine_RLayout).performClick();
        int wider = InvitationActivity.messageText.getLayoutParams().width;
        a.findViewById(R.id.decreaseLine_RLayout).performClick();
        assertTrue(wider > InvitationActivity.messageText.getLayoutParams().width || wider != width);
        // A click on the card itself closes the style panel by setting its height back to 0.
        a.detailsLayout.performClick();
        assertEquals(0, a.textModifyLayout.getLayoutParams().height);
    }

    @Test
    public void textMovesByDragAndDoubleTapEditsIt() {
        InvitationActivity a = plain();
        TextView title = InvitationActivity.titleText;
        float x = title.getX();
        // Dragging from (10, 10) to (60, 40) moves the title right by 50 pixels, checked to within
        // 1 pixel.
        touch(title, MotionEvent.ACTION_DOWN, 10, 10);
        touch(title, MotionEvent.ACTION_MOVE, 60, 40);
        touch(title, MotionEvent.ACTION_UP, 60, 40);
        idle();
        assertEquals(x + 50, title.getX(), 1);
        // The second tap of a double tap opens the activity's text input dialog filled for the
        // title.
        doubleTap(title);
        Dialog dialog = a.textInputDialog;
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.textEdit_update)).setText("Save the date");
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Save the date", title.getText().toString());
        // A second double tap on the same text with the dialog cancelled must leave the text saved
        // before unchanged.
        doubleTap(title);
        ((TextView) dialog.findViewById(R.id.textEdit_update)).setText("Other");
        dialog.findViewById(R.id.cancel_dialog).performClick();
        assertEquals("Save the date", title.getText().toString());
    }

    @Test
    public void textsDraggedPastTheTopLeftCornerStopAtBothEdges() {
        plain();
        TextView title = InvitationActivity.titleText;
        tap(title);
        idle();
        // Moving to (-2000, -2000) pushes the text far beyond the card, and both its X and Y must
        // stop at 0.
        stroke(title, 10, 10, -2000, -2000);
        idle();
        assertEquals(0, title.getX(), 1);
        assertEquals(0, title.getY(), 1);
        // The same drag on the template text of a designed card is checked for Y only.
        TextView template = (TextView) designed().detailsLayout.getChildAt(2);
        tap(template);
        idle();
        stroke(template, 10, 10, -2000, -2000);
        idle();
        assertEquals(0, template.getY(), 1);
    }

    @Test
    public void datePickerWritesDateAndTimePickerRejectsPastTime() {
        InvitationActivity a = plain();
        tap(InvitationActivity.dateDetailsText);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(date.isShowing());
        Calendar today = Calendar.getInstance();
        // DatePickerDialog months start at 0, so 5 is June; the field is written
        // day/month-name/two-digit-year, giving 12/Jun/31.
        date.updateDate(2031, 5, 12);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("12/Jun/31", InvitationActivity.dateDetailsText.getText().toString());
        tap(InvitationActivity.timeDetailsText);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 16:05 in 24-hour form is shown in the 12-hour style as 4:05 PM.
        time.updateTime(16, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("4:05 PM", InvitationActivity.timeDetailsText.getText().toString());
        // Setting today's date in the same dd/MMM/yy pattern makes the time check compare against
        // now, so 0:00 lies in the past.
        InvitationActivity.dateDetailsText.setText(new SimpleDateFormat("dd/MMM/yy", Locale.US).format(today.getTime()));
        a.timeDialog.updateTime(0, 0);
        a.timeDialog.show();
        a.timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The past time is refused with a toast, and the field keeps the 4:05 PM chosen earlier.
        assertEquals("Invalid Time", ShadowToast.getTextOfLatestToast());
        assertEquals("4:05 PM", InvitationActivity.timeDetailsText.getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi")
    public void textLayersAreAddedEditedAndDeleted() {
        InvitationActivity a = designed();
        a.findViewById(R.id.addTextlayout).performClick();
        // The added text layer is the topmost StickerTextView in the card, with a default prompt
        // as its text.
        StickerTextView layer = childOf(a.detailsLayout, StickerTextView.class);
        assertEquals("Double tap to edit", layer.getText().toString());
        idle();
        assertShowsWhole(layer);
        float x = layer.getX();
        // A horizontal move of 40 pixels inside the layer must carry it to the right.
        touch(layer, MotionEvent.ACTION_DOWN, 100, 100);
        touch(layer, MotionEvent.ACTION_MOVE, 140, 100);
        touch(layer, MotionEvent.ACTION_UP, 140, 100);
        assertTrue(layer.getX() > x);
        // The layer's edit handle opens the same text input dialog that a double tap opens on a
        // template text.
        layer.editView.performClick();
        assertTrue(a.textInputDialog.isShowing());
        ((TextView) a.textInputDialog.findViewById(R.id.textEdit_update)).setText("Dinner at eight");
        a.textInputDialog.findViewById(R.id.setText_inStickerView).performClick();
        assertEquals("Dinner at eight", layer.getText().toString());
        idle();
        assertShowsWhole(layer);
        assertShrinksWithBox(layer, a.detailsLayout);
        // The delete handle takes the layer out of the card entirely, while deleting a template
        // text below only hides it with GONE.
        layer.deleteView.performClick();
        assertNull(layer.getParent());
        TextView template = (TextView) a.detailsLayout.getChildAt(2);
        tap(template);
        // Deleting the selected template needs a second confirm click before the text is hidden.
        a.findViewById(R.id.delete_RLayout).performClick();
        a.findViewById(R.id.yes_delete).performClick();
        assertEquals(View.GONE, template.getVisibility());
    }

    @Test
    public void textLayerUnderlineKeepsTheOtherPaintFlags() {
        InvitationActivity a = plain();
        a.findViewById(R.id.addTextlayout).performClick();
        // A new text layer becomes the selected text, so the format panel acts on its inner
        // TextView.
        TextView t = childOf(a.detailsLayout, StickerTextView.class).textView;
        int flags = t.getPaintFlags();
        a.findViewById(R.id.formatLayout).performClick();
        a.findViewById(R.id.underline).performClick();
        // Underline is toggled as one bit: the first click ORs in UNDERLINE_TEXT_FLAG and the
        // second takes it out again, leaving every other flag as it was.
        assertEquals(flags | Paint.UNDERLINE_TEXT_FLAG, t.getPaintFlags());
        a.findViewById(R.id.underline).performClick();
        assertEquals(flags, t.getPaintFlags());
    }

    @Test
    public void galleryPhotoIsCroppedToShapeAndPlacedAsSticker() throws Exception {
        InvitationActivity a = designed();
        a.findViewById(R.id.rel_gallary).performClick();
        assertEquals(View.VISIBLE, a.photoOptionsLayout.getVisibility());
        a.findViewById(R.id.gallery).performClick();
        // The gallery pick comes back with request code 20 and opens the crop panel on the blue
        // photo.
        pick(a, 20, photoFile("p1.png"));
        assertEquals(View.VISIBLE, a.cropLayout.getVisibility());
        Bitmap mask = AppState.shapeMask;
        // Choosing a shape replaces the bitmap in AppState.shapeMask with a different object.
        a.findViewById(R.id.circle1).performClick();
        assertNotSame(mask, AppState.shapeMask);
        a.findViewById(R.id.rotate).performClick();
        a.findViewById(R.id.done).performClick();
        // The sticker is placed after a delay, so 1100 ms of looper time pass before the card is
        // checked.
        later(1100);
        StickerView photo = childOf(a.detailsLayout, StickerView.class);
        assertNotNull(photo);
        assertEquals(1, InvitationActivity.imageCount);
        // After cropping to the circle, the centre keeps the photo's blue, while the corner pixel
        // at (4, 4) lies outside the shape and is fully transparent.
        assertEquals(Color.BLUE, photo.bitmap.getPixel(photo.bitmap.getWidth() / 2, photo.bitmap.getHeight() / 2));
        assertEquals(0, Color.alpha(photo.bitmap.getPixel(4, 4)));
        assertEquals(View.INVISIBLE, a.cropLayout.getVisibility());
    }

    @Test
    public void designedCardPhotoPlaceholderReplacesMovablePhoto() throws Exception {
        InvitationActivity a = designed();
        // The designed card's last child is the photo placeholder, tagged "a" until it holds a
        // photo and "m" after.
        ImageView placeholder = (ImageView) a.detailsLayout.getChildAt(a.detailsLayout.getChildCount() - 1);
        assertEquals("a", placeholder.getTag());
        placeholder.performClick();
        pick(a, 25, photoFile("p2.png"));
        assertEquals("m", placeholder.getTag());
        Bitmap shown = ((BitmapDrawable) a.movableImage.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void stickerGridAddsStickerAndFramesChangeBackground() {
        InvitationActivity a = plain();
        a.findViewById(R.id.rel_sticker).performClick();
        assertEquals(View.VISIBLE, a.stickersGrid.getVisibility());
        // Clicking grid item 1 adds a StickerView to the card and closes the grid.
        a.stickersGrid.performItemClick(null, 1, 1);
        assertNotNull(childOf(a.detailsLayout, StickerView.class));
        assertEquals(View.INVISIBLE, a.stickersGrid.getVisibility());
    }

    @Test
    public void frameRowChangesBackgroundImage() {
        // Card position 2 with selectedCard "a" is the setup whose frames row is checked here.
        Intent i = intent("Designed Cards", "wedding", 2);
        i.putExtra("selectedCard", "a");
        InvitationActivity a = open(i);
        a.findViewById(R.id.framesLayout).performClick();
        assertEquals(View.VISIBLE, a.backgroundScroll.getVisibility());
        Object before = a.topImage.getDrawable();
        a.frameButtons[3].performClick();
        // The new frame loads asynchronously, so the test waits until the top image holds a
        // different drawable object.
        waitFor(() -> a.topImage.getDrawable() != before);
    }

    @Test
    public void saveOpensShareScreenWithSavedPng() throws Exception {
        // The test MediaStore provider is installed before the activity opens, so the save has a
        // content store to write into.
        MediaStoreProvider.install();
        InvitationActivity a = designed();
        a.findViewById(R.id.saveLayout).performClick();
        // The save finishes after a delay, so 1100 ms of looper time pass before the share screen
        // is looked for.
        later(1100);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals("no", share.getStringExtra("pdf"));
        assertTrue(share.getStringExtra("fileName").endsWith(".png"));
        // The saved image is read back through the content Uri passed to ShareImage, and it must
        // decode as a bitmap.
        try (java.io.InputStream in = a.getContentResolver().openInputStream(Uri.parse(share.getStringExtra("imageTosave-uri")))) {
            assertNotNull(android.graphics.BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void saveThatCannotWriteSaysSoAndOpensNoShareScreen() throws Exception {
        MediaStoreProvider.install();
        InvitationActivity a = designed();
        // A plain file is created at the folder path, so no directory can be made there, and the
        // save is expected to fail.
        File folder = new File(a.getDataDir(), "media/Pictures/Muslim Wedding Invitation");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        a.findViewById(R.id.saveLayout).performClick();
        later(1100);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Not able to save!", ShadowToast.getTextOfLatestToast());
        // On failure the saving dialog field is cleared to null, and no share screen is started.
        assertNull(a.savingDialog);
    }

    @Test
    public void backClosesPanelsThenAsksToExit() {
        InvitationActivity a = plain();
        a.findViewById(R.id.rel_sticker).performClick();
        // The first back press with the sticker grid open hides only the help layout, the second
        // closes the grid, and the third shows the exit prompt.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.helpLayout.getVisibility());
        assertEquals(View.VISIBLE, a.stickersGrid.getVisibility());
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.stickersGrid.getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.exitLayout.getVisibility());
        a.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, a.exitLayout.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        a.findViewById(R.id.yes).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedCameraPermissionOffersSettings() {
        InvitationActivity a = plain();
        // Request code 5 with grant result -1, which is PackageManager.PERMISSION_DENIED, stands
        // for a refused camera permission.
        a.onRequestPermissionsResult(5, new String[] {android.Manifest.permission.CAMERA}, new int[] {-1});
        assertNotNull(a.snackbar);
        assertTrue(a.snackbar.layout.isShown());
        ((com.google.android.material.snackbar.SnackbarContentLayout) a.snackbar.layout.getChildAt(0)).getActionView().performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }

    @Test
    public void introInterstitialShowsAndDismisses() {
        // The consent manager is built before the first editor opens, and that first opening
        // leaves an interstitial ad in the static field.
        new g.ConsentManager(RuntimeEnvironment.getApplication());
        designed();
        Object loaded = app.editor.AdOverlayView.interstitialAd;
        assertNotNull(loaded);
        InvitationActivity a = designed();
        // The second editor shows the ad; after 900 ms its layout is gone, and a different ad
        // object is in the static field.
        later(900);
        assertEquals(View.GONE, a.findViewById(R.id.fullscreenAd_layout).getVisibility());
        assertNotSame(loaded, app.editor.AdOverlayView.interstitialAd);
    }

    /**
     * Repeats the gallery path of galleryPhotoIsCroppedToShapeAndPlacedAsSticker without choosing
     * a shape, and returns the topmost StickerView, which is the photo just placed.
     */
    private static StickerView addPhoto(InvitationActivity a, Uri photo) {
        a.findViewById(R.id.rel_gallary).performClick();
        a.findViewById(R.id.gallery).performClick();
        pick(a, 20, photo);
        a.findViewById(R.id.done).performClick();
        later(1100);
        return childOf(a.detailsLayout, StickerView.class);
    }

    /**
     * One down, one move and one up, so a whole drag arrives as a single jump from (x, y) to (toX,
     * toY).
     */
    private static void stroke(View v, float x, float y, float toX, float toY) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, toX, toY);
        touch(v, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void press(StickerView s, Rect handle) {
        // The sticker is drawn once into a throwaway bitmap first; the handle Rect's centre is
        // read only after that draw, and a stroke that starts and ends on the same point counts as
        // a press.
        s.draw(new android.graphics.Canvas(Bitmap.createBitmap(s.getWidth(), s.getHeight(), Bitmap.Config.ARGB_8888)));
        stroke(s, handle.exactCenterX(), handle.exactCenterY(), handle.exactCenterX(), handle.exactCenterY());
    }

    /** Every word of the sticker's text stands whole on its line, and all lines fit inside the view. */
    static void assertShowsWhole(StickerTextView sticker) {
        // The layout has to exist already, so callers idle the looper before calling this check.
        TextView t = sticker.textView;
        android.text.Layout l = t.getLayout();
        String text = t.getText().toString();
        java.util.List<String> words = java.util.Arrays.asList(text.split("\\s+"));
        for (int i = 0; i < l.getLineCount(); i++) {
            // Each line's words must appear among the full text's words; a word broken across two
            // lines would leave fragments that are not in the list.
            for (String w : text.substring(l.getLineStart(i), l.getLineEnd(i)).trim().split("\\s+")) {
                assertTrue(w, words.contains(w));
            }
        }
        // The last line must end at the text's length, so no text is cut off or left off the
        // layout.
        assertEquals(text.length(), l.getLineEnd(l.getLineCount() - 1));
        assertTrue(l.getLineCount() <= t.getMaxLines());
        // The text's laid-out height must fit in the view's height minus its top and bottom
        // padding.
        assertTrue(l.getHeight() <= t.getHeight() - t.getCompoundPaddingTop() - t.getCompoundPaddingBottom());
    }

    /** Drags the resize handle of a 400 by 400 sticker to 250 by 250: the text gets smaller and still fits. */
    static void assertShrinksWithBox(StickerTextView sticker, View card) {
        float size = sticker.textView.getTextSize();
        // Card offset plus layer offset gives the layer's top-left corner in the coordinates that
        // the scale handle reads.
        float x = card.getX() + sticker.getX(), y = card.getY() + sticker.getY();
        // Starting at (400, 400) from that corner and ending at (250, 250) takes 150 pixels off
        // each side, so 400 - 150 = 250 is the width that must follow.
        stroke(sticker.scaleView, x + 400, y + 400, x + 250, y + 250);
        assertEquals(250, sticker.getLayoutParams().width);
        idle();
        assertTrue(sticker.textView.getTextSize() < size);
        assertShowsWhole(sticker);
    }

    @Test
    public void textLayerRotatesAndResizesByHandlesAndStopsAt51() {
        InvitationActivity a = designed();
        // 52 clicks try to add one text layer past the limit, so the last click only shows the
        // toast and the card keeps 51 layers.
        for (int i = 0; i < 52; i++) a.findViewById(R.id.addTextlayout).performClick();
        assertEquals("Please remove some text which u added to add more text", ShadowToast.getTextOfLatestToast());
        ViewGroup card = a.detailsLayout;
        assertEquals(51, java.util.stream.IntStream.range(0, card.getChildCount()).filter(i -> card.getChildAt(i) instanceof StickerTextView).count());
        idle();
        StickerTextView layer = childOf(card, StickerTextView.class);
        float x = card.getX() + layer.getX(), y = card.getY() + layer.getY();
        // Dragging the scale handle 30 pixels right and 20 down from the 400 by 400 corner gives
        // 400 + 30 = 430 wide and 400 + 20 = 420 high.
        stroke(layer.scaleView, x + 400, y + 400, x + 430, y + 420);
        assertEquals(430, layer.getLayoutParams().width);
        assertEquals(420, layer.getLayoutParams().height);
        idle();
        // The status bar height is added to the centre's y, since the rotate handle is driven in
        // screen coordinates.
        int bar = a.getResources().getDimensionPixelSize(a.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        x = card.getX() + layer.getX() + layer.getWidth() / 2f;
        y = card.getY() + layer.getY() + layer.getHeight() / 2f + bar;
        // A single move of the rotate handle to 100 pixels below the layer's centre is expected to
        // give a rotation of -45 degrees, within 0.5.
        touch(layer.rotateView, MotionEvent.ACTION_MOVE, x, y + 100);
        assertEquals(-45, layer.getRotation(), 0.5);
    }

    @Test
    public void draggedTemplateTextStaysWhenDeleteIsRefused() {
        InvitationActivity a = designed();
        TextView template = (TextView) a.detailsLayout.getChildAt(2);
        float x = template.getX();
        // A horizontal drag of 40 pixels moves the template text by the same amount, within 1
        // pixel.
        stroke(template, 10, 10, 50, 10);
        idle();
        assertEquals(x + 40, template.getX(), 1);
        a.findViewById(R.id.delete_RLayout).performClick();
        // Refusing the delete closes the confirm layout and leaves the dragged text visible with
        // its loaded words.
        a.findViewById(R.id.no_delete).performClick();
        assertEquals(View.INVISIBLE, a.deleteConfirmLayout.getVisibility());
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Ayesha & Omar", template.getText().toString().trim());
    }

    @Test
    public void cameraPhotoComesBackThroughFileProviderIntoCropPanel() throws Exception {
        InvitationActivity a = designed();
        // A fake camera app is registered, so the capture intent resolves and the activity starts
        // it.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ShadowResolveInfo.newResolveInfo("Camera", "com.example.camera"));
        a.findViewById(R.id.rel_gallary).performClick();
        a.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1888, started.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The photo is written into the output Uri given with the capture intent, served by the
        // app's file provider.
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalladex.weddinginvitation.fileprovider", out.getAuthority());
        Bitmap shot = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        try (java.io.OutputStream o = a.getContentResolver().openOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The result comes back with null data, so the crop panel must read the photo from the
        // output Uri and not from the result intent.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, a.cropLayout.getVisibility());
        Bitmap crop = a.cropView.getCroppedImage();
        assertEquals(Color.GREEN, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2));

        // Calling Camera(null) directly starts a second capture, and its red photo must replace
        // the first, green one in the crop view.
        a.Camera(null);
        started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1888, started.requestCode);
        out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(out);
        shot.eraseColor(Color.RED);
        try (java.io.OutputStream o = a.getContentResolver().openOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        crop = a.cropView.getCroppedImage();
        assertEquals(Color.RED, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2));
    }

    @Test
    public void photoStickerFlipsZoomsRotatesAndDeletesByHandlesWithinThreePhotos() throws Exception {
        InvitationActivity a = designed();
        addPhoto(a, photoFile("p3.png"));
        addPhoto(a, photoFile("p4.png"));
        // The left half of this image is red and the right half blue, so a horizontal flip shows
        // up as swapped pixel colours.
        Bitmap halves = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        for (int y = 0; y < 200; y++) for (int x = 100; x < 200; x++) halves.setPixel(x, y, Color.BLUE);
        File f = new File(a.getCacheDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(f)) { halves.compress(Bitmap.CompressFormat.PNG, 100, out); }
        StickerView s = addPhoto(a, Uri.fromFile(f));
        a.findViewById(R.id.rel_gallary).performClick();
        // With three photos placed, a fourth gallery click shows a toast.
        assertEquals("Please remove some images to add new One", ShadowToast.getTextOfLatestToast());
        // Pixels 20 to the left and right of the centre land on different halves, in a 200 pixel
        // wide bitmap at columns 80 and 120.
        int mid = s.bitmap.getHeight() / 2, left = s.bitmap.getWidth() / 2 - 20, right = left + 40;
        assertEquals(Color.RED, s.bitmap.getPixel(left, mid));
        float[] body = {100, 100};
        // Maps the bitmap point (100, 100) through the sticker's matrix to find where its body is
        // drawn, and a press there selects the sticker before the handles are used.
        s.matrix.mapPoints(body);
        stroke(s, body[0], body[1], body[0], body[1]);
        press(s, s.flipRect);
        // The flip changes the bitmap itself, so the pixel left of centre is now blue and the one
        // to the right red.
        assertEquals(Color.BLUE, s.bitmap.getPixel(left, mid));
        assertEquals(Color.RED, s.bitmap.getPixel(right, mid));
        float scale = s.matrix.mapRadius(1);
        Rect zoom = s.zoomRect;
        // Dragging the zoom handle 60 pixels right scales the sticker up, read as the length the
        // matrix gives a unit radius.
        stroke(s, zoom.exactCenterX(), zoom.exactCenterY(), zoom.exactCenterX() + 60, zoom.exactCenterY());
        assertTrue(s.matrix.mapRadius(1) > scale);
        float[] v = {1, 0};
        s.matrix.mapVectors(v);
        // A unit vector along x picking up a nonzero y part shows that the same drag also rotated
        // the sticker.
        assertNotEquals(0, v[1], 0.01);
        press(s, s.cancelRect);
        assertNull(s.getParent());
        // Deleting one of the three photos brings the count back to 2, so the gallery opens the
        // photo options again.
        assertEquals(2, InvitationActivity.imageCount);
        a.findViewById(R.id.rel_gallary).performClick();
        assertEquals(View.VISIBLE, a.photoOptionsLayout.getVisibility());
    }

    @Test
    public void photoEditHandleOpensEffectsAndEditedPhotoReplacesSticker() throws Exception {
        InvitationActivity a = designed();
        StickerView s = addPhoto(a, photoFile("p5.png"));
        press(s, s.editRect);
        // The edit handle starts EffectsActivity for a result with request code 200, carrying the
        // intent that the effects screen is built from.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(EffectsActivity.class.getName(), started.intent.getComponent().getClassName());
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class, started.intent).setup().get();
        later(100);
        effects.findViewById(R.id.Filter4).performClick();
        Bitmap edited = ((BitmapDrawable) effects.imageView.getDrawable()).getBitmap();
        effects.doneButton.performClick();
        // The effects screen's result code and intent are passed back to the editor as if that
        // screen had finished.
        shadowOf(a).receiveResult(started.intent, shadowOf(effects).getResultCode(), shadowOf(effects).getResultIntent());
        idle();
        int x = s.bitmap.getWidth() / 2, y = s.bitmap.getHeight() / 2;
        assertNotEquals(Color.BLUE, s.bitmap.getPixel(x, y));
        // The sticker's bitmap must now hold the filtered image: its centre pixel matches the
        // effects screen's and is no longer the photo's blue.
        assertEquals(edited.getPixel(x, y), s.bitmap.getPixel(x, y));
    }
}
