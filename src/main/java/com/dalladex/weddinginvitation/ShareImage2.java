/*
 * Shows a finished invitation card, either as a PNG preview or as a PDF icon depending on the pdf
 * intent extra, and offers ways to share, save or open it. onCreate reads purchase flags from
 * shared preferences to decide whether ads load and whether the purchase buttons show, attaches
 * ShareClickListener instances to the buttons, and, when online, shows a first-run dialog and a
 * strip of promoted apps before starting a repeating timer task. saveBitmap writes cardBitmap to
 * shared storage and returns a content URI, which shareImage and ShareImageAll attach to a send
 * intent. For PDFs, openPdf and sharePdf locate the file; on Android 10 and later they first copy
 * the content URI from the intent into private storage with copyUriToFile. onDestroy cancels the
 * timer, shuts down the executor and clears the cache directory.
 */
package com.dalladex.weddinginvitation;

import tasks.IndexedTask;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import g.ConsentManager;
import com.google.android.material.datepicker.DialogDismissClickListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;
import compat.DialogParams;

import com.google.android.gms.ads.AdRequest;

import common.DialogBuilder;

import components.ScrollTimerTask;
import app.editor.CallbackDispatcher;
import components.PreviewLayoutAction;
import components.ShareClickListener;
import components.DelayedAction;
import app.editor.OneShotLayoutListener;
import components.FirstDialogClickListener;
import components.MoreAppsTask;
import components.AppIconTask;
import app.editor.AdOverlayView;
import components.BackConfirmListener;
import app.editor.AppState;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifImageView;

