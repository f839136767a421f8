/*
 * Robolectric tests of the launch screen and home screen: splash timing and repeat launches, the
 * card-type buttons, the pro button, the other-apps strip and store links, the privacy link,
 * native and app-open ads, the storage permission bar and double-back exit. setUp starts
 * FileServer and clears the AppState flags, which are static and outlive single tests. Many tests
 * call next() once right after opening home because an unsubscribed home starts
 * SubscriptionActivity on its own, and that intent would otherwise be read as the one under test.
 * Network and purchase results arrive asynchronously, so waitFor polls in real time.
 */
package com.dalladex.weddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.editor.AppOpenAdManager;
import app.editor.AppState;
import app.editor.CallbackDispatcher;
import com.google.android.gms.ads.appopen.AppOpenAd;
import server.FileServer;

/** Launch and home screen jobs (SplashActivity, StartActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() throws Exception {
        FileServer.start();
        AppState.isSubscribed = false;
        AppState.isEditing = false;
        AppState.isSaving = false;
        AppState.isFullscreenAdOpen = false;
    }

    @After
    public void tearDown() {
        a3.c_2.clearOwnedPurchasesForTest();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition up to 100 times with a 50 ms real sleep and a looper idle between
     * checks, about 5 s in all, then asserts it; the sleep gives other threads time, the idle runs
     * what they posted.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Pops the oldest unread start intent from the application, or null when none is left, so each
     * call consumes one.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The "where"="splash" extra matches what the splash passes on; setup() resumes the activity
     * and idle runs its posted work.
     */
    private static ActivityController<StartActivity> home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("where", "splash");
        ActivityController<StartActivity> home = Robolectric.buildActivity(StartActivity.class, intent).setup();
        idle();
        return home;
    }

    private static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
    }

    /**
     * With activity checking on, starting an intent that no activity resolves fails, so
     * registering a browser for this URL alone makes the store scheme fail and exposes the
     * fallback web link.
     */
    private static void onlyWebHandles(String url) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.browser";
        info.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    /**
     * Depth-first search returning the first TextView, buttons included, whose text equals the
     * given text, or null.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void splashOpensHomeAfterFourSeconds() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Bit 1024 of the window flags must be set at launch, and the first-run preference must
        // already be written.
        assertTrue((splash.get().getWindow().getAttributes().flags & 1024) != 0);
        assertEquals("IsFirstTime1", splash.get().getSharedPreferences("FirstTime1", 0).getString("isFirstTime1", null));
        // The hand-off falls between 3.9 s and 4.1 s: nothing starts at 3.9 s, then StartActivity
        // with "where"="splash" starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("where"));
        assertTrue(splash.get().isFinishing());

        // A launcher intent reaching a splash that is not the task root finishes in create and
        // schedules nothing, so even after 5 s no activity starts.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class, launcher);
        shadowOf(again.get()).setIsTaskRoot(false);
        again.create();
        assertTrue(again.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(next());
    }

    @Test
    public void singleAndMultiPageOpenTheirScreensOnce() {
        ActivityController<StartActivity> home = home();
        // Discards the paywall the unsubscribed home opens on its own.
        next();
        home.get().findViewById(R.id.singlePage).performClick();
        Intent single = next();
        assertEquals(SinglePageTemplateCategory.class.getName(), single.getComponent().getClassName());
        assertEquals("DesignedCards", single.getStringExtra("selectedCard"));
        // After one tap both buttons stay unclickable, so a second tap cannot start another
        // screen; pausing and resuming makes them clickable again.
        assertFalse(home.get().findViewById(R.id.singlePage).isClickable());
        assertFalse(home.get().findViewById(R.id.multiPage).isClickable());
        home.pause().resume();
        home.get().findViewById(R.id.multiPage).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void proButtonOpensPaywallOrTellsWhy() throws Exception {
        ActivityController<StartActivity> home = home();
        // Unsubscribed: the paywall opens on its own and again from the pro button.
        assertEquals(SubscriptionActivity.class.getName(), next().getComponent().getClassName());
        home.get().findViewById(R.id.probut).performClick();
        assertEquals(SubscriptionActivity.class.getName(), next().getComponent().getClassName());

        // With a weekly subscription owned, the pro button only shows a toast and starts nothing,
        // and a home opened once AppState.isSubscribed is set starts nothing on its own.
        a3.c_2.addOwnedPurchaseForTest("weekly_subscription", "subs");
        ActivityController<StartActivity> paid = home();
        waitFor(() -> AppState.isSubscribed);
        next();
        paid.get().findViewById(R.id.probut).performClick();
        assertEquals("Already Subscribed", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        home();
        assertNull(next());

        // Connectivity is checked before subscription: offline, even a subscribed user gets the
        // internet toast.
        offline(paid.get());
        paid.get().findViewById(R.id.probut).performClick();
        assertEquals("Please try to connect the internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsStripFillsScrollsAndOpensStore() throws Exception {
        ActivityController<StartActivity> home = home();
        StartActivity start = home.get();
        next();
        TextView name2 = start.findViewById(R.id.app_name2);
        // The names fill in once the app list loads, awaited through app_name2; the icon must
        // become a decoded bitmap with non-zero width.
        waitFor(() -> "Example Two".contentEquals(name2.getText()));
        assertEquals("Example One", ((TextView) start.findViewById(R.id.app_name1)).getText().toString());
        assertEquals("Example Three", ((TextView) start.findViewById(R.id.app_name3)).getText().toString());
        assertEquals(View.VISIBLE, start.findViewById(R.id.companyappscrollview).getVisibility());
        ImageButton icon = start.findViewById(R.id.app_id2);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() > 0);

        // An icon tap opens the store scheme; when only a web handler exists it falls back to the
        // web details page for the same package id.
        icon.performClick();
        assertEquals("market://details?id=com.example.two", next().getData().toString());
        onlyWebHandles("https://play.google.com/store/apps/details?id=com.example.two");
        icon.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.two", next().getData().toString());

        // The strip scrolls by itself; after destroy the position must hold across real and
        // simulated time, so the scrolling stops with the activity.
        waitFor(() -> start.appScrollView.getScrollX() > 0);

        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int left = start.appScrollView.getScrollX();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(left, start.appScrollView.getScrollX());
    }

    @Test
    public void storeTapBeforeListLoadsOpensPublisherSearch() {
        // Offline and without the "where" extra the app list cannot load, and "More apps" falls
        // back to the publisher search, again preferring the store scheme over the web URL.
        offline(RuntimeEnvironment.getApplication());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        View moreApps = withText(start.getWindow().getDecorView(), "More apps");
        moreApps.performClick();
        assertEquals("market://search?q=pub:Example Studio", next().getData().toString());
        onlyWebHandles("http://play.google.com/store/search?q=pub:Example Studio");
        moreApps.performClick();
        assertEquals("http://play.google.com/store/search?q=pub:Example Studio", next().getData().toString());
    }

    @Test
    public void privacyLinkOpensPolicyPage() {
        StartActivity start = home().get();
        next();
        withText(start.getWindow().getDecorView(), "Privacy Policy").performClick();
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The policy page is the serverBaseUrl string resource with privacypolicynew.php appended.
        assertEquals(start.getString(R.string.serverBaseUrl) + "privacypolicynew.php", page.getData().toString());
    }

    @Test
    public void unpaidUserSeesNativeAdPaidUserSeesProLabel() throws Exception {
        StartActivity start = home().get();
        FrameLayout slot = start.findViewById(R.id.fl_adplaceholder);
        // Unsubscribed: the native ad fills fl_adplaceholder inside a visible card_view, the
        // consent preference is stored as true and front_screen stays invisible.
        waitFor(() -> slot.getChildCount() > 0);
        assertEquals(View.VISIBLE, start.findViewById(R.id.card_view).getVisibility());
        assertNotNull(withText(slot, "Test ad"));
        assertTrue(g.ConsentManager.preferences.getBoolean("consent", false));
        assertEquals(View.INVISIBLE, start.findViewById(R.id.front_screen).getVisibility());

        // Once a yearly subscription is recognised, the next resume shows front_screen and hides
        // the ad card.
        a3.c_2.addOwnedPurchaseForTest("yearly_subscription", "subs");
        ActivityController<StartActivity> paid = home();
        waitFor(() -> AppState.isSubscribed);
        paid.pause().resume();
        assertEquals(View.VISIBLE, paid.get().findViewById(R.id.front_screen).getVisibility());
        assertTrue(paid.get().findViewById(R.id.card_view).getVisibility() != View.VISIBLE);
    }

    @Test
    public void appOpenAdShowsOnReturnUnlessEditorBusy() {
        ActivityController<StartActivity> home = home();
        // The manager is found among the application's registered lifecycle callbacks by reading
        // the framework's private list field; its ad was loaded when home opened.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        AppOpenAdManager manager = (AppOpenAdManager) callbacks.stream().filter(c -> c instanceof AppOpenAdManager).findFirst().get();
        AppOpenAd ad = manager.appOpenAd;
        assertNotNull(ad);

        // Returning to the foreground while AppState.isEditing or isSaving is set must not show
        // the ad, seen as no full-screen callback on it.
        AppState.isEditing = true;
        home.pause().stop().restart().resume();
        idle();
        assertNull(ad.getFullScreenContentCallback());
        AppState.isEditing = false;
        AppState.isSaving = true;
        home.pause().stop().restart().resume();
        idle();
        assertNull(ad.getFullScreenContentCallback());
        AppState.isSaving = false;

        // With both flags clear, returning shows the ad with a CallbackDispatcher callback; after
        // idling the showing flag is clear and a different ad has been loaded.
        home.pause().stop().restart().resume();
        idle();
        assertTrue(ad.getFullScreenContentCallback() instanceof CallbackDispatcher);
        assertFalse(AppOpenAdManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertTrue(manager.appOpenAd != ad);
    }

    @Test
    public void storageRefusedShowsBarWithSettingsAction() {
        StartActivity start = home().get();
        next();
        // Denying request code 51 brings up a bar with a message and, as the second child of the
        // message's parent, a red action button that opens this app's details settings.
        start.onRequestPermissionsResult(51, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[] {PackageManager.PERMISSION_DENIED});
        View content = start.findViewById(android.R.id.content);
        TextView message = (TextView) withText(content, "App Requires Storage Permissions Please Enable it");
        assertNotNull(message);
        Button action = (Button) ((ViewGroup) message.getParent()).getChildAt(1);
        assertEquals(Color.RED, action.getCurrentTextColor());
        action.performClick();
        Intent settings = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + start.getPackageName(), settings.getData().toString());

        // A second denial shows the bar again, and it is gone within 2.1 s.
        start.onRequestPermissionsResult(51, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNotNull(withText(content, "App Requires Storage Permissions Please Enable it"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(withText(content, "App Requires Storage Permissions Please Enable it"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        StartActivity start = home().get();
        // The first back only shows a toast; after 2.1 s the window has lapsed so back toasts
        // again, and a second back right after finishes the activity.
        start.onBackPressed();
        assertEquals("Double Tap to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        start.onBackPressed();
        assertEquals("Double Tap to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }
}
