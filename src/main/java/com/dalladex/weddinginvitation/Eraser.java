/*
 * Loads a PNG from the directory passed in the launching intent, scales it to fit the screen above
 * a 120 dp band, and hosts it in an EraserView added to rootLayout. Each button and seek bar gets
 * a listener object built with this activity and an integer code, so the listeners work through
 * the activity's public fields. A native ad is requested only when some network reports connected.
 * On destroy the activity recycles the bitmap, destroys the ad, clears the view's undo and redo
 * lists and deletes the cache directory.
 */
package com.dalladex.weddinginvitation;

import adclient.AdLoaderDelegate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.editor.EraserView;
import editor.SeekBarListener;
import app.editor.EraserClickListener;
import app.editor.AdLoadFailListener;
import app.editor.ExitDialogClickListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.OnNativeAdLoadedListenerWrapper;

import logging.ErrorLogger;

import adapters.CompositeCallbackHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * Fields are public because the listener objects receive this activity instance rather than the
 * individual views.
 */
public class Eraser extends AppCompatActivity {
    public EraserView eraserView;
    public Bitmap originalBitmap;
    public boolean adRequested = false;
    public ProgressDialog progressDialog;
    public RelativeLayout mainLayout;
    public RelativeLayout rootLayout;
    /**
     * Each holds the container currently highlighted in its selection group; setZoomSelected and
     * setUndoSelected move the highlight by swapping these references.
     */
    public RelativeLayout zoomParentLayout, undoParentLayout;
    public ImageButton autoEraserButton, eraserButton, zoomButton, undoButton, redoButton, doneButton, bgColorButton, repairButton;
    public ImageButton adButton, closeAdButton;
    public RelativeLayout adContainer;
    public boolean nativeAdLoaded;
    public SeekBar brushSeek, offsetSeek, thresholdSeek, smoothnessSeek;
    public LinearLayout brushOptionsView;
    public RelativeLayout pickOptionsView, drawOptionsView;

    public NativeAd nativeAd;
    public AdLoader nativeAdLoader;
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the activity.
     */
    public final Handler handler = new Handler();

