/*
 * Checks the subscription screen, both premium card grids, the premium card purchase screen and
 * the launch-time billing checks under Robolectric, with the billing client c_2 supplying prices
 * from its table and ending every purchase flow as cancelled. Before each test AppState holds no
 * subscription, every price text is reset to the loading text, and the file server is started.
 * Purchases a test marks as owned are cleared afterwards. Billing answers are posted to the main
 * looper, so tests advance fake time with idle before they assert.
 */
package com.dalladex.weddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.editor.AppState;

/** Subscription, premium-card and launch billing jobs. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreensTest {
    /**
     * The placeholder that every price text is reset to, so a price assertion passes only if
     * billing has replaced it.
     */
    private static final String LOADING = "Please wait, Loading";

    @Before
    public void reset() {
        server.FileServer.start();
        // AppState fields are static, so they are reset here instead of being assumed fresh for
        // each test.
        AppState.isSubscribed = false;
        AppState.weeklyPrice = AppState.weeklyPerDay = AppState.yearlyPrice = LOADING;
        AppState.yearlyPerMonth = AppState.monthLabel = AppState.dayLabel = LOADING;
    }

    @After
    public void clearPurchases() {
        // c_2 keeps owned purchases in a static list, so without clearing it a product owned in
        // one test would make later tests see a subscription or a bought card.
        a3.c_2.clearOwnedPurchasesForTest();
    }

    /**
     * Advances the main looper's fake clock and runs every posted or delayed task due within ms.
     * Nothing from c_2 arrives until this runs, because c_2 answers through a main-looper Handler.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static SubscriptionActivity subscription() {
        return Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)).setup().get();
    }

    /**
     * cardNo counts from 1, so card 5 clicks holders.get(4). Returns the intent the click started,
     * or null if the click started nothing.
     */
    private static Intent tapCard(RecyclerView grid, android.app.Activity host, int cardNo) {
        grid.holders.get(cardNo - 1).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Pressing back must only raise the confirmation dialog. The activity finishes only after the
     * positive button is pressed and the looper has run.
     */
    private static void confirmBack(android.app.Activity activity) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(" Do you want to go back?", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchLoadsPlanPricesAndFindsNoSubscription() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        assertEquals("$1.99 / Week", AppState.weeklyPrice);
        assertTrue(AppState.weeklyPerDay.endsWith(" / Day "));
        assertEquals("$19.99 / Year", AppState.yearlyPrice);
        // The derived texts match the table prices spread over a period: 19.99 / 12 = 1.6658
        // begins "USD 1.66", and 4.99 / 30 = 0.1663 begins "USD 0.166".
        assertTrue(AppState.yearlyPerMonth.startsWith("USD 1.66"));
        assertEquals("$4.99 / Month", AppState.monthLabel);
        assertTrue(AppState.dayLabel.startsWith("USD 0.166"));
        assertFalse(AppState.isSubscribed);
        assertFalse(prefs("PurchasedStorage_Monthly").getBoolean("MonthlyLocked", false));
    }

    @Test
    public void launchStoresATestOwnedSubscription() {
        // The id is spelled exactly as in c_2's price table, because ownership is matched on the
        // product id and its type.
        a3.c_2.addOwnedPurchaseForTest("mothly_subscription", "subs");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        assertTrue(AppState.isSubscribed);
        assertTrue(prefs("PurchasedStorage_Monthly").getBoolean("MonthlyLocked", false));
    }

    @Test
    public void subscriptionScreenShowsPlansAndBuyingIsCancelled() {
        SubscriptionActivity screen = subscription();
        idle(100);
        // The progress dialog was created, and it has been dismissed by the time the prices are
        // loaded.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("$1.99 / Week", screen.weeklyMainText.getText().toString());
        assertEquals("$19.99 / Year", screen.yearlyMainText.getText().toString());
        assertEquals("$4.99 / Month", screen.monthlyMainText.getText().toString());
        assertTrue(screen.monthlySubText.getText().toString().endsWith(" / Day "));
        assertTrue(screen.yearlyRadioButton.isChecked());

        screen.findViewById(R.id.weekly_subscribe).performClick();
        assertTrue(screen.weeklyRadioButton.isChecked());
        assertFalse(screen.yearlyRadioButton.isChecked());

        // c_2 ends the flow with code 1 and no purchases. No toast is shown, the screen stays
        // open, and nothing is stored as bought.
        screen.findViewById(R.id.continueSubscription).performClick();
        idle(100);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(AppState.isSubscribed);
        assertFalse(prefs("PurchasedStorage_Weekly").getBoolean("WeeklyLocked", false));
    }

    @Test
    public void subscriptionScreenTermsBannerAndClose() {
        SubscriptionActivity screen = subscription();
        screen.findViewById(R.id.subscription_terms).performClick();
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(screen.getString(R.string.serverBaseUrl) + "termandconditions.php", terms.getDataString());

        // The banner drawable changes colour over time. Its fill is checked at 4.1 s and again at
        // 6.1 s of fake time.
        idle(4100);
        assertEquals(0xFFC5CAE9, ((GradientDrawable) screen.imageView.getDrawable()).getColor().getDefaultColor());
        idle(2000);
        assertEquals(0xFFC8E6C9, ((GradientDrawable) screen.imageView.getDrawable()).getColor().getDefaultColor());

        screen.findViewById(R.id.cancel_prolayout).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void subscriptionScreenStoresATestOwnedPlanAndCloses() {
        a3.c_2.addOwnedPurchaseForTest("yearly_subscription", "subs");
        SubscriptionActivity screen = subscription();
        idle(100);
        assertTrue(AppState.isSubscribed);
        assertTrue(prefs("PurchasedStorage_Yearly").getBoolean("YearlyLocked", false));
        // Finding an owned plan marks the user as subscribed, stores the yearly lock, and closes
        // the screen without any tap.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void continueIsRefusedWhileLoadingOrWhenSubscribed() {
        // create() alone never starts or resumes the screen, so the prices are still loading and
        // continue is refused with a toast.
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class).create();
        controller.get().findViewById(R.id.continueSubscription).performClick();
        assertEquals("Please Wait,Loading", ShadowToast.getTextOfLatestToast());

        AppState.isSubscribed = true;
        SubscriptionActivity screen = subscription();
        idle(100);
        screen.findViewById(R.id.continueSubscription).performClick();
        // The second screen loads its prices, so this toast comes from the subscribed check rather
        // than from loading.
        assertEquals("Already Subscribed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumCardScreenShowsPriceAndBuyingIsCancelled() {
        PremiumCardActivity grid = Robolectric.buildActivity(PremiumCardActivity.class).setup().get();
        Intent intent = tapCard(grid.cardRecyclerView, grid, 5);
        assertEquals(PremiumSubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("card_no", 0));
        // Card 5 opens the purchase screen with drawable wcard1.
        assertEquals(R.drawable.wcard1, intent.getIntExtra("image_resource", 0));

        PremiumSubscriptionActivity screen = Robolectric.buildActivity(PremiumSubscriptionActivity.class, intent).setup().get();
        idle(100);
        assertEquals("$0.99", screen.cardPriceTextView.getText().toString());
        // The buy is cancelled, so premium_card_purchased_5 stays unset and the screen stays open.
        screen.buyCardButton.performClick();
        idle(100);
        assertFalse(prefs("PurchasedStorage_Premium").getBoolean("premium_card_purchased_5", false));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void premiumCardScreenStoresATestOwnedCard() {
        a3.c_2.addOwnedPurchaseForTest("muslim_weddding_card_7", "inapp");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumSubscriptionActivity.class)
                .putExtra("image_resource", R.drawable.wcard3).putExtra("card_no", 7);
        Robolectric.buildActivity(PremiumSubscriptionActivity.class, intent).setup();
        idle(100);
        assertTrue(prefs("PurchasedStorage_Premium").getBoolean("premium_card_purchased_7", false));
        // Only the card whose number matches the owned product id is stored; card 6 stays false.
        assertFalse(prefs("PurchasedStorage_Premium").getBoolean("premium_card_purchased_6", false));
    }

    @Test
    public void premiumCardGridSyncsOwnershipAndConfirmsBack() {
        a3.c_2.addOwnedPurchaseForTest("muslim_weddding_card_3", "inapp");
        PremiumCardActivity grid = Robolectric.buildActivity(PremiumCardActivity.class).setup().get();
        // Waits up to 50 × 50 ms = 2.5 s of fake time for MyPrefsss to hold an entry for each of
        // the 16 cards, then idles 2.1 s more so the grid and dialog settle.
        for (int i = 0; i < 50 && prefs("MyPrefsss").getAll().size() < 16; i++) {
            idle(50);
        }
        idle(2100);
        assertEquals(16, grid.cardRecyclerView.holders.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("purchased", prefs("MyPrefsss").getString("card3", null));
        assertEquals("not purchased", prefs("MyPrefsss").getString("card4", null));
        assertEquals("not purchased", prefs("MyPrefsss").getString("card16", null));
        // An owned card still opens the purchase screen for that card number.
        Intent owned = tapCard(grid.cardRecyclerView, grid, 3);
        assertEquals(PremiumSubscriptionActivity.class.getName(), owned.getComponent().getClassName());
        assertEquals(3, owned.getIntExtra("card_no", 0));
        confirmBack(grid);
    }

    @Test
    public void premiumNewCardGridOpensCardsAndConfirmsBack() {
        Premium_new_cardActivity grid = Robolectric.buildActivity(Premium_new_cardActivity.class).setup().get();
        // Checked after 1.1 s of fake time, when the loading dialog is gone and all 16 cards are
        // bound.
        idle(1100);
        assertFalse(grid.loadingDialog.isShowing());
        assertEquals(16, grid.cardList.holders.size());
        Intent intent = tapCard(grid.cardList, grid, 16);
        assertEquals(PremiumSubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(16, intent.getIntExtra("card_no", 0));
        confirmBack(grid);
    }
}
