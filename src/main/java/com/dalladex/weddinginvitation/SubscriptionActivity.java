/*
 * Screen offering weekly, monthly and yearly subscriptions: it shows prices from AppState and
 * records each plan's state in its own SharedPreferences file. Each plan has one billing-client
 * field, and that field is replaced every time a client is built: twice in onCreate, then again by
 * the query methods on every resume and every window-focus change. onResume also shows a loading
 * dialog and posts refreshTask after two seconds, and onPause removes any pending post of it. The
 * purchase handlers send purchase data through the current monthly or yearly client.
 */
package com.dalladex.weddinginvitation;

import a3.a_2;
import a3.c_2;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tasks.DispatchRunnable;

import app.editor.AppState;
import app.editor.ClientStateListener;
import app.editor.WeeklyBillingListener;
import app.editor.ProductQueryListener;
import app.editor.PurchaseResultListener;
import app.editor.SubscriptionBillingListener;
import app.editor.MonthlyPriceListener;
import app.editor.SubscriptionClickListener;
import app.editor.SubscriptionQueryListener;
import app.editor.YearlyBillingListener;
import app.editor.YearlyBillingListener;

import com.android.billingclient.api.Purchase;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SubscriptionActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;

    public TextView yearlyMainText, yearlySubText, monthlyMainText, monthlySubText, weeklyMainText, weeklySubText;

    public RelativeLayout yearlyLayout, monthlyLayout, weeklyLayout, yearlySubscribedLayout, monthlySubscribedLayout, weeklySubscribedLayout;
    public RadioButton yearlyRadioButton, monthlyRadioButton, weeklyRadioButton;
    /**
     * Plan key in effect before the user picks another one.
     */
    public String selectedPlan = "yearly";

    /**
     * Each field holds only the most recently built client for its plan, so callers such as
     * handleMonthlyPurchase always use the latest one.
     */
    public c_2 yearlyBillingClient, monthlyBillingClient, weeklyBillingClient;
    /**
     * Raw lists, created empty in onCreate; nothing shown here adds to them.
     */
    public ArrayList yearlyPurchases, monthlyPurchases, weeklyPurchases;

    public ProgressDialog progressDialog;
    public SubscriptionActivity self;
    public ImageView imageView;
    public final String weeklyFlag = "yes_weekly";
    public final String yearlyFlag = "yes_yearly";
    public final String monthlyFlag = "yes_monthly";

    public final int[] planImages = {
            R.drawable.subscription_1,
            R.drawable.subscription_2,
            R.drawable.subscription_3
    };

    /**
     * Created in onCreate, which Android runs before onResume, so both are non-null when onResume
     * posts the task and when onPause removes it.
     */
    public Handler handler;
    public DispatchRunnable refreshTask;
    public int index = 0;

    public SubscriptionActivity() {
    }

    @Override
    public final void onPause() {

        super.onPause();
        // Drops a refreshTask post that has not run yet, so it cannot fire while the screen is
        // paused.
        handler.removeCallbacks(refreshTask);

    }

    @Override
    public final void onResume() {

        // A new dialog is shown on every resume, and the field keeps only the newest one.
        progressDialog = ProgressDialog.show(this, "Please wait", "Loading");

        queryWeekly();
        queryYearly();
        queryMonthly();

        super.onResume();
        // The first refresh runs 2000 ms after resume.
        handler.postDelayed(refreshTask, 2000);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // This runs on focus loss as well as focus gain, since hasFocus is not checked, so each
        // change builds three fresh clients and replaces the fields.
        queryWeekly();
        queryYearly();
        queryMonthly();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Window window = this.getWindow();
        // The fullscreen flag is added before setContentView inflates the layout.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subscription);

        ImageView pauseButton = findViewById(R.id.msp);
        // Copies the width into the height to make the button square, e.g. width 48 px gives
        // height 48 px. If the width is a layout constant such as MATCH_PARENT (-1), that same
        // constant is copied.
        final int size = pauseButton.getLayoutParams().width;
        pauseButton.getLayoutParams().height = size;

        imageView = findViewById(R.id.imageView);
        handler = new Handler();

        refreshTask = new DispatchRunnable(23, this);

        yearlyMainText = findViewById(R.id.yearly_mainText);
        yearlySubText = findViewById(R.id.yearly_subText);
        monthlyMainText = findViewById(R.id.monthly_mainText);
        monthlySubText = findViewById(R.id.monthly_subText);
        weeklyMainText = findViewById(R.id.weekly_mainText);
        weeklySubText = findViewById(R.id.weekly_subText);

        weeklySubscribedLayout = findViewById(R.id.week_subscribedLayout);
        yearlySubscribedLayout = findViewById(R.id.yearly_subscribedLayout);
        monthlySubscribedLayout = findViewById(R.id.monthly_subscribedLayout);

        weeklyLayout = findViewById(R.id.weekly_layout);
        yearlyLayout = findViewById(R.id.yearly_layout);
        monthlyLayout = findViewById(R.id.monthly_layout);

        weeklyRadioButton = findViewById(R.id.weekly_radiobutton);
        yearlyRadioButton = findViewById(R.id.yearly_radiobutton);
        monthlyRadioButton = findViewById(R.id.monthly_radiobutton);

        // The labels get AppState's values once, at creation; later changes to AppState do not
        // reach them unless the labels are set again.
        weeklyMainText.setText(AppState.weeklyPrice);
        weeklySubText.setText(AppState.weeklyPerDay);
        yearlyMainText.setText(AppState.yearlyPrice);
        yearlySubText.setText(AppState.yearlyPerMonth);
        monthlyMainText.setText(AppState.monthLabel);
        monthlySubText.setText(AppState.dayLabel);

        yearlyPurchases = new ArrayList<>();
        monthlyPurchases = new ArrayList<>();
        weeklyPurchases = new ArrayList<>();

        self = this;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        if (self == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // These clients use ClientStateListener codes 3 to 5. initBillingClients, called below,
        // replaces all three fields with clients using codes 0 to 2.
        weeklyBillingClient = new c_2(self,new ClientStateListener(self,3));
        weeklyBillingClient.f(new YearlyBillingListener(self));

        if (self == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        yearlyBillingClient = new c_2(self,new ClientStateListener(self,4));
        yearlyBillingClient.f(new MonthlyPriceListener(self));

        if (self == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        monthlyBillingClient = new c_2(self,new ClientStateListener(self,5));
        monthlyBillingClient.f(new SubscriptionBillingListener(self, 1));

        // Listener codes select the action: 1 weekly, 2 yearly, 3 monthly, 4 continue, 6 terms.
        findViewById(R.id.weekly_subscribe).setOnClickListener(new SubscriptionClickListener(self,1));
        findViewById(R.id.yearly_subscribe).setOnClickListener(new SubscriptionClickListener(self,2));
        findViewById(R.id.monthly_subscribe).setOnClickListener(new SubscriptionClickListener(self,3));

        Animation heartbeatAnimation = AnimationUtils.loadAnimation(self, R.anim.heartpulseanimation);
        findViewById(R.id.continueSubscription).startAnimation(heartbeatAnimation);
        findViewById(R.id.continueSubscription).setOnClickListener(new SubscriptionClickListener(self,4));

        // A view keeps only its last click listener, so the code 0 listener set after
        // initBillingClients is the one in effect here.
        findViewById(R.id.cancel_prolayout).setOnClickListener(new SubscriptionClickListener(self,5));

        findViewById(R.id.subscription_terms).setOnClickListener(new SubscriptionClickListener(self,6));

        initBillingClients();
        findViewById(R.id.cancel_prolayout).setOnClickListener(new SubscriptionClickListener(self,0));

    }

    public final void setWeeklySubscribed(boolean val) {

        // Readers must use the same file name and key. apply queues an asynchronous write; commit
        // then writes synchronously, and its result is ignored.
        SharedPreferences.Editor editor = getSharedPreferences("PurchasedStorage_Weekly", MODE_PRIVATE).edit();
        editor.putBoolean("WeeklyLocked", val);
        editor.apply();
        editor.commit();

    }

    /**
     * Same pattern as setWeeklySubscribed, using the yearly file and key.
     */
    public final void setYearlySubscribed(boolean val) {

        SharedPreferences.Editor editor = getSharedPreferences("PurchasedStorage_Yearly", MODE_PRIVATE).edit();
        editor.putBoolean("YearlyLocked", val);
        editor.apply();
        editor.commit();

    }

    /**
     * Same pattern as setWeeklySubscribed, using the monthly file and key.
     */
    public final void setMonthlySubscribed(boolean val) {

        SharedPreferences.Editor editor = getSharedPreferences("PurchasedStorage_Monthly", MODE_PRIVATE).edit();
        editor.putBoolean("MonthlyLocked", val);
        editor.apply();
        editor.commit();

    }


    /**
     * Builds the weekly, yearly and monthly clients with ClientStateListener codes 0, 1 and 2,
     * replacing the clients made earlier in onCreate.
     */
    public final void initBillingClients() {

        ClientStateListener clientStateListener1 = new ClientStateListener(this,0);
        weeklyBillingClient = new c_2(this, clientStateListener1);
        weeklyBillingClient.f(new YearlyBillingListener(this));

        ClientStateListener clientStateListener2 = new ClientStateListener(this,1);
        yearlyBillingClient = new c_2(this, clientStateListener2);
        yearlyBillingClient.f(new MonthlyPriceListener(this));

        ClientStateListener clientStateListener3 = new ClientStateListener(this,2);
        monthlyBillingClient = new c_2(this, clientStateListener3);
        monthlyBillingClient.f(new SubscriptionBillingListener(this, 1));

    }

    /**
     * The field is set before f is called, so the listener and the field hold the same client.
     * Plan code 2 is monthly here, with 1 for yearly and 0 for weekly, while ProductQueryListener
     * uses 1, 2 and 3 for monthly, yearly and weekly.
     */
    public final void queryMonthly() {
        ProductQueryListener productQueryListener = new ProductQueryListener(1);
        c_2 client = new c_2(this, productQueryListener);
        monthlyBillingClient = client;
        client.f(new SubscriptionQueryListener(this, client, 2));
    }

    public final void queryWeekly() {
        ProductQueryListener productQueryListener1 = new ProductQueryListener(3);
        c_2 client = new c_2(this, productQueryListener1);
        weeklyBillingClient = client;
        client.f(new SubscriptionQueryListener(this, client, 0));
    }

    public final void queryYearly() {
        ProductQueryListener productQueryListener2 = new ProductQueryListener(2);
        c_2 client = new c_2(this, productQueryListener2);
        yearlyBillingClient = client;
        client.f(new SubscriptionQueryListener(this, client, 1));
    }


    /**
     * Puts purchase.c() into the builder's b field, builds the parameters and sends them through
     * the current monthly client, with PurchaseResultListener code 1 marking the monthly plan.
     */
    public final void handleMonthlyPurchase(Purchase purchase) {
        System.out.println("############@#@#@##@@#### monthly:" + purchase.toString());
        a_2 paramsBuilder = j5.d_2.a();
        paramsBuilder.b = purchase.c();
        j5.d_2 purchaseParams = paramsBuilder.a();
        monthlyBillingClient.a(purchaseParams, new PurchaseResultListener(this, purchase, 1));
    }


    /**
     * Same steps as handleMonthlyPurchase, but it uses the yearly client and listener code 2.
     */
    public final void handleYearlyPurchase(Purchase purchase) {
        System.out.println("############@#@#@##@@#### yearly:" + purchase.toString());
        a_2 paramsBuilder = j5.d_2.a();
        paramsBuilder.b = purchase.c();
        j5.d_2 purchaseParams = paramsBuilder.a();
        yearlyBillingClient.a(purchaseParams, new PurchaseResultListener(this, purchase, 2));
    }

}
