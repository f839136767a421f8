/*
 * Robolectric tests for the single-page card flow. SinglePageTemplateCategory shows four designed
 * cards in a grid, with lock badges, an unlock dialog for locked cards, and DetailsOfVenue as the
 * next screen. DetailsOfVenue either forwards straight to InvitationActivity or shows a form for
 * title, message, names, venue, date and time before doing so. setUp fixes the static state the
 * screens read: an unpaid user, cards 2 and 3 locked, no reward granted and no cached
 * interstitial. Helpers open the grid and reach views inside the grid's item views by position.
 */
package com.dalladex.weddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AdOverlayView;
import app.editor.AppState;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinglePageCardsTest {

    @Before
    public void setUp() {
        server.FileServer.start();
        AppState.isSubscribed = false;
        // Indexed by grid position, with true meaning locked, so cards 0 and 1 are free and cards
        // 2 and 3 need an ad reward or a subscription.
        AppState.lockedCards = new boolean[] {false, false, true, true};
        RewardedAd.grantRewardOnNextShow = false;
        AdOverlayView.interstitialAd = null;
        g.ConsentManager.preferences = null;
    }

    @After
    public void tearDown() {
        // Reset again after each test, so a test that fails before the ad is shown does not leave
        // the reward switched on for the next one.
        RewardedAd.grantRewardOnNextShow = false;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<SinglePageTemplateCategory> openGrid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePageTemplateCategory.class)
                .putExtra("selectedCard", "DesignedCards");
        ActivityController<SinglePageTemplateCategory> c = Robolectric.buildActivity(SinglePageTemplateCategory.class, intent).setup();
        idle();
        return c;
    }

    /**
     * Finds the view with the given id inside the item view held at grid position i.
     */
    private static View cell(SinglePageTemplateCategory a, int i, int id) {
        return a.recyclerView.holders.get(i).itemView.findViewById(id);
    }

    /**
     * Thumbnails load asynchronously, so this returns true only once all four cells have a
     * drawable.
     */
    private static boolean thumbnailsShown(SinglePageTemplateCategory a) {
        for (int i = 0; i < 4; i++) {
            if (((ImageView) cell(a, i, R.id.imageView1)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the intent the grid sends for the free card at position 1. The "wedding" type makes
     * DetailsOfVenue forward at once; the empty type used by the form tests shows the form
     * instead.
     */
    private static Intent venueIntent(String typeOfCard) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailsOfVenue.class)
                .putExtra("category", "Designed Cards").putExtra("position", 1)
                .putExtra("selectedCard", "DesignedCards").putExtra("typeOfCard", typeOfCard);
    }

    @Test
    public void gridShowsServerThumbnailsInTwoColumnsWithLocks() throws Exception {
        ActivityController<SinglePageTemplateCategory> c = openGrid();
        SinglePageTemplateCategory a = c.get();
        RecyclerView grid = a.recyclerView;
        assertEquals(4, grid.holders.size());
        // Waits up to 100 rounds of 50 ms, about five seconds, for the server thumbnails.
        for (int i = 0; i < 100 && !thumbnailsShown(a); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(thumbnailsShown(a));
        for (int i = 0; i < 4; i++) {
            Bitmap shown = ((BitmapDrawable) ((ImageView) cell(a, i, R.id.imageView1)).getDrawable()).getBitmap();
            // Position i must show wcard(i + 1), e.g. position 0 shows wcard1.png.
            assertTrue(shown.sameAs(BitmapFactory.decodeFile("stubs/server/files/single/thumbs/wcard" + (i + 1) + ".png")));
        }
        int[][] at = new int[3][2];
        for (int i = 0; i < 3; i++) {
            grid.holders.get(i).itemView.getLocationInWindow(at[i]);
        }
        // Cells 0 and 1 share a row with 1 to the right, and cell 2 starts the next row under cell
        // 0, which shows two columns.
        assertEquals(at[0][1], at[1][1]);
        assertTrue(at[1][0] > at[0][0]);
        assertTrue(at[2][1] > at[0][1]);
        assertEquals(at[0][0], at[2][0]);
        // The lock badge imageView2 is hidden on free card 1 and shown on locked card 2.
        assertEquals(View.GONE, cell(a, 1, R.id.imageView2).getVisibility());
        assertEquals(View.VISIBLE, cell(a, 2, R.id.imageView2).getVisibility());

        // Changing the subscription between pause and resume, then seeing every badge hidden,
        // shows that the grid rechecks locks on resume.
        c.pause();
        AppState.isSubscribed = true;
        c.resume();
        idle();
        assertEquals(View.GONE, cell(a, 2, R.id.imageView2).getVisibility());
        assertEquals(View.GONE, cell(a, 3, R.id.imageView2).getVisibility());
    }

    @Test
    public void freeCardOpensVenueWhichOpensInvitation() {
        SinglePageTemplateCategory a = openGrid().get();
        cell(a, 1, R.id.imageView1).performClick();
        Intent venue = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsOfVenue.class.getName(), venue.getComponent().getClassName());
        assertEquals("Designed Cards", venue.getStringExtra("category"));
        assertEquals(1, venue.getIntExtra("position", -1));
        assertEquals("DesignedCards", venue.getStringExtra("selectedCard"));
        assertEquals("wedding", venue.getStringExtra("typeOfCard"));

        // With typeOfCard "wedding", DetailsOfVenue passes position, category and card type on to
        // InvitationActivity and finishes without showing its form.
        DetailsOfVenue d = Robolectric.buildActivity(DetailsOfVenue.class, venue).setup().get();
        Intent inv = shadowOf(d).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), inv.getComponent().getClassName());
        assertEquals(1, inv.getIntExtra("position", -1));
        assertEquals("Designed Cards", inv.getStringExtra("category_name"));
        assertEquals("DesignedCards", inv.getStringExtra("selectedCard"));
        assertEquals("wedding", inv.getStringExtra("typeOfCard"));
        assertTrue(d.isFinishing());
    }

    private static Button unlockButton(SinglePageTemplateCategory a, int card, int i) {
        cell(a, card, R.id.imageView1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The first child of the dialog's root is skipped, so i counts from the second child:
        // tests use 0 to close, 1 for the rewarded ad and 2 for subscription.
        return (Button) ((ViewGroup) layout.getChildAt(0)).getChildAt(i + 1);
    }

    @Test
    public void lockedCardOffersCloseAdAndSubscription() {
        SinglePageTemplateCategory a = openGrid().get();
        unlockButton(a, 2, 0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Without a granted reward, the ad closes the dialog, clears rewardedAd1 and leaves the
        // card locked with its badge shown.
        unlockButton(a, 2, 1).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(a.rewardedAd1);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(AppState.lockedCards[2]);
        assertEquals(View.VISIBLE, cell(a, 2, R.id.imageView2).getVisibility());

        unlockButton(a, 2, 2).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A subscriber's tap on a locked card opens it directly, carrying position 2.
        AppState.isSubscribed = true;
        cell(a, 2, R.id.imageView1).performClick();
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void grantedRewardUnlocksCardAndOfflineAdIsRefused() {
        SinglePageTemplateCategory a = openGrid().get();
        // Turning this switch on makes the rewarded ad grant its reward when shown, which unlocks
        // card 2 and opens its venue screen.
        RewardedAd.grantRewardOnNextShow = true;
        unlockButton(a, 2, 1).performClick();
        idle();
        assertFalse(AppState.lockedCards[2]);
        assertEquals(View.GONE, cell(a, 2, R.id.imageView2).getVisibility());
        Intent venue = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsOfVenue.class.getName(), venue.getComponent().getClassName());
        assertEquals(2, venue.getIntExtra("position", -1));

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both mobile and Wi-Fi disconnected, the ad button for card 3 only shows a toast and
        // starts nothing.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        unlockButton(a, 3, 1).performClick();
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static Dialog focus(View field) {
        // The date and time fields open their picker dialogs on focus, so the field is focused and
        // the newest dialog is returned.
        field.requestFocus();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void venueFormFillsFieldsAndOpensInvitation() {
        DetailsOfVenue d = Robolectric.buildActivity(DetailsOfVenue.class, venueIntent("")).setup().get();
        idle();
        d.titleButton.performClick();
        idle();
        assertEquals(View.VISIBLE, d.recyclerView.getVisibility());
        // The title list offers two entries; picking entry 1 fills the title and brings the form
        // layout back.
        assertEquals(2, d.recyclerView.holders.size());
        d.recyclerView.holders.get(1).itemView.findViewById(R.id.relativeLayout).performClick();
        assertEquals("You Are Invited", d.titleEdit.getText().toString());
        assertEquals(View.VISIBLE, d.rootCardDetailsLayout.getVisibility());
        d.messageButton.performClick();
        idle();
        assertEquals("Please join us to celebrate.", ((TextView) d.recyclerView.holders.get(0).itemView.findViewById(R.id.textView)).getText().toString());
        d.recyclerView.holders.get(0).itemView.findViewById(R.id.relativeLayout).performClick();
        assertEquals("Please join us to celebrate.", d.messageEdit.getText().toString());

        d.fromEdit.setText("Anna");
        d.toEdit.setText("Ben");
        d.venueEdit.setText("Town Hall");

        DatePickerDialog date = (DatePickerDialog) focus(d.dateEdit);
        Calendar next = Calendar.getInstance();
        // A date next year is always in the future, so the form accepts it whatever day the test
        // runs.
        next.add(Calendar.YEAR, 1);
        next.set(Calendar.MONTH, Calendar.MAY);
        next.set(Calendar.DAY_OF_MONTH, 4);
        date.updateDate(next.get(Calendar.YEAR), Calendar.MAY, 4);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The field shows day, short month name and the year modulo 100 padded to two digits, so
        // the expected text is built from the same year.
        String yy = String.format("%02d", next.get(Calendar.YEAR) % 100);
        assertEquals("04/May/" + yy, d.dateEdit.getText().toString());

        TimePickerDialog time = (TimePickerDialog) focus(d.timeEdit);
        time.updateTime(18, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // 18:05 is shown in 12-hour form with an unpadded hour, giving "6:05 PM".
        assertEquals("6:05 PM", d.timeEdit.getText().toString());

        // The next button sends every field as an extra, plus category_name and position from the
        // launching intent.
        d.nextButton.performClick();
        Intent inv = shadowOf(d).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), inv.getComponent().getClassName());
        assertEquals("You Are Invited", inv.getStringExtra("Title"));
        assertEquals("Please join us to celebrate.", inv.getStringExtra("Message"));
        assertEquals("Anna", inv.getStringExtra("From"));
        assertEquals("Ben", inv.getStringExtra("To"));
        assertEquals("Town Hall", inv.getStringExtra("Venue"));
        assertEquals("04/May/" + yy, inv.getStringExtra("Date"));
        assertEquals("6:05 PM", inv.getStringExtra("Time"));
        assertEquals("Designed Cards", inv.getStringExtra("category_name"));
        assertEquals(1, inv.getIntExtra("position", -1));
    }

    @Test
    public void clearAsksFirstAndBackClosesListThenScreen() throws Exception {
        ActivityController<DetailsOfVenue> c = Robolectric.buildActivity(DetailsOfVenue.class, venueIntent("")).setup();
        DetailsOfVenue d = c.get();
        d.fromEdit.setText("Anna");
        d.clearButton.performClick();
        assertEquals(View.VISIBLE, d.clearPopupLayout.getVisibility());
        // "No" hides the clear popup and keeps the text; "Yes" empties the fields and hides it.
        d.noButton.performClick();
        assertEquals(View.INVISIBLE, d.clearPopupLayout.getVisibility());
        assertEquals("Anna", d.fromEdit.getText().toString());
        d.clearButton.performClick();
        d.yesButton.performClick();
        assertEquals("", d.fromEdit.getText().toString());
        assertEquals(View.INVISIBLE, d.clearPopupLayout.getVisibility());

        d.titleButton.performClick();
        // Back first closes an open list, then an open clear popup, without finishing the screen.
        d.onBackPressed();
        assertEquals(View.INVISIBLE, d.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, d.rootCardDetailsLayout.getVisibility());
        assertFalse(d.isFinishing());
        d.clearButton.performClick();
        d.onBackPressed();
        assertEquals(View.INVISIBLE, d.clearPopupLayout.getVisibility());
        assertFalse(d.isFinishing());
        java.io.File cached = new java.io.File(d.getCacheDir(), "temp.png");
        assertTrue(cached.createNewFile());
        // Only the back button here finishes the screen, and doing so deletes temp.png from the
        // cache.
        d.backButton.performClick();
        assertTrue(d.isFinishing());
        assertFalse(cached.exists());
        c.destroy();
    }

    @Test
    public void pastTimeOnTodayIsRefused() {
        DetailsOfVenue d = Robolectric.buildActivity(DetailsOfVenue.class, venueIntent("")).setup().get();
        // Confirming the date picker unchanged picks today, so a time of 00:00 is already past; it
        // is refused with a toast and the time field stays empty.
        DatePickerDialog date = (DatePickerDialog) focus(d.dateEdit);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) focus(d.timeEdit);
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Invalid Time", ShadowToast.getTextOfLatestToast());
        assertEquals("", d.timeEdit.getText().toString());
    }

    @Test
    public void interstitialShowsAndDismissesThenFormGoesOn() {
        // The first open stores consent as true, the second loads an interstitial, and the third
        // shows it.
        Robolectric.buildActivity(DetailsOfVenue.class, venueIntent("")).setup();
        idle();
        assertTrue(g.ConsentManager.preferences.getBoolean("consent", false));
        Robolectric.buildActivity(DetailsOfVenue.class, venueIntent("")).setup();
        idle();
        assertNotNull(AdOverlayView.interstitialAd);

        com.google.android.gms.ads.interstitial.InterstitialAd loaded = AdOverlayView.interstitialAd;
        ActivityController<DetailsOfVenue> c = Robolectric.buildActivity(DetailsOfVenue.class, venueIntent(""));
        // Only create() has run here, so the full-screen ad overlay is checked before the screen
        // resumes.
        DetailsOfVenue d = c.create().get();
        View overlay = d.findViewById(R.id.fullscreenAd_layout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        c.start().resume().visible();
        // 900 ms after the screen becomes visible the overlay is gone. A new interstitial replaces
        // the shown one, and the next button still opens the invitation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.GONE, overlay.getVisibility());
        assertNotNull(AdOverlayView.interstitialAd);
        assertNotSame(loaded, AdOverlayView.interstitialAd);
        d.nextButton.performClick();
        assertEquals(InvitationActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }
}
