/*
 * Main menu of the app. onCreate builds server URLs and may open SubscriptionActivity. It wires
 * the buttons through StartClickListener with indices 0 to 3, starts a timer task, and, when
 * online, runs ConsentRunnable and AppListLoader. On API 23 to 32 it also asks for storage
 * permissions. openTemplates opens the single-page or multi-page template screen, setAppButton
 * fills one of fifteen promoted-app slots, and openStore sends a tapped slot to its store page.
 * The timer and executor started in onCreate are stopped in onDestroy, and the back button needs
 * two presses to leave.
 */
package com.dalladex.weddinginvitation;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.DelayedDispatchRunnable;
import androidx.appcompat.widget.StoragePermissions;
import androidx.cardview.widget.CardView;

import app.editor.StartClickListener;
import app.editor.AppListLoader;
import app.editor.AppState;
import app.editor.ConsentRunnable;
import app.editor.ImageLoadTask;
import app.editor.PurchaseView;
import app.editor.UiTimerTask;

import messagebar.MessageBar;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.appcompat.app.AppCompatActivity;
import g.ConsentManager;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifImageView;

import com.google.android.gms.ads.AdLoader;

public class StartActivity extends AppCompatActivity {
    /**
     * This is the native ad unit id, read from resources in onCreate.
     */
    public String admobNativeId;
    public boolean adsEnabled = true;
    public CardView cardView;
    /**
     * screenWidth and screenHeight are the display size in pixels, captured once in onCreate.
     */
    public int screenWidth;
    public int screenHeight;
    public RelativeLayout gifLayout;
    public HorizontalScrollView appScrollView;
    public NativeAdView nativeAdView;
    public NativeAd nativeAdLoader;
    public AdLoader adManager;
    /**
     * While this is false, every focus change that finds a network repeats the consent check and
     * starts a new app list load.
     */
    public boolean consentShown = false;
    /**
     * While this is null, openStore opens the publisher search. Once filled, entry n serves slot
     * app_id(n+1), so the array needs an entry for every slot that can be tapped.
     */
    public String[] appIds = null;
    /**
     * The executor is created only when online and not subscribed, so onDestroy has to check it
     * for null.
     */
    public ExecutorService executor;
    public Timer timer;
    public String configUrl;


    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both URLs are the serverBaseUrl string plus a fixed path, joined with no separator
        // added.
        configUrl = getString(R.string.serverBaseUrl) + "maneditor/firstscreen_Smarty.xml";
        PRIVACY_URL = getString(R.string.serverBaseUrl) + "privacypolicynew.php";
        setContentView(R.layout.activity_start);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new PurchaseView(this);

        Intent intent = getIntent();


        // Any non-null "where" extra leads to the subscription screen, but only when a network is
        // connected and the user is not subscribed.
        if (intent != null) {
            if (intent.getStringExtra("where") != null ) {
                if (isNetworkAvailable() && !AppState.isSubscribed) {
                    Intent in = new Intent(this, SubscriptionActivity.class);
                    startActivity(in);
                }
            }
        }


        // The StartClickListener index picks the action: 0 here, 1 and 2 for the two template
        // buttons, and 3 for the snackbar action.
        findViewById(R.id.probut).setOnClickListener(new StartClickListener(this,0));


        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.admobNativeId = getResources().getString(R.string.Admob_NATIVE);