public class ShareImage2 extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public AdView adView;
    public HorizontalScrollView scrollView;
    public RelativeLayout imageContainer;
    /**
     * Purchase states of cards 7 to 16, filled by getCardStatus in onCreate; as with cardStatus1
     * to 6, the default means they are never null once set.
     */
    public String cardStatus7;
    public String cardStatus8;
    public String cardStatus9;
    public String cardStatus10;
    public String cardStatus11;
    public String cardStatus12;
    public String cardStatus13;
    public String cardStatus14;
    public String cardStatus15;
    public String cardStatus16;
    /**
     * Display size in pixels, set once in onCreate from the resource display metrics.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * A single-thread pool created in onCreate, so the sixteen IndexedTasks queued there run one
     * at a time in submission order; onDestroy shuts it down.
     */
    public ExecutorService executor;
    /**
     * Created at the end of onCreate and cancelled in onDestroy, which relies on onCreate having
     * reached that point.
     */
    public Timer scrollTimer;
    public String ad2_url;
    public String exit_ad_url;
    public Boolean flag = false;
    /**
     * Created as the activity object is constructed, which happens on the main thread, so work
     * posted to it runs there.
     */
    public final Handler handler = new Handler();
    /**
     * Used as the expected stored value, not as a key: the first-run dialog is skipped only when
     * the FirstTime preference under key isFirstTime holds exactly this string.
     */
    public final String KEY_PREFS_NAME = "isFirstTime";
    /**
     * Refers to this same activity; openStore passes it to isOtherAppInForeground and the
     * first-run dialog uses it as its context.
     */
    public final ShareImage2 context = this;
    /**
     * Set by openPdf and sharePdf just before they check that the PDF exists, and read right
     * after.
     */
    public File appFolder;
    public File outputFile;
    /**
     * Starts as the fileName intent extra and is replaced by each saveBitmap call with the
     * generated PNG name; before Android 10, openPdf and sharePdf look for the PDF under this
     * name, so a saveBitmap call first changes which file they search for.
     */
    public String fileName = "";
    /**
     * Chosen from the pdf intent extra in onCreate; "no" gives the image preview and "yes" the PDF
     * icon.
     */
    public String pdfFlag = "no";
    public ImageView previewImage;
    public ImageButton printButton;
    public ImageButton menuButton;
    public ImageButton shareButton;
    public ImageButton editButton;
    public ImageButton saveButton;
    public ImageButton purchaseButton;
    /**
     * The image that saveBitmap writes when sharing; this class only reads it.
     */
    public Bitmap cardBitmap;
    /**
     * Purchase states of cards 1 to 6 from the MyPrefs file; a missing key reads as "not
     * purchased".
     */
    public String cardStatus1;
    public String cardStatus2;
    public String cardStatus3;
    public String cardStatus4;
    public String cardStatus5;
    public String cardStatus6;
    /**
     * The "activity" value from the check_invitation preferences; "for_nonpremiumcards", in any
     * case, skips the purchase checks and goes straight to checkSubscription.
     */
    public String activityTag;
    public ProgressDialog progressDialog;

    public boolean in_lenth = true;
    /**
     * Promoted-app ids, indexed 0 to 14 to match the ad_img0 to ad_img14 buttons in openStore; a
     * null array is openStore's sign that no list has loaded.
     */
    public String[] appIDs = null;
    public String[] appLink = null;
    public String[] packageName = null;
    public String[] appNames = null;

    //------First Time Dialog----------//
    public Dialog first_dialog;
    public Dialog dailogs;

    public FirebaseAnalytics firebaseAnalytics;


    /**
     * Sets up in a fixed order: window flags and layout, the background tasks, purchase-driven ad
     * loading, button visibility, the preview, the listeners, the online-only dialog and app
     * strip, and last the timer. Later visibility steps deliberately override earlier ones.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics needs the base context, which is attached only after construction.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Both URLs append a fixed path to the serverBaseUrl string resource.
        ad2_url = getString(R.string.serverBaseUrl) + "editor/firstscreen_list.xml";
        exit_ad_url = getString(R.string.serverBaseUrl) + "ads/exitad_new.xml";
        // requestWindowFeature must run before setContentView, or the framework throws; the
        // fullscreen flag is set both before and after inflating.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_image2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ShareImage2 shareImage = this;

        RelativeLayout card8 = (RelativeLayout) findViewById(R.id.card8);
        RelativeLayout first_dialog_layout = (RelativeLayout) findViewById(R.id.first_dailog_layout);

        // Each task gets its index from 1 to 16, the constant 12 and this activity; they are
        // queued here but run on the pool thread after onCreate continues.
        this.executor = Executors.newFixedThreadPool(1);
        int i = 1;


        while (i <= 16) {
            executor.execute(new IndexedTask(i, 12, shareImage));
            i++;
        }

        this.cardStatus1 = getCardStatus("card1");
        this.cardStatus2 = getCardStatus("card2");
        this.cardStatus3 = getCardStatus("card3");
        this.cardStatus4 = getCardStatus("card4");
        this.cardStatus5 = getCardStatus("card5");
        this.cardStatus6 = getCardStatus("card6");
        this.cardStatus7 = getCardStatus("card7");
        this.cardStatus8 = getCardStatus("card8");
        this.cardStatus9 = getCardStatus("card9");
        this.cardStatus10 = getCardStatus("card10");
        this.cardStatus11 = getCardStatus("card11");
        this.cardStatus12 = getCardStatus("card12");
        this.cardStatus13 = getCardStatus("card13");
        this.cardStatus14 = getCardStatus("card14");
        this.cardStatus15 = getCardStatus("card15");
        this.cardStatus16 = getCardStatus("card16");

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences creditPurchase = getSharedPreferences("check_invitation", 0);
        this.activityTag = creditPurchase.getString("activity", null);
        System.out.println("@@@@@@@@@@@@@@@@share_image_____________" + this.cardStatus1 + this.cardStatus2 + this.cardStatus3);
        String str = this.activityTag;
        // For the non-premium tag, ads are requested regardless of any purchase.
        if (str != null && str.equalsIgnoreCase("for_nonpremiumcards")) {
            checkSubscription();
            System.out.println("@@@@@@@@@@@@@@@@check_cards_____________" + "non-premi");
        } else {
            System.out.println("@@@@@@@@@@@@@@@@check_cards_____________" + "premi");
            // Otherwise checkSubscription runs only when none of the sixteen statuses equals
            // "purchased" ignoring case. For example, if cardStatus5 is "Purchased", the card 5
            // branch is taken, it is empty, and no ad is requested; if all sixteen are "not
            // purchased", the innermost test calls checkSubscription.
            String str2 = this.cardStatus1;
            if (str2 != null && str2.equalsIgnoreCase("purchased")) {
            } else {
                String str3 = this.cardStatus2;
                if (str3 != null && str3.equalsIgnoreCase("purchased")) {
                } else {
                    String str4 = this.cardStatus3;
                    if (str4 != null && str4.equalsIgnoreCase("purchased")) {
                    } else {
                        String str5 = this.cardStatus4;
                        if (str5 != null && str5.equalsIgnoreCase("purchased")) {
                        } else {
                            String str6 = this.cardStatus5;
                            if (str6 != null && str6.equalsIgnoreCase("purchased")) {
                            } else {
                                String str7 = this.cardStatus6;
                                if (str7 != null && str7.equalsIgnoreCase("purchased")) {
                                } else {
                                    String str8 = this.cardStatus7;
                                    if (str8 != null && str8.equalsIgnoreCase("purchased")) {
                                    } else {
                                        String str9 = this.cardStatus8;
                                        if (str9 != null && str9.equalsIgnoreCase("purchased")) {
                                        } else {
                                            String str10 = this.cardStatus9;
                                            if (str10 != null && str10.equalsIgnoreCase("purchased")) {
                                            } else {
                                                String str11 = this.cardStatus10;
                                                if (str11 != null && str11.equalsIgnoreCase("purchased")) {
                                                } else {
                                                    String str12 = this.cardStatus11;
                                                    if (str12 != null && str12.equalsIgnoreCase("purchased")) {
                                                    } else {
                                                        String str13 = this.cardStatus12;
                                                        if (str13 != null && str13.equalsIgnoreCase("purchased")) {
                                                        } else {
                                                            String str14 = this.cardStatus13;
                                                            if (str14 != null && str14.equalsIgnoreCase("purchased")) {
                                                            } else {
                                                                String str15 = this.cardStatus14;
                                                                if (str15 != null && str15.equalsIgnoreCase("purchased")) {
                                                                } else {
                                                                    String str16 = this.cardStatus15;
                                                                    if (str16 != null && str16.equalsIgnoreCase("purchased")) {
                                                                    } else {
                                                                        String str17 = this.cardStatus16;
                                                                        if (str17 == null || !str17.equalsIgnoreCase("purchased")) {
                                                                            checkSubscription();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        this.printButton = (ImageButton) findViewById(R.id.btn_print);
        this.menuButton = (ImageButton) findViewById(R.id.btn_menu);
        this.shareButton = (ImageButton) findViewById(R.id.btn_share);
        this.purchaseButton = (ImageButton) findViewById(R.id.share_purchase);
        this.previewImage = (ImageView) findViewById(R.id.preview_image);
        this.editButton = (ImageButton) findViewById(R.id.btn_edit);
        this.saveButton = (ImageButton) findViewById(R.id.purchase_img_btn);

        // First pass at the purchase and save buttons: they show only when some network is
        // connected. The premium check and the subscription check below may override this.
        if (isNetworkConnected().booleanValue()) {
            purchaseButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            purchaseButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        String str18 = this.activityTag;
        // The premium branch runs for a null tag too; it reads the MyPrefsss file, which is
        // separate from the MyPrefs file that getCardStatus reads.
        if (str18 == null || !str18.equalsIgnoreCase("for_nonpremiumcards")) {
            System.out.println("@@@@@@@@@@@@@@check__________+++++++++________" + "premium");
            SharedPreferences settingss = getSharedPreferences("premium", 0);
            String premiumStatus = settingss.getString("key", null);
            int premiumCardNo = getIntent().getIntExtra("premium_cardno", 0);
            SharedPreferences sharedPreferencess = getSharedPreferences("MyPrefsss", 0);
            // premium_cardno defaults to 0, and any value outside 1 to 16 leaves the network-based
            // visibility unchanged. For example, offline with premium_cardno 3 not marked
            // purchased, both buttons become visible again.
            if (premiumCardNo < 1 || premiumCardNo > 16) {
            } else {
                String cardStatus = sharedPreferencess.getString("card" + premiumCardNo, null);
                if (cardStatus == null || !cardStatus.equalsIgnoreCase("purchased")) {
                    purchaseButton.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);
                } else {
                    purchaseButton.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                }
            }
        } else {
            System.out.println("@@@@@@@@@@@@@@check__________+++++++++________" + "nonpremium");
        }


        // Runs last, so a subscription hides both buttons whatever the earlier steps chose.
        if (AppState.isSubscribed) {
            purchaseButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }


        this.printButton.setColorFilter(getResources().getColor(R.color.white));
        this.shareButton.setColorFilter(getResources().getColor(R.color.white));

        this.scrollView = findViewById(R.id.more_free_cards);
        this.imageContainer = findViewById(R.id.original_size_frame);
        GifImageView splashGif = findViewById(R.id.gif);
        splashGif.setImageResource(R.drawable.adsloader);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        float scale = getResources().getDisplayMetrics().density;
        // Both extras are read with no default, so the mode tests below rely on the launching
        // intent supplying pdf.
        pdfFlag = getIntent().getStringExtra("pdf");
        fileName = getIntent().getStringExtra("fileName");
        if (pdfFlag.equals("yes")) {
            Uri imageToSaveUri = Uri.parse(getIntent().getStringExtra("imageTosave-uri"));
        }

        TextView filename = (TextView) findViewById(R.id.card_path);
        if (pdfFlag.equals("no")) {
            Uri imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
            findViewById(R.id.purchase_img_btn_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.purchase_layout).setVisibility(View.VISIBLE);

            // The displayed path mirrors where saveBitmap writes: RELATIVE_PATH under Pictures
            // from Android 10 on, and a folder at the external storage root before that. Changing
            // one requires changing the other.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filename.setText("Path --> Pictures/Muslim Wedding Invitation/" + fileName);
            } else {
                filename.setText("Path --> Muslim Wedding Invitation/" + fileName);
            }

            ImageView imageView = (ImageView) findViewById(R.id.preview_image);

            if (imageUri != null) {
                // The stream is closed by try-with-resources once the bitmap is decoded; the
                // decoded bitmap does not depend on it.
                try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    View previewFrame = findViewById(R.id.preview_image);
                    PreviewLayoutAction setScaledImage = new PreviewLayoutAction(this, previewFrame, bitmap, imageView);
                    // Defers PreviewLayoutAction to a global layout pass, when the preview view
                    // has a measured size; at this point in onCreate its width and height are
                    // still zero.
                    previewFrame.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(setScaledImage, previewFrame));
                } catch (FileNotFoundException e) {
                    // A missing image only logs and shows a toast; the preview stays empty and the
                    // rest of setup continues.
                    e.printStackTrace();
                    Toast.makeText(this, "Image not found.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (pdfFlag.equals("yes")) {
            findViewById(R.id.purchase_img_btn_layout).setVisibility(View.GONE);
            findViewById(R.id.purchase_layout).setVisibility(View.VISIBLE);
            // PDFs are shown under Documents from Android 10 on; before that, openPdf and sharePdf
            // look in the same root folder named here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filename.setText("Path --> Documents/Muslim Wedding Invitation/" + fileName);
            } else {
                filename.setText("Path --> Muslim Wedding Invitation/" + fileName);
            }
            this.previewImage.setImageResource(R.drawable.ic_baseline_picture_as_pdf_24);
            // In PDF mode the placeholder icon itself is clickable, with ShareClickListener code
            // 4.
            this.previewImage.setOnClickListener(new ShareClickListener(this, 4));
        }

        // Each button gets its own ShareClickListener code, 5 to 10; the listener receives the
        // code and this activity.
        this.editButton.setOnClickListener(new ShareClickListener(this, 5));
        this.saveButton.setOnClickListener(new ShareClickListener(this, 6));
        this.purchaseButton.setOnClickListener(new ShareClickListener(this, 7));
        this.shareButton.setOnClickListener(new ShareClickListener(this, 8));
        this.printButton.setOnClickListener(new ShareClickListener(this, 9));
        this.menuButton.setOnClickListener(new ShareClickListener(this, 10));


        // The first-run dialog and the promoted-app strip both appear only when a network is
        // connected, so offline launches show neither.
        if (isNetworkConnected().booleanValue()) {
            //----------First Time dialog Start---------//
            SharedPreferences settings = getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
            String dialog_first_time = settings.getString("isFirstTime", null);
            // This method only reads the flag; the dialog appears on each online launch until the
            // stored value equals KEY_PREFS_NAME.
            if (KEY_PREFS_NAME.equals(dialog_first_time)) {

            } else {
                Dialog firstDialog = new Dialog(context, R.style.DialogTheme);
                firstDialog.setContentView(R.layout.first_time_dialog);
                final Button btn_feedback = firstDialog.findViewById(R.id.btn_feedback);
                final Button btn_rate_us = firstDialog.findViewById(R.id.btn_rate_us);
                final ImageButton cancel = firstDialog.findViewById(R.id.btn_cancel);
                // Showing a dialog while the activity is finishing has no live window to attach
                // to; the listeners are still set either way.
                if (!isFinishing()){
                    firstDialog.show();
                }

                cancel.setOnClickListener(new DialogDismissClickListener(2, firstDialog));

                btn_feedback.setOnClickListener(new FirstDialogClickListener(this, firstDialog, 0));

                btn_rate_us.setOnClickListener(new FirstDialogClickListener(this, firstDialog, 1));

            }
            // The strip is made visible before MoreAppsTask runs, so it shows before any entries
            // load.
            this.scrollView.setVisibility(View.VISIBLE);
            new MoreAppsTask(this, 3).execute();
            //----------First Time dialog End---------//
        }

        // Starts 3000 ms after creation and then runs every 100 ms, so the task fires about 10
        // times a second until onDestroy cancels the timer.
        scrollTimer = new Timer("horizontalScrollViewTimer");
        scrollTimer.scheduleAtFixedRate(new ScrollTimerTask(shareImage, 0), 3000L, 100L);
    }

    /**
     * Returns true only when the top activity of the first running task belongs to another
     * package; an empty list gives false, so callers go ahead and start activities or show ads.
     */
    public final boolean isOtherAppInForeground(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> services = activityManager
                .getRunningTasks(1);
        return !services.isEmpty() && !services.get(0).topActivity
                .getPackageName()
                .equals(mContext.getPackageName());
    }


    //-------------Get Card Status----------------//
    public final String getCardStatus(String key) {
        // Mode 0 is private. A missing key gives "not purchased", so callers never see null and
        // only a case-insensitive "purchased" counts as bought.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", 0);
        return sharedPreferences.getString(key, "not purchased");
    }


    /**
     * Click handler taking a View, following the same flow as shareImage: save cardBitmap, give up
     * with a toast when saveBitmap returns null, or else open a chooser with the PNG, a subject
     * and a store link.
     */
    public void ShareImageAll(View view) {
        Bitmap bitmap = this.cardBitmap;
        Uri uri = saveBitmap(bitmap);
        if (uri == null) {
            Toast.makeText(this, "Not able to save!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra("android.intent.extra.SUBJECT", "Created by " + getResources().getString(R.string.app_name));
        share.putExtra("android.intent.extra.TEXT", "Check out this app: https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation");
        share.putExtra("android.intent.extra.STREAM", uri);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION. The receiving app needs it to read the content
        // URI that saveBitmap returns.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // createChooser forces a picker each time; ActivityNotFoundException is caught so a
            // device with no receiver shows a toast instead of crashing.
            startActivity(Intent.createChooser(share, getResources().getString(R.string.app_name)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No apps installed to share this content.", Toast.LENGTH_SHORT).show();
        }
    }

    public void openStore(View view) {
        // Before the list loads, every tap goes to a Play Store publisher search: the market
        // scheme first, then the web URL if that throws. The outer catch keeps failures to a
        // printed stack trace.
        if (appIDs == null) {
            // no app list loaded yet, show the publisher page instead
            try {
                if (!isOtherAppInForeground(context)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:Dalladex Technologies")));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/search?q=pub:Dalladex Technologies")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        String app_id;
        // Buttons ad_img0 to ad_img14 map to the same index in appIDs, so the array needs at least
        // fifteen entries for every button to resolve.
        switch (view.getId()) {
            case R.id.ad_img0:
                app_id = appIDs[0];
                break;
            case R.id.ad_img1:
                app_id = appIDs[1];
                break;
            case R.id.ad_img2:
                app_id = appIDs[2];
                break;
            case R.id.ad_img3:
                app_id = appIDs[3];
                break;
            case R.id.ad_img4:
                app_id = appIDs[4];
                break;
            case R.id.ad_img5:
                app_id = appIDs[5];
                break;
            case R.id.ad_img6:
                app_id = appIDs[6];
                break;
            case R.id.ad_img7:
                app_id = appIDs[7];
                break;
            case R.id.ad_img8:
                app_id = appIDs[8];
                break;
            case R.id.ad_img9:
                app_id = appIDs[9];
                break;
            case R.id.ad_img10:
                app_id = appIDs[10];
                break;
            case R.id.ad_img11:
                app_id = appIDs[11];
                break;
            case R.id.ad_img12:
                app_id = appIDs[12];
                break;
            case R.id.ad_img13:
                app_id = appIDs[13];
                break;
            case R.id.ad_img14:
                app_id = appIDs[14];
                break;
            // A click from any other view falls back to a fixed package id.
            default:
                app_id = "com.dalladex.echonatureeditor";
                break;
        }

        try {

            // Nothing opens while another app's activity is on top.
            if (!isOtherAppInForeground(context)) {

                try {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + app_id)));

                } catch (ActivityNotFoundException anfe) {

                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id="
                                            + app_id)));
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog. Choosing Yes runs
        // BackConfirmListener with code 5, and No only closes the dialog.
        DialogBuilder alertDialog2 = new DialogBuilder(ShareImage2.this);
        DialogParams params = (DialogParams) alertDialog2.params;

        // Setting Dialog Message
        params.message = " Do you want to go back?";
        // Not cancelable, so back or a tap outside does not dismiss it; the user must pick Yes or
        // No.
        params.cancelable = false;

        // Setting OK Button
        params.positiveText = "Yes";
        params.positiveListener = new BackConfirmListener(5, ShareImage2.this);

        // Setting Cancel Button
        alertDialog2.setNegativeButton("No", null);
        // Showing Alert Message
        alertDialog2.create().show();
    }

    /**
     * Writes the bitmap as a PNG and returns a URI the share intents can grant read access to, or
     * null when nothing was written. From Android 10 it goes through MediaStore; before that it
     * writes a file directly and registers it afterwards. Either way fileName is replaced with the
     * generated name.
     */
    public final Uri saveBitmap(Bitmap bitmap) {
        Uri savedImageUri = null;
        File file;
        boolean saved = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The name is a fixed prefix plus a number from 0 to 9999 and .png; for example, a
            // draw of 42 gives the prefix followed by 42.png.
            int rand = (new Random().nextInt(10000));
            fileName = "Muslim_Wedding_Invitation" + rand + ".png";
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH places the entry under Pictures in the app's folder; MediaStore
            // creates the folder and no storage permission is needed on Android 10 and later.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Muslim Wedding Invitation");
            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos = null;
            try {
                fos = resolver.openOutputStream(Objects.requireNonNull(savedImageUri));
                if (fos != null) {
                    // PNG is lossless, so the quality value 100 has no effect; saved is true only
                    // when compress reports success.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A row inserted but never written would appear as an empty image, so it is removed
            // when the write fails.
            if (!saved) {
                resolver.delete(savedImageUri, null, null);
            }
            System.out.println("#### savedImageUri >Q " + savedImageUri);
        } else {
            // Before Android 10 the random suffix runs from 0 to 999.
            int rand = (new Random().nextInt(1000));
            fileName = "Muslim_Wedding_Invitation" + rand + ".png";
            // mkdirs also creates any missing parents; its result is not checked, and a failure
            // shows up as an exception from the stream below.
            file = new File(Environment.getExternalStorageDirectory() + "/Muslim Wedding Invitation");
            if (!file.exists()) {
                file.mkdirs();
            }
            File out = null;
            out = new File(file, fileName);
            // Any exception while opening or writing leaves saved false, and the method then
            // returns null.
            try (FileOutputStream fos = new FileOutputStream(out)) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the title, a generic image MIME type and the absolute path are registered; the
            // entry is inserted only after a successful write.
            ContentValues image = new ContentValues(3);
            image.put(MediaStore.Images.Media.TITLE, "Muslim_Wedding_Invitation");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            image.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
            // The returned URI is the FileProvider's for the file, not the insert result below:
            // a file:// URI in a share intent throws from Android 7 on.
            savedImageUri = FileProvider.getUriForFile(this, "com.dalladex.weddinginvitation.fileprovider", out);
            if (saved) {
                Uri result = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            }
            System.out.println("#### savedImageUri <Q " + savedImageUri);
        }
        // A card whose write failed is neither registered nor shared: null tells the caller.
        return saved ? savedImageUri : null;
    }

    /**
     * Fits the bitmap inside width by height while keeping its aspect ratio, using the smaller of
     * the two scale factors. For example, 1000x500 into 400x400 gives xScale 0.4 and yScale 0.8,
     * so scale 0.4 yields 400x200. Results are truncated to int.
     */
    public final Bitmap scaleBitmap(Bitmap originalBitmap, int width, int height) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        System.out.println("original image width ");
        // When both sizes already match, the original dimensions pass straight through.
        if (originalHeight != height || originalWidth != width) {
            float xScale = width / ((float) originalWidth);
            float yScale = height / ((float) originalHeight);
            float scale = xScale < yScale ? xScale : yScale;
            originalHeight = (int) (originalHeight * scale);
            originalWidth = (int) (originalWidth * scale);
        }
        return Bitmap.createScaledBitmap(originalBitmap, originalWidth, originalHeight, true);
    }


    /**
     * Fills one promoted-app slot: the label text and an icon loaded by AppIconTask for the
     * package. cardNumber must be 0 to 14, and the label ids run one higher, so slot 0 uses
     * ad_name1.
     */
    public final void setCardButton(int cardNumber, final String packageName, String text) {
        int imageButtonId =0, textViewId =0;

        // Numbers outside 0 to 14 leave both ids at 0, which matches no view.
        switch (cardNumber) {
            case 0:
                imageButtonId = R.id.ad_img0;
                textViewId = R.id.ad_name1;
                break;
            case 1:
                imageButtonId = R.id.ad_img1;
                textViewId = R.id.ad_name2;
                break;
            case 2:
                imageButtonId = R.id.ad_img2;
                textViewId = R.id.ad_name3;
                break;
            case 3:
                imageButtonId = R.id.ad_img3;
                textViewId = R.id.ad_name4;
                break;
            case 4:
                imageButtonId = R.id.ad_img4;
                textViewId = R.id.ad_name5;
                break;
            case 5:
                imageButtonId = R.id.ad_img5;
                textViewId = R.id.ad_name6;
                break;
            case 6:
                imageButtonId = R.id.ad_img6;
                textViewId = R.id.ad_name7;
                break;
            case 7:
                imageButtonId = R.id.ad_img7;
                textViewId = R.id.ad_name8;
                break;
            case 8:
                imageButtonId = R.id.ad_img8;
                textViewId = R.id.ad_name9;
                break;
            case 9:
                imageButtonId = R.id.ad_img9;
                textViewId = R.id.ad_name10;
                break;
            case 10:
                imageButtonId = R.id.ad_img10;
                textViewId = R.id.ad_name11;
                break;
            case 11:
                imageButtonId = R.id.ad_img11;
                textViewId = R.id.ad_name12;
                break;
            case 12:
                imageButtonId = R.id.ad_img12;
                textViewId = R.id.ad_name13;
                break;
            case 13:
                imageButtonId = R.id.ad_img13;
                textViewId = R.id.ad_name14;
                break;
            case 14:
                imageButtonId = R.id.ad_img14;
                textViewId = R.id.ad_name15;
                break;
        }

        ImageButton cardButton = (ImageButton) findViewById(imageButtonId);
        TextView textView = (TextView) findViewById(textViewId);
        textView.setText(text);

        ((RelativeLayout) cardButton.getParent()).setBackgroundResource(R.drawable.white_strip);
        // Sets the frame's height to 0 on each call; setting the field alone does not trigger a
        // new layout pass.
        imageContainer.getLayoutParams().height = 0;
        // AppIconTask gets the package name, the target button and the constant 0.
        new AppIconTask(this,packageName,cardButton,0).execute();
    }


    /**
     * Same save-then-share flow as ShareImageAll, with no View argument, so it can be called from
     * code rather than from a layout onClick.
     */
    public final void shareImage() {

        Uri imgUri = saveBitmap(this.cardBitmap);
        if (imgUri == null) {
            Toast.makeText(this, "Not able to save!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent imgIntent = new Intent(Intent.ACTION_SEND);
        imgIntent.setType("image/png");
        imgIntent.putExtra("android.intent.extra.SUBJECT", "Created by " + getResources().getString(R.string.app_name));
        imgIntent.putExtra("android.intent.extra.TEXT", "Check out this app: https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation");
        imgIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
        imgIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(imgIntent, getResources().getString(R.string.app_name)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No apps installed to share this content.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes a file, or a directory after all of its contents, depth-first. It returns false for
     * null or a path that is neither a file nor a directory, and stops at the first child that
     * fails, leaving the rest in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            // A directory is deleted only after all its children, because File.delete fails on a
            // non-empty directory.
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    /**
     * Opens the PDF in a viewer chosen by the user. From Android 10 it first copies the intent's
     * imageTosave-uri into private storage; earlier versions expect fileName in the app's folder
     * at the external storage root.
     */
    public static void openPdf(ShareImage2 shareImage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // No catch surrounds this call, unlike in sharePdf, so an exception from the copy
            // reaches the caller.
            shareImage.outputFile = ShareImage2.copyUriToFile(shareImage, Uri.parse(shareImage.getIntent().getStringExtra("imageTosave-uri")));
        } else {
            shareImage.appFolder = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Muslim Wedding Invitation/");
            if (!shareImage.appFolder.exists()) {
                shareImage.appFolder.mkdirs();
            }
            shareImage.outputFile = new File(shareImage.appFolder, shareImage.fileName);
        }
        // copyUriToFile returns a File even when it rejected or failed the copy, so this existence
        // check is what stops a missing PDF from opening.
        if (shareImage.outputFile.exists()) {
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it; the read
            // and write grants apply to the FileProvider URI set below.
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // A FileProvider content URI is required because passing a file URI to another app
            // throws from Android 7 on; the authority string must match the provider declared for
            // this package.
            pdfIntent.setDataAndType(FileProvider.getUriForFile(shareImage, "com.dalladex.weddinginvitation.fileprovider", shareImage.outputFile), "application/pdf");
            Intent intent = Intent.createChooser(pdfIntent, "open with");

            // If no app can handle PDFs, the toast shows the fixed error text followed by the
            // exception message.
            try {
                shareImage.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                System.out.println("##err");
                Toast.makeText(shareImage.getApplicationContext(), "error_no_pdf_app" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(shareImage, "There is no pdf file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If the copy throws on Q and later, a DelayedAction is posted for 3 seconds later and nothing
     * is shared. A PDF that is missing, or whose copy failed, is not shared either.
     */
    public static void sharePdf(ShareImage2 shareImage2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // The copy lands in getFilesDir(), under the display name of the source document.
                shareImage2.outputFile = ShareImage2.copyUriToFile(shareImage2, Uri.parse(shareImage2.getIntent().getStringExtra("imageTosave-uri")));
            } catch (Exception e2) {
                new Handler().postDelayed(new DelayedAction(12, shareImage2), 3000L);
                e2.printStackTrace();
                return;
            }
        } else {
            shareImage2.appFolder = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Muslim Wedding Invitation/");
            if (!shareImage2.appFolder.exists()) {
                shareImage2.appFolder.mkdirs();
            }
            // Before Android 10 the PDF is expected at fileName in the app folder at the external
            // storage root, the same place openPdf looks.
            shareImage2.outputFile = new File(shareImage2.appFolder, shareImage2.fileName);
        }
        // Covers both a missing file before Android 10 and a copy that copyUriToFile rejected or
        // deleted.
        if (!shareImage2.outputFile.exists()) {
            Toast.makeText(shareImage2, "There is no pdf file", Toast.LENGTH_SHORT).show();
            return;
        }
            Intent emailIntent = new Intent();
            emailIntent.setAction("android.intent.action.SEND");
            // Shared through FileProvider with read permission only, so the receiver can read the
            // PDF but not change it.
            emailIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(shareImage2, "com.dalladex.weddinginvitation.fileprovider", shareImage2.outputFile));
            emailIntent.setType("application/pdf");
            emailIntent.putExtra("android.intent.extra.SUBJECT", "Created by Muslim Wedding Invitation App");
            emailIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation");
            emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // An empty chooser title leaves the picker's heading to the platform.
            shareImage2.startActivity(Intent.createChooser(emailIntent, ""));
    }

    // copies the content behind the uri into the app's files directory under its display name
    public static File copyUriToFile(ShareImage2 shareImage2, Uri uri) {
        // The copy target is a direct child of this app's private files directory.
        String filesPath = shareImage2.getFilesDir().getPath();
        Cursor returnCursor = shareImage2.getContentResolver().query(uri, null, null, null, null);
        // Only the first row's _display_name is used; a null display name becomes the literal file
        // name "null" through string concatenation.
        int nameIndex = returnCursor.getColumnIndex("_display_name");
        returnCursor.moveToFirst();
        String displayName = returnCursor.getString(nameIndex);
        returnCursor.close();
        // getName keeps only the last path segment, so a display name such as "a/b.pdf" is saved
        // as b.pdf.
        String name = displayName == null ? null : new File(displayName).getName();
        String outputPath = filesPath + File.separatorChar + name;
        File outputFile = new File(outputPath);
        try {
            // Compares canonical paths so the file must sit directly in the files directory; a
            // name like ".." resolves its parent outside it and is rejected with only a log. The
            // File is still returned, and callers test exists() on it.
            String filesDir = new File(filesPath).getCanonicalPath();
            String parentDir = outputFile.getCanonicalFile().getParent();
            if (!filesDir.equals(parentDir)) {
                Log.e("Save File", "Invalid file name: " + name);
                return outputFile;
            }
        } catch (IOException e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
            return outputFile;
        }
        // Both streams are closed by try-with-resources, including on failure.
        try (InputStream inputStream = shareImage2.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(outputFile);) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            // read returns -1 at end of stream; copying stops at any non-positive count.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (Exception e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
            // A partial or stale copy must not be opened or shared as the PDF.
            outputFile.delete();
        }
        // Returned even after a failed copy, so callers decide what to do based on whether the
        // file exists.
        return outputFile;
    }


    @Override
    public final void onRestart() {
        super.onRestart();
    }
    // End of Onrestart()

    @Override
    public final void onDestroy() {
        // Cancelling stops the ScrollTimerTask from firing after the views are gone.
        scrollTimer.cancel();
        // shutdown accepts no new tasks but lets queued IndexedTasks finish.
        executor.shutdown();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            // Deletes the cache directory itself as well as its contents; the platform recreates
            // it on the next getCacheDir call.
            File cacheDir = getCacheDir();
            if (cacheDir != null) {
                deleteRecursively(cacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // freeing up memory
        System.runFinalization();
        // The finalization and gc calls are only requests; the runtime may ignore them.
        Runtime.getRuntime().gc();
        System.gc();

        super.onDestroy();
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the service or the
     * list is missing. The result is boxed, so callers unwrap it with booleanValue.
     */
    public final Boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
            if (netInfo != null) {
                // Any connected network counts, whatever its type.
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Requests ads only for users who are not subscribed. Without stored consent preferences it
     * creates a ConsentManager and loads nothing. With consent, it shows or creates an
     * interstitial when this app is on top, and always loads the banner.
     */
    public final void checkSubscription(){
        if (!AppState.isSubscribed) {
            System.out.println("@@@@@@@@@@@@@@checksubsc ___________________");
            if (ConsentManager.preferences != null) {
                // A stored consent of false, or a missing key, skips both the interstitial and the
                // banner.
                if (ConsentManager.preferences.getBoolean("consent", false)) {
                    // The interstitial is only attempted while this app's activity is on top; the
                    // banner below loads either way.
                    if (!isOtherAppInForeground(this)) {
                        try {
                            // An existing interstitial is reused by showing it on this
                            // activity, so only one exists at a time. The listener is set on
                            // whichever instance is current.
                            if (AdOverlayView.interstitialAd != null) {
                                AdOverlayView.interstitialAd.show(this);
                            } else {
                                new AdOverlayView(this);
                            }
                            // Any exception here, including one from a still-null interstitialAd,
                            // is printed, and the banner load below still runs.
                            AdOverlayView.interstitialAd.setFullScreenContentCallback(new CallbackDispatcher(7, this));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The banner loads on every call that reaches this point, so repeated calls
                    // issue repeated requests on the same AdView.
                    adView = findViewById(R.id.adView);
                    AdRequest.Builder options = new AdRequest.Builder(16);
                    AdRequest request = new AdRequest(options);
                    adView.loadAd(request);
                }
            } else {
                // Consent has not been set up yet, so no ad is requested on this call.
                new ConsentManager(this);
            }
        }
    }
}
