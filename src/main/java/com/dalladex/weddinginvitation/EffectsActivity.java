/*
 * Shows one saved image, lets the user apply one of 21 preset filters, change its opacity or open
 * an eraser, and may show an interstitial ad while the screen opens. onCreate decodes the image
 * named by the launching intent into originalBitmap and wires the toolbar buttons and seek bar to
 * listener objects that are handed this activity and so can reach its public fields and methods.
 * Filters run on editBitmap, an ARGB_8888 copy that createEditBitmap draws from originalBitmap;
 * applyFilter stores each result in both filteredBitmap and currentBitmap and shows it in
 * imageView. An eraser result delivered to onActivityResult replaces originalBitmap, and onDestroy
 * starts a new interstitial load, deletes the cache directory and recycles the bitmaps.
 */
package com.dalladex.weddinginvitation;

import util.DebugPrinter;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.DelayedDispatchRunnable;

import app.editor.AdLoadListener;
import app.editor.AdOverlayView;
import app.editor.AppState;
import app.editor.EditorSeekBarListener;
import app.editor.EffectsClickListener;

import com.airbnb.lottie.LottieAnimationView;

import androidx.appcompat.app.AppCompatActivity;
import g.ConsentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import imaging.ImageFilter;

import filters.SepiaFilter;
import filters.ColorTintFilter;
import filters.IntensityFilter;
import filters.CurveFilter;
import filters.ResourceFilter;
import filters.PresetFilter;

import geometry.CurvePoint;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import listeners.ImagePreDrawListener;


/**
 * State is kept in public fields so that the listener classes built in onCreate, which each
 * receive this activity, can read and change the bitmaps, views and alpha value directly.
 */
public class EffectsActivity extends AppCompatActivity  {
    /**
     * originalBitmap holds the decoded, unfiltered image; editBitmap is the copy that filter
     * chains start from; filteredBitmap holds the result of the last chosen filter; currentBitmap
     * names the bitmap that the view is meant to be showing now.
     */
    public Bitmap currentBitmap, filteredBitmap, editBitmap, previewBitmap, originalBitmap;
    public ImageView imageView;
    public String imagePath;
    public HorizontalScrollView effectsScrollView;
    public SeekBar opacitySeekBar;
    /**
     * selectedFilterButton starts as the Filter0 thumbnail and always refers to the one thumbnail
     * whose background is currently set to transparent_bg.
     */
    public ImageButton effectsButton, opacityButton,doneButton,selectedFilterButton ,eraserButton;
    public TextView effectsTextView, opacityTextView,doneTextView,eraserTextView;
    /**
     * Image alpha in the 0 to 255 range that ImageView.setImageAlpha expects; 255 is fully opaque,
     * and onResume reapplies whatever value is stored here.
     */
    public int alphaValue = 255;
    /**
     * Request code compared against in onActivityResult; a result is handled only when both this
     * code and the custom result code 2 match.
     */
    public final int eraseRequestCode = 200;
    public ProgressDialog progressDialog;

