/*
 * Runs a three-page card editor. onCreate sizes three page layouts to the screen less a 63 dp bar,
 * wires the toolbar and shows the card list. Picking a card has loadCardLayout turn each page's
 * JSON layer file from assets into views, scaled from a 1080 x 1920 design space. Text tools act
 * on activeTextSticker when the static InEditPage is true, and otherwise on editTextView when
 * editTarget is "Test". Gallery and camera results reach onActivityResult and feed either the crop
 * view or the visible page's movable photo. saveAllPagesAsPdf captures the three pages as bitmaps
 * and then starts the export task.
 */
package com.dalladex.weddinginvitation;

import com.google.android.gms.ads.MobileAds;
import util.DebugPrinter;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.DispatchClickListener;
import androidx.appcompat.widget.DelayedDispatchRunnable;
import androidx.appcompat.widget.StoragePermissions;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import app.editor.AdLoadCallback;
import app.editor.StickerTextView;
import app.editor.ProgressUpdateListener;
import app.editor.AppState;
import app.editor.ColorPickerListener;
import app.editor.ConnectionErrorHandler;
import app.editor.CropShape;
import app.editor.DialogClickListener;
import app.editor.DragTouchListener;
import app.editor.EditorSeekBarListener;
import app.editor.ExportTask;
import app.editor.AdOverlayView;
import app.editor.TouchState;
import app.editor.ActionRunnable;
import app.editor.MultiCardAdapter;
import app.editor.StickerView;
import app.editor.StickerGridAdapter;
import app.editor.StickerView;
import app.editor.TextEditDialog;
import app.editor.ToolbarClickListener;

import rearrange.PageActionListener;
import rearrange.PageAdapter;
import rearrange.PageMoveCallback;

import pages.PageItem;

import multitouch.MultiTouchListener;

import gesture.GestureDetectorHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.e_2;
import common.DialogBuilder;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.play_billing.o1_2;

import colorpicker.PickerDialogBuilder;
import colorpicker.PositiveClickListener;
import colorview.PickerView;

import render.RendererFactory;

import androidx.appcompat.app.AppCompatActivity;
import compat.ColorRenderer;
import compat.DialogParams;
import compat.ColorPickCallback;
import compat.StickerItemClickListener;

import tasks.DelayedViewTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import recycler.BaseViewHolder;
import recycler.ItemTouchListener;
import recycler.ReorderTouchHelper;
import recycler.SwipeAnimation;
import recycler.TouchGestureListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdRequest;

/**
 * Implements PageActionListener, and the reorder list created in nextImgLoad stores this activity
 * in the static PageAdapter.listener. Nearly all state lives in public fields that the listener
 * classes built in onCreate read and write through the activity reference passed to them. Most
 * methods therefore assume that onCreate has already assigned the views they touch.
 */
public class MainActivity extends AppCompatActivity implements PageActionListener {

    /**
     * Three separate request codes; GALLERY_REQUEST_CODE + 5 is a fourth, used by openGallery2. The
     * 20 and 200 codes differ only by a zero, so check which one is meant.
     */
    private static final int CAMERA_REQUEST_CODE = 1888;
    private static final int GALLERY_REQUEST_CODE = 20;
    public static final int EFFECTS_REQUEST_CODE = 200;

    /**
     * The static fields below belong to the process rather than to one activity instance. A second
     * MainActivity sees and overwrites the same values, and they survive the activity being
     * destroyed while the process lives.
     */
    public static ImageButton underlineButton;
    public static boolean storedFlag;
    public static float density;
    /**
     * loadCardLayout sets this to true whenever a text layer uses one of the padded script fonts.
     * Nothing in this class sets it back to false, so once any such card has been opened it stays
     * true for the rest of the process.
     */
    public static boolean paddedScriptFont;
    /**
     * These hold the change-photo button of each page. onResume makes them visible again, and
     * saveAllPagesAsPdf hides them before capturing so they are left out of the page bitmaps. The
     * gallery2 result branch gives them a new image and the tag "m".
     */
    public static ImageView changePhotoButton1;
    public static ImageView changePhotoButton2;
    public static ImageView changePhotoButton3;
    /**
     * Every switch on this field in the class acts only on "Test". Any other non-null value makes
     * the text color, font, shadow, gravity and bold handlers leave editTextView unchanged.
     */
    public static String editTarget;
    public static TextView editTextView;
    /**
     * onCardSelected resets these three to zero whenever a card is opened, so their values never
     * carry over from one card to the next.
     */
    public static int widthMarginPx;
    public static int heightMarginPx;
    public static int fontSizeMin;
    /**
     * Per-page sticker counters, one per page layout. onCardSelected zeroes all six, because a
     * newly chosen card opens with no stickers on any page.
     */
    public static int stickerCount1;
    public static int stickerCount2;
    public static int stickerCount3;
    public static int textStickerCount1;
    public static int textStickerCount2;
    public static int textStickerCount3;
    /**
     * When true, the format, color, font and shadow handlers act on activeTextSticker. When false,
     * they act on editTextView through editTarget. exitEditMode and closeTextEditing both reset it
     * to false.
     */
    public static boolean InEditPage;
    /**
     * This is static, so it outlives the activity within the process. onCardSelected sets it and
     * the per-page sticker counters above back, since a chosen card opens empty on page 1.
     */
    public static int currentPage = 1;

    public RelativeLayout cropLayout;
    public TextView stickerText;
    public CropImageView cropImageView;
    public TextView framesText;
    public ImageButton rightAlignButton;
    public TextView addTextText;
    public ImageButton leftAlignButton;
    public TextView textEditorLabel;
    public TextEditDialog textEditDialog;
    public ImageButton centerAlignButton;
    /**
     * Holds the image currently being worked on. Gallery, camera and effects results replace it,
     * and showCropView replaces it again with a copy scaled to the screen before showing it in the
     * crop view.
     */
    public Bitmap selectedBitmap;
    public ImageButton boldButton;
    public Uri cameraImageUri;
    public TextView formatText;
    public PageAdapter pageAdapter;
    public TextView colorText;
    /**
     * Stays null until the reorder button is first pressed. That press fills it with three
     * PageItem entries and builds the reorder list around it.
     */
    public List pageItems;
    public TextView fontText;
    public ProgressDialog loadingDialog;
    public RelativeLayout pageLayout1;
    public TextView textSizeText;
    public RelativeLayout pageLayout2;
    public TextView shadowText;
    public PdfDocument pdfDocument;
    public RelativeLayout pageLayout3;
    public TextView increaseLinesText;
    public Uri outputUri;
    /**
     * Pixel size of the fitted card. It is set when an image layer at least 1080 wide is laid out,
     * and every other layer converts its design coordinates through it. A layer processed before
     * such a background uses whatever values an earlier card or page left here.
     */
    public int cardWidth;
    public TextView decreaseLinesText;
    public int cardHeight;
    public ImageButton changeColorButton;
    public File pdfFile;
    /**
     * Scratch size of the layer currently being built. loadCardLayout overwrites it for each
     * layer, so it holds only the size of the most recently built view.
     */
    public int viewWidth;
    /**
     * The highlighted color swatch. The text color and both shadow color setters share it, so
     * choosing a shadow color removes the highlight from the text color swatch and the reverse.
     * onCreate starts it on the indian red button.
     */
    public CircleButton selectedColorButton;
    public FileOutputStream pdfOutputStream;
    public int viewHeight;
    public StickerView activeImageSticker;
    /**
     * Left and top margins of the most recent layer, converted from design coordinates. The
     * reey.ttf text case reads marginTop again to shift its box upward.
     */
    public int marginLeft;
    public ArrayList viewList;
    public RewardedAd fullscreenAd;
    public int marginTop;
    public StickerView stickerView;
    public RewardedAd rewardedAd;
    public TextView pageNumberText;
    public SeekBar textOpacitySeekBar;
    public RelativeLayout cardListRoot;
    public SeekBar shadowColorSeekBar;
    public RecyclerView cardRecyclerView;
    public HorizontalScrollView colorScroll;
    public Button yesDeleteButton;
    public HorizontalScrollView shadowColorScroll;
    public Button noDeleteButton;
    public HorizontalScrollView fontScroll;
    public MainActivity activity;
    public LinearLayout alignmentLayout;
    public String fontAssetDir;
    public LinearLayout buttonLayout;
    /**
     * Index that openSelectedCard unlocks in AppState.lockedCards and then opens. It is
     * zero-based, like cardIndex.
     */
    public int selectedCard;
    public ImageButton fontAlignmentButton;
    public MultiCardAdapter cardAdapter;
    public ImageButton textSizeButton;
    /**
     * Zero-based index of the open card. JSON asset names use cardIndex + 1, and image layers of
     * cards below index 30 load a .png file while all others load a .webp file.
     */
    public int cardIndex;
    public ImageButton shadowButton;
    public LinearLayout linearLayout;
    public ImageButton fontChangeButton;
    public GridView stickersGrid;
    public ArrayList stickerCache;
    public RelativeLayout deleteConfirmLayout;
    public StickerView newImageSticker;
    public ImageButton deleteButton;
    public ImageButton increaseLinesButton;
    public ImageButton decreaseLinesButton;
    public TextView deleteText;
    public RelativeLayout deleteLayout;
    public RelativeLayout increaseLineLayout;
    public RelativeLayout decreaseLineLayout;
    public LinearLayout modifyTextLayout;
    public int screenWidth;
    public int screenHeight;
    public Bitmap pendingBitmap;
    public ImageView movableImage1;
    public RelativeLayout exitLayout;
    public ImageView movableImage2;
    public Button noButton;
    public ImageView movableImage3;
    public Button yesButton;
    public StickerTextView activeTextSticker;
    public ImageButton selectedShapeButton;
    public Typeface addonTypeface;
    public Typeface textTypeface;
    public ImageButton stickerButton;
    public float touchStartX;
    public ImageButton addTextButton;
    public float touchStartY;
    public ImageButton photoButton;
    public int bottomBarHeight;
    public TextView saveText;
    public RelativeLayout photoOptionsLayout;
    public TextView photoText;
    public final int sdkInt = Build.VERSION.SDK_INT;
    public String tempName1 = null;
    public String tempName2 = null;
    public String tempName3 = null;
    public String tempName4 = null;
    public String tempName5 = null;
    public String tempName6 = null;
    public String tempName7 = null;
    public String tempName8 = null;
    public String tempName9 = null;
    /**
     * Blur radius used by both shadow color setters. The shadow offsets are always zero, so the
     * shadow surrounds the text evenly.
     */
    public int shadowRadius = 1;
    public final ArrayList stickerList = new ArrayList();
    /**
     * saveAllPagesAsPdf clears this list and fills it in page order, stopping at the first page
     * that fails to capture or has no child views. The export task is started only when all three
     * pages were added.
     */
    public final ArrayList<Bitmap> pageBitmaps = new ArrayList<>();
    public String fileName = "";
    /**
     * computeFitSize clears and returns this same list on every call. A caller must read both
     * values before calling again, or the next call replaces them.
     */
    public final ArrayList fitSizeList = new ArrayList();

