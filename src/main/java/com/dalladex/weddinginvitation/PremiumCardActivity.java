/*
 * Lists premium cards in a two-column grid and checks their purchase state through a billing
 * client. onCreate shows a blocking progress dialog, schedules a DelayedAction, logs stored card
 * statuses, queues card ids 1 to 16, and starts the billing connection. queryNextPurchase issues
 * one in-app purchase query for the card at cardIndex, and PurchaseQueryCallback handles the
 * result with that card's id and preference key. savePreference writes to the same "MyPrefsss"
 * store that onCreate logs from. onRestart and onResume each start a PurchaseRefreshTask on a new
 * thread.
 */
package com.dalladex.weddinginvitation;

import app.editor.ProductQueryListener;

import client.ClientBuilder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import purchases.PurchaseQueryCallback;

import com.google.firebase.analytics.FirebaseAnalytics;

import compat.DialogParams;
import androidx.appcompat.app.AppCompatActivity;

import common.DialogBuilder;
import a3.c_2;
import a3.QueryPurchasesParams;
import a3.a_2;

import app.editor.AppState;
import components.DelayedAction;
import common.CardAdapter;
import components.PurchaseRefreshTask;

import java.io.File;
import java.util.ArrayList;

public class PremiumCardActivity extends AppCompatActivity {
    public FirebaseAnalytics firebaseAnalytics;
    public RecyclerView cardRecyclerView;
    public CardAdapter cardAdapter;
    public ProgressDialog progressDialog;


    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate; queryNextPurchase uses it, so it must only be called after onCreate.
     */
    public c_2 billingClient;
    /**
     * Position in cardIds read by queryNextPurchase; no code in this class advances it.
     */
    public int cardIndex = 0;
    /**
     * Filled with 1 through 16 in onCreate; each value becomes a card id for a purchase query.
     */
    public final ArrayList<Integer> cardIds = new ArrayList<>();


    @Override
    public final void onBackPressed() {
        // Construct an AlertDialog
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;

        // Set the message to show in the dialog
        params.message = " Do you want to go back?";
        params.cancelable = false;

        // Set the positive button
        params.positiveText = "Yes";
        params.positiveListener = (dialog, which) -> {
            dialog.dismiss();
            finish();
        };

        // Set the negative button
        builder.setNegativeButton("No", null);

        // Show the dialog
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics needs the base context, which is attached only once the activity is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_premium_card_list);



        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Not cancelable, so it stays on screen until code holding the public progressDialog field
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        cardRecyclerView = findViewById(R.id.cardView);

        AppState.cardFlowActive = true;
        // The Handler is created on the main thread here, so DelayedAction (code 5) runs on the
        // main thread about 2000 ms later.
        new Handler().postDelayed(new DelayedAction(5, this), 2000);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        RecyclerView recyclerView = this.cardRecyclerView;
        recyclerView.setLayoutManager(gridLayoutManager);
        this.cardAdapter = new CardAdapter(this, this, 1);
        this.cardRecyclerView.setAdapter(this.cardAdapter);

        // Initialize preferences and billing client
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsss", MODE_PRIVATE);

        // Log all "MyPrefsss" keys
        for (int _q = 1; _q <= 16; _q++) {
            String key = "card" + _q;
            String status = sharedPreferences.getString(key, "not found");
            System.out.println("@@@@@@@@@@@@@@card_status______ " + key + ": " + status);
        }

        for (int _q = 1; _q <= 16; _q++) {
            cardIds.add(_q);
        }
        // Pending purchases are enabled and a purchase listener is set before build(). The
        // connection result is delivered to ConnectionCallback with this activity.
        ClientBuilder billingBuilder = new ClientBuilder(this);
        billingBuilder.enablePendingPurchases();
        billingBuilder.purchasesListener = new ProductQueryListener(24);
        billingClient = billingBuilder.build();
        billingClient.startConnection(new connection.ConnectionCallback(20, this));

        // Fixed log lines that print the same text regardless of stored values.
        System.out.println("@@@@@@@@@@@@@@cards_card1_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card2_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card3_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card4_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card5_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card6_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card7_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card8_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card9_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card10_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card11_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card12_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card13_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card14_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card15_prefnull");
        System.out.println("@@@@@@@@@@@@@@cards_card16_prefnull");



        // The ignore-battery-optimizations request exists only from API 23 (M). While the package
        // is not exempt, the system prompt opens on every onCreate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager)getSystemService( POWER_SERVICE );
            if (!pm.isIgnoringBatteryOptimizations( getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData( Uri.parse( "package:" + getPackageName()));
                startActivity(intent);
            }
        }


    }


    @Override
    public final void onRestart() {
        super.onRestart();


        // The refresh runs off the main thread; mode 0 is used on restart and mode 1 on resume.
        Thread t = new Thread(new PurchaseRefreshTask(this, 0));
        t.start();
    }

    @Override
    public final void onResume() {
        super.onResume();

        getSharedPreferences("PurchasedStorage_Premium", MODE_PRIVATE);

        Thread t = new Thread(new PurchaseRefreshTask(this, 1));
        t.start();


    }


    /**
     * Example: with cardIndex 0 it takes cardId 1, builds key "muslim_weddding_card_1", and
     * queries "inapp" purchases. Once cardIndex reaches cardIds.size() (16), it only logs
     * completion.
     */
    public final void queryNextPurchase() {
        if (cardIndex < cardIds.size()) {
            int cardId = cardIds.get(cardIndex);
            boolean skuType = AppState.inAppPurchaseMode;
            String prefKey = "muslim_weddding_card_" + cardId;

            // Prepare and execute the query
            a_2 params = new a_2();
            params.productType = "inapp";
            QueryPurchasesParams queryParams = params.build();

            c_2 client = billingClient;
            client.queryPurchasesAsync(queryParams.productType, new PurchaseQueryCallback(this, cardId, prefKey));
        } else {
            Log.d("Billing", "All cards processed.");
        }
    }


    /**
     * apply() writes to disk asynchronously; the new value is visible in memory at once.
     */
    public final void savePreference(String preferenceName, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsss", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, value);
        editor.apply();
    }

    /**
     * Deletes depth-first: children go before their directory, because File.delete fails on a
     * non-empty directory. It stops at the first failed child and returns false. A null file, or a
     * path that is neither a directory nor a file, also returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                if (!deleteRecursively(new File(file, list[i]))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }
}