    static {
        // Runs once when the class is loaded, before any instance exists; System.loadLibrary
        // throws UnsatisfiedLinkError if the native library cannot be found, so the activity
        // cannot start without it.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Deletes a file, or a directory after deleting everything inside it depth first, and reports
     * whether every deletion succeeded. A null argument, or a path that is neither a file nor a
     * directory, gives false without deleting anything.
     */
    public static boolean deleteRecursively(File f)
    {
        if (f != null && f.isDirectory())
        {
            // File.delete only removes empty directories, so the children have to go first; each
            // one is handled by a recursive call.
            String out[] = f.list();
            for (int i = 0; i < out.length; i++) {
                boolean suc = deleteRecursively(new File(f, out[i]));
                // Stops at the first child that cannot be deleted and returns false, leaving the
                // remaining children and the directory itself in place.
                if (!suc)
                    return false;
            }
            // Reached only after every child returned true, so the directory is now empty and can
            // be removed; its own result becomes the method's result.
            return f.delete();
        } else if (f != null && f.isFile()) {
            return f.delete();
        } else
            return false;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the title bar is
        // removed and the fullscreen flag set ahead of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_effects);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // ------------------------Add Advertisement--------------------------------

        if (!AppState.isSubscribed) {
            // Ads are handled only for users who are not subscribed. A null preferences object
            // means consent has not been set up yet, so a ConsentManager is created instead and no
            // ad is shown in this launch.
            SharedPreferences preferences = ConsentManager.preferences;
            if (preferences != null) {
                // Ad views are touched only when the stored consent flag is true; a missing key
                // reads as false, so no ad is shown by default.
                if (preferences.getBoolean("consent", false)) {
                    LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.animation_view);
                    FrameLayout fullscreenAdLayout = (FrameLayout) findViewById(R.id.fullscreenAd_layout);
                    // Drives the Lottie animation by hand: the animator's value goes from 0 to 1
                    // over 7000 ms and each update sets it as the animation's progress, so the
                    // whole animation plays once across seven seconds.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(7000);
                    valueAnimator.addUpdateListener(animation -> {
                        animationView.setProgress((float) animation.getAnimatedValue());
                    });
                    valueAnimator.start();
                    try {
                        // When a loaded interstitial is already held statically by AdOverlayView,
                        // the fullscreen layout is made visible and a DelayedDispatchRunnable is
                        // posted to run 800 ms later on this thread's looper.
                        if (AdOverlayView.interstitialAd!=null) {
                            fullscreenAdLayout.setVisibility(View.VISIBLE);
                            Handler handler = new Handler();
                            handler.postDelayed(new DelayedDispatchRunnable(this, 17, fullscreenAdLayout), 800);
                        } else {
                            fullscreenAdLayout.setVisibility(View.GONE);
                            // With no loaded interstitial the overlay layout is hidden and an
                            // AdOverlayView is constructed with this activity; the object is not
                            // kept in a field.
                            AdOverlayView adOverlayView = new AdOverlayView(this);
                        }
                    }catch (Exception e){
                        // Any exception thrown while setting up the ad hides the overlay, so the
                        // editing screen stays usable.
                        fullscreenAdLayout.setVisibility(View.GONE);
                    }
                }
            }
            else {
                new ConsentManager(this);
            }
        }

        RelativeLayout EffectsLayout = findViewById(R.id.EffctsLayout);
        imageView = findViewById(R.id.effects_imageView);
        doneButton = findViewById(R.id.done_effect);
        doneTextView = findViewById(R.id.done_text);
        effectsButton = findViewById(R.id.effects_imageButton);
        opacityButton = findViewById(R.id.opacity_imageButton);
        effectsTextView = findViewById(R.id.effects_textView);
        opacityTextView = findViewById(R.id.opacity_textView);
        effectsScrollView = findViewById(R.id.effectsScroll);
        opacitySeekBar = findViewById(R.id.opacity_seekBar);
        selectedFilterButton = findViewById(R.id.Filter0);
        eraserButton = findViewById(R.id.eraser_imageButton);
        eraserTextView = findViewById(R.id.eraser_textView);

        // Starting highlight: the effects and done buttons are drawn in the black text colour,
        // while opacity and eraser use the unselected colour.
        eraserButton.setColorFilter(getResources().getColor(R.color.unselected));
        eraserTextView.setTextColor(getResources().getColor(R.color.unselected));
        doneButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        effectsButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        opacityButton.setColorFilter(getResources().getColor(R.color.unselected));
        opacityTextView.setTextColor(getResources().getColor(R.color.unselected));

        // The launching intent must carry an "image_Uri" string, used below as a directory path,
        // and an "image_Number" string that picks the file inside it.
        Bundle bundle = getIntent().getExtras();
        String imageUri = bundle.getString("image_Uri");
        String imageNumber = bundle.getString("image_Number");
        Uri imageuri2 = Uri.parse(imageUri);
        try {
            // Builds the file name from the number, so an image_Number of "3" opens temp_img3.png
            // inside the directory given by image_Uri. If the file cannot be opened or read, the
            // stack trace is printed and originalBitmap stays null.
            File f = new File(imageUri, "temp_img" + imageNumber + ".png");
            try (FileInputStream in = new FileInputStream(f)) {
                originalBitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The view and currentBitmap both start on the unfiltered image; no filter is applied
        // until a thumbnail is tapped.
        imageView.setImageBitmap(originalBitmap);
        currentBitmap = originalBitmap;

        // Registers a pre-draw listener on the image view that is given this activity, so it runs
        // just before the view is next drawn, after layout.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ImagePreDrawListener(this, 1));

        // One EffectsClickListener class serves every toolbar button; the second argument, 0 to 3,
        // tells it which button it was attached to.
        effectsButton.setOnClickListener(new EffectsClickListener(this, 0));

        opacityButton.setOnClickListener(new EffectsClickListener(this, 1));

        eraserButton.setOnClickListener(new EffectsClickListener(this, 2));

        // Changes on the opacity seek bar are sent to an EditorSeekBarListener that is given this
        // activity, so it can update alphaValue and the view.
        opacitySeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this,2));

        doneButton.setOnClickListener(new EffectsClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {

        // Starts loading a fresh interstitial before the activity is torn down; the AdLoadListener
        // receives the load result.
        AdRequest.Builder callbackFlag = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(callbackFlag);
        String AdUnitId = getString(R.string.Interstitial_FullScreen);
        InterstitialAd.load(this, AdUnitId, adRequest, new AdLoadListener(this, 0));
        try {
            // Deletes the app's whole cache directory, the directory included, through
            // deleteRecursively; any exception is ignored so the rest of the cleanup still runs.
            deleteRecursively(this.getCacheDir());
        } catch (Exception e) {}
        // Asks the runtime to run pending finalizers and then a garbage collection before the
        // bitmaps below are released.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Each bitmap is recycled only if non-null and the field is then set to null, so nothing
        // later in this object can draw a recycled bitmap through these fields.
        if(originalBitmap!=null) {
            originalBitmap.recycle();
            originalBitmap =null;
        }
        if(editBitmap!=null) {
            editBitmap.recycle();
            editBitmap =null;
        }
        if(filteredBitmap!=null) {
            filteredBitmap.recycle();
            filteredBitmap =null;
        }
        if(currentBitmap!=null) {
            currentBitmap.recycle();
            currentBitmap=null;
        }
        super.onDestroy();
    }

    /**
     * Handles a tap on a filter thumbnail, picking the case from the view id. Each case builds a
     * filter list, runs it over editBitmap, stores the output in filteredBitmap and currentBitmap,
     * shows it, and moves the selection highlight to the tapped thumbnail. A view id that matches
     * no case changes nothing.
     */
    public void applyFilter(View v) {
        switch (v.getId()) {
            case R.id.Filter0:
                // Filter0 shows the image without any filter: it redraws editBitmap from
                // originalBitmap and displays that copy as it is.
                createEditBitmap();
                filteredBitmap = editBitmap;
                currentBitmap=filteredBitmap;
                System.out.println("Filter_1 Bitmap "+currentBitmap);
                imageView.setImageBitmap(filteredBitmap);
                // Moves the highlight by clearing the background of the previously selected
                // thumbnail before pointing selectedFilterButton at the new one and giving it the
                // transparent_bg drawable.
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter0);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter1:

                // The list comes from DebugPrinter.createFilterList, and the filter for this case
                // is appended after whatever it already holds, so it runs last in the chain.
                ArrayList<ImageFilter> filters= DebugPrinter.createFilterList(EffectsActivity.this);
                filters.add(new IntensityFilter(2.3f));
                // This local variable shadows the field of the same name, so the field keeps the
                // unfiltered image while the local carries each intermediate result of the chain.
                Bitmap originalBitmap = editBitmap;
                // The chain starts from editBitmap rather than from filteredBitmap. If editBitmap
                // is null, no filter runs and null is stored and shown below.
                if (originalBitmap != null) {
                    for (ImageFilter filter : filters) {
                        try {
                            // Each filter receives the previous filter's output, so with a list of
                            // [A, B] the result is B.apply(A.apply(editBitmap)).
                            originalBitmap = filter.apply(originalBitmap);
                        } catch (OutOfMemoryError e) {
                            // On OutOfMemoryError the code asks for a garbage collection and
                            // retries the same filter once. If the retry also fails, the error is
                            // swallowed, the bitmap keeps the last good result and the loop moves
                            // on to the next filter.
                            System.gc();
                            try {
                                originalBitmap = filter.apply(originalBitmap);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                // Both fields are set to the same object, so currentBitmap always matches the
                // filtered image after a filter is chosen.
                filteredBitmap = originalBitmap;
                currentBitmap=filteredBitmap;
                System.out.println("Filter_1 Bitmap "+currentBitmap);
                imageView.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter1);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter2:

                ArrayList<ImageFilter> filter2= DebugPrinter.createFilterList(EffectsActivity.this);
                filter2.add(new ColorTintFilter(0.7f, 0f, 1.0f));
                Bitmap originalBitmap1 = editBitmap;
                if (originalBitmap1 != null) {
                    for (ImageFilter filter : filter2) {
                        try {
                            originalBitmap1 = filter.apply(originalBitmap1);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap1 = filter.apply(originalBitmap1);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap1;

                System.out.println("Filter_1 Bitmap "+currentBitmap);
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter2);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter3:
                ArrayList<ImageFilter> filter3= DebugPrinter.createFilterList(EffectsActivity.this);
                filter3.add(new ColorTintFilter(0.2f, 0.2f, 0f));
                Bitmap originalBitmap3 = editBitmap;
                if (originalBitmap3 != null) {
                    for (ImageFilter filter : filter3) {
                        try {
                            originalBitmap3 = filter.apply(originalBitmap3);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap3 = filter.apply(originalBitmap3);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap3;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter3);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter4:
                ArrayList<ImageFilter> filter4= DebugPrinter.createFilterList(EffectsActivity.this);
                filter4.add(new SepiaFilter());
                Bitmap originalBitmap4 = editBitmap;
                if (originalBitmap4 != null) {
                    for (ImageFilter filter : filter4) {
                        try {
                            originalBitmap4 = filter.apply(originalBitmap4);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap4 = filter.apply(originalBitmap4);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap4;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter4);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter5:
                ArrayList<ImageFilter> filter5= DebugPrinter.createFilterList(EffectsActivity.this);
                filter5.add(new PresetFilter());
                Bitmap originalBitmap5 = editBitmap;
                if (originalBitmap5 != null) {
                    for (ImageFilter filter : filter5) {
                        try {
                            originalBitmap5 = filter.apply(originalBitmap5);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap5 = filter.apply(originalBitmap5);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap5;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter5);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter6:
                ArrayList<ImageFilter> filter6= DebugPrinter.createFilterList(EffectsActivity.this);
                filter6.add(new ColorTintFilter(0f, 0.4f, 1f));
                Bitmap originalBitmap6 = editBitmap;
                if (originalBitmap6 != null) {
                    for (ImageFilter filter : filter6) {
                        try {
                            originalBitmap6 = filter.apply(originalBitmap6);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap6 = filter.apply(originalBitmap6);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap6;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter6);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter7:
                ArrayList<ImageFilter> filter7= DebugPrinter.createFilterList(EffectsActivity.this);
                filter7.add(new ColorTintFilter(0.5f, 0.5f, 0.5f));
                Bitmap originalBitmap7 = editBitmap;
                if (originalBitmap7 != null) {
                    for (ImageFilter filter : filter7) {
                        try {
                            originalBitmap7 = filter.apply(originalBitmap7);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap7 = filter.apply(originalBitmap7);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap7;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter7);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter8:
                ArrayList<ImageFilter> filter8= DebugPrinter.createFilterList(EffectsActivity.this);
                filter8.add(new ColorTintFilter(0.1f, 1.0f, 0.8f));
                Bitmap originalBitmap8 = editBitmap;
                if (originalBitmap8 != null) {
                    for (ImageFilter filter : filter8) {
                        try {
                            originalBitmap8 = filter.apply(originalBitmap8);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap8 = filter.apply(originalBitmap8);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap8;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter8);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter9:
                ArrayList<ImageFilter> filter9= DebugPrinter.createFilterList(EffectsActivity.this);
                filter9.add(new ColorTintFilter(0.3f, 0.5f, 0f));
                Bitmap originalBitmap9 = editBitmap;
                if (originalBitmap9 != null) {
                    for (ImageFilter filter : filter9) {
                        try {
                            originalBitmap9 = filter.apply(originalBitmap9);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap9 = filter.apply(originalBitmap9);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap9;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter9);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter10:
                ArrayList<ImageFilter> filter10= DebugPrinter.createFilterList(EffectsActivity.this);
                filter10.add(new ColorTintFilter(0.8f, 0f, 0.5f));
                Bitmap originalBitmap10 = editBitmap;
                if (originalBitmap10 != null) {
                    for (ImageFilter filter : filter10) {
                        try {
                            originalBitmap10 = filter.apply(originalBitmap10);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap10 = filter.apply(originalBitmap10);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap10;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter10);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter11:
                ArrayList<ImageFilter> filter11= DebugPrinter.createFilterList(EffectsActivity.this);
                filter11.add(new ColorTintFilter(1.0f, 0.5f, 0f));
                Bitmap originalBitmap11 = editBitmap;
                if (originalBitmap11 != null) {
                    for (ImageFilter filter : filter11) {
                        try {
                            originalBitmap11 = filter.apply(originalBitmap11);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap11 = filter.apply(originalBitmap11);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap11;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter11);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter12:
                ArrayList<ImageFilter> filter12= DebugPrinter.createFilterList(EffectsActivity.this);
                filter12.add(new ColorTintFilter(0f, 0f, 1.0f));
                Bitmap originalBitmap12 = editBitmap;
                if (originalBitmap12 != null) {
                    for (ImageFilter filter : filter12) {
                        try {
                            originalBitmap12 = filter.apply(originalBitmap12);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap12 = filter.apply(originalBitmap12);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap12;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter12);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter13:
                ArrayList<ImageFilter> filter13= DebugPrinter.createFilterList(EffectsActivity.this);
                // Uses the same ColorTintFilter arguments as Filter11.
                filter13.add(new ColorTintFilter(1.0f, 0.5f, 0f));
                Bitmap originalBitmap13 = editBitmap;
                if (originalBitmap13 != null) {
                    for (ImageFilter filter : filter13) {
                        try {
                            originalBitmap13 = filter.apply(originalBitmap13);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap13 = filter.apply(originalBitmap13);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap13;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter13);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter14:
                ArrayList<ImageFilter> filter14= DebugPrinter.createFilterList(EffectsActivity.this);
                filter14.add(new ColorTintFilter(0.3f, 0f, 0.8f));
                Bitmap originalBitmap14 = editBitmap;
                if (originalBitmap14 != null) {
                    for (ImageFilter filter : filter14) {
                        try {
                            originalBitmap14 = filter.apply(originalBitmap14);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap14 = filter.apply(originalBitmap14);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap14;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter14);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter15:
                ArrayList<ImageFilter> filter15= DebugPrinter.createFilterList(EffectsActivity.this);
                filter15.add(new ResourceFilter(getApplicationContext()));
                Bitmap originalBitmap15 = editBitmap;
                if (originalBitmap15 != null) {
                    for (ImageFilter filter : filter15) {
                        try {
                            originalBitmap15 = filter.apply(originalBitmap15);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap15 = filter.apply(originalBitmap15);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap15;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter15);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter16:
                ArrayList<ImageFilter> filter16= DebugPrinter.createFilterList(EffectsActivity.this);
                // Three curve points, running from (0, 0) through (100, 159) to (255, 255), are
                // handed to CurveFilter.
                CurvePoint[] cp = {new CurvePoint(0, 0), new CurvePoint(100, 159), new CurvePoint(255, 255)};
                filter16.add(new CurveFilter(cp));                Bitmap originalBitmap16 = editBitmap;
                if (originalBitmap16 != null) {
                    for (ImageFilter filter : filter16) {
                        try {
                            originalBitmap16 = filter.apply(originalBitmap16);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap16 = filter.apply(originalBitmap16);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap16;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter16);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter17:
                ArrayList<ImageFilter> filter17= DebugPrinter.createFilterList(EffectsActivity.this);
                filter17.add(new ColorTintFilter(0.8f, 0f, 0f));

                Bitmap originalBitmap17 = editBitmap;
                if (originalBitmap17 != null) {
                    for (ImageFilter filter : filter17) {
                        try {
                            originalBitmap17 = filter.apply(originalBitmap17);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap17 = filter.apply(originalBitmap17);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap17;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter17);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter18:
                ArrayList<ImageFilter> filter18= DebugPrinter.createFilterList(EffectsActivity.this);
                filter18.add(new ColorTintFilter(0f, 0.6f, 0f));

                Bitmap originalBitmap18 = editBitmap;
                if (originalBitmap18 != null) {
                    for (ImageFilter filter : filter18) {
                        try {
                            originalBitmap18 = filter.apply(originalBitmap18);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap18 = filter.apply(originalBitmap18);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap18;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter18);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter19:
                ArrayList<ImageFilter> filter19= DebugPrinter.createFilterList(EffectsActivity.this);
                // Same shape as the Filter16 curve except that the middle point is (100, 200)
                // rather than (100, 159).
                CurvePoint[] cp_1 = {new CurvePoint(0, 0), new CurvePoint(100, 200), new CurvePoint(255, 255)};
                filter19.add(new CurveFilter(cp_1));
                Bitmap originalBitmap19 = editBitmap;
                if (originalBitmap19 != null) {
                    for (ImageFilter filter : filter19) {
                        try {
                            originalBitmap19 = filter.apply(originalBitmap19);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap19 = filter.apply(originalBitmap19);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap19;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter19);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter20:
                ArrayList<ImageFilter> filter20= DebugPrinter.createFilterList(EffectsActivity.this);
                // The same filter class as Filter1, with the argument 4.3 in place of 2.3.
                filter20.add(new IntensityFilter(4.3f));
                Bitmap originalBitmap20 = editBitmap;
                if (originalBitmap20 != null) {
                    for (ImageFilter filter : filter20) {
                        try {
                            originalBitmap20 = filter.apply(originalBitmap20);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                originalBitmap20 = filter.apply(originalBitmap20);
                            } catch (OutOfMemoryError outOfMemoryError) { }
                        }
                    }
                }
                filteredBitmap = originalBitmap20;
                imageView.setImageBitmap(filteredBitmap);
                currentBitmap=filteredBitmap;
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter20);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
        }
    }

    /**
     * When originalBitmap is null the view has no drawable and editBitmap becomes null too. This
     * has a side effect: the view is switched to the unfiltered originalBitmap.
     * Drawing the drawable into a new ARGB_8888 bitmap gives editBitmap its own pixels at the
     * drawable's intrinsic size, so filters never write into originalBitmap.
     */
    public final void createEditBitmap() {//creates editBitmap
        imageView.setImageBitmap(originalBitmap);
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            editBitmap = null;
            return;
        }
        editBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(editBitmap);
        drawable.draw(canvas);
    }
    /**
     * Sets the eraser, effects and opacity buttons and their labels to the unselected colour; the
     * done button keeps its colour.
     */
    public final void resetButtonColors() {

        eraserButton.setColorFilter(getResources().getColor(R.color.unselected));
        eraserTextView.setTextColor(getResources().getColor(R.color.unselected));

        effectsButton.setColorFilter(getResources().getColor(R.color.unselected));
        effectsTextView.setTextColor(getResources().getColor(R.color.unselected));

        opacityButton.setColorFilter(getResources().getColor(R.color.unselected));
        opacityTextView.setTextColor(getResources().getColor(R.color.unselected));

    }


    /**
     * Returns a new ARGB_8888 bitmap the size of the image view with the view drawn into it, so
     * the result holds what the view displays, at the view's size, rather than the source bitmap.
     */
    public final Bitmap captureImageView()
    {
        View v = findViewById(R.id.effects_imageView);

        v.setDrawingCacheEnabled(true);

        // The drawing cache is used here only to learn the view's current width and height; it is
        // enabled just for this copy and disabled again straight after.
        Bitmap bm_1 = Bitmap.createBitmap(v.getDrawingCache());

        v.setDrawingCacheEnabled(false);

        // Replaces the cache copy with a blank bitmap of the same size, and the view is then drawn
        // onto it through a Canvas.
        bm_1 = Bitmap.createBitmap(bm_1.getWidth(), bm_1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm_1);
        v.draw(canvas);
        return bm_1;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only results for eraseRequestCode that arrive with the custom result code 2; any
        // other request or result code leaves the image unchanged.
        if (requestCode == eraseRequestCode && resultCode == 2) {

            String imageuri = data.getStringExtra("erase_image");
            try {
                // The eraser returns a directory path under "erase_image", and the erased image is
                // read from temp_img_.png inside it. On an IOException the stack trace is printed
                // and originalBitmap keeps its earlier value.
                File f1 = new File(imageuri, "temp_img_" + ".png");
                try (FileInputStream in = new FileInputStream(f1)) {
                    originalBitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            System.out.println("onActivityResult "+"erase_image "+imageuri);

            // The erased image replaces originalBitmap, so createEditBitmap and every filter
            // chosen afterwards start from it rather than from the first loaded image.
            imageView.setImageBitmap(originalBitmap);


            currentBitmap = originalBitmap;

        }
    }

    @Override
    public final void onResume() {
        // Reapplies the stored opacity each time the activity comes to the foreground, so the
        // value set through the seek bar is shown again after returning from the eraser screen.
        imageView.setImageAlpha(alphaValue);

        super.onResume();
    }

}
