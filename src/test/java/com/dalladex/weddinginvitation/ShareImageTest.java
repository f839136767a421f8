/*
 * Robolectric tests for the ShareImage screen, which gets a saved card's content URI, a "pdf" flag
 * and a file name through its intent. Each test writes a card to external storage with saved() and
 * launches the screen with open(). It then drives the paused main looper with idle() or waitFor()
 * and checks the preview, the share intents, the rate dialog, the ads, the other-apps strip and
 * the cleanup on destroy. setUp resets the static flags, cached ad and preferences that the screen
 * reads, so no test inherits state from another.
 */
package com.dalladex.weddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.editor.AdOverlayView;
import app.editor.AppState;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {

    /**
     * The Robolectric application, set in setUp and used for preferences, the package manager, the
     * wallpaper manager and the content resolver.
     */
    private Application app;

    @Before
    public void setUp() {
        // The other-apps test compares a shown icon with a file under stubs/server/files, so the
        // server is started before any screen opens.
        server.FileServer.start();
        app = RuntimeEnvironment.getApplication();
        // These statics live outside any one activity, so they are reset here before each test
        // rather than left as an earlier test set them.
        AppState.isSubscribed = false;
        g.ConsentManager.preferences = null;
        AdOverlayView.interstitialAd = null;
        // commit() writes synchronously, so the cleared "FirstTime" values are already gone when
        // the screen first reads them.
        app.getSharedPreferences("FirstTime", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Writes a card into <external storage>/<dir>/Muslim Wedding Invitation/<name> and returns the
     * Uri that tests pass as the "imageTosave-uri" extra; image cards are PNGs, other cards are
     * bytes starting with a PDF header.
     */
    private Uri saved(String dir, String name, boolean image) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), dir + "/Muslim Wedding Invitation");
        // The folder may not exist in fresh test storage; the result is ignored because mkdirs()
        // also returns false when the folder is already there.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream os = new FileOutputStream(file)) {
            if (image) {
                // A 200x400 card has width exactly half its height, which the preview test relies
                // on when it expects a width of h / 2.
                Bitmap card = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
                card.eraseColor(Color.RED);
                card.compress(Bitmap.CompressFormat.PNG, 100, os);
            } else {
                os.write("%PDF-1.4 card".getBytes());
            }
        }
        return FileProvider.b(app, file, "com.dalladex.weddinginvitation.fileprovider");
    }

    /**
     * Only the value "no" means an image card; any other value gives a PDF, e.g. open("yes")
     * writes Documents/Muslim Wedding Invitation/Muslim_Wedding_Invitation7.pdf.
     */
    private ActivityController<ShareImage> open(String pdf) throws Exception {
        boolean image = pdf.equals("no");
        String name = image ? "Muslim_Wedding_Invitation12.png" : "Muslim_Wedding_Invitation7.pdf";
        Intent intent = new Intent(app, ShareImage.class)
                .putExtra("imageTosave-uri", saved(image ? "Pictures" : "Documents", name, image).toString())
                .putExtra("pdf", pdf)
                .putExtra("fileName", name);
        // setup() takes the activity through create, start, resume and visible, and idle(200) then
        // runs work the screen posted with short delays.
        ActivityController<ShareImage> screen = Robolectric.buildActivity(ShareImage.class, intent).setup();
        idle(200);
        return screen;
    }

    /**
     * Advances the paused main looper's clock by ms, so delayed tasks, such as the three-second
     * re-enable of the share button, run only when a test asks.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 600 rounds, each sleeping 50 ms of real time and advancing the looper by 50 ms,
     * about 30 seconds in all. This lets background downloads finish and post back to the main
     * thread; the test fails if the condition is still false after the last round.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each call consumes the next started intent, so calls must follow the order of the clicks; it
     * checks that the intent is a chooser and returns the wrapped target after checking its
     * action.
     */
    private static Intent chosen(ShareImage screen, String action) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    /** The thread of the scroll timer that a screen opened since {@code before} started. */
    static Thread scrollTimer(java.util.Set<Thread> before) {
        // Threads that were alive before the screen opened are skipped, so a timer left over from
        // an earlier screen is never returned.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("horizontalScrollViewTimer") && !before.contains(t)) return t;
        }
        throw new AssertionError("no scroll timer");
    }

    /**
     * Registers an activity <pkg>.Main with the given filter, so intent queries from the screen
     * see that package as installed.
     */
    private void installActivity(String pkg, IntentFilter filter) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * For an image card, the path label is relative to external storage. The preview is scaled to
     * the view's measured height minus 30, keeping the card's 1:2 ratio. The wallpaper button puts
     * the screen's bitmap on the system wallpaper.
     */
    @Test
    public void savedCardShowsScaledWithPathAndSetsWallpaper() throws Exception {
        ShareImage screen = open("no").get();
        assertEquals("Path --> Pictures/Muslim Wedding Invitation/Muslim_Wedding_Invitation12.png",
                ((TextView) screen.findViewById(R.id.pdf_path_text)).getText().toString());
        Bitmap shown = ((BitmapDrawable) screen.previewImage.getDrawable()).getBitmap();
        // E.g. a measured height of 830 gives h = 800, so the shown bitmap must be 800 tall and
        // 400 wide.
        int h = screen.previewImage.getMeasuredHeight() - 30;
        assertEquals(h, shown.getHeight());
        assertEquals(h / 2, shown.getWidth());
        // A red centre pixel shows the preview was decoded from the saved file rather than from a
        // placeholder drawable.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, h / 2));

        screen.wallpaperButton.performClick();
        assertEquals("Image set into WallPaper", ShadowToast.getTextOfLatestToast());
        assertEquals(screen.bitmap,
                shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void pdfIconOpensSavedPdfThroughFileProvider() throws Exception {
        // Uses the intent produced by the multi-page editor's save, so the screen is checked with
        // a real saved PDF rather than the small one saved() writes.
        Intent saved = MultiPageEditorTest.savePdf();
        String name = saved.getStringExtra("fileName");
        ShareImage screen = Robolectric.buildActivity(ShareImage.class, saved).setup().get();
        idle(200);
        assertEquals(R.drawable.preview, shadowOf(screen.previewImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, screen.findViewById(R.id.setAsWall).getVisibility());
        assertEquals("Path --> Documents/Muslim Wedding Invitation/" + name,
                ((TextView) screen.findViewById(R.id.pdf_path_text)).getText().toString());

        // Tapping the PDF preview opens a viewer through a chooser with a content URI named after
        // the file and a read grant, so the receiving app can open it.
        screen.previewImage.performClick();
        Intent view = chosen(screen, Intent.ACTION_VIEW);
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.dalladex.weddinginvitation.fileprovider/files/" + name, view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading both URIs through the resolver and comparing the bytes shows that the viewer's
        // URI points at the same saved file.
        try (java.io.InputStream pdf = app.getContentResolver().openInputStream(Uri.parse(saved.getStringExtra("imageTosave-uri")));
             java.io.InputStream viewed = app.getContentResolver().openInputStream(view.getData())) {
            byte[] bytes = pdf.readAllBytes();
            // ISO_8859_1 maps each byte to one char, so the header check works on binary PDF data.
            assertTrue(new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
            assertTrue(java.util.Arrays.equals(bytes, viewed.readAllBytes()));
        }
    }

    @Test
    public void shareToAnyAppThroughChooserAndButtonComesBackAfterThreeSeconds() throws Exception {
        ShareImage screen = open("no").get();
        screen.multipleButton.performClick();
        Intent send = chosen(screen, Intent.ACTION_SEND);
        assertEquals("image/png", send.getType());
        assertEquals(screen.getIntent().getStringExtra("imageTosave-uri"),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The share button stays unclickable until 3000 ms of looper time have passed after a
        // share.
        assertFalse(screen.multipleButton.isClickable());
        idle(3000);
        assertTrue(screen.multipleButton.isClickable());

        ShareImage pdfScreen = open("yes").get();
        pdfScreen.multipleButton.performClick();
        Intent sendPdf = chosen(pdfScreen, Intent.ACTION_SEND);
        assertEquals("application/pdf", sendPdf.getType());
        assertEquals("content://com.dalladex.weddinginvitation.fileprovider/files/Muslim_Wedding_Invitation7.pdf",
                sendPdf.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Lets the three-second delay pass so the button is clickable again before the next click.
        idle(3000);
        // With the PDF deleted, sharing starts nothing and shows a toast instead, so the screen
        // checks that the file exists at click time.
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                "Documents/Muslim Wedding Invitation/Muslim_Wedding_Invitation7.pdf").delete());
        pdfScreen.multipleButton.performClick();
        assertNull(shadowOf(pdfScreen).getNextStartedActivity());
        assertEquals("There is no pdf file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToInstagramAndFacebookWithWebSharerWhenMissing() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Instagram is made to look installed by a launcher activity, so the screen sends
        // ACTION_SEND straight to that package.
        installActivity("com.instagram.android", launcher);
        ShareImage screen = open("no").get();
        screen.instagramButton.performClick();
        Intent insta = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, insta.getAction());
        assertEquals("com.instagram.android", insta.getPackage());
        assertEquals("image/png", insta.getType());

        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        installActivity("com.example.browser", browser);
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // Facebook fallback must be a web intent that the registered https browser can handle.
        shadowOf(app).checkActivities(true);
        screen.facebookButton.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getData().toString().startsWith("https://www.facebook.com/sharer/sharer.php?u="));
    }

    @Test
    public void rateDialogClosesSendsFeedbackAndRatesOnce() throws Exception {
        // The rate dialog appears on each open until the user rates. The close, feedback and
        // rate-now buttons each dismiss it; feedback sends mail through a chooser targeted at the
        // Gmail package.
        open("no");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close_view).performClick();
        assertFalse(dialog.isShowing());

        ShareImage screen = open("no").get();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.suggestions).performClick();
        Intent mail = chosen(screen, Intent.ACTION_SEND);
        assertEquals("com.google.android.gm", mail.getPackage());
        assertFalse(dialog.isShowing());

        screen = open("no").get();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate_now).performClick();
        assertEquals("market://details?id=com.dalladex.weddinginvitation",
                shadowOf(screen).getNextStartedActivity().getData().toString());
        assertFalse(dialog.isShowing());

        // After "rate now", a further open shows no new dialog, so the latest dialog is still the
        // one dismissed above.
        open("no");
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherAppsStripFillsScrollsAndOpensStore() throws Exception {
        ShareImage screen = open("no").get();
        assertEquals(View.VISIBLE, screen.companyAppScrollView.getVisibility());
        TextView name = screen.findViewById(R.id.app_name2);
        // Names, ids and icons load off the main thread, so each value is awaited with waitFor().
        waitFor(() -> name.getText().toString().equals("Example Two"));
        waitFor(() -> screen.exitAdImageUrls != null && screen.exitAdImageUrls[2] != null);
        // Slot 1 of the arrays feeds the views with suffix 2 (app_name2, app_id2), and its id is
        // what the icon click opens in the store.
        assertEquals("com.example.two", screen.exitAdAppIds[1]);
        assertEquals("Example Two", screen.exitAdAppNames[1]);
        ImageButton icon = screen.findViewById(R.id.app_id2);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Comparing the centre pixel with the served file shows the icon was decoded from the
        // download.
        Bitmap served = BitmapFactory.decodeFile("stubs/server/files/icons/app2.png");
        assertEquals(served.getPixel(served.getWidth() / 2, served.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The scroll timer moves the strip on its own, so the scroll offset rises above zero
        // without any touch.
        waitFor(() -> screen.companyAppScrollView.getScrollX() > 0);

        icon.performClick();
        assertEquals("market://details?id=com.example.two",
                shadowOf(screen).getNextStartedActivity().getData().toString());
    }

    @Test
    public void unpaidUserSeesInterstitialAndBannerPaidUserNone() throws Exception {
        // The first open shows no banner. The second shows the banner and loads an interstitial.
        // Two later opens leave a different interstitial loaded. A subscriber gets neither.
        assertNull(open("no").get().adView);
        ShareImage second = open("no").get();
        TextView banner = (TextView) second.adView.getChildAt(0);
        assertEquals("Test ad", banner.getText().toString());
        Object loaded = AdOverlayView.interstitialAd;
        assertNotNull(loaded);

        open("no");
        open("no");
        assertNotSame(loaded, AdOverlayView.interstitialAd);
        assertNotNull(AdOverlayView.interstitialAd);

        AppState.isSubscribed = true;
        AdOverlayView.interstitialAd = null;
        ShareImage paid = open("no").get();
        assertNull(paid.adView);
        assertNull(AdOverlayView.interstitialAd);
    }

    @Test
    public void leavingClearsCacheFreesBitmapAndStopsTimer() throws Exception {
        // The thread set is taken before opening, so scrollTimer() picks only the timer this
        // screen starts.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ShareImage> controller = open("no");
        Thread timer = scrollTimer(before);
        ShareImage screen = controller.get();
        // A file under the cache's tmp folder stands for leftovers that leaving the screen must
        // delete.
        File cached = new File(screen.getCacheDir(), "tmp/part.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        Bitmap card = screen.bitmap;
        controller.pause().stop().destroy();
        assertFalse(cached.exists());
        assertTrue(card.isRecycled());
        assertNull(screen.bitmap);
        // join(2000) bounds the wait, so a timer that never stops fails the next assertion instead
        // of hanging the test.
        timer.join(2000);
        assertFalse(timer.isAlive());
    }
}