    /**
     * Deletes depth-first: every child is removed before its directory. It returns false as soon
     * as one child fails, and the remaining children and the directory are left in place. For
     * null, or a path that is neither a file nor a directory, such as one that does not exist, it
     * returns false and deletes nothing.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        }
        if (file != null && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * The drawing-cache copy only provides the width and height. The returned image is a fresh
     * ARGB_8888 bitmap into which the layout draws itself directly. A null result means a
     * NullPointerException was caught, for example when the cache comes back null for a layout
     * that has no size yet.
     */
    public static Bitmap captureLayoutBitmap(RelativeLayout relativelayout) {
        try {
            relativelayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(relativelayout.getDrawingCache());
            // The cache is switched off straight after copying, so it does not keep its memory
            // while the layout goes on being edited.
            relativelayout.setDrawingCacheEnabled(false);

            Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            relativelayout.draw(new Canvas(bitmap1));
            return bitmap1;
        } catch (NullPointerException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Removes the whole cache directory, including the directory itself, and not just its
     * contents. Any exception is printed rather than passed on, so callers continue even when the
     * delete fails.
     */
    public static void clearCache(MainActivity mainActivity) {
        try {
            deleteRecursively(mainActivity.getCacheDir());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * closeTextEditing runs first so that no edit panel stays open behind the dialog. The delete
     * tool is then highlighted and the confirmation layout shown, and the yes and no buttons wired
     * in onCreate decide what happens next.
     */
    public final void deleteCurrentItem() {
        closeTextEditing();
        deleteText.setTextColor(getResources().getColor(R.color.selected_color));
        deleteButton.setColorFilter(getResources().getColor(R.color.selected_color),
                PorterDuff.Mode.MULTIPLY);
        deleteConfirmLayout.setVisibility(View.VISIBLE);
    }

    public final void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Returns null for any editTarget other than "Test", including null. As a side effect it
     * stores the text view's typeface in textTypeface, which the bold toggle in apply_format then
     * rebuilds the typeface from.
     */
    public final Typeface getEditTypeface() {
        Typeface typeface = null;
        if (editTarget != null) {
            switch (editTarget) {
                case "Test":
                    typeface = editTextView.getTypeface();
                    textTypeface = editTextView.getTypeface();
                    break;
            }
        }
        return typeface;
    }

    /**
     * The card is marked unlocked and its row redrawn before onCardSelected builds the pages, so
     * the list shows the new state once the user returns to it. The cache is then cleared and
     * garbage collection requested after the three pages have been loaded.
     */
    public final void openSelectedCard() {
        AppState.cardOpened = true;
        boolean[] lockedCards = AppState.lockedCards;
        int index = selectedCard;
        lockedCards[index] = false;
        cardAdapter.notifyItemChanged(index);
        onCardSelected(selectedCard);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(this);
        forceGarbageCollection();
    }

    /**
     * Hides the six text tool panels but leaves the toolbars and the sticker grid untouched.
     * exitEditMode and closeTextEditing call it and then hide the same panels again themselves.
     */
    public final void hideEditPanels() {
        alignmentLayout.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        shadowColorScroll.setVisibility(View.INVISIBLE);
        textOpacitySeekBar.setVisibility(View.INVISIBLE);
        shadowColorSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Looks only at the most recent task. It returns true when that task's top activity belongs to
     * another package, and false when the list is empty or this app is on top. Camera uses it as a
     * guard before starting the capture.
     */
    public final boolean isOtherAppInForeground(Context context) {
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !runningTasks.isEmpty()
                && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    /**
     * Fits a srcWidth x srcHeight box inside maxWidth x maxHeight using the smaller of the two
     * scale factors, so the aspect ratio is kept. For example, 1080 x 1920 into 1080 x 1857 gives
     * a scale of about 0.967, so 1044.6 x 1857. Equal sizes return maxWidth and maxHeight unchanged.
     */
    public final ArrayList computeFitSize(int srcWidth, int srcHeight, int maxWidth, int maxHeight) {
        ArrayList list = fitSizeList;
        list.clear();
        float width = maxWidth;
        float height = maxHeight;
        // Both scale factors are computed against the source size, and the smaller one wins so the
        // result never spills over either limit. A source smaller than the box is scaled up: 540 x
        // 960 into 1080 x 1857 gives a scale of about 1.934, so 1044.6 x 1857.
        if (srcHeight != maxHeight || srcWidth != maxWidth) {
            float scaleX = width / (float) srcWidth;
            float scaleY = height / (float) srcHeight;
            float scale = scaleX < scaleY ? scaleX : scaleY;
            height = (float) srcHeight * scale;
            width = (float) srcWidth * scale;
        }
        list.add(Float.valueOf(width));
        list.add(Float.valueOf(height));
        return list;
    }

    // Builds the views of one card page from its JSON layer description.
    public final void loadCardLayout(String jsonPath, RelativeLayout layout) {
        // Each layer is handled in array order and added to the layout straight away, so later
        // layers sit on top of earlier ones. A JSONException, such as a missing key, stops the
        // loop, but the layers built before it stay in the layout. Other exceptions, for example a
        // bad number or color string, are not caught here.
        try {
            // The asset must be a JSON object with a "layers" array. Every layer needs "type", "x"
            // and "y", with x and y given in a 1080 x 1920 design space.
            JSONArray jsonarray = (new JSONObject(readAssetText(jsonPath))).getJSONArray("layers");
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String layerType = jsonobject.getString("type");
                int x;
                // x and y may be stored as integer or decimal strings. A decimal is truncated
                // toward zero, so "120.7" becomes 120.
                try {
                    x = Integer.parseInt(jsonobject.getString("x"));
                } catch (NumberFormatException e1) {
                    x = (int) Double.parseDouble(jsonobject.getString("x"));
                }
                int y;
                try {
                    y = Integer.parseInt(jsonobject.getString("y"));
                } catch (NumberFormatException e1) {
                    y = (int) Double.parseDouble(jsonobject.getString("y"));
                }
                if (layerType.equals("image")) {
                    float layerWidth = Float.parseFloat(jsonobject.getString("width"));
                    float layerHeight = Float.parseFloat(jsonobject.getString("height"));
                    String imageName = jsonobject.getString("src");
                    String imageFile;
                    // The same "src" name resolves to a different file type depending on the card:
                    // cardIndex 29 loads name.png, while cardIndex 30 loads name.webp.
                    if (cardIndex < 30) {
                        imageFile = (new StringBuilder()).append(imageName).append(".png").toString();
                    } else {
                        imageFile = (new StringBuilder()).append(imageName).append(".webp").toString();
                    }
                    ImageView imageview = new ImageView(this);
                    ArrayList arraylist = new ArrayList();
                    int imageWidth = (int) layerWidth;
                    // A layer at least 1080 wide is treated as the page background. It is fitted
                    // into the screen area, the result becomes cardWidth and cardHeight, and the
                    // page layout is resized to it. For 1080 x 1920 on a 1080 x 1857 area the
                    // scale is about 0.967, giving a 1045 x 1857 card.
                    if (imageWidth >= 1080) {
                        arraylist = computeFitSize(imageWidth, (int) layerHeight, screenWidth, screenHeight);
                        cardWidth = Math.round(((Float) arraylist.get(0)).floatValue());
                        cardHeight = Math.round(((Float) arraylist.get(1)).floatValue());
                        layout.getLayoutParams().width = cardWidth;
                        layout.getLayoutParams().height = cardHeight;
                        layout.requestLayout();
                        viewWidth = cardWidth;
                        viewHeight = cardHeight;
                    } else {
                        // Smaller layers are sized by scaling their design size to the card.
                        // viewWidth and viewHeight are assigned inside the argument list, and it
                        // is these fields that size the view. A 540 x 960 layer on a 1045 x 1857
                        // card gives 522 x 928, because 522.5 and 928.5 are truncated.
                        arraylist = computeFitSize(imageWidth, (int) layerHeight,
                                viewWidth = (int) (layerWidth / 1080.0F * cardWidth),
                                viewHeight = (int) (cardHeight * (layerHeight / 1920.0F)));
                    }
                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                            viewWidth, viewHeight);
                    // Margins are scaled the same way and truncated. x = 108 and y = 192 on a 1045
                    // x 1857 card give a left margin of 104 (from 104.5) and a top margin of 185
                    // (from 185.7).
                    layoutparams.setMargins(
                            marginLeft = (int) (x / 1080.0F * cardWidth),
                            marginTop = (int) (y / 1920.0F * cardHeight), 0, 0);
                    imageview.setLayoutParams(layoutparams);
                    imageview.getLayoutParams().width = viewWidth;
                    imageview.getLayoutParams().height = viewHeight;
                    imageview.requestLayout();
                    // Every image layer opens its own non-cancelable dialog, and that dialog is
                    // handed to the Glide listener together with this activity. A page with
                    // several image layers can therefore show several dialogs at once.
                    ProgressDialog loadingDialog = new ProgressDialog(this);
                    loadingDialog.setTitle("Please Wait...");
                    loadingDialog.setMessage("Loading your card from server.");
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    // The image URL is the multiCardBaseUrl string resource followed by the file
                    // name chosen above, so the base URL must end with whatever separator the file
                    // name needs.
                    String url = getResources().getString(R.string.multiCardBaseUrl) + imageFile;
                    System.out.println("!@@@@@@@@@@@@@@@###########@@@@@@#@@@@@@@@@@@@!@@!@#" + url);
                    Glide.with(this)
                            .load(url)
                            .listener(new ConnectionErrorHandler(this, loadingDialog, 1)).into(imageview);
                    // "move" is required on every image layer. getBoolean throws JSONException
                    // when it is missing, which ends the whole layer loop.
                    boolean flag = jsonobject.getBoolean("move");
                    // A movable image is filed under the page layout it is built into.
                    if (flag) {
                        // Layouts are matched by identity against the three page fields. A movable
                        // image in any other layout is added but not recorded, and a second
                        // movable image on the same page replaces the first in the field.
                        if (layout == pageLayout1) {
                            movableImage1 = imageview;
                        } else if (layout == pageLayout2) {
                            movableImage2 = imageview;
                        } else if (layout == pageLayout3) {
                            movableImage3 = imageview;
                        }
                    }
                    layout.addView(imageview);
                } else if (layerType.equals("text")) {
                    float layerWidth = Float.parseFloat(jsonobject.getString("width"));
                    float layerHeight = Float.parseFloat(jsonobject.getString("height"));
                    String text = jsonobject.getString("text");
                    String fontPath = "fonts/" + jsonobject.getString("font");
                    String justification = jsonobject.getString("justification");
                    // lineHeight must be an integer string. A decimal value throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    int lineHeight = Integer.parseInt(jsonobject.getString("lineHeight"));
                    String color = jsonobject.getString("color");
                    Float size = Float.valueOf(jsonobject.getString("size"));
                    viewWidth = (int) (layerWidth / 1080.0F * cardWidth);
                    viewHeight = (int) (layerHeight / 1920.0F * cardHeight);
                    // The text view wraps its content. Apart from the reey.ttf case below, the width
                    // and height from the JSON do not size it; they only feed the line height and
                    // text size.
                    RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView textview = new TextView(this);
                    textview.setText(text);
                    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                    // IllegalArgumentException for anything it cannot read.
                    textview.setTextColor(Color.parseColor(color));
                    textview.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                    layoutparams1.setMargins(
                            marginLeft = (int) (x / 1080.0F * cardWidth),
                            marginTop = (int) (y / 1920.0F * cardHeight), 0, 0);
                    // Line height is scaled by the same ratio as the layer width, so 60 at a layer
                    // width of 600 and a viewWidth of 580 becomes 58 px. Below API 28 the view
                    // keeps its default line spacing.
                    if (Build.VERSION.SDK_INT >= 28) {
                        textview.setLineHeight((int) (lineHeight / layerWidth * viewWidth));
                    }
                    // Any justification other than "left" or "right", including a misspelt one,
                    // centres the text.
                    if (justification.equals("left")) {
                        textview.setGravity(Gravity.LEFT);
                    } else if (justification.equals("right")) {
                        textview.setGravity(Gravity.RIGHT);
                    } else {
                        textview.setGravity(Gravity.CENTER);
                    }
                    // The design font size is scaled to pixels like the width, then divided by
                    // scaledDensity because setTextSize takes sp. Size 48 at a layer width of 600
                    // and a viewWidth of 580 gives 46.4 px, which at a scaledDensity of 2.75 is
                    // about 16.9 sp.
                    float textSize = size / layerWidth * viewWidth / getResources().getDisplayMetrics().scaledDensity;
                    // reey.ttf alone gets a fixed box, 35 dp taller than the layer, moved 20 dp
                    // up, with text 6 sp smaller and one trailing space instead of two. Every
                    // other font keeps wrap-content sizing and is brought to the front.
                    if (fontPath.equals("fonts/reey.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + " ");
                        layoutparams1 = new RelativeLayout.LayoutParams(
                                viewWidth, viewHeight + (int) (density * 35.0F));
                        layoutparams1.setMargins(marginLeft, marginTop - (int) (density * 20.0F), 0, 0);
                        textSize -= 6.0F;
                    } else {
                        textview.bringToFront();
                    }
                    // The remaining script fonts are only padded with spaces before and after the
                    // text. Size and position stay as computed, and the flag is set for each of
                    // them.
                    if (fontPath.equals("fonts/ltalianno.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/rhesmanisa.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/VIVALDII.TTF")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/GreatVibes-A7yL.otf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/QuickKissPersonalUse-PxlZ.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/Arizonia-Regular_1.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/Alice-Regular.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/Yesteryear-Regular_1.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/GreatVibes-Regular.otf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/ColinasPersonalUseRegular-2OBe3.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/Allura-Regular_1.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/BalloonDroShaD.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/Rolling Bold Free Version.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/GreatVibes-Wmr4.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/BlackberryJamPersonalUse-rXOB.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/BoldblasterItalic-K7pMp.otf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/RainbowBridgePersonalUse-ERae.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/The Heart of Everything Demo.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/Sacramento-Regular_1.ttf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    if (fontPath.equals("fonts/BetterDelightPersonalUseOnl-2OqGv.otf")) {
                        paddedScriptFont = true;
                        textview.setText("  " + text + "  ");
                    }
                    // Size and layout params are set after the reey.ttf branch so that the
                    // replacement params and the reduced size from that branch are the ones
                    // applied.
                    textview.setTextSize(textSize);
                    textview.setLayoutParams(layoutparams1);
                    // Every text layer gets a drag listener that holds both this activity and the
                    // text view, so template text can be moved on the page.
                    textview.setOnTouchListener(new DragTouchListener(this, this, textview));
                    layout.addView(textview);
                } else if (layerType.equals("userImage")) {
                    try {
                        InputStream istr = getAssets().open("skins/add.png");
                        Bitmap myBitmap = BitmapFactory.decodeStream(istr);
                        istr.close();

                        Bitmap myBitmap2 = scaleBitmap(myBitmap,
                                viewWidth = (int) (cardWidth * 0.09259259F),
                                viewHeight = (int) (cardHeight * 0.052083332F));
                        RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(
                                viewWidth, viewHeight);
                        layoutparams2.setMargins(
                                marginLeft = (int) (x / 1080.0F * cardWidth),
                                marginTop = (int) (y / 1920.0F * cardHeight), 0, 0);
                        ImageView imageview1 = new ImageView(this);
                        imageview1.setLayoutParams(layoutparams2);
                        imageview1.getLayoutParams().width = viewWidth;
                        imageview1.getLayoutParams().height = viewHeight;
                        imageview1.requestLayout();
                        imageview1.setImageBitmap(myBitmap2);
                        // Placeholders carry the tag "a". The change-photo buttons get the tag "m"
                        // once a photo has been placed through the gallery2 result.
                        imageview1.setTag("a");
                        imageview1.setOnClickListener(new DispatchClickListener(this, 4, imageview1));
                        layout.addView(imageview1);
                    } catch (IOException e) {
                        // A missing or unreadable placeholder asset is rethrown unchecked, so it
                        // escapes the JSONException handler and ends the page build.
                        throw new RuntimeException(e);
                    }
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Sizes the buffer from available(), reads once and decodes the bytes as UTF-8. An
     * IOException, such as a missing asset, is printed and gives null, while any other exception
     * is rethrown unchecked.
     */
    public final String readAssetText(String path) {
        try {
            InputStream stream = getAssets().open(path);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both rewarded loads hand their result to an AdLoadCallback; the second argument, 0 here and
     * 1 below, tells the two loads apart. The ad unit ids come from string resources.
     */
    public final void loadFirstRewardedAd() {
        String adUnitId = getResources().getString(R.string.rewarded1_id);
        AdRequest.Builder builder = new AdRequest.Builder();
        RewardedAd.load(this, adUnitId, new AdRequest(builder), new AdLoadCallback(this, 0));
    }

    public final void loadSecondRewardedAd() {
        // Uses the activity field rather than this, so it needs onCreate to have run first,
        // because that is where activity is assigned.
        String adUnitId = activity.getResources().getString(R.string.rewarded2_id);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        RewardedAd.load(activity, adUnitId, request, new AdLoadCallback(this, 1));
    }

    /**
     * Does everything closeTextEditing does, and also hides the edit root, clears editTextView's
     * background when editTarget is "Test", and restores the text toolbar to a weight of 7 with
     * delete shown and the two line buttons gone.
     */
    public final void exitEditMode() {
        findViewById(R.id.editRoot).setVisibility(View.INVISIBLE);
        if (editTarget != null && editTarget.equals("Test")) {
            editTextView.setBackgroundResource(0);
        }
        InEditPage = false;
        modifyTextLayout.setWeightSum(7.0F);
        deleteLayout.setVisibility(View.VISIBLE);
        increaseLineLayout.setVisibility(View.GONE);
        decreaseLineLayout.setVisibility(View.GONE);
        hideEditPanels();
        stickersGrid.setVisibility(View.INVISIBLE);
        modifyTextLayout.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        // The bar is set back to 63 dp, the same height onCreate subtracts from the screen when it
        // sizes the pages, so the pages and the bar together fill the display.
        buttonLayout.getLayoutParams().height = (int) (density * 63.0F);
        buttonLayout.requestLayout();
        alignmentLayout.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        textOpacitySeekBar.setVisibility(View.INVISIBLE);
        shadowColorSeekBar.setVisibility(View.INVISIBLE);
        shadowColorScroll.setVisibility(View.INVISIBLE);
        if (activeTextSticker != null) {
            activeTextSticker.setControlItemsHidden(true);
        }
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
        if (activeImageSticker != null) {
            activeImageSticker.setInEdit(false);
        }
        resetTextIconColors();
    }

    /**
     * Puts every text tool icon and label back to black, the color used for tools that are not
     * selected; the active tool is shown in selected_color.
     */
    public final void resetToolIconColors() {
        fontAlignmentButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        textSizeButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        changeColorButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        fontChangeButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        shadowButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        increaseLinesButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        decreaseLinesButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        deleteButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        formatText.setTextColor(Color.BLACK);
        colorText.setTextColor(Color.BLACK);
        fontText.setTextColor(Color.BLACK);
        textSizeText.setTextColor(Color.BLACK);
        shadowText.setTextColor(Color.BLACK);
        increaseLinesText.setTextColor(Color.BLACK);
        decreaseLinesText.setTextColor(Color.BLACK);
        deleteText.setTextColor(Color.BLACK);
    }

    /**
     * Only resets the five alignment, bold and underline icons to black. No panel visibility is
     * changed here.
     */
    public final void hideFormatPanels() {
        rightAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        leftAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        centerAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        boldButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        underlineButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Uses the same fit rule as computeFitSize but truncates to whole pixels and returns a new
     * bitmap. A 4000 x 3000 photo into 1080 x 1797 uses a scale of 0.27 and gives 1080 x 810.
     * Smaller images are enlarged, and a bitmap already at the exact size is still copied.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float targetWidth = maxWidth;
        float targetHeight = maxHeight;
        if (height != maxHeight || width != maxWidth) {
            float scaleX = targetWidth / (float) width;
            float scaleY = targetHeight / (float) height;
            float scale = scaleX < scaleY ? scaleX : scaleY;
            targetHeight = (float) height * scale;
            targetWidth = (float) width * scale;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);
    }

    /**
     * Writes the bitmap as PNG at quality 100 into the app-private "Invitation Card Maker"
     * directory. It returns the directory path and not the file path, so a reader must build the
     * file name from the same parts.
     */
    public final String saveTempBitmap(int index, Bitmap bitmap) {
        File dir = new ContextWrapper(getApplicationContext()).getDir("Invitation Card Maker", Context.MODE_PRIVATE);
        File file = new File(dir, o1_2.g("temp_img", index, ".png"));
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dir.getAbsolutePath();
    }

    /**
     * Bitmaps 10 px or smaller on either side are refused with a toast. Otherwise the screen size
     * is read again from the display metrics, so screenHeight becomes the full display height
     * here, not the 63 dp shorter value onCreate stored; loadCardLayout later reads this field.
     */
    public final void showCropView() {
        Bitmap bitmap = selectedBitmap;
        if (bitmap != null && bitmap.getWidth() > 10 && selectedBitmap.getHeight() > 10) {
            cropLayout.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = screenWidth = displayMetrics.widthPixels;
            int height = screenHeight = displayMetrics.heightPixels;
            int barHeight = bottomBarHeight = (int) (density * 60.0F);
            // The image is fitted into the screen width and the height above a 60 dp bar, and the
            // crop view is sized to exactly that bitmap so no letterboxing is left around it.
            selectedBitmap = scaleBitmap(selectedBitmap, width, height - barHeight);
            cropImageView.getLayoutParams().width = selectedBitmap.getWidth();
            cropImageView.getLayoutParams().height = selectedBitmap.getHeight();
            System.out.println("###################" + selectedBitmap.getWidth() + " ### " + selectedBitmap.getHeight());
            cropImageView.setImageBitmap(selectedBitmap);
            CropImageView view = cropImageView;
            CropOverlayView overlay = view.cropOverlayView;
            // A 5:5 ratio with a fixed aspect keeps the crop square, and it is drawn as a heart
            // with the guidelines turned off. The free size button is highlighted to match.
            overlay.setAspectRatioX(5);
            overlay.setAspectRatioY(5);
            view.setFixedAspectRatio(true);
            cropImageView.setFixedAspectRatio(true);
            findViewById(R.id.free_size)
                    .setBackgroundColor(getResources().getColor(R.color.selected_color));
            cropImageView.setCropShape(CropShape.HEART);
            cropImageView.setGuidelines(TouchState.OFF);
            System.out.println("********************");
        } else {
            Toast.makeText(getApplicationContext(), "Incompatable image..", Toast.LENGTH_SHORT).show();
            System.out.println("******************** return");
        }
    }

    /**
     * Leaves every text tool closed and the main bar showing at 63 dp. Unlike exitEditMode, it
     * keeps the edit root and the text view's background as they are.
     */
    public final void closeTextEditing() {
        InEditPage = false;
        hideEditPanels();
        stickersGrid.setVisibility(View.INVISIBLE);
        modifyTextLayout.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        buttonLayout.getLayoutParams().height = (int) (density * 63.0F);
        buttonLayout.requestLayout();
        alignmentLayout.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        textOpacitySeekBar.setVisibility(View.INVISIBLE);
        shadowColorSeekBar.setVisibility(View.INVISIBLE);
        shadowColorScroll.setVisibility(View.INVISIBLE);
        if (activeTextSticker != null) {
            activeTextSticker.setControlItemsHidden(true);
        }
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
        if (activeImageSticker != null) {
            activeImageSticker.setInEdit(false);
        }
        resetTextIconColors();
    }

    /**
     * When not on the edit page, editTarget must be non-null, because a switch on a null
     * String throws NullPointerException. The same rule holds for setFontFromAsset, both shadow
     * setters and setTextGravity.
     */
    public final void applyTextColor(int id, String addonColor, String textColor) {
        // addonColor is applied to the sticker and textColor to the text view. applycolor passes
        // the same hex for both, so both paths show the same color.
        if (InEditPage) {
            activeTextSticker.setTextColor(Color.parseColor(addonColor));
        } else {
            switch (editTarget) {
                case "Test":
                    editTextView.setTextColor(Color.parseColor(textColor));
                    break;
            }
        }
        // The old swatch is cleared to transparent before the highlight moves. The new button is
        // found by id and cast to CircleButton, so id must name one.
        selectedColorButton.setBackgroundColor(0x00000000);
        selectedColorButton = (CircleButton) findViewById(id);
        selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    /**
     * A 10 s animator drives the Lottie progress through ProgressUpdateListener. When
     * AdOverlayView.interstitialAd is set, the ad layout is shown and a runnable is posted 800 ms
     * later; otherwise the layout is hidden and a new AdOverlayView is built. Any exception hides
     * the layout.
     */
    public final void showAdLoadingAnimation() {
        LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        View adLayout = (FrameLayout) findViewById(R.id.fullscreenAd_layout);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(10000L);
        animator.addUpdateListener(new ProgressUpdateListener(this, animationView, 3));
        animator.start();
        try {
            if (AdOverlayView.interstitialAd != null) {
                adLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedDispatchRunnable(this, 23, adLayout), 800L);
            } else {
                adLayout.setVisibility(View.GONE);
                new AdOverlayView(this);
            }
        } catch (Exception e) {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * outputUri must be set before this is called, because its toString is passed to the share
     * screen.
     */
    public final void openShareScreen() {
        // Sends the output uri as a string, the flag "pdf" = "yes" and the current fileName, which
        // is empty unless something has assigned it.
        Intent intent = new Intent(this, ShareImage.class);
        intent.putExtra("imageTosave-uri", outputUri.toString());
        intent.putExtra("pdf", "yes");
        intent.putExtra("fileName", fileName);
        startActivity(intent);
    }

    /**
     * The alignment cases highlight their own button and clear the other two. Sticker edits return
     * early, while text view edits fall out of the switch into setTextGravity. Bold and underline
     * toggle and return inside their cases. Ids that are not listed do nothing.
     */
    public void apply_format(View view) {
        int id = view.getId();
        int color = Color.BLACK;
        int gravity;
        switch (id) {
            case R.id.bold:
                if (InEditPage) {
                    System.out.println("!!!!! addontext font if condition" + addonTypeface + "addontext fontype" + activeTextSticker.getFontType());
                    // The sticker's font is compared with addonTypeface by reference. A match
                    // applies style 1 and highlights bold; anything else, including a font not set
                    // through setFontFromAsset, applies style 0 and clears the highlight.
                    if (activeTextSticker.getFontType() == addonTypeface) {
                        System.out.println("!!!!! addontext font if condition");
                        activeTextSticker.applyTypeface(addonTypeface, 1);
                        boldButton.setColorFilter(getResources().getColor(
                                R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                        return;
                    }
                    System.out.println("!!!!! addontext font else condition");
                    activeTextSticker.applyTypeface(addonTypeface, 0);
                } else {
                    // getEditTypeface is called twice, and each call also refreshes textTypeface.
                    // A null result, from an editTarget other than "Test", leaves everything
                    // unchanged.
                    if (getEditTypeface() == null) {
                        return;
                    }
                    // Style 0 is Typeface.NORMAL. Normal text is made bold and the button
                    // highlighted; any other style, italic included, is reset to normal and the
                    // button turned black.
                    if (getEditTypeface().getStyle() == 0) {
                        Typeface typeface = textTypeface;
                        if (editTarget != null && editTarget.equals("Test")) {
                            editTextView.setTypeface(typeface, Typeface.BOLD);
                        }
                        boldButton.setColorFilter(getResources().getColor(
                                R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                        return;
                    }
                    Typeface typeface = Typeface.create(textTypeface, Typeface.NORMAL);
                    if (editTarget != null && editTarget.equals("Test")) {
                        editTextView.setTypeface(typeface, Typeface.NORMAL);
                    }
                }
                boldButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.center_align:
                rightAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                leftAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                centerAlignButton.setColorFilter(getResources().getColor(
                        R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                // 17, 3 and 5 are Gravity.CENTER, Gravity.LEFT and Gravity.RIGHT.
                gravity = 17;
                if (InEditPage) {
                    activeTextSticker.setTextGravity(gravity);
                    return;
                }
                break;
            case R.id.leftAlign:
                rightAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                centerAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                leftAlignButton.setColorFilter(getResources().getColor(
                        R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                gravity = 3;
                if (InEditPage) {
                    activeTextSticker.setTextGravity(gravity);
                    return;
                }
                break;
            case R.id.right_align:
                leftAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                centerAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                rightAlignButton.setColorFilter(getResources().getColor(
                        R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                gravity = 5;
                if (InEditPage) {
                    activeTextSticker.setTextGravity(gravity);
                    return;
                }
                break;
            case R.id.underline:
                if (InEditPage) {
                    activeTextSticker.toggleUnderline();
                    return;
                }
                if (editTarget != null && editTarget.equals("Test")) {
                    // 8 is Paint.UNDERLINE_TEXT_FLAG. Only that flag is tested and switched; the
                    // other paint flags, such as anti-alias, are kept.
                    if ((editTextView.getPaintFlags() & 8) != 0) {
                        editTextView.setPaintFlags(editTextView.getPaintFlags() & ~8);
                    } else {
                        editTextView.setPaintFlags(editTextView.getPaintFlags() | 8);
                        // color starts as black and only changes when underline is switched on, so
                        // the icon is black after switching it off and highlighted after switching
                        // it on.
                        color = getResources().getColor(R.color.selected_color);
                    }
                    underlineButton.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                }
                return;
            default:
                return;
        }
        setTextGravity(gravity);
    }

    /**
     * Maps each swatch id to a hex string and passes both the id and the hex on to applyTextColor.
     * The picker case opens a dialog and returns, and indian red is applied inline with its RGB
     * values. Unknown ids return without any change.
     */
    public void applycolor(View view) {
        int id = view.getId();
        int buttonId;
        String hex;
        switch (id) {
            case R.id.black:
                buttonId = R.id.black;
                hex = "#000000";
                break;
            case R.id.blue:
                buttonId = R.id.blue;
                hex = "#0000ff";
                break;
            case R.id.colorPicker: {
                // The dialog is titled "Choose color", opens with -1 as its initial color (opaque
                // white as an ARGB int) and uses renderer 1 at density 12. Its ok and cancel
                // listeners are stored in the builder's dialog params before build and show.
                PickerDialogBuilder colorpickerbuilder = new PickerDialogBuilder(this);
                DialogBuilder alertBuilder = colorpickerbuilder.alertBuilder;
                ((DialogParams) alertBuilder.n).title = "Choose color";
                colorpickerbuilder.initialColors[0] = Integer.valueOf(-1);
                ColorRenderer renderer = RendererFactory.create(1);
                PickerView pickerView = colorpickerbuilder.pickerView;
                pickerView.setRenderer(renderer);
                pickerView.setDensity(12);
                pickerView.colorChangedListeners.add(new ColorPickerListener(1));
                PositiveClickListener positiveListener = new PositiveClickListener(colorpickerbuilder,
                        new ColorPickCallback(11, this));
                DialogParams params = (DialogParams) alertBuilder.n;
                params.positiveText = "ok";
                params.positiveListener = positiveListener;
                DialogClickListener negativeListener = new DialogClickListener(6, this);
                params.negativeText = "cancel";
                params.negativeListener = negativeListener;
                colorpickerbuilder.build().show();
                return;
            }
            case R.id.green:
                buttonId = R.id.green;
                hex = "#00ff00";
                break;
            case R.id.red:
                buttonId = R.id.red;
                hex = "#ff0000";
                break;
            case R.id.white:
                buttonId = R.id.white;
                hex = "#ffffff";
                break;
            case R.id.color1:
                buttonId = R.id.color1;
                hex = "#8E388E";
                break;
            case R.id.color10:
                buttonId = R.id.color10;
                hex = "#f58996";
                break;
            case R.id.color11:
                buttonId = R.id.color11;
                hex = "#900c3e";
                break;
            case R.id.color12:
                buttonId = R.id.color12;
                hex = "#FF8000";
                break;
            case R.id.color13:
                buttonId = R.id.color13;
                hex = "#F0E68C";
                break;
            case R.id.color14:
                buttonId = R.id.color14;
                hex = "#97E075";
                break;
            case R.id.color15:
                buttonId = R.id.color15;
                hex = "#FF83FA";
                break;
            case R.id.color1_indian_red:
                if (InEditPage) {
                    // Indian red is given as argb 255, 176, 23, 31, the same value as the first
                    // shadow swatch. Like the other cases, it then moves the swatch highlight to
                    // its own button.
                    activeTextSticker.setTextColor(Color.argb(255, 176, 23, 31));
                } else {
                    switch (editTarget) {
                        case "Test":
                            editTextView.setTextColor(Color.argb(255, 176, 23, 31));
                            break;
                    }
                }
                selectedColorButton.setBackgroundColor(0x00000000);
                selectedColorButton = (CircleButton) findViewById(R.id.color1_indian_red);
                selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
                return;
            case R.id.color2:
                buttonId = R.id.color2;
                hex = "#7171C6";
                break;
            case R.id.color3:
                buttonId = R.id.color3;
                hex = "#8E8E38";
                break;
            case R.id.color4:
                buttonId = R.id.color4;
                hex = "#C67171";
                break;
            case R.id.color5:
                buttonId = R.id.color5;
                hex = "#FFA500";
                break;
            case R.id.color6:
                buttonId = R.id.color6;
                hex = "#2e9f83";
                break;
            case R.id.color7:
                buttonId = R.id.color7;
                hex = "#666633";
                break;
            case R.id.color8:
                buttonId = R.id.color8;
                hex = "#f9a825";
                break;
            case R.id.color9:
                buttonId = R.id.color9;
                hex = "#006699";
                break;
            default:
                return;
        }
        applyTextColor(buttonId, hex, hex);
    }

    /**
     * Pages run from 1 to 3 and the buttons stop at either end with a toast. A page's JSON is
     * loaded only when its layout has no children, so views built earlier, and edits made to them,
     * stay when the user moves between pages.
     */
    public void nextImgLoad(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
            case R.id.prevPage: {
                if (currentPage == 1) {
                    Toast.makeText(this, "This is first page! No any previous page.",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                currentPage = currentPage - 1;
                // The path is built from the same parts onCardSelected uses, the JSON folder, the
                // card name resource, cardIndex + 1 and the page number, so going back to page 1
                // or 2 finds the same asset that was loaded when the card was opened.
                String previousPageJson = o1_2.k(new StringBuilder("json/")
                        .append(getResources().getString(R.string.multiCardJsonFileName)).append(cardIndex + 1)
                        .append("_"), currentPage, ".json");
                // Only pages 1 and 2 can be reached by going back, since page 3 is never a
                // previous page. The other two layouts are set to GONE rather than INVISIBLE here.
                if (currentPage == 1) {
                    pageLayout1.setVisibility(View.VISIBLE);
                    pageLayout2.setVisibility(View.GONE);
                    pageLayout3.setVisibility(View.GONE);
                    if (pageLayout1.getChildCount() == 0) {
                        loadCardLayout(previousPageJson, pageLayout1);
                    }
                } else if (currentPage == 2) {
                    pageLayout2.setVisibility(View.VISIBLE);
                    pageLayout1.setVisibility(View.GONE);
                    pageLayout3.setVisibility(View.GONE);
                    if (pageLayout2.getChildCount() == 0) {
                        loadCardLayout(previousPageJson, pageLayout2);
                    }
                }
                // The label is refreshed after the move, so it always shows the page that was just
                // made visible.
                pageNumberText.setText((new StringBuilder("Page ")).append(currentPage).toString());
                return;
            }
            case R.id.nextBtn:
            case R.id.nextPage: {
                if (currentPage == 3) {
                    Toast.makeText(this, "This is last page ! No any next page.",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                currentPage = currentPage + 1;
                String nextPageJson = o1_2.k(new StringBuilder("json/")
                        .append(getResources().getString(R.string.multiCardJsonFileName)).append(cardIndex + 1)
                        .append("_"), currentPage, ".json");
                if (currentPage == 2) {
                    pageLayout2.setVisibility(View.VISIBLE);
                    pageLayout1.setVisibility(View.GONE);
                    pageLayout3.setVisibility(View.GONE);
                    if (pageLayout2.getChildCount() == 0) {
                        loadCardLayout(nextPageJson, pageLayout2);
                    }
                } else if (currentPage == 3) {
                    pageLayout3.setVisibility(View.VISIBLE);
                    pageLayout1.setVisibility(View.GONE);
                    pageLayout2.setVisibility(View.GONE);
                    if (pageLayout3.getChildCount() == 0) {
                        loadCardLayout(nextPageJson, pageLayout3);
                    }
                }
                pageNumberText.setText((new StringBuilder("Page ")).append(currentPage).toString());
                return;
            }
            // The first press builds the list, adapter and reorder helper. Later presses only show
            // the root again, so pageItems keeps whatever order the user last gave it.
            case R.id.reArrangeBtn:
                findViewById(R.id.rearrangeCardRoot).setVisibility(View.VISIBLE);
                if (pageItems == null) {
                    ArrayList list = new ArrayList();
                    pageItems = list;
                    list.add(new PageItem("Page 1"));
                    pageItems.add(new PageItem("Page 2"));
                    pageItems.add(new PageItem("Page 3"));
                    pageAdapter = new PageAdapter(pageItems);
                    PageAdapter.listener = this;
                    RecyclerView recyclerview = (RecyclerView) findViewById(R.id.rv_item_grid);
                    recyclerview.setLayoutManager(new LinearLayoutManager(this));
                    recyclerview.setAdapter(pageAdapter);
                    PageMoveCallback touchhelpercallback = new PageMoveCallback(this);
                    ReorderTouchHelper itemtouchhelper = new ReorderTouchHelper(touchhelpercallback);

                    // attach the reorder helper to the page list, detaching it from any previous list
                    RecyclerView previous = itemtouchhelper.recyclerView;
                    if (previous == recyclerview) {
                        return;
                    }
                    ItemTouchListener touchListener = itemtouchhelper.itemTouchListener;
                    if (previous != null) {
                        previous.W(itemtouchhelper);
                        RecyclerView attached = itemtouchhelper.recyclerView;
                        attached.z.remove(touchListener);
                        if (attached.A == touchListener) {
                            attached.A = null;
                        }
                        ArrayList attachListeners = itemtouchhelper.recyclerView.L;
                        if (attachListeners != null) {
                            attachListeners.remove(itemtouchhelper);
                        }
                        ArrayList animations = itemtouchhelper.recoverAnimations;
                        for (int i = animations.size() - 1; i >= 0; i--) {
                            BaseViewHolder holder = ((SwipeAnimation) animations.get(0)).viewHolder;
                            PageMoveCallback.clearView(holder);
                        }
                        animations.clear();
                        itemtouchhelper.overdrawChild = null;
                        itemtouchhelper.overdrawChildPosition = -1;
                        VelocityTracker tracker = itemtouchhelper.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                            itemtouchhelper.velocityTracker = null;
                        }
                        TouchGestureListener gestureListener = itemtouchhelper.gestureListener;
                        if (gestureListener != null) {
                            gestureListener.active = false;
                            itemtouchhelper.gestureListener = null;
                        }
                        if (itemtouchhelper.gestureDetector != null) {
                            itemtouchhelper.gestureDetector = null;
                        }
                    }
                    // After any earlier list is detached, the helper records the new list and
                    // reads its swipe escape velocities from dimension resources and its touch
                    // slop from ViewConfiguration for that list's context.
                    itemtouchhelper.recyclerView = recyclerview;
                    Resources resources = recyclerview.getResources();
                    itemtouchhelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                    itemtouchhelper.maxSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    itemtouchhelper.touchSlop = ViewConfiguration.get(itemtouchhelper.recyclerView.getContext()).getScaledTouchSlop();
                    itemtouchhelper.recyclerView.g(itemtouchhelper);
                    itemtouchhelper.recyclerView.z.add(touchListener);
                    RecyclerView target = itemtouchhelper.recyclerView;
                    if (target.L == null) {
                        target.L = new ArrayList();
                    }
                    target.L.add(itemtouchhelper);
                    // The gesture listener and detector are created only after the helper is
                    // attached, because both take the list's context through the helper.
                    itemtouchhelper.gestureListener = new TouchGestureListener(itemtouchhelper);
                    itemtouchhelper.gestureDetector = new GestureDetectorHelper(itemtouchhelper.recyclerView.getContext(),
                            itemtouchhelper.gestureListener, 0);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Three request codes arrive in the first chain: effects (200), gallery (20) and camera
     * (1888). The gallery2 code (25) is checked separately afterwards. Decoding failures show a
     * toast instead of crashing, and an OutOfMemoryError returns before any view changes.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        InputStream inputStream = null;
        if (requestCode == EFFECTS_REQUEST_CODE) {
            // The effects screen answers with result code 2 and the directory of "temp_img_.png"
            // in the "erase_image" extra. If reading fails, selectedBitmap keeps its old value,
            // and that old value is still set on the sticker and saved.
            if (resultCode == 2) {
                String bitmappath = data.getStringExtra("erase_image");
                try {
                    File f = new File(bitmappath, "temp_img_.png");
                    try (FileInputStream in = new FileInputStream(f)) {
                        selectedBitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activeImageSticker.setBitmap(selectedBitmap);
                // The decoded image is written back to disk with index 4, and the sticker stores
                // the returned directory path.
                String saveimage = saveTempBitmap(4, selectedBitmap);
                activeImageSticker.setPath(saveimage);
                cropLayout.setVisibility(View.INVISIBLE);
                photoOptionsLayout.setVisibility(View.INVISIBLE);
            }
        } else if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {
            // A picked image goes through showCropView. If the uri cannot be opened, the null
            // stream decodes to a null bitmap and showCropView shows its "Incompatable image.."
            // toast.
            Uri selectedimg = data.getData();
            if (selectedimg != null) {
                try {
                    InputStream galleryStream = null;
                    try {
                        galleryStream = getContentResolver().openInputStream(selectedimg);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try (InputStream in = galleryStream) {
                        selectedBitmap = BitmapFactory.decodeStream(in);
                    } catch (OutOfMemoryError e) {
                        Toast.makeText(this, "Not able to insert this image! Please choose another image.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    showCropView();
                    System.out.println("********************");
                    photoOptionsLayout.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // The captured photo is read from the uri that openCamera created, not from the result
            // intent.
            Uri uri = cameraImageUri;
            System.out.println("#### selectedImageUri " + cameraImageUri);
            // The crop layout is hidden whether the uri is missing or decoding fails, so a failed
            // capture never leaves an empty crop screen.
            if (uri == null) {
                Toast.makeText(this, "No camera uri", Toast.LENGTH_SHORT).show();
                cropLayout.setVisibility(View.INVISIBLE);
            } else {
                try {
                    InputStream cameraStream = null;
                    try {
                        cameraStream = getContentResolver().openInputStream(uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try (InputStream in = cameraStream) {
                        selectedBitmap = BitmapFactory.decodeStream(in);
                    }
                    showCropView();
                    photoOptionsLayout.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    cropLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, "Incompatible image try and catch", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // replaces the movable photo of the visible page
        if (requestCode == GALLERY_REQUEST_CODE + 5 && resultCode == RESULT_OK) {
            Uri selectedimg = data.getData();
            if (selectedimg != null) {
                try {
                    try {
                        inputStream = getContentResolver().openInputStream(selectedimg);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try (InputStream in = inputStream) {
                        selectedBitmap = BitmapFactory.decodeStream(in);
                        // The picked photo is fitted to the card size, not to the layer. A 3000 x
                        // 4000 photo on a 1045 x 1857 card uses a scale of about 0.348 and gives
                        // 1045 x 1393.
                        selectedBitmap = scaleBitmap(selectedBitmap, cardWidth, cardHeight);
                        // The first page layout found VISIBLE, checked in the order 1, 2, 3,
                        // receives the photo and a MultiTouchListener so it can be moved and
                        // resized.
                        if (pageLayout1.getVisibility() == View.VISIBLE) {
                            movableImage1.setImageBitmap(selectedBitmap);
                            movableImage1.setOnTouchListener(new MultiTouchListener(this));
                        } else if (pageLayout2.getVisibility() == View.VISIBLE) {
                            movableImage2.setImageBitmap(selectedBitmap);
                            movableImage2.setOnTouchListener(new MultiTouchListener(this));
                        } else if (pageLayout3.getVisibility() == View.VISIBLE) {
                            movableImage3.setImageBitmap(selectedBitmap);
                            movableImage3.setOnTouchListener(new MultiTouchListener(this));
                        }

                        // The matching change-photo button then shows add2.png and gets the tag
                        // "m". When no page is visible the method returns before any button is
                        // tagged.
                        try {
                            InputStream istr = getAssets().open("skins/add2.png");
                            Bitmap myBitmap = BitmapFactory.decodeStream(istr);
                            istr.close();

                            ImageView changeButton;
                            if (pageLayout1.getVisibility() == View.VISIBLE) {
                                changePhotoButton1.setImageBitmap(myBitmap);
                                changeButton = changePhotoButton1;
                            } else if (pageLayout2.getVisibility() == View.VISIBLE) {
                                changePhotoButton2.setImageBitmap(myBitmap);
                                changeButton = changePhotoButton2;
                            } else {
                                if (pageLayout3.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                changePhotoButton3.setImageBitmap(myBitmap);
                                changeButton = changePhotoButton3;
                            }
                            changeButton.setTag("m");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (OutOfMemoryError e) {
                        Toast.makeText(this, "Not able to insert this image! Please choose another image.", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The layout is inflated before any findViewById call. Page sizes and the static density are
     * set before the listeners, the sticker grid and the card list are built, and all three depend
     * on them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // AppState.currentHost and the activity field both point at this instance, and cardOpened
        // starts false until a card is unlocked through openSelectedCard.
        AppState.currentHost = this;
        activity = this;
        AppState.cardOpened = false;
        ActionRunnable initCallback = new ActionRunnable(0, this);
        MobileAds.initialize(this, initCallback);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        pageLayout1 = (RelativeLayout) findViewById(R.id.parentLayout1);
        pageLayout2 = (RelativeLayout) findViewById(R.id.parentLayout2);
        pageLayout3 = (RelativeLayout) findViewById(R.id.parentLayout3);
        pageNumberText = (TextView) findViewById(R.id.pageNumberTv);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float screenDensity = metrics.density;
        density = screenDensity;
        bottomBarHeight = (int) (60.0F * screenDensity);
        // Each page is the full width by the height minus 63 dp. At 1080 x 1920 px and a density
        // of 2.625 that is 1920 - 165.375, so 1754 px tall; bottomBarHeight is 157 px (60 dp).
        screenHeight = (int) (heightPixels - screenDensity * 63.0F);
        pageLayout1.getLayoutParams().width = screenWidth;
        pageLayout1.getLayoutParams().height = screenHeight;
        pageLayout2.getLayoutParams().width = screenWidth;
        pageLayout2.getLayoutParams().height = screenHeight;
        pageLayout3.getLayoutParams().width = screenWidth;
        int pageHeight = pageLayout3.getLayoutParams().height = screenHeight;
        e_2.j = screenWidth;
        e_2.k = pageHeight - 60;
        modifyTextLayout = (LinearLayout) findViewById(R.id.linear_modifytextButton);
        textEditDialog = new TextEditDialog(this);

        addTextButton = (ImageButton) findViewById(R.id.add_text);
        stickerButton = (ImageButton) findViewById(R.id.sticker);
        saveText = (TextView) findViewById(R.id.save_text);
        photoText = (TextView) findViewById(R.id.photo_text);
        photoButton = (ImageButton) findViewById(R.id.photo);
        framesText = (TextView) findViewById(R.id.frames_text);
        stickerText = (TextView) findViewById(R.id.sticker_text);
        addTextText = (TextView) findViewById(R.id.add_text_text);
        deleteLayout = (RelativeLayout) findViewById(R.id.delete_RLayout);
        deleteText = (TextView) findViewById(R.id.delete_textView);
        increaseLineLayout = (RelativeLayout) findViewById(R.id.increaseLine_RLayout);
        decreaseLineLayout = (RelativeLayout) findViewById(R.id.decreaseLine_RLayout);
        deleteButton = (ImageButton) findViewById(R.id.delete_ib);
        increaseLinesButton = (ImageButton) findViewById(R.id.increseLines_ib);
        decreaseLinesButton = (ImageButton) findViewById(R.id.decreseLines_ib);
        deleteConfirmLayout = (RelativeLayout) findViewById(R.id.delete_isLayout);
        fontAlignmentButton = (ImageButton) findViewById(R.id.font_alligment);
        alignmentLayout = (LinearLayout) findViewById(R.id.format_allignment);
        colorScroll = (HorizontalScrollView) findViewById(R.id.color_test);
        textSizeButton = (ImageButton) findViewById(R.id.Text_size);
        textOpacitySeekBar = (SeekBar) findViewById(R.id.textOpacoty_seek);
        shadowButton = (ImageButton) findViewById(R.id.shadow_btnID);
        shadowColorScroll = (HorizontalScrollView) findViewById(R.id.shadow_color_test);
        shadowColorSeekBar = (SeekBar) findViewById(R.id.seek_shadowColor);
        fontChangeButton = (ImageButton) findViewById(R.id.font_changing);
        fontScroll = (HorizontalScrollView) findViewById(R.id.font_test);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonlayout1);
        formatText = (TextView) findViewById(R.id.format_text);
        colorText = (TextView) findViewById(R.id.color_text);
        fontText = (TextView) findViewById(R.id.font_text);
        textSizeText = (TextView) findViewById(R.id.textSize_text);
        shadowText = (TextView) findViewById(R.id.shadow_text);
        increaseLinesText = (TextView) findViewById(R.id.increaseLines_textView);
        decreaseLinesText = (TextView) findViewById(R.id.decreaseLines_textView);
        rightAlignButton = (ImageButton) findViewById(R.id.right_align);
        leftAlignButton = (ImageButton) findViewById(R.id.leftAlign);
        centerAlignButton = (ImageButton) findViewById(R.id.center_align);
        boldButton = (ImageButton) findViewById(R.id.bold);
        underlineButton = (ImageButton) findViewById(R.id.underline);
        photoOptionsLayout = (RelativeLayout) findViewById(R.id.rel_CG);
        cropLayout = (RelativeLayout) findViewById(R.id.Crop_Activity);
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        yesDeleteButton = (Button) findViewById(R.id.yes_delete);
        noDeleteButton = (Button) findViewById(R.id.no_delete);
        // Every toolbar control shares ToolbarClickListener, and the integer picks the action. The
        // four delete controls use 16 to 19, and the numbers from 0 to 23 must stay distinct for
        // the listener to tell the controls apart.
        deleteLayout.setOnClickListener(new ToolbarClickListener(this, 16));
        deleteButton.setOnClickListener(new ToolbarClickListener(this, 17));
        yesDeleteButton.setOnClickListener(new ToolbarClickListener(this, 18));
        noDeleteButton.setOnClickListener(new ToolbarClickListener(this, 19));
        stickersGrid = (GridView) findViewById(R.id.stickers_gridview);
        e_2.a = modifyTextLayout;
        e_2.b = alignmentLayout;
        e_2.d = colorScroll;
        e_2.g = textOpacitySeekBar;
        e_2.f = shadowColorScroll;
        e_2.h = shadowColorSeekBar;
        e_2.e = fontScroll;
        e_2.m = stickerText;
        e_2.i = addTextButton;
        e_2.c = buttonLayout;
        e_2.l = addTextText;
        viewList = new ArrayList();
        // Indian red is the starting highlighted swatch, so the first color pick has a previous
        // button to clear.
        selectedColorButton = (CircleButton) findViewById(R.id.color1_indian_red);
        changeColorButton = (ImageButton) findViewById(R.id.changeColor);
        // The circle mask and the circle button are set as the defaults together, matching what
        // setBitmap does when the circle is chosen later.
        AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
        selectedShapeButton = (ImageButton) findViewById(R.id.circle);
        selectedShapeButton.setBackgroundResource(R.drawable.transparent_bg);
        noButton = (Button) findViewById(R.id.no);
        yesButton = (Button) findViewById(R.id.yes);
        exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
        stickerCache = new ArrayList();
        linearLayout = (LinearLayout) findViewById(R.id.linear);

        // preview each font on its own button; the chain ends at the free size button
        TextView fontView = (TextView) findViewById(R.id.font0);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/AbrilFatface-Regular_0.otf", fontView, R.id.font1);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Action Man.ttf", fontView, R.id.font2);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/AlegreyaSC-Regular_0.otf", fontView, R.id.font3);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Alice-Regular.ttf", fontView, R.id.font4);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Allura-Regular_1.ttf", fontView, R.id.font5);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/ANTQUAB_2.TTF", fontView, R.id.font6);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Arizonia-Regular_1.ttf", fontView, R.id.font7);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/BalloonDroShaD.ttf", fontView, R.id.font8);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/BerkshireSwash-Regular.ttf", fontView, R.id.font9);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Bonalista-MVjWv.otf", fontView, R.id.font10);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/CaviarDreams_Bold.ttf", fontView, R.id.font11);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/gloriahallelujah.ttf", fontView, R.id.font12);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/GreatVibes-Regular.otf", fontView, R.id.font13);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Gugi-Regular.ttf", fontView, R.id.font14);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Mark Simonson - Proxima Nova Bold_0.otf", fontView, R.id.font15);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Metropolis-Medium.otf", fontView, R.id.font16);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Montserrat-Medium.ttf", fontView, R.id.font17);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Montserrat-Regular.ttf", fontView, R.id.font18);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/OPTIMA_B.TTF", fontView, R.id.font19);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Poppins-Medium.ttf", fontView, R.id.font20);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Sacramento-Regular_1.ttf", fontView, R.id.font21);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/ShadowsIntoLight-Regular.ttf", fontView, R.id.font22);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/SourceCodePro-Regular.ttf", fontView, R.id.font23);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/The Heart of Everything Demo.ttf", fontView, R.id.font24);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/VIVALDII.TTF", fontView, R.id.font25);
        fontView = (TextView) DebugPrinter.applyFontAndFind(this, "fonts/Vollkorn-Regular.ttf", fontView, R.id.font26);
        DebugPrinter.applyFontAndFind(this, "fonts/Yesteryear-Regular_1.ttf", fontView, R.id.free_size)
                .setBackgroundColor(getResources().getColor(R.color.selected_color));

        findViewById(R.id.free_size).setOnClickListener(new ToolbarClickListener(this, 20));
        findViewById(R.id.rotate).setOnClickListener(new ToolbarClickListener(this, 21));
        ((Button) findViewById(R.id.done)).setOnClickListener(new ToolbarClickListener(this, 22));
        noButton.setOnClickListener(new ToolbarClickListener(this, 23));
        yesButton.setOnClickListener(new ToolbarClickListener(this, 0));
        addTextButton.setOnClickListener(new ToolbarClickListener(this, 1));
        photoButton.setOnClickListener(new ToolbarClickListener(this, 2));
        findViewById(R.id.close_photo_layout).setOnClickListener(new ToolbarClickListener(this, 3));
        findViewById(R.id.camera).setOnClickListener(new ToolbarClickListener(this, 4));
        stickerButton.setOnClickListener(new ToolbarClickListener(this, 5));
        fontAlignmentButton.setOnClickListener(new ToolbarClickListener(this, 6));
        changeColorButton.setOnClickListener(new ToolbarClickListener(this, 7));
        textSizeButton.setOnClickListener(new ToolbarClickListener(this, 8));
        // The opacity bar starts at 6. The seek bars are told apart by the second argument of
        // EditorSeekBarListener, 0 for opacity and 1 for shadow color.
        textOpacitySeekBar.setProgress(6);
        textOpacitySeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 0));
        shadowButton.setOnClickListener(new ToolbarClickListener(this, 9));
        shadowColorSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 1));
        fontChangeButton.setOnClickListener(new ToolbarClickListener(this, 10));
        pageLayout1.setOnClickListener(new ToolbarClickListener(this, 11));
        pageLayout2.setOnClickListener(new ToolbarClickListener(this, 12));
        pageLayout3.setOnClickListener(new ToolbarClickListener(this, 13));
        findViewById(R.id.pagesBtn).setOnClickListener(new ToolbarClickListener(this, 14));
        findViewById(R.id.editBack).setOnClickListener(new ToolbarClickListener(this, 15));

        // The sticker and card counts are string resources parsed as integers, so a value that is
        // not numeric throws NumberFormatException during onCreate.
        int stickerCount = Integer.parseInt(getResources().getString(R.string.noOfStickers));
        stickersGrid.setAdapter(new StickerGridAdapter(this, this, stickerCount));
        stickersGrid.setOnItemClickListener(new StickerItemClickListener(this, 3, "sticker_"));

        // The card list is shown first, and onCardSelected hides it once a card has been chosen.
        // The grid has one column, so the cards are shown as a single vertical list.
        cardListRoot = (RelativeLayout) findViewById(R.id.recycleRootLayout);
        cardListRoot.setVisibility(View.VISIBLE);
        cardRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        cardRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        int cardcount = Integer.parseInt(getResources().getString(R.string.multiCardCount));
        cardAdapter = new MultiCardAdapter(this, this, cardcount,
                getResources().getString(R.string.multiOutputCardName));
        cardRecyclerView.setAdapter(cardAdapter);
    }

    @Override
    public final void onResume() {
        // Redraws every card row and brings back the change-photo buttons that saveAllPagesAsPdf
        // hid for the capture.
        super.onResume();
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
        if (changePhotoButton1 != null) {
            changePhotoButton1.setVisibility(View.VISIBLE);
        }
        if (changePhotoButton2 != null) {
            changePhotoButton2.setVisibility(View.VISIBLE);
        }
        if (changePhotoButton3 != null) {
            changePhotoButton3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The asset is loaded twice, giving two separate Typeface objects. addonTypeface is the one
     * apply_format compares the sticker's font with, and textTypeface is the one the bold toggle
     * uses. A bad font path throws from createFromAsset before any view changes.
     */
    public final void setFontFromAsset(String fontname) {
        addonTypeface = Typeface.createFromAsset(getAssets(), fontname);
        Typeface typeface = textTypeface = Typeface.createFromAsset(getAssets(), fontname);
        if (InEditPage) {
            activeTextSticker.applyTypeface(addonTypeface, 0);
        } else {
            switch (editTarget) {
                case "Test":
                    editTextView.setTypeface(typeface, Typeface.NORMAL);
                    break;
            }
        }
    }

    /**
     * Shadows are drawn at full alpha with zero x and y offsets and a blur of shadowRadius. The
     * hex variant below does the same from a color string, and both move the swatch highlight.
     */
    public final void setShadowColorRgb(int red, int green, int blue, int id) {
        if (InEditPage) {
            activeTextSticker.setShadow(Color.argb(255, red, green, blue), shadowRadius);
        } else {
            switch (editTarget) {
                case "Test":
                    editTextView.setShadowLayer(shadowRadius, 0, 0, Color.argb(255, red, green, blue));
                    break;
            }
        }
        selectedColorButton.setBackgroundColor(0x00000000);
        selectedColorButton = (CircleButton) findViewById(id);
        selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    public final void setShadowColorHex(int idshadow, String hex) {
        if (InEditPage) {
            activeTextSticker.setShadow(Color.parseColor(hex), shadowRadius);
        } else {
            switch (editTarget) {
                case "Test":
                    editTextView.setShadowLayer(shadowRadius, 0, 0, Color.parseColor(hex));
                    break;
            }
        }
        selectedColorButton.setBackgroundColor(0x00000000);
        selectedColorButton = (CircleButton) findViewById(idshadow);
        selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    // Shows the chosen card and builds its three pages.
    public final void onCardSelected(int index) {
        // Pages are rebuilt from a clean count of stickers and page 1. All three JSON files are
        // loaded at once, in page order, so nextImgLoad normally finds each layout already filled.
        cardIndex = index;
        cardListRoot.setVisibility(View.GONE);
        currentPage = 1;
        widthMarginPx = heightMarginPx = fontSizeMin = 0;
        stickerCount1 = stickerCount2 = stickerCount3 = 0;
        textStickerCount1 = textStickerCount2 = textStickerCount3 = 0;
        pageNumberText.setText("Page " + currentPage);
        String jsonName = getResources().getString(R.string.multiCardJsonFileName);
        int cardNumber = index + 1;
        String page1Json = "json/" + jsonName + cardNumber + "_1.json";
        String page2Json = "json/" + getResources().getString(R.string.multiCardJsonFileName) + cardNumber + "_2.json";
        String page3Json = "json/" + getResources().getString(R.string.multiCardJsonFileName) + cardNumber + "_3.json";
        pageLayout1.setVisibility(View.VISIBLE);
        // Pages 2 and 3 are INVISIBLE rather than GONE while they load, so they still take part in
        // layout.
        pageLayout2.setVisibility(View.INVISIBLE);
        pageLayout3.setVisibility(View.INVISIBLE);
        loadCardLayout(page1Json, pageLayout1);
        loadCardLayout(page2Json, pageLayout2);
        loadCardLayout(page3Json, pageLayout3);
    }

    /**
     * stickerButton and photoButton use the one-argument setColorFilter, which tints in SRC_ATOP
     * mode, while addTextButton uses MULTIPLY, so the same black can look different on the three
     * icons.
     */
    public final void resetTextIconColors() {
        saveText.setTextColor(Color.BLACK);
        framesText.setTextColor(Color.BLACK);
        stickerButton.setColorFilter(Color.BLACK);
        stickerText.setTextColor(Color.BLACK);
        addTextText.setTextColor(Color.BLACK);
        addTextButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        photoButton.setColorFilter(Color.BLACK);
        photoText.setTextColor(Color.BLACK);
    }

    /**
     * Below API 23 this returns true without checking. Otherwise a missing grant starts the
     * request and returns false, so the caller stops; onRequestPermissionsResult only calls super,
     * so the user has to tap again once permission is granted.
     */
    public final boolean hasReadPermission() {
        boolean readPermission = true;
        if (Build.VERSION.SDK_INT >= 23 && StoragePermissions.checkRead(this) != 0) {
            StoragePermissions.request(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            readPermission = false;
        }
        return readPermission;
    }

    public final boolean hasWritePermission() {
        boolean writePermission = true;
        if (Build.VERSION.SDK_INT >= 23 && StoragePermissions.checkWrite(this) != 0) {
            StoragePermissions.request(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            writePermission = false;
        }
        return writePermission;
    }

    /**
     * File names look like JPEG_20240101_120000_ followed by the random part that createTempFile
     * adds, with a .jpg ending, in the app's external Pictures directory.
     */
    public final File createImageFile() throws IOException {
        File file = File.createTempFile(
                DebugPrinter.concat("JPEG_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), "_"),
                ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        file.getAbsolutePath();
        return file;
    }

    /**
     * Applies gravity to editTextView only when editTarget is "Test". Sticker alignment is handled
     * in apply_format and never reaches this method.
     */
    public final void setTextGravity(int gravity) {
        switch (editTarget) {
            case "Test":
                editTextView.setGravity(gravity);
                break;
        }
    }

    /**
     * The capture goes through openCamera, which gives the camera a new output file and keeps its
     * uri in cameraImageUri for the result.
     */
    public void Camera(View view) {
        if (!isOtherAppInForeground(this)) {
            openCamera(view);
        }
    }

    /**
     * Maps font0 to font26 onto 27 asset paths. This order follows the preview chain in onCreate,
     * so changing one list means changing the other to keep the button previews and the fonts
     * applied in step.
     */
    public void applyFonts(View view) {
        switch (view.getId()) {
            case R.id.font0:
                setFontFromAsset("fonts/AbrilFatface-Regular_0.otf");
                break;
            case R.id.font1:
                setFontFromAsset("fonts/Action Man.ttf");
                break;
            case R.id.font2:
                setFontFromAsset("fonts/AlegreyaSC-Regular_0.otf");
                break;
            case R.id.font3:
                setFontFromAsset("fonts/Alice-Regular.ttf");
                break;
            case R.id.font4:
                setFontFromAsset("fonts/Allura-Regular_1.ttf");
                break;
            case R.id.font5:
                setFontFromAsset("fonts/ANTQUAB_2.TTF");
                break;
            case R.id.font6:
                setFontFromAsset("fonts/Arizonia-Regular_1.ttf");
                break;
            case R.id.font7:
                setFontFromAsset("fonts/BalloonDroShaD.ttf");
                break;
            case R.id.font8:
                setFontFromAsset("fonts/BerkshireSwash-Regular.ttf");
                break;
            case R.id.font9:
                setFontFromAsset("fonts/Bonalista-MVjWv.otf");
                break;
            case R.id.font10:
                setFontFromAsset("fonts/CaviarDreams_Bold.ttf");
                break;
            case R.id.font11:
                setFontFromAsset("fonts/gloriahallelujah.ttf");
                break;
            case R.id.font12:
                setFontFromAsset("fonts/GreatVibes-Regular.otf");
                break;
            case R.id.font13:
                setFontFromAsset("fonts/Gugi-Regular.ttf");
                break;
            case R.id.font14:
                setFontFromAsset("fonts/Mark Simonson - Proxima Nova Bold_0.otf");
                break;
            case R.id.font15:
                setFontFromAsset("fonts/Metropolis-Medium.otf");
                break;
            case R.id.font16:
                setFontFromAsset("fonts/Montserrat-Medium.ttf");
                break;
            case R.id.font17:
                setFontFromAsset("fonts/Montserrat-Regular.ttf");
                break;
            case R.id.font18:
                setFontFromAsset("fonts/OPTIMA_B.TTF");
                break;
            case R.id.font19:
                setFontFromAsset("fonts/Poppins-Medium.ttf");
                break;
            case R.id.font20:
                setFontFromAsset("fonts/Sacramento-Regular_1.ttf");
                break;
            case R.id.font21:
                setFontFromAsset("fonts/ShadowsIntoLight-Regular.ttf");
                break;
            case R.id.font22:
                setFontFromAsset("fonts/SourceCodePro-Regular.ttf");
                break;
            case R.id.font23:
                setFontFromAsset("fonts/The Heart of Everything Demo.ttf");
                break;
            case R.id.font24:
                setFontFromAsset("fonts/VIVALDII.TTF");
                break;
            case R.id.font25:
                setFontFromAsset("fonts/Vollkorn-Regular.ttf");
                break;
            case R.id.font26:
                setFontFromAsset("fonts/Yesteryear-Regular_1.ttf");
                break;
            default:
        }
    }

    /**
     * Nineteen swatches, given either as RGB parts or as hex strings. Both forms are fully opaque,
     * and ids that are not listed do nothing.
     */
    public void applyShadowColor(View view) {
        int viewID = view.getId();
        switch (viewID) {
            case R.id.shadow_color1:
                setShadowColorRgb(176, 23, 31, R.id.shadow_color1);
                break;
            case R.id.shadow_color2:
                setShadowColorRgb(255, 255, 0, R.id.shadow_color2);
                break;
            case R.id.shadow_color3:
                setShadowColorRgb(255, 0, 0, R.id.shadow_color3);
                break;
            case R.id.shadow_color4:
                setShadowColorRgb(0, 255, 255, R.id.shadow_color4);
                break;
            case R.id.shadow_color5:
                setShadowColorHex(R.id.shadow_color5, "#1A37DF");
                break;
            case R.id.shadow_color6:
                setShadowColorHex(R.id.shadow_color6, "#ff00ff");
                break;
            case R.id.shadow_color7:
                setShadowColorRgb(142, 56, 142, R.id.shadow_color7);
                break;
            case R.id.shadow_color8:
                setShadowColorRgb(113, 113, 198, R.id.shadow_color8);
                break;
            case R.id.shadow_color9:
                setShadowColorRgb(142, 142, 56, R.id.shadow_color9);
                break;
            case R.id.shadow_color10:
                setShadowColorRgb(198, 113, 113, R.id.shadow_color10);
                break;
            case R.id.shadow_color11:
                setShadowColorRgb(255, 165, 0, R.id.shadow_color11);
                break;
            case R.id.shadow_color12:
                setShadowColorHex(R.id.shadow_color12, "#2e9f83");
                break;
            case R.id.shadow_color13:
                setShadowColorHex(R.id.shadow_color13, "#666633");
                break;
            case R.id.shadow_color14:
                setShadowColorHex(R.id.shadow_color14, "#ffcc66");
                break;
            case R.id.shadow_color15:
                setShadowColorHex(R.id.shadow_color15, "#006699");
                break;
            case R.id.shadow_color16:
                setShadowColorHex(R.id.shadow_color16, "#f58996");
                break;
            case R.id.shadow_color17:
                setShadowColorHex(R.id.shadow_color17, "#900c3e");
                break;
            case R.id.shadow_color18:
                setShadowColorHex(R.id.shadow_color18, "#FFFFFF");
                break;
            case R.id.shadow_color19:
                setShadowColorHex(R.id.shadow_color19, "#000000");
                break;
        }
    }

    public void dummy(View view) {

    }

    /**
     * The old button is cleared to a transparent color and the new one gets the transparent_bg
     * drawable. The view passed in must be an ImageButton, because it is cast to one.
     */
    public void highlightShapeButton(View view) {
        View previous = selectedShapeButton;
        if (previous != null) {
            previous.setBackgroundColor(Color.parseColor("#00ffffff"));
        }
        selectedShapeButton = (ImageButton) view;
        selectedShapeButton.setBackgroundResource(R.drawable.transparent_bg);
    }

    /**
     * Back closes the top layer, one per press: the photo options or crop screen first, then the
     * sticker grid, the reorder root, the edit root and the text toolbar. With none of them open
     * it shows the exit confirmation. rootId is reused so one setVisibility call closes whichever
     * root was found.
     */
    @Override
    public final void onBackPressed() {
        if (photoOptionsLayout.getVisibility() != View.VISIBLE
                && cropLayout.getVisibility() != View.VISIBLE) {
            if (stickersGrid.getVisibility() == View.VISIBLE) {
                stickersGrid.setVisibility(View.INVISIBLE);
                stickerButton.setColorFilter(getResources().getColor(
                        R.color.text_color_black),
                        PorterDuff.Mode.MULTIPLY);
                stickerText.setTextColor(getResources().getColor(
                        R.color.text_color_black));
                return;
            }
            int rootId = R.id.rearrangeCardRoot;
            if (findViewById(R.id.rearrangeCardRoot).getVisibility() != View.VISIBLE) {
                rootId = R.id.editRoot;
                if (findViewById(R.id.editRoot).getVisibility() != View.VISIBLE) {
                    if (modifyTextLayout.getVisibility() == View.VISIBLE) {
                        modifyTextLayout.setVisibility(View.INVISIBLE);
                        buttonLayout.setVisibility(View.VISIBLE);
                        buttonLayout.getLayoutParams().height = (int) (density * 63.0F);
                        buttonLayout.requestLayout();
                        exitEditMode();
                        return;
                    }
                    exitLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Only the edit root needs the bar restored to 63 dp before it is hidden by the
                // shared line below.
                buttonLayout.getLayoutParams().height = (int) (density * 63.0F);
                buttonLayout.requestLayout();
            }
            findViewById(rootId).setVisibility(View.INVISIBLE);
        } else {
            photoButton.setColorFilter(Color.BLACK);
            photoText.setTextColor(Color.BLACK);
            photoOptionsLayout.setVisibility(View.INVISIBLE);
            cropLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions, int[] grantResults) {
        // Nothing happens here after a grant, so the action that asked for permission does not
        // resume by itself.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void openCamera(View view) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Nothing happens when no app can handle the capture intent, or when the output file
        // cannot be created; that IOException is ignored.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                cameraImageUri = FileProvider.b(this, photoFile,
                        "com.dalladex.weddinginvitation.fileprovider");
                // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the photo to
                // this uri. That is why the result branch reads cameraImageUri instead of the
                // returned intent.
                intent.putExtra("output", cameraImageUri);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * AppState.isSaving is set before any check, so it is true even when the picker does not open.
     * From API 33 the storage checks are skipped; below it, a missing write grant stops the check
     * before read is even asked for.
     */
    public void openGallery(View view) {
        AppState.isSaving = true;
        if (Build.VERSION.SDK_INT >= 33 || hasWritePermission() && hasReadPermission()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            Uri startDir = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            intent.setDataAndType(startDir, "image/*");
            startActivityForResult(
                    Intent.createChooser(intent, "Select Picture"),
                    GALLERY_REQUEST_CODE);
        }
    }

    /**
     * The same as openGallery apart from the request code, 25 (GALLERY_REQUEST_CODE + 5). That
     * code sends the result to the branch that replaces the visible page's movable photo rather
     * than to the crop view.
     */
    public void openGallery2(View view) {
        AppState.isSaving = true;
        if (Build.VERSION.SDK_INT >= 33 || hasWritePermission() && hasReadPermission()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            Uri startDir = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            intent.setDataAndType(startDir, "image/*");
            startActivityForResult(
                    Intent.createChooser(intent, "Select Picture"),
                    GALLERY_REQUEST_CODE + 5);
        }
    }

    // Captures all three pages and starts the PDF export.
    public void saveAllPagesAsPdf(View view) {
        // Overlays and edit handles are hidden first so they do not appear in the capture. All
        // three pages are made visible because captureLayoutBitmap draws each layout, and a GONE
        // layout has no size to draw.
        if (changePhotoButton1 != null) {
            changePhotoButton1.setVisibility(View.INVISIBLE);
        }
        if (changePhotoButton2 != null) {
            changePhotoButton2.setVisibility(View.INVISIBLE);
        }
        if (changePhotoButton3 != null) {
            changePhotoButton3.setVisibility(View.INVISIBLE);
        }
        ImageButton savePdfButton = (ImageButton) findViewById(R.id.savePdf);
        TextView saveLabel = (TextView) findViewById(R.id.save_text);
        closeTextEditing();
        savePdfButton.setColorFilter(getResources().getColor(R.color.selected_color));
        saveLabel.setTextColor(getResources().getColor(R.color.selected_color));
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
        if (activeTextSticker != null) {
            activeTextSticker.setControlItemsHidden(true);
        }
        if (activeImageSticker != null) {
            activeImageSticker.setInEdit(false);
        }
        stickersGrid.setVisibility(View.INVISIBLE);
        photoOptionsLayout.setVisibility(View.INVISIBLE);
        hideEditPanels();
        new Handler().postDelayed(new DelayedViewTask(this, savePdfButton, saveLabel, 8), 800L);
        pageLayout1.setVisibility(View.VISIBLE);
        pageLayout2.setVisibility(View.VISIBLE);
        pageLayout3.setVisibility(View.VISIBLE);
        ArrayList list = pageBitmaps;
        list.clear();
        Bitmap firstPage = captureLayoutBitmap(pageLayout1);
        // A page that fails to capture or has no child views stops the export with a toast naming
        // that page. Any pages before it have already been captured and are kept in pageBitmaps.
        if (firstPage != null && pageLayout1.getChildCount() != 0) {
            list.add(firstPage);
            Bitmap secondPage = captureLayoutBitmap(pageLayout2);
            if (secondPage != null && pageLayout2.getChildCount() != 0) {
                list.add(secondPage);
                Bitmap thirdPage = captureLayoutBitmap(pageLayout3);
                if (thirdPage != null && pageLayout3.getChildCount() != 0) {
                    list.add(thirdPage);
                    // Once all three are captured, the visibility the user was viewing is restored
                    // using INVISIBLE, and only then are the PdfDocument and the export task
                    // created, in that order.
                    if (currentPage == 1) {
                        pageLayout1.setVisibility(View.VISIBLE);
                        pageLayout2.setVisibility(View.INVISIBLE);
                        pageLayout3.setVisibility(View.INVISIBLE);
                    } else if (currentPage == 2) {
                        pageLayout2.setVisibility(View.VISIBLE);
                        pageLayout1.setVisibility(View.INVISIBLE);
                        pageLayout3.setVisibility(View.INVISIBLE);
                    } else if (currentPage == 3) {
                        pageLayout3.setVisibility(View.VISIBLE);
                        pageLayout1.setVisibility(View.INVISIBLE);
                        pageLayout2.setVisibility(View.INVISIBLE);
                    }
                    pdfDocument = new PdfDocument();
                    new ExportTask(this, 1).execute(new Void[0]);
                    return;
                }
                Toast.makeText(this, "Edit 3'rd page first.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "Edit 2'nd page first.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Not able to save!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Every listed shape stores its mask drawable in AppState.shapeMask and highlights its button
     * before the crop view is shown again. An id that is not listed reopens the crop view with the
     * mask and highlight unchanged.
     */
    public void setBitmap(View view) {
        Resources resources;
        int drawableId;
        switch (view.getId()) {
            case R.id.circle:
                resources = getResources();
                drawableId = R.drawable.circle;
                break;
            case R.id.circle1:
                resources = getResources();
                drawableId = R.drawable.circle1;
                break;
            case R.id.circle1_fade:
                resources = getResources();
                drawableId = R.drawable.circle1_feather;
                break;
            case R.id.circle2:
                resources = getResources();
                drawableId = R.drawable.circle2;
                break;
            case R.id.circle2_fade:
                resources = getResources();
                drawableId = R.drawable.circle2_feather;
                break;
            case R.id.circle_fade:
                resources = getResources();
                drawableId = R.drawable.circle_feather;
                break;
            case R.id.cloud:
                resources = getResources();
                drawableId = R.drawable.cloud;
                break;
            case R.id.cloud_fade:
                resources = getResources();
                drawableId = R.drawable.cloud_feather;
                break;
            case R.id.diamond:
                resources = getResources();
                drawableId = R.drawable.diamond;
                break;
            case R.id.diamond_fade:
                resources = getResources();
                drawableId = R.drawable.diamond_feather;
                break;
            case R.id.drop:
                resources = getResources();
                drawableId = R.drawable.drop;
                break;
            case R.id.drop_fade:
                resources = getResources();
                drawableId = R.drawable.drop_feather;
                break;
            case R.id.heart:
                resources = getResources();
                drawableId = R.drawable.heart;
                break;
            case R.id.heart_fade:
                resources = getResources();
                drawableId = R.drawable.heart_feather;
                break;
            case R.id.square:
                resources = getResources();
                drawableId = R.drawable.square;
                break;
            case R.id.square1:
                resources = getResources();
                drawableId = R.drawable.square1;
                break;
            case R.id.square1_fade:
                resources = getResources();
                drawableId = R.drawable.square1_feather;
                break;
            case R.id.square_fade:
                resources = getResources();
                drawableId = R.drawable.square_feather;
                break;
            case R.id.star:
                resources = getResources();
                drawableId = R.drawable.star;
                break;
            case R.id.star_fade:
                resources = getResources();
                drawableId = R.drawable.star_feather;
                break;
            default:
                showCropView();
                return;
        }
        AppState.shapeMask = BitmapFactory.decodeResource(resources, drawableId);
        highlightShapeButton(view);
        showCropView();
    }

    /**
     * Hides the text toolbar and restores the main bar before exitEditMode runs, the same steps
     * the back button takes when the text toolbar is open.
     */
    public void textBackClicked(View view) {
        modifyTextLayout.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        buttonLayout.getLayoutParams().height = (int) (density * 63.0F);
        buttonLayout.requestLayout();
        exitEditMode();
    }
}