        this.cardView = (CardView) findViewById(R.id.card_view);
        cardView.setVisibility(View.VISIBLE);
        // front_screen starts visible only for subscribers; onResume also hides the card view for
        // them.
        if (AppState.isSubscribed) {
            findViewById(R.id.front_screen).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.front_screen).setVisibility(View.INVISIBLE);
        }

        //divice density
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;

        GifImageView pGif = (GifImageView)findViewById(R.id.gifimage);
        pGif.setImageResource(R.drawable.gif_image);

        gifLayout = (RelativeLayout) findViewById(R.id.gif);
        appScrollView = (HorizontalScrollView) findViewById(R.id.companyappscrollview);
        timer = new Timer("horizontalScrollViewTimer");
        // Starts after 3000 ms, then fires every 100 ms (10 times a second) on the Timer's own
        // thread, not the main thread, until onDestroy cancels it.
        timer.scheduleAtFixedRate(new UiTimerTask(this, 1), 3000, 100l);

        System.out.println("NNNNNNN : "+AppState.isSubscribed);
        // Without a network, neither the consent task nor the app list starts, and the scroll view
        // keeps its layout visibility. With a network, the list loads for every user, but consent
        // runs only for unsubscribed users, on the single background thread.
        if(isNetworkAvailable()) {
            if (!AppState.isSubscribed) {
                executor = Executors.newSingleThreadExecutor();
                executor.execute(new ConsentRunnable(this,0));
            }

            new AppListLoader(this, 2).execute();
            appScrollView.setVisibility(View.VISIBLE);

        }


        // Runtime storage permissions are requested only from API 23, when runtime grants began,
        // up to API 32. Write and read are checked and requested separately, so up to two requests
        // can appear.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < 33) {
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                if (StoragePermissions.checkWrite(StartActivity.this) != PackageManager.PERMISSION_GRANTED) {

                    StoragePermissions.request(StartActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                if (StoragePermissions.checkRead(StartActivity.this) != PackageManager.PERMISSION_GRANTED) {

                    StoragePermissions.request(StartActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                }
            }

        }

        findViewById(R.id.multiPage).setOnClickListener(new StartClickListener(this,1));
        findViewById(R.id.singlePage).setOnClickListener(new StartClickListener(this,2));


    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 51: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Environment.getExternalStorageDirectory().canWrite();

                } else {
                    Handler handler = new Handler();
                    handler.removeMessages(0);
                    // On denial, a message bar is shown whose action goes to StartClickListener
                    // index 3. DelayedDispatchRunnable 24 receives that bar and is posted to run
                    // 2000 ms later.
                    MessageBar j = MessageBar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it");
                    j.setAction(new StartClickListener(this,3));
                    // The cast that follows assumes the bar view's first child is a
                    // SnackbarContentLayout, which holds the action button whose text turns red.
                    View view = j.view.getChildAt(0);
                    ((SnackbarContentLayout) view).getActionView().setTextColor(Color.RED);
                    j.show();
                    handler.postDelayed(new DelayedDispatchRunnable(this, 24, j), 2000);
                }
                return;
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(isNetworkAvailable() && !consentShown) {
            if (!AppState.isSubscribed) {
                if(!AppState.isSubscribed) {
                    // A ConsentManager is constructed only while its static preferences are still
                    // null.
                    SharedPreferences sharedPreferences = ConsentManager.preferences;
                    if(sharedPreferences != null){
                        sharedPreferences.getBoolean("consent", false);
                    }else {
                        new ConsentManager(this);
                    }
                }
            }
            new AppListLoader(this,1).execute();

        }
    }

    /**
     * If a permission is missing, this requests it and returns, so the user has to tap again after
     * granting.
     */
    public void openTemplates( View view){
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < 33) {
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                if (StoragePermissions.checkWrite(StartActivity.this) != PackageManager.PERMISSION_GRANTED) {
                    StoragePermissions.request(StartActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    return;
                }
            }
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                if (StoragePermissions.checkRead(StartActivity.this) != PackageManager.PERMISSION_GRANTED) {
                    StoragePermissions.request(StartActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    return;
                }
            }
        }
        // Both template buttons stay unclickable from here until onResume, which stops a second
        // tap from starting another screen. The early return for an unknown view and the
        // background case also leave them disabled until then.
        findViewById(R.id.singlePage).setClickable(false);
        findViewById(R.id.multiPage).setClickable(false);
        try {
            // only open the next screen while this app is in the foreground
            ActivityManager mngr = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
            // Only the top task is inspected. An empty list counts as foreground, and any
            // exception from these calls is only logged.
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
            boolean background = false;
            if(!taskList.isEmpty()){
                ComponentName topActivity = taskList.get(0).topActivity;
                background = !topActivity.getPackageName().equals(getPackageName());
            }
            if(!background) {
                Intent intent = null;
                if(view.getId() == R.id.singlePage){
                     intent = new Intent(this, SinglePageTemplateCategory.class);
                     intent.putExtra("selectedCard", "DesignedCards");
                }else if(view.getId() == R.id.multiPage){
                    intent = new Intent(this, MainActivity.class);
                }else {
                    return;
                }
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the service or
     * the network list is null, or when no network is connected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }


    /**
     * id runs from 0 to 14 and selects slots 1 to 15; for example, id 4 fills app_id5 and
     * app_name5. Any other id leaves both view ids at 0, so no view is found. The image button's
     * parent must be a RelativeLayout, since it gets the slot background.
     */
    public final void setAppButton(int id,String imgLink, String appName){
        int imageId = 0; int nameId = 0;
        switch (id){
            case 0:
                imageId = R.id.app_id1;
                nameId = R.id.app_name1;
                break;
            case 1:
                imageId = R.id.app_id2;
                nameId = R.id.app_name2;
                break;
            case 2:
                imageId = R.id.app_id3;
                nameId = R.id.app_name3;
                break;
            case 3:
                imageId = R.id.app_id4;
                nameId = R.id.app_name4;
                break;
            case 4:
                imageId = R.id.app_id5;
                nameId = R.id.app_name5;
                break;
            case 5:
                imageId = R.id.app_id6;
                nameId = R.id.app_name6;
                break;
            case 6:
                imageId = R.id.app_id7;
                nameId = R.id.app_name7;
                break;
            case 7:
                imageId = R.id.app_id8;
                nameId = R.id.app_name8;
                break;
            case 8:
                imageId = R.id.app_id9;
                nameId = R.id.app_name9;
                break;
            case 9:
                imageId = R.id.app_id10;
                nameId = R.id.app_name10;
                break;
            case 10:
                imageId = R.id.app_id11;
                nameId = R.id.app_name11;
                break;
            case 11:
                imageId = R.id.app_id12;
                nameId = R.id.app_name12;
                break;
            case 12:
                imageId = R.id.app_id13;
                nameId = R.id.app_name13;
                break;
            case 13:
                imageId = R.id.app_id14;
                nameId = R.id.app_name14;
                break;
            case 14:
                imageId = R.id.app_id15;
                nameId = R.id.app_name15;
                break;
        }
        ImageButton imageButton = (ImageButton)findViewById(imageId);
        TextView textView = (TextView) findViewById(nameId);

        textView.setText(appName);

        RelativeLayout relativeLayout = (RelativeLayout)imageButton.getParent();
        relativeLayout.setBackgroundResource(R.drawable.apps_bg_shape);

        // The GIF container's layout height is set to 0 here.
        gifLayout.getLayoutParams().height = 0;
        // The icon is loaded by ImageLoadTask, which is handed the image button; only the name
        // text is set at once.
        new ImageLoadTask(this, imgLink, imageButton).execute();

    }



    /**
     * With no app list, this opens the publisher search in the store app and falls back to the web
     * search on any exception. Otherwise the tapped slot picks its package from appIds, and any
     * other view keeps the default package.
     */
    public void openStore(View view) {
        String appId = "com.example.weddinginvitation";
        if (appIds == null) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Studio")));
                return;
            } catch (Exception e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=pub:Example Studio")));
                return;
            }
        } else {
            switch (view.getId()){
                case R.id.app_id1:
                    appId = appIds[0];
                    break;
                case R.id.app_id2:
                    appId = appIds[1];
                    break;
                case R.id.app_id3:
                    appId = appIds[2];
                    break;
                case R.id.app_id4:
                    appId = appIds[3];
                    break;
                case R.id.app_id5:
                    appId = appIds[4];
                    break;
                case R.id.app_id6:
                    appId = appIds[5];
                    break;
                case R.id.app_id7:
                    appId = appIds[6];
                    break;
                case R.id.app_id8:
                    appId = appIds[7];
                    break;
                case R.id.app_id9:
                    appId = appIds[8];
                    break;
                case R.id.app_id10:
                    appId = appIds[9];
                    break;
                case R.id.app_id11:
                    appId = appIds[10];
                    break;
                case R.id.app_id12:
                    appId = appIds[11];
                    break;
                case R.id.app_id13:
                    appId = appIds[12];
                    break;
                case R.id.app_id14:
                    appId = appIds[13];
                    break;
                case R.id.app_id15:
                    appId = appIds[14];
                    break;

            }
        }
        try {
            // The store app is tried first; only ActivityNotFoundException switches to the https
            // store page.
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e2) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }

    }


    /**
     * Set in onCreate from serverBaseUrl, so it is filled before any click can reach
     * privacyPolicy.
     */
    public String PRIVACY_URL;

    public void privacyPolicy(View v) {

        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PRIVACY_URL)));

    }

    public boolean backPressedOnce = false;
    @Override
    public final void onBackPressed() {
        // Only a press made while the flag is true exits. The first press sets the flag, shows the
        // toast and posts ConsentRunnable index 1 to run 2000 ms later.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Double Tap to Exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ConsentRunnable(this,1), 2000);

        }
    }
    @Override
    public final void onResume() {
        // This re-enables the two template buttons that openTemplates disabled before leaving this
        // screen.
        findViewById(R.id.multiPage).setClickable(true);
        findViewById(R.id.singlePage).setClickable(true);
        // Only subscribers change here: the card view is hidden and the front screen is shown, and
        // nothing is reverted for other users.
        if (AppState.isSubscribed) {
            this.cardView.setVisibility(View.INVISIBLE);
            findViewById(R.id.front_screen).setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Cancelling the timer stops the repeating UiTimerTask. shutdown then lets a running
        // consent task finish but accepts no new ones.
        timer.cancel();
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }
}
