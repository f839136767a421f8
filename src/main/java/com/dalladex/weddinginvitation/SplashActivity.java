/*
 * Splash screen shown at launch. A duplicate launcher start on top of a running task closes at
 * once; otherwise the screen records a first-launch marker in the "FirstTime1" preferences. It
 * then constructs AdOverlayView and PurchaseView with this activity and posts DispatchRunnable 21
 * on a main-thread Handler 4000 ms later. AppState.splashActive is true whenever such a delay is
 * posted (in onCreate, onRestart and onResume) and false while paused. AppState.splashCompleted is
 * cleared on each creation.
 */
package com.dalladex.weddinginvitation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import app.tasks.DispatchRunnable;

import app.editor.AdOverlayView;
import app.editor.AppState;
import app.editor.PurchaseView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    public Handler handler;
    public final String firstTimeFlag = "IsFirstTime1";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // a second launcher start on top of a running task just closes itself
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER") && getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.MAIN")) {
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            AppState.splashCompleted = false;

                // The stored string equals firstTimeFlag only after an earlier run wrote it; on
                // the first run the lookup returns null, so the else branch writes it.
                if (this.firstTimeFlag.equals(getSharedPreferences("FirstTime1", Context.MODE_PRIVATE).getString("isFirstTime1", null))) {
                    AppState.splashActive = true;
                } else {
                    AppState.splashActive = false;
                    SharedPreferences.Editor edit = getSharedPreferences("FirstTime1", Context.MODE_PRIVATE).edit();
                    edit.putString("isFirstTime1", this.firstTimeFlag);
                    edit.apply();
                    edit.commit();
                }
            PreferenceManager.getDefaultSharedPreferences(this);
            // The Handler is created on the main thread, so the delayed runnable runs there.
            this.handler = new Handler();
            new AdOverlayView(this);
            new PurchaseView(this);
            AppState.splashActive = true;
            // 4000 ms means the runnable fires four seconds after this point.
            this.handler.postDelayed(new DispatchRunnable(21, this), 4000);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        AppState.splashActive = true;
        // A restart posts another 4000 ms delay, just as onCreate does.
        this.handler.postDelayed(new DispatchRunnable(21, this), 4000);
    }

    @Override
    public final void onResume() {
        AppState.splashActive = true;
        // onResume also follows onCreate and onRestart, so each of those paths posts one runnable
        // there and a second one here.
        this.handler.postDelayed(new DispatchRunnable(21, this), 4000);
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppState.splashActive = false;
        // The handler is null when onCreate took the duplicate-launch finish path.
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeMessages(0);
        }
    }
}
