/*
 * Robolectric tests that drive the ShareImage2 share screen and the BabyCeramonyCardList card list
 * through their views, then assert on the intents they start, the dialogs they show, their layout
 * and the preferences they store. setUp runs before every test and resets the static AppState
 * fields, so no test sees flags left behind by another. ShareImage2 is launched through
 * controller, which writes a small red PNG, wraps it in a FileProvider URI and passes that URI in
 * the launch extras. Posted main-looper work is flushed with idle, and results from background
 * threads are polled with waitFor.
 */
package com.dalladex.weddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.editor.AppState;

@RunWith(RobolectricTestRunner.class)
public class ShareImage2AndBabyListTest {

    private Context app;

    @Before
    public void setUp() {
        server.FileServer.start();
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test in the same JVM, so they are reset each time;
        // cardFlags marks positions 2 and 3 as locked, which the baby list tests depend on when
        // they check the second child of cells 1 to 3.
        AppState.isSubscribed = false;
        AppState.cardFlags = new boolean[]{false, false, true, true};
        AppState.cardFlowActive = false;
    }

    /**
     * Robolectric queues posted main-thread work, and the tests only see its effects after this
     * drains the queue.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 200 rounds of 50 ms, about 10 seconds, idling the looper each round so
     * callbacks posted from background threads get to run; on timeout it returns quietly and the
     * assertion that follows reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private Uri savedFile(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // A solid red 40x60 bitmap lets tests prove the preview shows this file by checking a
        // single pixel.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority must match the app's FileProvider, otherwise getUriForFile rejects the
        // file.
        return FileProvider.getUriForFile(app, "com.dalladex.weddinginvitation.fileprovider", file);
    }

    private ShareImage2 start(String pdf, int cardNo) throws Exception {
        return controller(pdf, cardNo).get();
    }

    private ActivityController<ShareImage2> controller(String pdf, int cardNo) throws Exception {
        // "yes" writes card.pdf under the external Documents folder; any other value writes
        // card.png in the app's files dir, so the path label differs between the two cases.
        Uri uri = "yes".equals(pdf)
                ? savedFile(new File(Environment.getExternalStorageDirectory(), "Documents"), "card.pdf")
                : savedFile(app.getFilesDir(), "card.png");
        // fileName is the URI's last segment, such as card.png, which the path label ends with in
        // the assertions.
        Intent intent = new Intent(app, ShareImage2.class)
                .putExtra("pdf", pdf).putExtra("fileName", uri.getLastPathSegment())
                .putExtra("imageTosave-uri", uri.toString()).putExtra("imageUri", uri.toString())
                .putExtra("premium_cardno", cardNo);
        // setup() takes the activity through create, start and resume, and idle then runs whatever
        // those callbacks posted.
        ActivityController<ShareImage2> controller = Robolectric.buildActivity(ShareImage2.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Fails unless the started intent is a chooser, then returns the wrapped intent so tests can
     * check its action, type and extras.
     */
    private static Intent chooserTarget(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void imagePreviewAndShareImage() throws Exception {
        ShareImage2 activity = start("no", 3);
        ImageView preview = activity.findViewById(R.id.preview_image);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // Sampling the centre pixel shows that the preview decoded the saved red bitmap.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals("Path --> Pictures/Muslim Wedding Invitation/card.png",
                ((TextView) activity.findViewById(R.id.card_path)).getText().toString());
        View share = activity.findViewById(R.id.btn_share);
        share.performClick();
        Intent send = chooserTarget(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // The button is disabled right after the click and becomes clickable again once 3 seconds
        // of main-looper time have passed.
        assertFalse(share.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(share.isClickable());
    }

    @Test
    public void pdfIconOpensAndSharesPdf() throws Exception {
        ShareImage2 activity = start("yes", 3);
        assertEquals("Path --> Documents/Muslim Wedding Invitation/card.pdf",
                ((TextView) activity.findViewById(R.id.card_path)).getText().toString());
        // The purchase button layout is hidden in the PDF mode of this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.purchase_img_btn_layout).getVisibility());
        activity.findViewById(R.id.preview_image).performClick();
        Intent view = chooserTarget(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Opening the PDF leaves a non-empty card.pdf in the app's files dir.
        assertTrue(new File(app.getFilesDir(), "card.pdf").length() > 0);
        activity.findViewById(R.id.btn_print).performClick();
        assertEquals(Intent.ACTION_VIEW, chooserTarget(shadowOf(activity).getNextStartedActivity()).getAction());
        activity.findViewById(R.id.btn_share).performClick();
        Intent send = chooserTarget(shadowOf(activity).getNextStartedActivity());
        assertEquals("application/pdf", send.getType());
        // Share sends the same URI that the view intent opened, so both act on one file.
        assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void leavingStopsScrollTimer() throws Exception {
        // The thread snapshot is taken before launch and handed to ShareImageTest.scrollTimer,
        // which looks for the timer among the threads started afterwards.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ShareImage2> controller = controller("no", 3);
        Thread timer = ShareImageTest.scrollTimer(before);
        controller.pause().stop().destroy();
        // The timer gets 2 seconds after destroy to end; if it is still alive, the screen does not
        // stop it when the user leaves.
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void editPurchaseSaveAndMenuButtons() throws Exception {
        ShareImage2 activity = start("no", 3);
        activity.findViewById(R.id.share_purchase).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumSubscriptionActivity.class.getName(), buy.getComponent().getClassName());
        // Both purchase entry points pass the current card number, 3 here, as "card_no".
        assertEquals(3, buy.getIntExtra("card_no", 0));
        activity.findViewById(R.id.purchase_img_btn).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("card_no", 0));
        activity.findViewById(R.id.btn_menu).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        activity.findViewById(R.id.btn_edit).performClick();
        // Edit goes back by finishing this activity rather than starting a new one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseButtonsOnlyForUnownedPremiumCardOfUnsubscribedUser() throws Exception {
        // Card 5 is marked "purchased" in the "MyPrefsss" file before launch, so its buttons are
        // hidden while card 6, with no entry, shows them.
        app.getSharedPreferences("MyPrefsss", 0).edit().putString("card5", "purchased").commit();
        ShareImage2 owned = start("no", 5);
        assertEquals(View.GONE, owned.findViewById(R.id.share_purchase).getVisibility());
        assertEquals(View.GONE, owned.findViewById(R.id.purchase_img_btn).getVisibility());
        ShareImage2 unowned = start("no", 6);
        assertEquals(View.VISIBLE, unowned.findViewById(R.id.share_purchase).getVisibility());
        assertEquals(View.VISIBLE, unowned.findViewById(R.id.purchase_img_btn).getVisibility());
        // A subscription hides the purchase buttons even for card 6.
        AppState.isSubscribed = true;
        ShareImage2 subscribed = start("no", 6);
        assertEquals(View.GONE, subscribed.findViewById(R.id.share_purchase).getVisibility());
        assertEquals(View.GONE, subscribed.findViewById(R.id.purchase_img_btn).getVisibility());
        // Waits until the "MyPrefs" file holds "card16", then checks that card6 was recorded as
        // "not purchased".
        waitFor(() -> app.getSharedPreferences("MyPrefs", 0).contains("card16"));
        assertEquals("not purchased", app.getSharedPreferences("MyPrefs", 0).getString("card6", null));
    }

    @Test
    public void firstTimeDialogFeedbackRateAndCancel() throws Exception {
        ShareImage2 activity = start("no", 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rating dialog appears on each of the first three launches, and each button closes
        // it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_feedback).performClick();
        Intent mail = chooserTarget(shadowOf(activity).getNextStartedActivity());
        // The feedback chooser wraps an intent pinned to this mail app package.
        assertEquals("com.google.android.gm", mail.getPackage());
        assertFalse(dialog.isShowing());

        activity = start("no", 3);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        activity = start("no", 3);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate_us).performClick();
        assertEquals(Uri.parse("market://details?id=com.dalladex.weddinginvitation"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
        // Clearing the dialog record keeps an earlier dialog from passing the final check, so the
        // null shows the fourth launch opened none.
        ShadowDialog.reset();
        start("no", 3);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void moreAppsStripFromServer() throws Exception {
        ShareImage2 activity = start("no", 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_free_cards).getVisibility());
        // appIDs is filled from a background load, and the strip's names are set only once it is
        // non-null.
        waitFor(() -> activity.appIDs != null);
        assertEquals("Example One", ((TextView) activity.findViewById(R.id.ad_name1)).getText().toString());
        assertEquals("Example Three", ((TextView) activity.findViewById(R.id.ad_name3)).getText().toString());
        ImageView icon = activity.findViewById(R.id.ad_img0);
        // Icons load separately from the names, so this waits for a bitmap to arrive as well.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        // With the strip shown, the original-size frame is collapsed to height 0 while the
        // preview's parent keeps a positive height.
        assertEquals(0, activity.findViewById(R.id.original_size_frame).getLayoutParams().height);
        assertTrue(((View) activity.findViewById(R.id.preview_image).getParent()).getLayoutParams().height > 0);
        activity.findViewById(R.id.ad_img2).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.three"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Used by both screens: the negative button leaves the activity running, and the positive
     * button finishes it.
     */
    private static void backAsksToGoBack(android.app.Activity activity) {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The leading space belongs to the exact message text that is asserted.
        assertEquals(" Do you want to go back?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareImage2BackAsksToGoBack() throws Exception {
        backAsksToGoBack(start("no", 3));
    }

    private BabyCeramonyCardList startBabyList() {
        BabyCeramonyCardList activity = Robolectric.buildActivity(BabyCeramonyCardList.class).setup().get();
        idle();
        return activity;
    }

    private static ViewGroup cell(BabyCeramonyCardList activity, int position) {
        // Reads bound cells from the list's holders by position; the cast to ViewGroup lets tests
        // reach the second child, whose visibility marks a locked card.
        return (ViewGroup) ((RecyclerView) activity.findViewById(R.id.cardView)).holders.get(position).itemView;
    }

    @Test
    public void babyListFreeCardOpensEditor() {
        BabyCeramonyCardList activity = startBabyList();
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.cardView)).holders.size());
        // All four cells are bound and on screen, not just the first.
        assertTrue(cell(activity, 0).isShown() && cell(activity, 3).isShown());
        assertEquals(View.GONE, cell(activity, 1).getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, cell(activity, 2).getChildAt(1).getVisibility());
        // Cell 1 has cardFlags false, so the click starts the editor at once.
        cell(activity, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals("Designed Cards", next.getStringExtra("category_name"));
        assertEquals("wedding", next.getStringExtra("typeOfCard"));
        // The extras carry the fixed category, card type and title that the editor receives.
        assertEquals("a", next.getStringExtra("Title"));
    }

    @Test
    public void babyListLockedCardShowsAdThenOpens() {
        BabyCeramonyCardList activity = startBabyList();
        cell(activity, 3).performClick();
        // A locked card starts nothing right away; the launch only comes after idle runs the
        // posted work.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("position", -1));
        // Opening cell 3 clears cardFlags[3] and hides its marker, so the card stays unlocked
        // afterwards.
        assertFalse(AppState.cardFlags[3]);
        assertEquals(View.GONE, cell(activity, 3).getChildAt(1).getVisibility());
    }

    @Test
    public void babyListBackAsksToConfirm() {
        backAsksToGoBack(startBabyList());
        // Confirming back on the card list leaves AppState.cardFlowActive set to true.
        assertTrue(AppState.cardFlowActive);
    }
}
