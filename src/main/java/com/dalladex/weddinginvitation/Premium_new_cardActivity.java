/*
 * Lists premium cards in a two-column grid behind a blocking progress dialog. onCreate checks
 * "MyPrefsss" for the entries card1 to card16 and, if any is missing, runs an ActivityTask on a
 * single-thread executor. It then sets AppState.isPremiumScreen, schedules a DelayedAction one
 * second later, attaches a CardAdapter and clears the "babyceramony" preferences. Back press asks
 * for confirmation before BackConfirmListener runs, and onDestroy shuts down the executor if one
 * was created.
 */
package com.dalladex.weddinginvitation;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import common.CardAdapter;
import app.editor.AppState;
import components.DelayedAction;
import components.BackConfirmListener;

import androidx.appcompat.app.AppCompatActivity;
import compat.DialogParams;

import common.DialogBuilder;
import a3.c_2;

import tasks.ActivityTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Premium_new_cardActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    public RecyclerView cardList;

    public Premium_new_cardActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onBackPressed() {
        DialogBuilder alertDialogBuilder = new DialogBuilder(this);
        DialogParams params = (DialogParams) alertDialogBuilder.params;
        params.message = " Do you want to go back?";
        // Not cancelable, so the dialog stays until the user presses Yes or No.
        params.cancelable = false;
        params.positiveText = "Yes";
        params.positiveListener = new BackConfirmListener(4, this);

        alertDialogBuilder.setNegativeButton("No", null);

        alertDialogBuilder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics needs the base context, which is attached only once the activity is created.
        FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_premium_new_card);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //loading concept
        loadingDialog = new ProgressDialog(Premium_new_cardActivity.this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("Loading...");
        // Back and outside touches cannot dismiss this dialog, so only code can close it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        cardList = findViewById(R.id.cardGrid);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsss", MODE_PRIVATE);
        boolean isCardListStored = false;
        // The flag ends true only if all 16 keys exist; the first null resets it and stops the
        // loop. For example, with card1 to card5 stored and card6 missing, it is false and the
        // task runs.
        for (int i = 1; i <= 16; i++) {
            String cardId = "card" + i;
            String stringValue = sharedPreferences.getString(cardId, null);
            if (stringValue == null) {
                isCardListStored = false;
                break;
            }
            isCardListStored = true;
        }

        if (!isCardListStored) {
            // The executor is created only on this path, which is why onDestroy checks it for
            // null.
            executor = Executors.newFixedThreadPool(1);
            executor.execute(new ActivityTask(12, this));
        }

        AppState.isPremiumScreen = true;

        Handler handler = new Handler();
        // Posts to the looper of the thread running onCreate, so the action runs on that thread
        // after 1000 ms.
        handler.postDelayed(new DelayedAction(6, this), 1000);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        cardList.setLayoutManager(gridLayoutManager);
        cardList.setAdapter(new CardAdapter(Premium_new_cardActivity.this, this, 2));


        // Every time this screen is created, all keys in the "babyceramony" file are removed.
        SharedPreferences.Editor editor = getSharedPreferences("babyceramony", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public c_2 billingClient;
    public static final int INITIAL_VALUE = 0;
    public ExecutorService executor;

    @Override
    public final void onDestroy() {
        if (executor != null) {
            // shutdown() lets an already submitted task finish but accepts no new ones.
            executor.shutdown();
        }
        super.onDestroy();
    }
}