    /**
     * Deletes depth first, children before the directory, because File.delete fails on a non-empty
     * directory. It stops at the first failure and returns false, leaving the remaining entries in
     * place. For a directory holding one file and one empty subdirectory, the file is deleted, the
     * subdirectory recurses over zero children and is deleted, and then the directory itself. A
     * null or nonexistent path returns false.
     */
    public static boolean deleteDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(directory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return directory.delete();
        } else if (directory != null && directory.isFile()) {
            return directory.delete();
        } else {
            return false;
        }
    }

    /**
     * Recurses through ViewGroups and sets the asset font on every TextView leaf. ImageButtons are
     * not TextViews and are skipped. A new Typeface is created for each TextView. Any exception
     * ends the whole walk, so views after the failing one keep the default font.
     */
    public static void applyFontRecursively(final Context context, final View view) {
        try {
            if (view instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    applyFontRecursively(context, group.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/proxima.OTF"));
            }
        } catch (final Exception e) {
            // failed setting font, fallback to the default one
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Adding font
        RelativeLayout rootrelative = (RelativeLayout) findViewById(R.id.rootRelative12);
        // The font is applied to the whole rootRelative12 subtree before any other view is looked
        // up.
        Eraser.applyFontRecursively(Eraser.this, rootrelative);

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

        autoEraserButton = (ImageButton) findViewById(R.id.auto_eraser);
        eraserButton = (ImageButton) findViewById(R.id.eraser);
        repairButton = (ImageButton) findViewById(R.id.repair);
        zoomButton = (ImageButton) findViewById(R.id.zoom);
        bgColorButton = (ImageButton) findViewById(R.id.bg_color);
        adButton = (ImageButton) findViewById(R.id.ad);
        undoButton = (ImageButton) findViewById(R.id.undo);
        redoButton = (ImageButton) findViewById(R.id.redo);
        doneButton = (ImageButton) findViewById(R.id.done_eraser);

        TextView autoEraseText = (TextView) findViewById(R.id.auto_erase_text);
        TextView eraseText = (TextView) findViewById(R.id.eraser_text);
        TextView zoomText = (TextView) findViewById(R.id.zoom_text);
        TextView repairText = (TextView) findViewById(R.id.repair_text);
        TextView bgColorText = (TextView) findViewById(R.id.bg_color_text);
        TextView undoText = (TextView) findViewById(R.id.undo_text);
        TextView redoText = (TextView) findViewById(R.id.redo_text);
        TextView adText = (TextView) findViewById(R.id.ad_text);
        TextView doneText = (TextView) findViewById(R.id.done_eraser_text);

        brushOptionsView = (LinearLayout) findViewById(R.id.brush_offset_layout);
        pickOptionsView = (RelativeLayout) findViewById(R.id.threshold_layout);

        drawOptionsView = (RelativeLayout) findViewById(R.id.smoothness_layout);

        brushSeek = (SeekBar) findViewById(R.id.seek_brush);
        offsetSeek = (SeekBar) findViewById(R.id.seek_offset);
        thresholdSeek = (SeekBar) findViewById(R.id.seek_threshold);
        smoothnessSeek = (SeekBar) findViewById(R.id.seek_smoothness);

        // The local variable shadows the field but resolves to the same view. Its container starts
        // highlighted to match isZooming being the only mode flag set below.
        ImageButton zoomButton = (ImageButton) findViewById(R.id.zoom);
        zoomParentLayout = (RelativeLayout) zoomButton.getParent();
        zoomParentLayout.setBackgroundResource(R.drawable.gradient_selected);

        ImageButton undoButton = (ImageButton) findViewById(R.id.undo);
        undoParentLayout = (RelativeLayout) undoButton.getParent();
        // The undo group starts with no highlighted container.
        undoParentLayout.setBackgroundResource(R.color.button_default);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        float density = getResources().getDisplayMetrics().density;

        // Only these seven buttons are tinted black; bgColorButton and adButton keep their own
        // colours.
        autoEraserButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        eraserButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        zoomButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        undoButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        redoButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        doneButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        repairButton.setColorFilter(getResources().getColor(R.color.text_color_black));

        // picturePath
        String picturePath = getIntent().getStringExtra("image_Uri");

        try {
            // The extra is treated as a directory and the file name is "temp_img_.png". If the
            // extra is absent, the null parent makes File use the child as a relative path.
            File f = new File(picturePath, "temp_img_" + ".png");
            // Try-with-resources closes the stream even when decoding fails. decodeStream returns
            // null rather than throwing when the data is not an image.
            try (FileInputStream in = new FileInputStream(f)) {
                originalBitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (this.originalBitmap == null) {
            this.finish();
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Subtracts 120 dp converted to pixels; a 1920 px tall screen at density 3 gives 1920 −
        // 360 = 1560.
        int screenHeight = (int) ((float) getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().density * 120));

        Bitmap bitmap = originalBitmap;
        try {
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            float newWidth = screenWidth;
            float newHeight = screenHeight;
            if (h != screenHeight || w != screenWidth) {
                float scale = 0;
                // Picks the smaller of the two ratios so the image fits both dimensions and keeps
                // its aspect. On a 1080×1560 area, a 2000×1000 image gives ratios 0.54 and 1.56,
                // so 0.54 and 1080×540. A 500×500 image gives 2.16 and 3.12, so it is enlarged to
                // 1080×1080.
                if ((float) screenWidth / (float) w < (float) screenHeight / (float) h) {
                    scale = (float) screenWidth / (float) w;
                } else {
                    scale = (float) screenHeight / (float) h;
                }
                newHeight = h * scale;
                newWidth = w * scale;
            }
            // This also runs when the size already matches, because newWidth and newHeight default
            // to the screen size. The float-to-int casts truncate.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
        } catch (Exception e) {
            // keep the unscaled bitmap
        }
        // From here on, originalBitmap is the scaled copy that the view works on.
        originalBitmap = bitmap;

        eraserView = new EraserView(this, originalBitmap);
        rootLayout.addView(eraserView);

        // The editor starts in zoom mode; picking, drawing and moving are off, matching the
        // highlighted zoom container.
        eraserView.setIndicators(false, false);

        eraserView.isPicking = false;
        eraserView.isDrawing = false;
        eraserView.isZooming = true;
        eraserView.isMoving = false;

        // Codes 2–9 identify the toolbar actions; codes 0 and 1 are used for the two ad buttons
        // further down.
        undoButton.setOnClickListener(new EraserClickListener(this, 2));
        redoButton.setOnClickListener(new EraserClickListener(this, 3));
        doneButton.setOnClickListener(new EraserClickListener(this, 4));

        autoEraserButton.setOnClickListener(new EraserClickListener(this, 5));
        eraserButton.setOnClickListener(new EraserClickListener(this, 6));
        repairButton.setOnClickListener(new EraserClickListener(this, 7));
        zoomButton.setOnClickListener(new EraserClickListener(this, 8));
        bgColorButton.setOnClickListener(new EraserClickListener(this, 9));

        // All three option panels start hidden because zoom mode uses none of them.
        pickOptionsView.setVisibility(View.INVISIBLE);
        brushOptionsView.setVisibility(View.INVISIBLE);
        drawOptionsView.setVisibility(View.INVISIBLE);

        // Each bar is given its range and default before its listener is attached, so the defaults
        // trigger no callback. Brush is 0–100 starting at 30 with listener code 3.
        brushSeek.setMax(100);
        brushSeek.setProgress(30);
        brushSeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colourBgAndSelected), PorterDuff.Mode.SRC_IN);
        brushSeek.getThumb().setColorFilter(getResources().getColor(R.color.colourBgAndSelected), PorterDuff.Mode.SRC_IN);
        brushSeek.setOnSeekBarChangeListener(new SeekBarListener(this, 3));

        // Offset is 0–200 starting at the midpoint 100, with listener code 0.
        offsetSeek.setMax(200);
        offsetSeek.setProgress(100);
        offsetSeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colourBgAndSelected), PorterDuff.Mode.SRC_IN);
        offsetSeek.getThumb().setColorFilter(getResources().getColor(R.color.colourBgAndSelected), PorterDuff.Mode.SRC_IN);
        offsetSeek.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        // Threshold is 0–50 starting at 20, with listener code 1.
        thresholdSeek.setMax(50);
        thresholdSeek.setProgress(20);
        thresholdSeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colourBgAndSelected), PorterDuff.Mode.SRC_IN);
        thresholdSeek.getThumb().setColorFilter(getResources().getColor(R.color.colourBgAndSelected), PorterDuff.Mode.SRC_IN);
        thresholdSeek.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        // Smoothness is 0–40 starting at 15, with listener code 2.
        smoothnessSeek.setMax(40);
        smoothnessSeek.setProgress(15);
        smoothnessSeek.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colourBgAndSelected), PorterDuff.Mode.SRC_IN);
        smoothnessSeek.getThumb().setColorFilter(getResources().getColor(R.color.colourBgAndSelected), PorterDuff.Mode.SRC_IN);
        smoothnessSeek.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

        adButton = (ImageButton) findViewById(R.id.ad);
        adContainer = (RelativeLayout) findViewById(R.id.ad_layout);
        // The ad area stays invisible at start; only the listeners with codes 0 and 1 are wired to
        // it here.
        adContainer.setVisibility(View.INVISIBLE);
        closeAdButton = (ImageButton) findViewById(R.id.close_ad);

        adButton.setOnClickListener(new EraserClickListener(this, 0));
        closeAdButton.setOnClickListener(new EraserClickListener(this, 1));

        // The shake animation plays once on the ad button when the screen opens.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        adButton.startAnimation(anim);

        // With no connected network, no loader is built and nativeAdLoader stays null.
        if (isNetworkConnected()) {
            loadNativeAd();
        }

    }

    @Override
    public final void onDestroy() {
        // super runs first; the cleanup below follows it.
        super.onDestroy();
        if (originalBitmap != null) {
            // recycle frees the pixel memory at once, and nulling the field keeps later code from
            // touching the recycled bitmap.
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (nativeAd != null) {
            NativeAd nativeAdImpl = nativeAd;
            try {
                // A RemoteException from the ad backend is only logged, with an empty message.
                nativeAdImpl.remoteAd.destroy();
            } catch (RemoteException e) {
                ErrorLogger.logError("", e);
            }
        }

        // rootLayout is reassigned to the rootRelative12 container, and its direct children are
        // removed.
        rootLayout = (RelativeLayout) findViewById(R.id.rootRelative12);
        rootLayout.removeAllViews();
        // Clears the view's edit history held in its undo and redo lists.
        eraserView.undoList.clear();
        eraserView.redoList.clear();

        try {
            // Removes the cache directory together with its contents; any exception is swallowed
            // so teardown continues.
            deleteDirectory(getCacheDir());
        } catch (Exception e) {

        }

        // Both calls are requests to the runtime, not guarantees.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    /**
     * The ad unit id comes from a string resource. The loaded-ad callback goes through the
     * builder's delegate, wrapped in a CompositeCallbackHandler with code 13, while load failures
     * go to AdLoadFailListener with code 0.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(Eraser.this, getResources().getString(R.string.Admob_NATIVE));
        AdLoaderDelegate setup = builder.delegate;

        CompositeCallbackHandler callbackHandler = new CompositeCallbackHandler(13, this);
        try {
            // If registration fails with a RemoteException, only a warning is logged and loading
            // still proceeds.
            setup.addNativeAdListener(new OnNativeAdLoadedListenerWrapper(1, callbackHandler));
        } catch (RemoteException e) {
            ErrorLogger.logWarning("Failed to add google native ad listener", e);
        }

        builder.withAdListener(new AdLoadFailListener(this, 0));

        try {
            // A failure to set the options is logged and the loader is still built and used.
            setup.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false, 0));
        } catch (RemoteException e) {
            ErrorLogger.logWarning("Failed to specify native ad options", e);
        }

        nativeAdLoader = builder.build();

        AdRequest.Builder adCallback = new AdRequest.Builder();
        // The request comes from an empty builder, so it carries no extra parameters.
        AdRequest loaderListener = new AdRequest(adCallback);

        nativeAdLoader.loadAd(loaderListener);
    }

    /**
     * Keeps at most one highlighted container in the zoom group. Selecting resets the previous
     * container to the default colour, then stores and highlights the clicked view's parent.
     * Deselecting resets the current one but keeps the reference, so a later select resets it
     * again without harm. The view's parent has to be a RelativeLayout or the cast throws.
     */
    public final void setZoomSelected(View view, boolean toSelect) {
        if (toSelect) {
            if (zoomParentLayout != null) {
                zoomParentLayout.setBackgroundResource(R.color.button_default);
            }
            zoomParentLayout = (RelativeLayout) view.getParent();
            zoomParentLayout.setBackgroundResource(R.drawable.gradient_selected);
        } else {
            if (zoomParentLayout != null) {
                zoomParentLayout.setBackgroundResource(R.color.button_default);
            }
        }
    }

    /**
     * Works like setZoomSelected, but for the undo group and its own stored container.
     */
    public final void setUndoSelected(View view, boolean toSelect) {
        if (toSelect) {
            if (undoParentLayout != null) {
                undoParentLayout.setBackgroundResource(R.color.button_default);
            }
            undoParentLayout = (RelativeLayout) view.getParent();
            undoParentLayout.setBackgroundResource(R.drawable.gradient_selected);
        } else {
            if (undoParentLayout != null) {
                undoParentLayout.setBackgroundResource(R.color.button_default);
            }
        }
    }

    /**
     * Returns true as soon as any network entry reports CONNECTED. A missing service or a null
     * array gives false.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) (getSystemService(CONNECTIVITY_SERVICE));
        if (cm != null) {

            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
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
     * super is not called, so Back never closes the screen directly. Because the dialog cannot be
     * cancelled, the user has to tap Yes (code 1) or No (code 0).
     */
    @Override
    public final void onBackPressed() {
        //Create the dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog
                .setMessage("    Do you want to exit ? ")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExitDialogClickListener(this, 1))
                .setNegativeButton("No", new ExitDialogClickListener(this, 0));

        alertDialog.show();
    }

    /**
     * This override and onResume only call super and add no behaviour; both are final, so
     * subclasses cannot override them.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
    }


    @Override
    public final void onResume() {
        super.onResume();
    }
}
