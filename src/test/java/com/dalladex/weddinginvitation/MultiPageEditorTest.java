/*
 * Robolectric tests for MainActivity, the multi-page editor: the card grid with its locks, opening
 * a card onto three page layouts, page paging and rearranging, text and sticker editing, photo
 * placement, PDF saving and back handling. Opening a card clicks a grid holder and waits, via
 * waitFor, until the loading dialog is gone and the first page's movable image has a drawable.
 * MainActivity and AppState keep static fields between activities, so setUp resets them before
 * each test; savePdf calls setUp itself so other test classes can use it. The whole-word, shrink
 * and contrast checks come from InvitationEditorTest.
 */
package com.dalladex.weddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.GridView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.robolectric.shadows.ShadowAlertDialog;
import app.editor.StickerTextView;
import app.editor.StickerView;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.editor.AppState;
import app.editor.CardViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MultiPageEditorTest {

    /**
     * Cards 2 and 3 start locked, no rewarded ad grants a reward until a test asks for one, and
     * the page number and every photo and text counter are put back to their start values.
     */
    @Before
    public void setUp() {
        server.FileServer.start();
        AppState.isSubscribed = false;
        AppState.lockedCards = new boolean[] {false, false, true, true};
        com.google.android.gms.ads.rewarded.RewardedAd.grantRewardOnNextShow = false;
        MainActivity.currentPage = 1;
        MainActivity.widthMarginPx = MainActivity.heightMarginPx = MainActivity.fontSizeMin = 0;
        MainActivity.textStickerCount1 = MainActivity.textStickerCount2 = MainActivity.textStickerCount3 = 0;
        MainActivity.InEditPage = false;
        MainActivity.editTarget = null;
        MainActivity.editTextView = null;
    }

    @After
    public void tearDown() {
        a3.c_2.clearOwnedPurchasesForTest();
    }

    /**
     * 300 ms of looper time let the grid bind its holders and post its first loads before a test
     * looks at them.
     */
    private static MainActivity open() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(300);
        return a;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Unlike InvitationEditorTest.waitFor, this one stops at a 30 second wall-clock deadline; each
     * round sleeps 50 ms of real time and also advances the looper clock by 50 ms.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
            idle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads the bound holder at position i straight from the list's holders field and casts it to
     * the card grid's holder type.
     */
    private static CardViewHolder card(MainActivity a, int i) {
        return (CardViewHolder) ((RecyclerView) a.findViewById(R.id.recyclerView)).holders.get(i);
    }

    private static MainActivity openCard(int i) {
        MainActivity a = open();
        // Opening a card loads its pages in the background, so the test waits for both the dialog
        // to close and page 1's photo to appear.
        card(a, i).checkRoot.performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && a.movableImage1 != null
                && a.movableImage1.getDrawable() != null);
        return a;
    }

    @Test
    public void cardGridShowsThumbnailsAndLocks() {
        MainActivity a = open();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Three holders are bound, and the test waits until the thumbnails of both the first and
        // third cards have drawables.
        assertEquals(3, list.holders.size());
        waitFor(() -> card(a, 2).image3.getDrawable() != null && card(a, 0).image1.getDrawable() != null);
        assertEquals(View.GONE, card(a, 0).circleButton.getVisibility());
        // The circle button is the lock mark: hidden on free card 0, shown on card 2, which setUp
        // locked.
        assertEquals(View.VISIBLE, card(a, 2).circleButton.getVisibility());
        AppState.isSubscribed = true;
        a.onResume();
        assertEquals(View.GONE, card(a, 2).circleButton.getVisibility());
    }

    @Test
    public void freeCardOpensItsThreePages() {
        MainActivity a = openCard(0);
        assertEquals(View.GONE, a.findViewById(R.id.recycleRootLayout).getVisibility());
        assertEquals(View.VISIBLE, a.pageLayout1.getVisibility());
        // Page 1 of the first card holds 5 views, and each TextView among them must stand out from
        // the page by a colour step above 200.
        assertEquals(5, a.pageLayout1.getChildCount());
        assertTrue(a.pageLayout2.getChildCount() > 0);
        assertTrue(a.pageLayout3.getChildCount() > 0);
        for (int i = 0; i < a.pageLayout1.getChildCount(); i++) {
            if (a.pageLayout1.getChildAt(i) instanceof TextView) {
                assertTrue(InvitationEditorTest.textContrast(a.pageLayout1, a.pageLayout1.getChildAt(i)) > 200);
            }
        }
        assertEquals("Page 1", ((TextView) a.findViewById(R.id.pageNumberTv)).getText().toString());
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Unlike the touch helper in InvitationEditorTest, this one does not recycle the event after
     * dispatching it.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static String pageText(MainActivity a) {
        return ((TextView) a.findViewById(R.id.pageNumberTv)).getText().toString();
    }

    /**
     * Writes a 200 by 200 PNG of one colour into the cache dir, so a test can check a picked photo
     * by its centre pixel.
     */
    private static File pngFile(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static Intent pickResult(File f) {
        return new Intent().setData(Uri.fromFile(f));
    }

    @Test
    public void cardWithServerDownSaysConnectAndCloses() {
        // With the server down, opening a card is expected to show the connection toast and finish
        // the activity, and the finally block starts the server again even when an assertion
        // fails.
        server.FileServer.stop();
        try {
            MainActivity a = open();
            card(a, 0).checkRoot.performClick();
            waitFor(a::isFinishing);
            assertEquals("Please connect to Internet and try again!", ShadowToast.getTextOfLatestToast());
        } finally {
            server.FileServer.start();
        }
    }

    @Test
    public void lockedCardDialogCloseAdAndSubscribe() {
        MainActivity a = open();
        card(a, 2).checkRoot.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's content view holds one group, and the test reaches its buttons only by
        // child index: 1 closes the dialog, 2 plays a rewarded ad, 3 opens the subscription
        // screen.
        ViewGroup box = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        box.getChildAt(1).performClick();
        assertFalse(d.isShowing());
        card(a, 2).checkRoot.performClick();
        d = ShadowDialog.getLatestDialog();
        box = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        // With no reward granted, the card stays locked and the grid stays on screen.
        box.getChildAt(2).performClick();
        idle(100);
        assertTrue(AppState.lockedCards[2]);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycleRootLayout).getVisibility());
        card(a, 2).checkRoot.performClick();
        d = ShadowDialog.getLatestDialog();
        box = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        box.getChildAt(3).performClick();
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Once a reward is granted on the next show, the same button unlocks card 2 and opens its
        // pages.
        com.google.android.gms.ads.rewarded.RewardedAd.grantRewardOnNextShow = true;
        card(a, 2).checkRoot.performClick();
        d = ShadowDialog.getLatestDialog();
        box = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        box.getChildAt(2).performClick();
        idle(100);
        assertFalse(AppState.lockedCards[2]);
        assertEquals(View.GONE, a.findViewById(R.id.recycleRootLayout).getVisibility());
        assertTrue(a.pageLayout1.getChildCount() > 0);
    }

    @Test
    public void pagesMoveRearrangeAndToolsToggle() {
        MainActivity a = openCard(0);
        // nextPage and nextBtn both move forward a page, and prevPage and backBtn both move back;
        // going past page 3 or before page 1 shows a toast.
        click(a, R.id.nextPage);
        assertEquals("Page 2", pageText(a));
        assertEquals(View.VISIBLE, a.pageLayout2.getVisibility());
        click(a, R.id.nextBtn);
        assertEquals("Page 3", pageText(a));
        assertEquals(View.VISIBLE, a.pageLayout3.getVisibility());
        click(a, R.id.nextPage);
        assertEquals("This is last page ! No any next page.", ShadowToast.getTextOfLatestToast());
        click(a, R.id.prevPage);
        click(a, R.id.backBtn);
        assertEquals("Page 1", pageText(a));
        assertEquals(View.GONE, a.pageLayout3.getVisibility());
        click(a, R.id.prevPage);
        assertEquals("This is first page! No any previous page.", ShadowToast.getTextOfLatestToast());

        click(a, R.id.reArrangeBtn);
        idle(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rearrangeCardRoot).getVisibility());
        RecyclerView rv = a.findViewById(R.id.rv_item_grid);
        assertEquals(3, rv.holders.size());
        View row0 = rv.holders.get(0).itemView, row2 = rv.holders.get(2).itemView;
        int[] at = new int[2], to = new int[2], base = new int[2];
        rv.getLocationInWindow(base);
        row0.getLocationInWindow(at);
        row2.getLocationInWindow(to);
        // Each row's window position minus the list's window position gives the row's centre in
        // the list's own coordinates, where the touch events are sent.
        float x = 10, y0 = at[1] - base[1] + row0.getHeight() / 2f, y2 = to[1] - base[1] + row2.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y0);
        // 1000 ms of looper time after the down turns the touch into a long press, which starts
        // the drag.
        idle(1000);
        // The move goes halfway first and then onto row 2, so the drag passes over row 1 before it
        // lands.
        touch(rv, MotionEvent.ACTION_MOVE, x, (y0 + y2) / 2);
        touch(rv, MotionEvent.ACTION_MOVE, x, y2);
        touch(rv, MotionEvent.ACTION_UP, x, y2);
        // After the drop the rows' labels are swapped, showing the pages were reordered.
        assertEquals("Page 2", ((TextView) rv.holders.get(0).itemView).getText().toString());
        assertEquals("Page 1", ((TextView) rv.holders.get(2).itemView).getText().toString());

        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rearrangeCardRoot).getVisibility());
        click(a, R.id.pagesBtn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editRoot).getVisibility());
        click(a, R.id.editBack);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.editRoot).getVisibility());
    }

    @Test
    public void cardChosenOnANewScreenOpensOnPageOne() throws Exception {
        MainActivity a = openCard(0);
        // Three gallery photos are placed on the first card, one per round; the result is
        // delivered to the plain started intent, and 1200 ms let each placement finish.
        for (int i = 0; i < 3; i++) {
            a.openGallery(null);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                    pickResult(pngFile("pick.png", Color.BLUE)));
            click(a, R.id.done);
            idle(1200);
        }
        click(a, R.id.photo);
        assertEquals("Please remove some Photo Sticker to add new one.", ShadowToast.getTextOfLatestToast());
        click(a, R.id.nextPage);
        click(a, R.id.nextPage);
        assertEquals("Page 3", pageText(a));
        // A second activity opened on card 1 starts on page 1 even though the first one was left
        // on page 3, and its photo button opens the options instead of the limit toast.
        MainActivity b = openCard(1);
        assertEquals("Page 1", pageText(b));
        click(b, R.id.nextPage);
        assertEquals("Page 2", pageText(b));
        assertEquals(View.VISIBLE, b.pageLayout2.getVisibility());
        click(b, R.id.prevPage);
        click(b, R.id.photo);
        assertEquals(View.VISIBLE, b.photoOptionsLayout.getVisibility());
    }

    /**
     * Returns the first TextView child of page 1, and fails when there is none.
     */
    private static TextView cardText(MainActivity a) {
        for (int i = 0; i < a.pageLayout1.getChildCount(); i++) {
            View v = a.pageLayout1.getChildAt(i);
            if (v instanceof TextView) return (TextView) v;
        }
        throw new AssertionError("no card text");
    }

    @Test
    public void cardTextIsFormattedAndDeleted() {
        MainActivity a = openCard(0);
        TextView t = cardText(a);
        // A down and an up with no time between count as a tap that selects the text as the static
        // edit target.
        touch(t, MotionEvent.ACTION_DOWN, 5, 5);
        touch(t, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, a.modifyTextLayout.getVisibility());
        assertSame(t, MainActivity.editTextView);
        click(a, R.id.font_alligment);
        assertEquals(View.VISIBLE, a.alignmentLayout.getVisibility());
        click(a, R.id.leftAlign);
        assertEquals(Gravity.LEFT, t.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(a, R.id.right_align);
        assertEquals(Gravity.RIGHT, t.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(a, R.id.bold);
        assertEquals(android.graphics.Typeface.BOLD, t.getTypeface().getStyle());
        int flags = t.getPaintFlags();
        click(a, R.id.underline);
        assertEquals(flags | Paint.UNDERLINE_TEXT_FLAG, t.getPaintFlags());
        click(a, R.id.changeColor);
        assertEquals(View.VISIBLE, a.colorScroll.getVisibility());
        click(a, R.id.blue);
        // The blue swatch sets opaque blue, 0xff0000ff.
        assertEquals(0xff0000ff, t.getCurrentTextColor());
        click(a, R.id.colorPicker);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the colour picker without choosing a colour sets the text to white.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(Color.WHITE, t.getCurrentTextColor());
        android.graphics.Typeface before = t.getTypeface();
        click(a, R.id.font_changing);
        click(a, R.id.font5);
        assertNotSame(before, t.getTypeface());
        click(a, R.id.Text_size);
        a.textOpacitySeekBar.setProgress(30);
        // A text size progress of 30 must give 40 sp, converted to pixels with the scaled density,
        // within half a pixel.
        assertEquals(40f * a.getResources().getDisplayMetrics().scaledDensity, t.getTextSize(), 0.5f);
        click(a, R.id.shadow_btnID);
        click(a, R.id.shadow_color3);
        a.shadowColorSeekBar.setProgress(9);
        // Shadow colour 3 is opaque red, 0xffff0000, and the shadow seek progress of 9 becomes a
        // radius of 9.
        assertEquals(0xffff0000, t.getShadowColor());
        assertEquals(9f, t.getShadowRadius(), 0.01f);

        click(a, R.id.delete_ib);
        assertEquals(View.VISIBLE, a.deleteConfirmLayout.getVisibility());
        click(a, R.id.no_delete);
        assertEquals(View.INVISIBLE, a.deleteConfirmLayout.getVisibility());
        assertEquals(View.VISIBLE, t.getVisibility());
        click(a, R.id.delete_ib);
        // Confirming the delete hides the text with GONE instead of removing it from the page.
        click(a, R.id.yes_delete);
        assertEquals(View.GONE, t.getVisibility());
    }

    @Test
    public void cardTextDraggedPastTheTopLeftCornerStopsAtBothEdges() {
        MainActivity a = openCard(0);
        TextView t = cardText(a);
        touch(t, MotionEvent.ACTION_DOWN, 5, 5);
        // A move to (-2000, -2000) far past the page's corner must leave the text at 0 on both
        // axes, within 1 pixel.
        touch(t, MotionEvent.ACTION_MOVE, -2000, -2000);
        touch(t, MotionEvent.ACTION_UP, -2000, -2000);
        idle(10);
        assertEquals(0, t.getX(), 1);
        assertEquals(0, t.getY(), 1);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi")
    public void textStickerIsAddedAndEditedAndGridStickerAdded() {
        MainActivity a = openCard(0);
        int before = a.pageLayout1.getChildCount();
        click(a, R.id.add_text);
        assertEquals(before + 1, a.pageLayout1.getChildCount());
        // The new text sticker is added at index before, after the page's existing children.
        StickerTextView s = (StickerTextView) a.pageLayout1.getChildAt(before);
        assertEquals("Double tap to edit", s.getText());
        idle(50);
        InvitationEditorTest.assertShowsWhole(s);
        // Two down and up pairs with no looper time between them make the double tap that opens
        // the edit dialog.
        touch(s, MotionEvent.ACTION_DOWN, 150, 150);
        touch(s, MotionEvent.ACTION_UP, 150, 150);
        touch(s, MotionEvent.ACTION_DOWN, 150, 150);
        touch(s, MotionEvent.ACTION_UP, 150, 150);
        assertTrue(a.textEditDialog.isShowing());
        a.textEditDialog.textEdit.setText("Dinner at eight");
        a.textEditDialog.setTextButton.performClick();
        assertEquals("Dinner at eight", s.getText());
        idle(50);
        InvitationEditorTest.assertShowsWhole(s);
        InvitationEditorTest.assertShrinksWithBox(s, a.pageLayout1);

        // Setting the page 1 text counter to 51 puts the page at the limit, so the next add only
        // shows a toast and the page gains no child.
        MainActivity.textStickerCount1 = 51;
        click(a, R.id.add_text);
        assertEquals("Please remove some Text Sticker to add new Text.", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, a.pageLayout1.getChildCount());

        click(a, R.id.sticker);
        assertEquals(View.VISIBLE, a.stickersGrid.getVisibility());
        GridView grid = a.stickersGrid;
        // Clicking grid item 0 adds one more child to page 1 and closes the grid.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(before + 2, a.pageLayout1.getChildCount());
        assertEquals(View.INVISIBLE, a.stickersGrid.getVisibility());
    }

    @Test
    public void photoIsCroppedToMaskPlacedAndEdited() throws Exception {
        MainActivity a = openCard(0);
        click(a, R.id.photo);
        assertEquals(View.VISIBLE, a.photoOptionsLayout.getVisibility());
        // A resolve info is built by hand so the camera intent finds an app; the test only checks
        // that the capture intent is started.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), cameraApp);
        click(a, R.id.camera);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        click(a, R.id.photo);
        a.openGallery(null);
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The gallery is opened through a chooser, and the result is delivered to that chooser
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, pickResult(pngFile("pick.png", Color.BLUE)));
        assertEquals(View.VISIBLE, a.cropLayout.getVisibility());
        click(a, R.id.heart);
        click(a, R.id.rotate);
        int before = a.pageLayout1.getChildCount();
        click(a, R.id.done);
        idle(1200);
        assertEquals(View.INVISIBLE, a.cropLayout.getVisibility());
        assertEquals(before + 1, a.pageLayout1.getChildCount());
        StickerView sticker = (StickerView) a.pageLayout1.getChildAt(before);
        // widthMarginPx counts placed photos here: one photo gives 1, and the test later sets it
        // to 3 to reach the limit.
        assertEquals(1, MainActivity.widthMarginPx);
        Bitmap placed = sticker.bitmap;
        assertEquals(Color.BLUE, placed.getPixel(placed.getWidth() / 2, placed.getHeight() / 2));
        // After cropping, the centre keeps the photo's blue, while the corner at (4, 4) is outside
        // the heart shape and transparent.
        assertEquals(0, Color.alpha(placed.getPixel(4, 4)));

        Bitmap shot = Bitmap.createBitmap(a.pageLayout1.getWidth(), a.pageLayout1.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the sticker once comes before its edit handle Rect is read and tapped.
        sticker.draw(new Canvas(shot));
        Rect edit = sticker.editRect;
        touch(sticker, MotionEvent.ACTION_DOWN, edit.centerX(), edit.centerY());
        touch(sticker, MotionEvent.ACTION_UP, edit.centerX(), edit.centerY());
        Intent effects = shadowOf(a).getNextStartedActivity();
        assertEquals(EffectsActivity.class.getName(), effects.getComponent().getClassName());
        File dir = new File(a.getCacheDir(), "erase");
        dir.mkdirs();
        pngFile("erase/temp_img_.png", Color.GREEN);
        // Result code 2 with an erase_image extra naming a directory makes the sticker load
        // temp_img_.png from that directory, here written all green.
        shadowOf(a).receiveResult(effects, 2, new Intent().putExtra("erase_image", dir.getPath()));
        assertEquals(Color.GREEN, sticker.bitmap.getPixel(100, 100));

        MainActivity.widthMarginPx = 3;
        click(a, R.id.photo);
        assertEquals("Please remove some Photo Sticker to add new one.", ShadowToast.getTextOfLatestToast());
        // At the limit the photo button shows a toast, and the options panel stays hidden.
        assertEquals(View.INVISIBLE, a.photoOptionsLayout.getVisibility());
    }

    @Test
    public void cameraPhotoComesBackIntoCropPanel() throws Exception {
        MainActivity a = openCard(0);
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"),
                org.robolectric.shadows.ShadowResolveInfo.newResolveInfo("Camera", "com.example.camera"));
        a.Camera(null);
        Intent camera = shadowOf(a).getNextStartedActivity();
        // The key "output" is the value of MediaStore.EXTRA_OUTPUT, the Uri the camera is expected
        // to write into.
        Uri out = camera.getParcelableExtra("output");
        assertNotNull(out);
        Bitmap shot = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        try (java.io.OutputStream o = a.getContentResolver().openOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The result carries no data, so the green picture must be read back from the output Uri
        // into selectedBitmap.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, a.cropLayout.getVisibility());
        assertEquals(Color.GREEN, a.selectedBitmap.getPixel(a.selectedBitmap.getWidth() / 2, a.selectedBitmap.getHeight() / 2));
    }

    @Test
    public void placeholderPhotoIsReplacedAndDrags() throws Exception {
        MainActivity a = openCard(0);
        // Photo placeholders are found by their tag "a", which becomes "m" once a picked photo
        // fills them.
        ImageView placeholder = (ImageView) a.pageLayout1.findViewWithTag("a");
        placeholder.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, pickResult(pngFile("photo.png", Color.RED)));
        assertEquals("m", placeholder.getTag());
        Bitmap shown = ((BitmapDrawable) a.movableImage1.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        float x0 = a.movableImage1.getTranslationX();
        touch(a.movableImage1, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a.movableImage1, MotionEvent.ACTION_MOVE, 60, 40);
        touch(a.movableImage1, MotionEvent.ACTION_UP, 60, 40);
        // Dragging the placed photo changes its translation by more than a pixel instead of moving
        // the view itself.
        assertNotEquals(x0, a.movableImage1.getTranslationX(), 1f);

        click(a, R.id.nextPage);
        ImageView placeholder2 = (ImageView) a.pageLayout2.findViewWithTag("a");
        placeholder2.performClick();
        pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, pickResult(pngFile("photo2.png", Color.GREEN)));
        assertEquals("m", placeholder2.getTag());
        shown = ((BitmapDrawable) a.movableImage2.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Page 2's placeholder fills the second movable image, which belongs to page 2's layout.
        assertSame(a.pageLayout2, a.movableImage2.getParent());
    }

    @Test
    public void savingWithoutPagesSaysNotAbleToSave() {
        // No card is open, so there are no pages to write: saving shows the failure toast and
        // starts no activity.
        MainActivity a = open();
        click(a, R.id.savePdf);
        assertEquals("Not able to save!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Opens the first card, saves its three pages as one PDF and returns the Intent that MainActivity fired for ShareImage. */
    static Intent savePdf() {
        // setUp is called by hand because this may run from another test class, outside this
        // class's JUnit lifecycle.
        new MultiPageEditorTest().setUp();
        MediaStoreProvider.install();
        MainActivity a = openCard(0);
        click(a, R.id.savePdf);
        // A one-element array lets the lambda keep the intent; getNextStartedActivity consumes
        // what it returns, so the stored value stops the final check from polling again and
        // getting null.
        Intent[] share = new Intent[1];
        waitFor(() -> share[0] != null || (share[0] = shadowOf(a).getNextStartedActivity()) != null);
        return share[0];
    }

    @Test
    public void savingWritesThreePagePdfAndOpensShare() throws Exception {
        Intent share = savePdf();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals("yes", share.getStringExtra("pdf"));
        try (InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(Uri.parse(share.getStringExtra("imageTosave-uri")))) {
            // ISO-8859-1 maps each byte to one char, so the binary file can be searched as text
            // for the header and the page count.
            String pdf = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Count 3"));
        }
    }

    @Test
    public void backClosesLayersThenExitPrompt() {
        MainActivity a = openCard(0);
        click(a, R.id.sticker);
        // The first back closes the sticker grid and the second shows the exit prompt.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.stickersGrid.getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.exitLayout.getVisibility());
        click(a, R.id.no);
        assertEquals(View.INVISIBLE, a.exitLayout.getVisibility());
        a.onBackPressed();
        // Confirming exit from a card returns to the grid and empties page 1 without finishing; a
        // second confirm from the grid finishes the activity.
        click(a, R.id.yes);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycleRootLayout).getVisibility());
        assertEquals(0, a.pageLayout1.getChildCount());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        click(a, R.id.yes);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rewardedAdsLoadAndInterstitialDismisses() {
        MainActivity a = open();
        assertNotNull(a.fullscreenAd);
        assertNotNull(a.rewardedAd);
        // After the loading animation and 2000 ms of looper time, the fullscreen ad layout must be
        // gone.
        a.showAdLoadingAnimation();
        idle(2000);
        assertEquals(View.GONE, a.findViewById(R.id.fullscreenAd_layout).getVisibility());
    }
}
