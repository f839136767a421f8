/*
 * Robolectric tests that drive EffectsActivity and Eraser through their own views and check the
 * resulting pixels, dialogs, results and ads. setUp writes one 40x30 banded picture into the app's
 * "Invitation Card Maker" directory, and both activities are opened on that directory. The helpers
 * synthesise touches, seek-bar slides and two-finger pinches, compare bitmaps pixel by pixel, and
 * wait in real time for the eraser's undo snapshots. Eraser pixel checks read erasedBitmap at
 * view-sized coordinates, where x=20 lands on blue, x=100 on the near colour and x=300 on orange.
 */
package com.dalladex.weddinginvitation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import app.editor.AdOverlayView;
import app.editor.AppState;
import app.editor.EraserView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo effects and eraser jobs (EffectsActivity, Eraser). */
@RunWith(RobolectricTestRunner.class)
public class EffectsEraserTest {
    /**
     * Orange fills most of the picture; NEAR differs from it by exactly 10 in each of red, green
     * and blue, which lets the threshold test tell a wide auto-erase from a narrow one.
     */
    private static final int ORANGE = Color.rgb(200, 100, 50);
    private static final int NEAR = Color.rgb(210, 110, 60);
    private File dir;

    @Before
    public void setUp() throws Exception {
        // These static fields outlive a single test, so each test is reset to start unsubscribed,
        // with no cached interstitial and no consent preferences.
        AppState.isSubscribed = false;
        AdOverlayView.interstitialAd = null;
        g.ConsentManager.preferences = null;
        dir = RuntimeEnvironment.getApplication().getDir("Invitation Card Maker", 0);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(ORANGE);
        // Columns 0–9 become blue and 10–19 the near colour, leaving 20–39 orange, so the picture
        // has three vertical bands across all 30 rows.
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 10; x++) {
                b.setPixel(x, y, Color.BLUE);
                b.setPixel(x + 10, y, NEAR);
            }
        }
        // Both files get the identical banded picture at full PNG quality, which is lossless, so
        // every pixel read back is exact.
        for (String name : new String[] {"temp_img1.png", "temp_img_.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Advances the main looper's simulated clock by ms and runs the posted and delayed work that
     * falls due in that span; no real time passes.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent effectsIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), EffectsActivity.class)
                .putExtra("image_Uri", dir.getAbsolutePath()).putExtra("image_Number", "1");
    }

    private EffectsActivity openEffects() {
        // setup() runs the create-to-resume sequence; the short idle lets posted work finish
        // before a test reads the views.
        EffectsActivity a = Robolectric.buildActivity(EffectsActivity.class, effectsIntent()).setup().get();
        idle(100);
        return a;
    }

    private Eraser openEraser(Intent intent) {
        Eraser e = Robolectric.buildActivity(Eraser.class, intent).setup().get();
        idle(100);
        // Drawing once into an off-screen 320x320 canvas runs the view's draw path before any
        // touch; the wait then requires exactly one undo snapshot, so later counts start from 1.
        e.eraserView.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
        awaitSnapshots(e.eraserView, 1);
        return e;
    }

    private Eraser openEraser() {
        return openEraser(new Intent(RuntimeEnvironment.getApplication(), Eraser.class)
                .putExtra("image_Uri", dir.getAbsolutePath()));
    }

    private static Bitmap shown(EffectsActivity a) {
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
    }

    /**
     * Exact comparison: a size mismatch or a single differing pixel, alpha included, returns
     * false.
     */
    private static boolean same(Bitmap a, Bitmap b) {
        if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) return false;
        for (int y = 0; y < a.getHeight(); y++)
            for (int x = 0; x < a.getWidth(); x++)
                if (a.getPixel(x, y) != b.getPixel(x, y)) return false;
        return true;
    }

    /**
     * Sends one single-pointer event whose down time and event time are equal; it is recycled
     * after dispatch because obtain hands out pooled instances.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A horizontal drag at height y: down at x0, a move every 10 px up to x1, then up at x1; from
     * 100 to 200 that is 11 moves. The idle lets posted redraw work run.
     */
    private static void stroke(View v, float x0, float x1, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y);
        for (float x = x0; x <= x1; x += 10) touch(v, MotionEvent.ACTION_MOVE, x, y);
        touch(v, MotionEvent.ACTION_UP, x1, y);
        idle(100);
    }

    /**
     * Presses the bar's centre, drags to the given fraction of its width and releases, returning
     * the progress the bar settled on; padding shifts the exact value, so callers mostly assert
     * ranges or the ends.
     */
    private static int slide(SeekBar bar, float fraction) {
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * fraction, y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * fraction, y);
        idle(100);
        return bar.getProgress();
    }

    /**
     * Dispatches a ten-event two-finger gesture: event 0 puts pointer 0 down, 1 adds pointer 1
     * (index shifted into the action by 8 bits), 2–7 move, 8 lifts pointer 1 and 9 lifts pointer
     * 0. Both fingers sit on the diagonal through (160,160) at 160−span and 160+span. The span
     * moves from `from` at event 1 to `to` at event 7 in sixths and then holds; for 60→120 it runs
     * 60, 70, … 120, doubling the finger distance.
     */
    private static void pinch(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[1].id = 1;
        for (int i = 0; i <= 9; i++) {
            int n = i == 0 || i == 9 ? 1 : 2;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | 1 << 8
                    : i == 8 ? MotionEvent.ACTION_POINTER_UP | 1 << 8 : i == 9 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float span = from + (to - from) * Math.max(0, Math.min(i - 1, 6)) / 6;
            MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
            for (int k = 0; k < n; k++) {
                pc[k] = new MotionEvent.PointerCoords();
                pc[k].x = pc[k].y = 160 + (k == 0 ? -span : span);
            }
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Polls for up to 200 × 50 ms = 10 s, sleeping in real time rather than idling the looper so
     * work on other threads can finish; the short idle then runs anything posted. The count must
     * match exactly, so an extra snapshot fails as surely as a missing one.
     */
    private static void awaitSnapshots(EraserView v, int count) {
        for (int i = 0; i < 200 && v.undoList.size() < count; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
        idle(10);
        assertEquals(count, v.undoList.size());
    }

    @Test
    public void effectsShowsPictureAndEachFilterChangesIt() {
        EffectsActivity a = openEffects();
        // Copied so that later changes to the shown bitmap cannot alter the reference; x=30 lies
        // in the orange band.
        Bitmap original = shown(a).copy(Bitmap.Config.ARGB_8888, false);
        assertEquals(ORANGE, original.getPixel(30, 15));
        // Filters 1 to 20 are looked up by resource name; each button must show drawable effect_i,
        // change at least one pixel, become the shown currentBitmap and be recorded as the
        // selected button.
        for (int i = 1; i <= 20; i++) {
            ImageButton button = a.findViewById(a.getResources().getIdentifier("Filter" + i, "id", a.getPackageName()));
            assertEquals(a.getResources().getIdentifier("effect_" + i, "drawable", a.getPackageName()),
                    shadowOf(button.getDrawable()).getCreatedFromResId());
            button.performClick();
            assertFalse("Filter" + i, same(original, shown(a)));
            assertSame(a.currentBitmap, shown(a));
            assertSame(button, a.selectedFilterButton);
        }
        // Filter0 must bring back the unfiltered picture exactly, not just a similar one.
        a.findViewById(R.id.Filter0).performClick();
        assertTrue(same(original, shown(a)));
    }

    @Test
    public void opacitySliderSetsImageAlphaFromTwenty() {
        EffectsActivity a = openEffects();
        Bitmap before = a.currentBitmap;
        a.opacityButton.performClick();
        assertEquals(View.VISIBLE, a.opacitySeekBar.getVisibility());
        assertEquals(View.INVISIBLE, a.effectsScrollView.getVisibility());
        // At 40% of the width the progress must fall strictly between 20 and 255, the image alpha
        // follows it, and currentBitmap is replaced.
        int progress = slide(a.opacitySeekBar, 0.4f);
        assertTrue(progress > 20 && progress < 255);
        assertEquals(progress, a.imageView.getImageAlpha());
        assertNotSame(before, a.currentBitmap);
        // Sliding almost to the left edge still yields alpha 20, so opacity never drops below 20.
        slide(a.opacitySeekBar, 0.01f);
        assertEquals(20, a.imageView.getImageAlpha());
    }

    @Test
    public void eraserButtonOpensEraserAndReloadsItsResult() {
        EffectsActivity a = openEffects();
        // Eraser is opened behind a progress dialog that must be gone within 1.8 s; by then the
        // started intent targets Eraser with the same directory and temp_img_.png decodes.
        a.eraserButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(1800);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Eraser.class.getName(), next.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), next.getStringExtra("image_Uri"));
        assertNotNull(BitmapFactory.decodeFile(new File(dir, "temp_img_.png").getPath()));
        Eraser e = openEraser(next);
        e.autoEraserButton.performClick();
        // An auto-erase tap at x=2 hits the blue band; once the Eraser's result is fed back, pixel
        // (2,2) of the effects picture, blue in the source, must be fully transparent.
        touch(e.eraserView, MotionEvent.ACTION_UP, 2, 102);
        e.doneButton.performClick();
        idle(600);
        shadowOf(a).receiveResult(next, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertEquals(0, Color.alpha(shown(a).getPixel(2, 2)));
        assertSame(a.currentBitmap, shown(a));
    }

    @Test
    public void doneSavesPictureAndReturnsToEditor() {
        EffectsActivity a = openEffects();
        // Result code 2 and an "erase_image" extra naming the directory are what the caller reads;
        // the saved temp_img_.png must match the filtered currentBitmap pixel for pixel.
        a.findViewById(R.id.Filter4).performClick();
        a.doneButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals(2, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("erase_image");
        assertEquals(dir.getAbsolutePath(), path);
        assertTrue(same(a.currentBitmap, BitmapFactory.decodeFile(new File(path, "temp_img_.png").getPath())));
    }

    @Test
    public void eraseBrushClearsAboveTheFingerWithBrushAndOffsetSliders() {
        Eraser e = openEraser();
        EraserView v = e.eraserView;
        e.eraserButton.performClick();
        assertEquals(View.VISIBLE, e.brushOptionsView.getVisibility());
        assertEquals(View.VISIBLE, e.drawOptionsView.getVisibility());
        assertEquals(View.INVISIBLE, e.pickOptionsView.getVisibility());
        // With default settings the brush works above the finger: after a stroke at y=200, y=100
        // is nearly cleared (alpha under 0x30), y=130 nearly intact (over 0xf0) and the touched
        // row untouched.
        stroke(v, 100, 200, 200);
        assertTrue(Color.alpha(v.erasedBitmap.getPixel(150, 100)) < 0x30);
        assertTrue(Color.alpha(v.erasedBitmap.getPixel(150, 130)) > 0xf0);
        assertEquals(NEAR, v.erasedBitmap.getPixel(150, 200));
        awaitSnapshots(v, 2);
        // A larger brush, smaller offset and zero smoothness give a hard edge: with brush over 70
        // and offset under 60, the rows at 200−offset and 30 px above it clear fully, while
        // brush/2+5 px below keeps NEAR; e.g. offset 50, brush 80 clears rows 150 and 120 and
        // leaves 195.
        int brush = slide(e.brushSeek, 0.8f);
        int offset = slide(e.offsetSeek, 0.25f);
        assertEquals(0, slide(e.smoothnessSeek, 0f));
        assertTrue(brush > 70 && offset < 60);
        stroke(v, 100, 200, 200);
        assertEquals(0, v.erasedBitmap.getPixel(150, 200 - offset));
        assertEquals(0, v.erasedBitmap.getPixel(150, 200 - offset - 30));
        assertEquals(NEAR, v.erasedBitmap.getPixel(150, 200 - offset + brush / 2 + 5));
    }

    @Test
    public void repairPaintsTheOriginalBack() {
        Eraser e = openEraser();
        EraserView v = e.eraserView;
        // The tap at (300,200) auto-erases orange and, at the default threshold, the near colour
        // too.
        e.autoEraserButton.performClick();
        touch(v, MotionEvent.ACTION_UP, 300, 200);
        awaitSnapshots(v, 2);
        e.repairButton.performClick();
        assertEquals(View.VISIBLE, e.brushOptionsView.getVisibility());
        // Repair paints the original back with the same upward offset: a stroke at y=250 from
        // x=100 to 250 restores both colours at y=150, but not y=120 above the brush nor x=280
        // past the stroke's end.
        stroke(v, 100, 250, 250);
        assertEquals(NEAR, v.erasedBitmap.getPixel(120, 150));
        assertEquals(ORANGE, v.erasedBitmap.getPixel(200, 150));
        assertEquals(0, v.erasedBitmap.getPixel(200, 120));
        assertEquals(0, v.erasedBitmap.getPixel(280, 150));
    }

    @Test
    public void autoEraseClearsTappedColourWithinThresholdThenUndoRedo() {
        Eraser e = openEraser();
        EraserView v = e.eraserView;
        e.autoEraserButton.performClick();
        assertEquals(View.VISIBLE, e.pickOptionsView.getVisibility());
        // The pick options hide while a finger is down and return after release.
        touch(v, MotionEvent.ACTION_DOWN, 300, 200);
        assertEquals(View.INVISIBLE, e.pickOptionsView.getVisibility());
        touch(v, MotionEvent.ACTION_UP, 300, 200);
        awaitSnapshots(v, 2);
        assertEquals(View.VISIBLE, e.pickOptionsView.getVisibility());
        // At the default threshold one orange tap clears both orange and the near colour, 10 per
        // channel away, but not blue.
        assertEquals(0, v.erasedBitmap.getPixel(300, 100));
        assertEquals(0, v.erasedBitmap.getPixel(100, 100));
        assertEquals(Color.BLUE, v.erasedBitmap.getPixel(20, 100));
        // Undo and redo swap between the snapshots before and after the erase.
        e.undoButton.performClick();
        assertEquals(ORANGE, v.erasedBitmap.getPixel(300, 100));
        e.redoButton.performClick();
        assertEquals(0, v.erasedBitmap.getPixel(300, 100));
        e.undoButton.performClick();
        // 10% of the bar gives threshold 3, which excludes the near colour: after the undo, a new
        // tap clears orange only.
        assertEquals(3, slide(e.thresholdSeek, 0.1f));
        touch(v, MotionEvent.ACTION_UP, 300, 200);
        idle(100);
        assertEquals(0, v.erasedBitmap.getPixel(300, 100));
        assertEquals(NEAR, v.erasedBitmap.getPixel(100, 100));
    }

    @Test
    public void zoomPansAndPinchesBetweenOneAndFive() {
        Eraser e = openEraser();
        EraserView v = e.eraserView;
        // In zoom mode the brush options hide and a one-finger drag pans by its displacement, here
        // (100,100)→(130,120) giving 30 and 20.
        e.eraserButton.performClick();
        e.zoomButton.performClick();
        assertEquals(View.INVISIBLE, e.brushOptionsView.getVisibility());
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        touch(v, MotionEvent.ACTION_MOVE, 130, 120);
        touch(v, MotionEvent.ACTION_UP, 130, 120);
        assertEquals(30, v.mPosX, 0.01);
        assertEquals(20, v.mPosY, 0.01);
        // Doubling the finger distance must raise the scale well above 1; four more widening
        // pinches hit the cap of exactly 5, and five narrowing ones hit the floor of exactly 1.
        pinch(v, 60, 120);
        assertTrue(v.mScaleFactor > 1.2f);
        for (int i = 0; i < 4; i++) pinch(v, 40, 150);
        assertEquals(5, v.mScaleFactor, 0);
        pinch(v, 150, 30);
        for (int i = 0; i < 4; i++) pinch(v, 150, 30);
        assertEquals(1, v.mScaleFactor, 0);
    }

    @Test
    public void backgroundToggleSwitchesCheckerboard() {
        Eraser e = openEraser();
        // Each tap switches the checkerboard background, first to transparent_2 and then back to
        // transparent_1.
        e.bgColorButton.performClick();
        assertEquals(R.drawable.transparent_2, shadowOf(e.rootLayout.getBackground()).getCreatedFromResId());
        e.bgColorButton.performClick();
        assertEquals(R.drawable.transparent_1, shadowOf(e.rootLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void eraserDoneReturnsResultAndBackAsksBeforeExit() {
        Eraser e = openEraser();
        e.autoEraserButton.performClick();
        touch(e.eraserView, MotionEvent.ACTION_UP, 300, 200);
        // Done shows a dialog first; after 600 ms the activity finishes with result code 2 and the
        // saved temp_img_.png equals the eraser view's bitmap.
        e.doneButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(600);
        assertTrue(e.isFinishing());
        assertEquals(2, shadowOf(e).getResultCode());
        File saved = new File(shadowOf(e).getResultIntent().getStringExtra("erase_image"), "temp_img_.png");
        assertTrue(same(e.eraserView.getBitmap(), BitmapFactory.decodeFile(saved.getPath())));

        // A fresh eraser checks the exit prompt: the negative button keeps it open, the positive
        // button finishes it.
        Eraser e2 = openEraser();
        e2.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("    Do you want to exit ? ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(e2.isFinishing());
        e2.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(e2.isFinishing());
    }

    @Test
    public void adsShowAndCloseAndOfflineAdButtonSaysSo() {
        // The first open caches an interstitial in the static slot; the second open, with an ad
        // already cached, ends with its overlay hidden.
        openEffects();
        assertEquals(View.GONE, openEffects().findViewById(R.id.fullscreenAd_layout).getVisibility());
        com.google.android.gms.ads.interstitial.InterstitialAd loaded = AdOverlayView.interstitialAd;
        assertNotNull(loaded);
        // Stopping after create() shows that a cached ad makes the overlay visible before the
        // activity starts; once resumed it hides within 900 ms and a new ad has replaced the
        // cached one.
        ActivityController<EffectsActivity> c = Robolectric.buildActivity(EffectsActivity.class, effectsIntent()).create();
        View overlay = c.get().findViewById(R.id.fullscreenAd_layout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        c.start().postCreate(null).resume().visible();
        idle(900);
        assertEquals(View.GONE, overlay.getVisibility());
        assertNotSame(loaded, AdOverlayView.interstitialAd);

        // The eraser's ad button shows the native ad in adContainer and close hides it; offline,
        // the same button only shows a toast.
        Eraser e = openEraser();
        assertTrue(e.nativeAdLoaded);
        e.adButton.performClick();
        assertEquals(View.VISIBLE, e.adContainer.getVisibility());
        assertTrue(((android.view.ViewGroup) e.findViewById(R.id.frameLAyout)).getChildCount() > 0);
        e.closeAdButton.performClick();
        assertEquals(View.INVISIBLE, e.adContainer.getVisibility());
        shadowOf((ConnectivityManager) e.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        e.adButton.performClick();
        idle(100);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
    }
}
