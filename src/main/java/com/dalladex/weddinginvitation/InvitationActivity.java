package com.dalladex.weddinginvitation;

import util.DebugPrinter;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import androidx.appcompat.widget.DelayedDispatchRunnable;
import androidx.appcompat.widget.StoragePermissions;
import androidx.core.content.FileProvider;

import at.markushi.ui.CircleButton;

import app.editor.TimeSetListener;
import app.editor.ActivityClickListener;
import app.editor.DialogClickListener;
import app.editor.ColorPickerListener;
import app.editor.StickerGridAdapter;
import app.editor.DateSetListener;
import app.editor.ProgressUpdateListener;
import app.editor.DragTouchListener;
import app.editor.StickerTextView;
import app.editor.TextEditDialog;
import app.editor.StickerView;
import app.editor.AppState;
import app.editor.CropShape;
import app.editor.StickerView;
import app.editor.TouchState;
import app.editor.InvitationClickListener;
import app.editor.LayoutMeasureListener;
import app.editor.TextSizeSeekListener;
import app.editor.ConnectionErrorHandler;
import app.editor.ScreenshotSaver;
import app.editor.InvitationTouchListener;
import app.editor.AdOverlayView;

import colorview.PickerView;

import messagebar.MessageBar;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.e_2;
import common.DialogBuilder;
import com.google.android.gms.internal.play_billing.o1_2;
import com.google.android.material.snackbar.SnackbarContentLayout;

import colorpicker.PickerDialogBuilder;
import colorpicker.PositiveClickListener;

import render.RendererFactory;

import multitouch.MultiTouchListener;

import androidx.appcompat.app.AppCompatActivity;
import compat.ColorRenderer;
import g.ConsentManager;
import compat.DialogParams;
import compat.StickerItemClickListener;

import compat.ColorPickCallback;

import listener.ActivityOperationListener;

import compat.PermissionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and many views and counters are static. Objects handed this activity, such as
 * the listeners built in onCreate, and the static methods here can therefore reach them, and the
 * static views hold whatever the latest instance bound in bindViews.
 */
public class InvitationActivity extends AppCompatActivity {
	
	/**
	 * Latest decoded photo. onActivityResult fills it, cropSelectedImage replaces it with a
	 * screen-fitted copy, and onDestroy recycles it and sets it to null.
	 */
	public Bitmap selectedBitmap;
	
	/**
	 * cardWidth and cardHeight are the on-screen card size in pixels. They stay 0 until a JSON
	 * image layer at least 1080 wide sets them, and every later layer is placed as a fraction of
	 * them. The other four are scratch values that are overwritten for each layer.
	 */
	public int cardWidth, cardHeight, itemWidth, itemHeight, marginLeft, marginTop;
	
	public RelativeLayout detailsLayout;
	
	public RelativeLayout framesLayout, addTextLayout, galleryLayout, stickerLayout, saveLayout, colorLayout, textSizeLayout, shadowLayout, fontLayout, formatLayout, deleteLayout, helpLayout, rootLayout, exitLayout, increaseLinesLayout, decreaseLinesLayout, deleteConfirmLayout;
	
	public LinearLayout textModifyLayout, alignLayout, bottomButtonsLayout, stickerContainer;
	
	public ImageButton colorButton, fontButton, frameButton, addTextButton, stickerButton, selectedShapeButton, closeHelpButton;
	
	public CircleButton selectedColorButton;
	
	public ImageButton rightAlignButton, leftAlignButton, centerAlignButton, boldButton, textSizeButton, helpButton, alignButton, deleteButton, increaseLinesButton, decreaseLinesButton, shadowButton;

	public HorizontalScrollView shadowScroll, backgroundScroll, colorScroll, fontScroll;
	
	public Button yesDeleteButton, noDeleteButton, yesButton, noButton;
	
	/**
	 * Static placeholder view whose image onActivityResult request 25 swaps and tags "m". The
	 * placeholder created for a userImage layer in onCreate is a local variable of the same name,
	 * so it does not set this field.
	 */
	public static ImageView addImageView;
	
	public ImageView topImage, movableImage;
	
	public Typeface lastTypeface, currentTypeface;
	
	/**
	 * Shadow blur radius in pixels. The shadow color actions use it, toggleShadowPanel uses it for
	 * template texts, and each new text layer starts with it.
	 */
	public int shadowRadius = 1;
	
	public float dragOffsetX, dragOffsetY;
	public int detailsWidth, detailsHeight;
	
	/**
	 * frameResourcePrefix is joined with a frame number to look up frame drawables in
	 * createFrameButtons; only the wedding card type sets it.
	 */
	public String frameResourcePrefix, cardName;

	public int editShapeId, cardPosition, shapeCountUnused;
	
	/**
	 * frameCount is the number of frame buttons, 10 unless the wedding card type reads it from a
	 * string resource. textAreaWidth bounds the message width in widenTextBox and narrowTextBox,
	 * and bottomBarHeight is 60 dp in pixels.
	 */
	public int textCountUnused, textAreaWidth, frameCount, bottomBarHeight, screenWidth, screenHeight;
	/**
	 * Counters shared by every instance because they are static. imageCount limits photos to three
	 * in showPhotoOptions and textCount limits text layers in addTextLayer; onDestroy sets all
	 * three back to 0.
	 */
	public static int shapeCount = 0, imageCount = 0, textCount = 0;
	
	public SeekBar opacitySeek, lineBreakSeek, shadowSeek;
	
	public ImageButton photoButton, cameraButton, galleryButton, shareButton;
	
	public ArrayList itemList;
	
	public TextView saveLabel, formatLabel, colorLabel, textSizeLabel, addTextLabel, stickerLabel, shadowLabel, frameLabel, fontLabel, photoLabel, deleteLabel, increaseLinesLabel, decreaseLinesLabel;
	
	public ImageButton selectedFrameButton;
	
	public StickerTextView activeItem;
	
	public StickerView activeImageLayer, newImageLayer;
	
	public ArrayList textLayers;
	
	/**
	 * Every StickerView added by addImageLayer is appended here; onDestroy clears the list.
	 */
	public ArrayList imageLayers;
	
	/**
	 * Sent to ShareImage as the "fileName" extra by openShareScreen.
	 */
	public String exportFileName = "";
	
	/**
	 * Paths handed to the StickerView that addImageLayer builds for slot 1, 2 or 3.
	 */
	public String imagePathOne = null, imagePathTwo = null, imagePathThree = null;
	
	/**
	 * Card texts from the Intent extras, read in onCreate and turned into view text by
	 * populateTexts; the field toString holds the "To" extra. cardKind decides which populateTexts
	 * branch runs, and category decides which onCreate switch case runs.
	 */
	public String titleString, messageString, fromString, toString, venueString, dateString, timeString, cardKind, category;
	
	public String minuteText, todayText, chosenDateText;
	
	/**
	 * Non-null while a save is in progress. saveImage shows the dialog and posts the second
	 * ScreenshotSaver only when this field is null.
	 */
	public ProgressDialog savingDialog;

	public CropImageView cropView;
	
	public RelativeLayout cropLayout, photoOptionsLayout;
	
	/**
	 * Output uri given to the camera in openCamera. It is kept across recreation through
	 * onSaveInstanceState and read back by onActivityResult request 1888.
	 */
	public Uri cameraUri;
	
	/**
	 * outputUri must be set before openShareScreen runs, because that method passes its string
	 * form as an extra.
	 */
	public Uri editImageUri, outputUri;

	public GridView stickersGrid;
	
	public Bitmap savedBitmap, tempBitmap;
	
	public static boolean pendingFlag = false;

	public MessageBar snackbar;
	
	public View rootView;
	
	public final InvitationActivity activity = this;
	
	/**
	 * Static template views bound in bindViews. Static methods such as resetTextColors and
	 * clearTextBackgrounds use them, so bindViews must run before either is called.
	 */
	public static TextView venueDetailsText;

	public static TextView titleText, dearText, nameText, messageText, venueText, dateText, timeText, fromText, fromDetailsText, andText, timeDetailsText, dateDetailsText;
	
	public ImageButton[] frameButtons;
	
	/**
	 * Extra template texts selected as "text1" to "text3". clearTextBackgrounds and the shadow
	 * methods handle them, but the color, font, alignment and typeface switches do not.
	 */
	public static TextView layerText1, layerText2, layerText3;

	/**
	 * True while a free text layer from addTextLayer is being edited. The format, color, font,
	 * shadow and size actions then act on activeItem; when it is false they act on the template
	 * view that selectedItem names.
	 */
	public static boolean inEditMode;
	public static ImageButton underlineButton;

	public TextEditDialog textInputDialog;
	
	public static float density;
	
	/**
	 * Template view that the selectedItem key "Test" refers to. clearTextBackgrounds does not
	 * cover it, so several methods clear its background themselves.
	 */
	public static TextView selectedTextView;
	/**
	 * Set by onCreate when a JSON text layer uses one of the script fonts that get extra padding
	 * spaces.
	 */
	public static boolean specialFontUsed = false;
	
	public TimePickerDialog timeDialog;
	/**
	 * Key of the selected template text: "Title", "Name", "Dear", "Message", "Venue",
	 * "Venue_Details", "Date", "Given Date", "Time", "Given Time", "From", "From Name", "Test",
	 * "and" or "text1" to "text3". A Java switch on a null String throws NullPointerException, so
	 * the methods that switch on it without a null check need it set.
	 */
	public static String selectedItem = null;
	
	/**
	 * Result list reused by computeScaledSize. Each call clears it and writes width, then height,
	 * so a caller must read both values before the next call.
	 */
	public final ArrayList tempList = new ArrayList<>();

	public StickerView textEditor;
	
	public Calendar calendar;

	public DatePickerDialog dateDialog;
	
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	
	public final int sdkVersion = Build.VERSION.SDK_INT;
	
	/**
	 * One listener shared by every frame button. createFrameButtons sets each button's id to its
	 * frame number, so the listener can tell the buttons apart by id.
	 */
	public final ActivityClickListener frameClickListener = new ActivityClickListener(this, 5);
	
	/**
	 * Deletes the app cache directory tree. Exceptions are printed and ignored, so a failed clear
	 * can leave part of the contents behind.
	 */
	public static void clearCache(Context context) {
		try {
			File cacheDir = context.getCacheDir();
			deleteRecursive(cacheDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Depth-first delete: children go first because File.delete only removes an empty directory.
	 * It stops at the first child that fails, returning false and leaving the rest. Null, or a
	 * path that is neither a file nor a directory, also returns false.
	 */
	public static boolean deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
			String[] children = fileOrDirectory.list();
			for (int i = 0;i < children.length;i++) {
				if (!deleteRecursive(new File(fileOrDirectory, children[i])))
					return false;
			}
			return fileOrDirectory.delete();
		}
		if (fileOrDirectory != null && fileOrDirectory.isFile())
			return fileOrDirectory.delete();
		return false;
	}

	static {
		// Loaded once when the class initialises. If the native library can't be loaded, class
		// initialisation fails with UnsatisfiedLinkError before any instance exists.
		System.loadLibrary("NativeImageProcessor");
	}
	
	
	/**
	 * Divides pixels by the scaled density; for example, 60 px at scaledDensity 3.0 gives 20 sp.
	 */
	public static float pixelsToSp(float px, Context context) { return px / context.getResources().getDisplayMetrics().scaledDensity;}

	/**
	 * Sets the twelve main template texts to #444444; "and" and the three layer texts keep their
	 * colors.
	 */
	public static void resetTextColors() {
		titleText.setTextColor(Color.parseColor("#444444"));
		dearText.setTextColor(Color.parseColor("#444444"));
		nameText.setTextColor(Color.parseColor("#444444"));
		messageText.setTextColor(Color.parseColor("#444444"));
		venueText.setTextColor(Color.parseColor("#444444"));
		venueDetailsText.setTextColor(Color.parseColor("#444444"));
		dateText.setTextColor(Color.parseColor("#444444"));
		dateDetailsText.setTextColor(Color.parseColor("#444444"));
		timeText.setTextColor(Color.parseColor("#444444"));
		timeDetailsText.setTextColor(Color.parseColor("#444444"));
		fromText.setTextColor(Color.parseColor("#444444"));
		fromDetailsText.setTextColor(Color.parseColor("#444444"));
	}
	
	/**
	 * Removes the selection background from sixteen template views: the twelve main ones plus
	 * "and" and the three layer texts. selectedTextView is not among them.
	 */
	public static void clearTextBackgrounds() {
		titleText.setBackgroundResource(0);
		dearText.setBackgroundResource(0);
		nameText.setBackgroundResource(0);
		messageText.setBackgroundResource(0);
		venueText.setBackgroundResource(0);
		venueDetailsText.setBackgroundResource(0);
		dateText.setBackgroundResource(0);
		dateDetailsText.setBackgroundResource(0);
		timeText.setBackgroundResource(0);
		timeDetailsText.setBackgroundResource(0);
		fromText.setBackgroundResource(0);
		fromDetailsText.setBackgroundResource(0);
		andText.setBackgroundResource(0);
		layerText1.setBackgroundResource(0);
		layerText2.setBackgroundResource(0);
		layerText3.setBackgroundResource(0);
	}
	
	/**
	 * Returns the bottom-bar icons and labels to black. The sticker and photo icons use the
	 * one-argument setColorFilter, whose mode is SRC_ATOP, while the others use MULTIPLY.
	 */
	public final void resetFilterColors() {
		shareButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		frameButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		saveLabel.setTextColor(Color.BLACK);
		frameLabel.setTextColor(Color.BLACK);
		stickerButton.setColorFilter(Color.BLACK);
		stickerLabel.setTextColor(Color.BLACK);
		addTextLabel.setTextColor(Color.BLACK);
		addTextButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		photoButton.setColorFilter(Color.BLACK);
		photoLabel.setTextColor(Color.BLACK);
	}
	
	
	
	/**
	 * On Android 6.0 and later, a missing grant starts the system request and returns false at
	 * once. The answer arrives later in a callback, so the caller has to act again after the
	 * grant. Older versions return true.
	 */
	public final boolean hasReadStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permission = StoragePermissions.checkRead(InvitationActivity.this);
			if (permission != PackageManager.PERMISSION_GRANTED) {
				// Request permission if not granted
				StoragePermissions.request(InvitationActivity.this, new String[] { android.Manifest.permission.READ_EXTERNAL_STORAGE }
				);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Same pattern as hasReadStoragePermission, for write access. saveImage and openGallery check
	 * it first, and because && short-circuits, a false here skips the read check and its request.
	 */
	public final boolean hasWriteStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int result = StoragePermissions.checkWrite(InvitationActivity.this);
			if (result != PackageManager.PERMISSION_GRANTED) {
				// Request permission if not granted
				StoragePermissions.request(InvitationActivity.this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }
				);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Hides the other panels first so only one is visible, then flips the color strip between
	 * INVISIBLE and VISIBLE and tints the color button and label to match. A strip in the GONE
	 * state counts as shown and is set INVISIBLE.
	 */
	public final void toggleColorPicker() {
		resetIconColors();
		opacitySeek.setVisibility(View.INVISIBLE);
		shadowScroll.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		alignLayout.setVisibility(View.INVISIBLE);
		shadowSeek.setVisibility(View.INVISIBLE);
		
		if (colorScroll.getVisibility() == View.INVISIBLE) {
			colorScroll.setVisibility(View.VISIBLE);
			
			DebugPrinter.setTextColorRes(this, R.color.selected_color, colorLabel);
			colorButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
		} else {
			colorScroll.setVisibility(View.INVISIBLE);
			colorLabel.setTextColor(Color.BLACK);
			colorButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		}
	}
	
	/**
	 * Creates an empty .jpg in the app-specific Pictures directory. The name is "JPEG_", a
	 * yyyyMMdd_HHmmss timestamp and "_", plus the random part createTempFile adds, so two shots in
	 * one second still get distinct files. An IOException propagates to openCamera.
	 */
	public final File createImageFile() throws IOException {
		
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		
		File image = File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
		
		String path = image.getAbsolutePath();

		return image;
	}
	
	/**
	 * Sets gravity on the template view that selectedItem names. "From Name" and "and" both reach
	 * fromDetailsText, unknown keys do nothing, and a null key throws NullPointerException in the
	 * switch.
	 */
	public final void setTextGravity(int gravity_type) {
		String str = selectedItem;
		switch (str) {
			case "Title":
				titleText.setGravity(gravity_type);
				break;
			case "Name":
				nameText.setGravity(gravity_type);
				break;
			case "Dear":
				dearText.setGravity(gravity_type);
				break;
			case "Message":
				messageText.setGravity(gravity_type);
				break;
			case "Venue":
				venueText.setGravity(gravity_type);
				break;
			case "Venue_Details":
				venueDetailsText.setGravity(gravity_type);
				break;
			case "Date":
				dateText.setGravity(gravity_type);
				break;
			case "Given Date":
				dateDetailsText.setGravity(gravity_type);
				break;
			case "Time":
				timeText.setGravity(gravity_type);
				break;
			case "Given Time":
				timeDetailsText.setGravity(gravity_type);
				break;
			case "From":
				fromText.setGravity(gravity_type);
				break;
			case "From Name":
			case "and":
				fromDetailsText.setGravity(gravity_type);
				break;
			case "Test":
				selectedTextView.setGravity(gravity_type);
				break;
			default:
				break;
		}
		
	}
	
	/**
	 * Returns the editor to its idle look. Bottom icons go black, delete is shown, the line
	 * buttons are hidden, every panel and the sticker grid are hidden, selection backgrounds and
	 * the color highlight are cleared, and no layer is left in edit state.
	 */
	public final void resetToDefaultState() {
		resetFilterColors();
		// A weight sum of 7 makes room for the delete entry; addTextLayer uses 6 when it hides
		// delete.
		textModifyLayout.setWeightSum(7.0f);
		deleteLayout.setVisibility(View.VISIBLE);
		increaseLinesLayout.setVisibility(View.GONE);
		decreaseLinesLayout.setVisibility(View.GONE);
		backgroundScroll.setVisibility(View.INVISIBLE);
		
		inEditMode = false;
		
		resetIconColors();
		resetAlignmentTints();
		hidePanels();
		clearTextBackgrounds();
		
		stickersGrid.setVisibility(View.INVISIBLE);
		selectedColorButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		
		if (textEditor != null) {
			textEditor.setInEdit(false);
		}
		
		if (activeItem != null) {
			activeItem.setControlItemsHidden(true);
		}
		
		if (activeImageLayer != null) {
			activeImageLayer.setInEdit(false);
		}
	}
	
	/**
	 * Resets the panels first, then tints delete and shows the confirmation bar whose yes and no
	 * buttons onCreate wires up.
	 */
	public final void showDeleteMode() {
		resetPanels();
		DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, deleteLabel);
		
		deleteButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
		deleteConfirmLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Same one-panel toggle as toggleColorPicker, for the font strip. A GONE strip matches neither
	 * branch and is left unchanged.
	 */
	public final void toggleFontPanel() {
		resetIconColors();
		opacitySeek.setVisibility(View.INVISIBLE);
		shadowScroll.setVisibility(View.INVISIBLE);
		alignLayout.setVisibility(View.INVISIBLE);
		colorScroll.setVisibility(View.INVISIBLE);
		shadowSeek.setVisibility(View.INVISIBLE);
		
		if (fontScroll.getVisibility() == View.INVISIBLE) {
			fontButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
			DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, fontLabel);
			fontScroll.setVisibility(View.VISIBLE);
		} else if (fontScroll.getVisibility() == View.VISIBLE) {
			fontButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
			fontScroll.setVisibility(View.INVISIBLE);
			fontLabel.setTextColor(Color.BLACK);
		}
	}

	// Gives each font sample its typeface; every call returns the next sample view
	public final void loadFontSamples() {
		((TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Vollkorn-Regular.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/VIVALDII.TTF",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/The Heart of Everything Demo.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/SourceCodePro-Regular.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/ShadowsIntoLight-Regular.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Sacramento-Regular_1.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Poppins-Medium.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/OPTIMA_B.TTF",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Montserrat-Regular.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Montserrat-Medium.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Metropolis-Medium.otf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Mark Simonson - Proxima Nova Bold_0.otf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Gugi-Regular.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/GreatVibes-Regular.otf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/gloriahallelujah.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/CaviarDreams_Bold.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Bonalista-MVjWv.otf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/BerkshireSwash-Regular.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/BalloonDroShaD.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Arizonia-Regular_1.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/ANTQUAB_2.TTF",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Allura-Regular_1.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Alice-Regular.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/AlegreyaSC-Regular_0.otf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/Action Man.ttf",
				(TextView) DebugPrinter.setFontAndFindNext(this, "fonts/AbrilFatface-Regular_0.otf",
				(TextView) findViewById(R.id.font0),
				R.id.font1), R.id.font2),
				R.id.font3), R.id.font4),
				R.id.font5), R.id.font6),
				R.id.font7), R.id.font8),
				R.id.font9), R.id.font10),
				R.id.font11), R.id.font12),
				R.id.font13), R.id.font14),
				R.id.font15), R.id.font16),
				R.id.font17), R.id.font18),
				R.id.font19), R.id.font20),
				R.id.font21), R.id.font22),
				R.id.font23), R.id.font24),
				R.id.font25), R.id.font26))
				.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Yesteryear-Regular_1.ttf"));
	}

	/**
	 * Works like toggleColorPicker for the alignment row. It also clears the align, bold and
	 * underline tints before showing the row.
	 */
	public final void toggleAlignPanel() {
		resetIconColors();
		resetAlignmentTints();
		opacitySeek.setVisibility(View.INVISIBLE);
		shadowScroll.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		colorScroll.setVisibility(View.INVISIBLE);
		shadowSeek.setVisibility(View.INVISIBLE);
		
		if (alignLayout.getVisibility() == View.INVISIBLE) {
			alignLayout.setVisibility(View.VISIBLE);
			
			DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, formatLabel);
			alignButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
		} else {
			alignLayout.setVisibility(View.INVISIBLE);
			formatLabel.setTextColor(Color.BLACK);
			alignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		}
	}
	
	/**
	 * Hides the frame strip that showBackgroundPanel opens.
	 */
	public final void hideBackgroundScroll() {
		backgroundScroll.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Returns the typeface of the selected template view and also copies it into lastTypeface.
	 * apply_format's bold branch depends on that side effect, because it passes lastTypeface to
	 * setTypefaceStyle. A null key, "and", "text1" to "text3" or an unknown key returns null and
	 * leaves lastTypeface unchanged.
	 */
	public final Typeface getCurrentTypeface() {
		Typeface oldFontFace = null;

		if (selectedItem == null) return oldFontFace;

		switch (selectedItem) {
			case "Title":
				oldFontFace = titleText.getTypeface();
				lastTypeface = titleText.getTypeface();
				break;
			case "Name":
				oldFontFace = nameText.getTypeface();
				lastTypeface = nameText.getTypeface();
				break;
			case "Dear":
				oldFontFace = dearText.getTypeface();
				lastTypeface = dearText.getTypeface();
				break;
			case "Message":
				oldFontFace = messageText.getTypeface();
				lastTypeface = messageText.getTypeface();
				break;
			case "Venue":
				oldFontFace = venueText.getTypeface();
				lastTypeface = venueText.getTypeface();
				break;
			case "Venue_Details":
				oldFontFace = venueDetailsText.getTypeface();
				lastTypeface = venueDetailsText.getTypeface();
				break;
			case "Date":
				oldFontFace = dateText.getTypeface();
				lastTypeface = dateText.getTypeface();
				break;
			case "Given Date":
				oldFontFace = dateDetailsText.getTypeface();
				lastTypeface = dateDetailsText.getTypeface();
				break;
			case "Time":
				oldFontFace = timeText.getTypeface();
				lastTypeface = timeText.getTypeface();
				break;
			case "Given Time":
				oldFontFace = timeDetailsText.getTypeface();
				lastTypeface = timeDetailsText.getTypeface();
				break;
			case "From":
				oldFontFace = fromText.getTypeface();
				lastTypeface = fromText.getTypeface();
				break;
			case "From Name":
				oldFontFace = fromDetailsText.getTypeface();
				lastTypeface = fromDetailsText.getTypeface();
				break;
			case "Test":
				oldFontFace = selectedTextView.getTypeface();
				lastTypeface = selectedTextView.getTypeface();
				break;
		}

		return oldFontFace;
	}
	
	/**
	 * Shadow color of the selected template view, covering the layer texts and "and" as well. An
	 * unknown key gives 0 and a null key throws in the switch. toggleShadowPanel passes the result
	 * back to setShadowLayer with shadowRadius.
	 */
	public final int getCurrentShadowColor() {
		int shadowColor;

		shadowColor = 0;

		switch (selectedItem) {
			case "text1":
				shadowColor = layerText1.getShadowColor();
				break;
			case "text2":
				shadowColor = layerText2.getShadowColor();
				break;
			case "text3":
				shadowColor = layerText3.getShadowColor();
				break;
			case "and":
				shadowColor = andText.getShadowColor();
				break;
			case "Title":
				shadowColor = titleText.getShadowColor();
				break;
			case "Name":
				shadowColor = nameText.getShadowColor();
				break;
			case "Dear":
				shadowColor = dearText.getShadowColor();
				break;
			case "Message":
				shadowColor = messageText.getShadowColor();
				break;
			case "Venue":
				shadowColor = venueText.getShadowColor();
				break;
			case "Venue_Details":
				shadowColor = venueDetailsText.getShadowColor();
				break;
			case "Date":
				shadowColor = dateText.getShadowColor();
				break;
			case "Given Date":
				shadowColor = dateDetailsText.getShadowColor();
				break;
			case "Time":
				shadowColor = timeText.getShadowColor();
				break;
			case "Given Time":
				shadowColor = timeDetailsText.getShadowColor();
				break;
			case "From":
				shadowColor = fromText.getShadowColor();
				break;
			case "From Name":
				shadowColor = fromDetailsText.getShadowColor();
				break;
			case "Test":
				shadowColor = selectedTextView.getShadowColor();
				break;
			
		}

		return shadowColor;
	}
	
	/**
	 * Looks up the static template views. It runs in onCreate before populateTexts and before any
	 * listener that reads these views is attached.
	 */
	public final void bindViews() {
		titleText = findViewById(R.id.title_main);
		nameText = findViewById(R.id.name_main);
		dearText = findViewById(R.id.dear);
		messageText = findViewById(R.id.message_main);
		venueText = findViewById(R.id.venue_main);
		venueDetailsText = findViewById(R.id.venue_main_text);
		dateText = findViewById(R.id.date_main);
		dateDetailsText = findViewById(R.id.date_main_text);
		timeText = findViewById(R.id.time_main);
		timeDetailsText = findViewById(R.id.time_main_text);
		fromText = findViewById(R.id.from_main);
		fromDetailsText = findViewById(R.id.from_main_text);
		
		topImage = findViewById(R.id.top);

		andText = findViewById(R.id.and_textView);
		layerText1 = findViewById(R.id.text1);
		layerText2 = findViewById(R.id.text2);
		layerText3 = findViewById(R.id.text3);

	}
	
	/**
	 * Hides only the six format panels; the sticker grid, the frame strip and the heights of the
	 * two bars are left alone.
	 */
	public final void hidePanels() {
		alignLayout.setVisibility(View.INVISIBLE);
		colorScroll.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		shadowScroll.setVisibility(View.INVISIBLE);
		opacitySeek.setVisibility(View.INVISIBLE);
		shadowSeek.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Looks only at the first running task. The result is true when that task's top activity
	 * belongs to another package, and false for an empty list or when this app is on top. Camera
	 * uses it to skip launching.
	 */
	public final boolean isAppInBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
		return !runningTaskInfo.isEmpty() && !runningTaskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName());
	}
	
	// Fits the original size into width x height, keeping its aspect ratio
	public final ArrayList computeScaledSize(int originalWidth, int originalHeight, int width, int height) {

		
		// Clearing first keeps the shared list at exactly two entries, width then height.
		this.tempList.clear();
		
		float floatWidth = (float) width;
		float floatHeight = (float) height;
		
		// Fits the source inside width x height by the smaller of the two scale factors. For a
		// 1080 x 1920 source in a 1440 x 2400 box, hScale is 1.333 and vScale 1.25, so 1.25 is
		// used and the result is 1350 x 2400. Equal sizes skip the math and return width and
		// height unchanged.
		if (originalWidth != width || originalHeight != height) {
			float hScale = (float) width / (float) originalWidth;
			float vScale = (float) height / (float) originalHeight;
			
			// When hScale >= vScale, vScale is picked, so the smaller factor always wins and
			// neither side overflows the box.
			float scale = hScale;
			if (hScale >= vScale) {
				scale = vScale;
			}
			
			floatWidth = (float) originalWidth * scale;
			
			floatHeight = (float) originalHeight * scale;
			
		}
		
		this.tempList.add(Float.valueOf(floatWidth));
		this.tempList.add(Float.valueOf(floatHeight));
		
		return this.tempList;
	}

	/**
	 * Takes 100 px off the message width, never going below half of textAreaWidth, so the text
	 * wraps onto more lines. With textAreaWidth 800, a measured width of 700 becomes 600, 450
	 * becomes 400, and anything at or under 400 is set to 400.
	 */
	public final void widenTextBox() {
		hidePanels();
		resetAlignmentTints();
		resetIconColors();
		
		DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, increaseLinesLabel);
		increaseLinesButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);

		if (messageText.getMeasuredWidth() > textAreaWidth / 2) {
			int targetWidth = messageText.getMeasuredWidth() - 100;
			if (targetWidth < (textAreaWidth / 2)) {
				targetWidth = textAreaWidth / 2;
			}
			messageText.getLayoutParams().width = targetWidth;

		} else {
			messageText.getLayoutParams().width = textAreaWidth / 2;
		}
		messageText.requestLayout();
	}
	
	/**
	 * Adds 100 px to the message width, up to textAreaWidth, so the text wraps onto fewer lines.
	 * With textAreaWidth 800, 650 becomes 750, 750 becomes 800, and a width above 800 is clamped
	 * to 800.
	 */
	public final void narrowTextBox() {
		hidePanels();
		resetAlignmentTints();
		resetIconColors();
		DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, decreaseLinesLabel);

		decreaseLinesButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);

		if (messageText.getMeasuredWidth() > textAreaWidth) {
			messageText.getLayoutParams().width = textAreaWidth;
		} else {
			int targetWidth = messageText.getMeasuredWidth() + 100;
			if (targetWidth > textAreaWidth) {
				targetWidth = textAreaWidth;
			}
			messageText.getLayoutParams().width = targetWidth;
		}
		messageText.requestLayout();
	}
	
	/**
	 * Reads an asset file into one UTF-8 string; the buffer is sized from available() and filled
	 * by a single read call. An IOException, such as a missing file, is printed and null is
	 * returned. Any other exception is rethrown wrapped in RuntimeException.
	 */
	public final String readAssetText(String filename) {
		InputStream inputStream = null;
		String textString = null;
		try {
			inputStream = getAssets().open(filename);
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
			textString = new String(buffer, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return textString;
	}

	public final void resetEditLayout() {
		// The "Test" background is cleared only when it is the current selection, because
		// clearTextBackgrounds does not cover selectedTextView.
		if (selectedItem != null && selectedItem.equals("Test")) {
			selectedTextView.setBackgroundResource(0);
		}
		
		clearTextBackgrounds();

		// Leaving edit mode here sends later format actions back to the template view that
		// selectedItem names.
		inEditMode = false;

		textModifyLayout.setWeightSum(7f);
		deleteLayout.setVisibility(View.VISIBLE);
		increaseLinesLayout.setVisibility(View.GONE);
		decreaseLinesLayout.setVisibility(View.GONE);

		hidePanels();
		stickersGrid.setVisibility(View.INVISIBLE);
		// A height of 0 collapses the text-format bar, and 63 dp restores the main bottom bar.
		// addTextLayer tests for height 0 to decide which bar to open.
		textModifyLayout.getLayoutParams().height = (int) (0 * density);
		textModifyLayout.requestLayout();
		bottomButtonsLayout.setVisibility(View.VISIBLE);
		bottomButtonsLayout.getLayoutParams().height = (int) (63 * density);
		bottomButtonsLayout.requestLayout();
		alignLayout.setVisibility(View.INVISIBLE);
		colorScroll.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		opacitySeek.setVisibility(View.INVISIBLE);
		shadowSeek.setVisibility(View.INVISIBLE);
		shadowScroll.setVisibility(View.INVISIBLE);

		if (activeItem != null) {
			activeItem.setControlItemsHidden(true);
		}

		if (textEditor != null) {
			textEditor.setInEdit(false);
		}

		if (activeImageLayer != null) {
			activeImageLayer.setInEdit(false);
		}

		resetFilterColors();
		hideBackgroundScroll();
	}
	
	/**
	 * Clears editing state as resetPanels does. It then opens the camera/gallery choice only while
	 * fewer than three photos are placed; at three or more it shows a toast and greys the photo
	 * button instead.
	 */
	public final void showPhotoOptions() {

		if (selectedItem != null && selectedItem.equals("Test")) {
			selectedTextView.setBackgroundResource(0);
		}
		resetFilterColors();
		hidePanels();
		resetIconColors();
		resetAlignmentTints();
		hideBackgroundScroll();
		textModifyLayout.getLayoutParams().height = (int) (0 * density);
		textModifyLayout.requestLayout();
		bottomButtonsLayout.setVisibility(View.VISIBLE);
		bottomButtonsLayout.getLayoutParams().height = (int) (63 * density);
		bottomButtonsLayout.requestLayout();
		clearTextBackgrounds();
		stickersGrid.setVisibility(View.INVISIBLE);

		if (textEditor != null) {
			textEditor.setInEdit(false);
		}
		
		if (activeItem != null) {
			activeItem.setControlItemsHidden(true);
		}
		
		if (activeImageLayer != null) {
			activeImageLayer.setInEdit(false);
		}
		
		photoButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
		
		DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, photoLabel);
		
		// With imageCount at 3 the photo options stay hidden; at 2 they open.
		if (imageCount >= 3) {
			helpButton.setVisibility(View.VISIBLE);
			Toast.makeText(getApplicationContext(), "Please remove some images to add new One", Toast.LENGTH_LONG).show();
			photoButton.setColorFilter(getResources().getColor(R.color.unselected), Mode.MULTIPLY);
			DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.unselected, photoLabel);
		} else {
			photoOptionsLayout.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Clears the tint on the text-format bar's buttons and labels; resetFilterColors resets the
	 * bottom-bar icons separately.
	 */
	public final void resetIconColors() {
		alignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		shadowButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		colorButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		fontButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		textSizeButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		deleteButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		increaseLinesButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		decreaseLinesButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		
		formatLabel.setTextColor(Color.BLACK);
		colorLabel.setTextColor(Color.BLACK);
		fontLabel.setTextColor(Color.BLACK);
		textSizeLabel.setTextColor(Color.BLACK);
		shadowLabel.setTextColor(Color.BLACK);
		increaseLinesLabel.setTextColor(Color.BLACK);
		decreaseLinesLabel.setTextColor(Color.BLACK);
		deleteLabel.setTextColor(Color.BLACK);
	}
	
	/**
	 * Click handler for the alignment row, dispatched by view id. In edit mode each action goes to
	 * activeItem; otherwise it goes through selectedItem, and the pressed button is tinted to show
	 * the new state.
	 */
	public void apply_format(View appliedView) {

		switch (appliedView.getId()) {
			
			case R.id.bold:
				// Bold toggles by identity. When activeItem's font type is the same object as
				// currentTypeface the layer becomes bold; otherwise it goes back to normal.
				if (inEditMode) {
					System.out.println("!!!!! addontext font if condition" + currentTypeface + "addontext fontype" + activeItem.getFontType());
					if (activeItem.getFontType() == currentTypeface) {
						System.out.println("!!!!! addontext font if condition");
						activeItem.applyTypeface(currentTypeface, Typeface.BOLD);
						boldButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
					} else {
						System.out.println("!!!!! addontext font else condition");
						activeItem.applyTypeface(currentTypeface, Typeface.NORMAL);
						boldButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
					}
				}
				
				else {
					// getCurrentTypeface runs before each use because it refreshes lastTypeface. A
					// null result means nothing is selected, or the key has no typeface case, and
					// the tap is ignored.
					if (getCurrentTypeface() == null) {
						break;
					}
					// A NORMAL style switches to bold using lastTypeface. Any other style, bold or
					// italic, is rebuilt as NORMAL from lastTypeface.
					if (getCurrentTypeface().getStyle() == Typeface.NORMAL) {
						setTypefaceStyle(lastTypeface, Typeface.BOLD);
						boldButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
					} else {
						setTypefaceStyle(Typeface.create(lastTypeface, Typeface.NORMAL), Typeface.NORMAL);
						boldButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
					}
					
				}
				
				break;
			
			// Each alignment case tints only its own button, then sets gravity on activeItem or on
			// the selectedItem view.
			case R.id.right_align:
				leftAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
				centerAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
				rightAlignButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
				
				if (inEditMode) {
					activeItem.setTextGravity(Gravity.RIGHT);
				} else {
					setTextGravity(Gravity.RIGHT);
				}
				
				break;
			
			case R.id.leftAlign:
				rightAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
				centerAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
				leftAlignButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
				
				if (inEditMode) {
					activeItem.setTextGravity(Gravity.LEFT);
				} else {
					setTextGravity(Gravity.LEFT);
				}
				
				break;
			
			case R.id.center_align:
				rightAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
				leftAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
				centerAlignButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
				
				if (inEditMode) {
					activeItem.setTextGravity(Gravity.CENTER);
				} else {
					setTextGravity(Gravity.CENTER);
				}
				break;
			
			case R.id.underline:
				if (inEditMode) {
					activeItem.toggleUnderline();
				} else {
					
					// The check is an exact match against the lone underline flag, and both
					// branches replace the whole flag set with 0 or that flag alone. A view whose
					// flags also hold other bits therefore takes the underline branch on its first
					// tap.
					boolean underlined = false;
					if (selectedItem != null) {
						switch (selectedItem) {
							case "Title":
								if (titleText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									titleText.setPaintFlags(0);
								} else {
									underlined = true;
									titleText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Name":
								if (nameText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									nameText.setPaintFlags(0);
								} else {
									underlined = true;
									nameText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Dear":
								if (dearText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									dearText.setPaintFlags(0);
								} else {
									underlined = true;
									dearText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Message":
								if (messageText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									messageText.setPaintFlags(0);
								} else {
									underlined = true;
									messageText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "From":
								if (fromText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									fromText.setPaintFlags(0);
								} else {
									underlined = true;
									fromText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Venue":
								if (venueText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									venueText.setPaintFlags(0);
								} else {
									underlined = true;
									venueText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							case "Venue_Details":
								if (venueDetailsText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									venueDetailsText.setPaintFlags(0);
								} else {
									underlined = true;
									venueDetailsText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Date":
								if (dateText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									dateText.setPaintFlags(0);
								} else {
									underlined = true;
									dateText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Given Date":
								if (dateDetailsText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									dateDetailsText.setPaintFlags(0);
								} else {
									underlined = true;
									dateDetailsText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Time":
								if (timeText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									timeText.setPaintFlags(0);
								} else {
									underlined = true;
									timeText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Given Time":
								if (timeDetailsText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									timeDetailsText.setPaintFlags(0);
								} else {
									underlined = true;
									timeDetailsText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "From Name":
								if (fromDetailsText.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									fromDetailsText.setPaintFlags(0);
								} else {
									underlined = true;
									fromDetailsText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
							case "Test":
								if (selectedTextView.getPaintFlags() == Paint.UNDERLINE_TEXT_FLAG) {
									underlined = false;
									selectedTextView.setPaintFlags(0);
								} else {
									underlined = true;
									selectedTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								break;
							
						}
					}
					
					// The button shows the new state. With no selection, underlined stays false and
					// the tint turns black.
					underlineButton.setColorFilter(underlined ? getResources().getColor(R.color.selected_color) : Color.BLACK, Mode.MULTIPLY);
					
				}
		}
		
	}
	
	/**
	 * Click handler for the text color swatches. Each preset calls applyColorToSelection with its
	 * own id and hex, passing the same hex for edit mode and template mode. The indian red swatch
	 * does the same work inline with an RGB value.
	 */
	public void applycolor(View view) {
		switch (view.getId()) {
			case R.id.red: {
				String hexColor = "#ff0000";
				applyColorToSelection(R.id.red, hexColor, hexColor);
				break;
			}
			case R.id.green: {
				String hexColor = "#00ff00";
				applyColorToSelection(R.id.green, hexColor, hexColor);
				break;
			}
			case R.id.blue: {
				String hexColor = "#0000ff";
				applyColorToSelection(R.id.blue, hexColor, hexColor);
				break;
			}
			case R.id.black: {
				String hexColor = "#000000";
				applyColorToSelection(R.id.black, hexColor, hexColor);
				break;
			}
			case R.id.white: {
				String hexColor = "#ffffff";
				applyColorToSelection(R.id.white, hexColor, hexColor);
				break;
			}
			case R.id.color1: {
				String hexColor = "#8E388E";
				applyColorToSelection(R.id.color1, hexColor, hexColor);
				break;
			}
			// Opens a color wheel dialog. The ok listener hands the chosen color to a
			// ColorPickCallback and cancel goes to a DialogClickListener; the dialog is built and
			// shown at once.
			case R.id.colorPicker: {
				PickerDialogBuilder colorDialogBuilder = new PickerDialogBuilder(activity);
				DialogBuilder alertBuilder = colorDialogBuilder.alertBuilder;
				((DialogParams) alertBuilder.n).title = "Choose color";
				colorDialogBuilder.initialColors[0] = -1;
				ColorRenderer renderer = RendererFactory.forType(1);
				PickerView colorWheel = colorDialogBuilder.colorWheel;
				colorWheel.setRenderer(renderer);
				colorWheel.setDensity(12);
				colorWheel.colorSelectedListeners.add(new ColorPickerListener(0));
				ColorPickCallback pickHandler = new ColorPickCallback(9, this);
				PositiveClickListener okListener = new PositiveClickListener(colorDialogBuilder, pickHandler);
				DialogParams dialogParams = (DialogParams) alertBuilder.n;
				dialogParams.positiveButtonText = "ok";
				dialogParams.positiveButtonListener = okListener;
				dialogParams.negativeButtonText = "cancel";
				dialogParams.negativeButtonListener = new DialogClickListener(5, this);
				colorDialogBuilder.build().show();
				break;
			}
			
			// Unlike setTextColorString, this switch has a default case, but a null selectedItem
			// still throws before reaching it.
			case R.id.color1_indian_red: {
				if (inEditMode) {
					activeItem.setTextColor(Color.argb(255, 176, 23, 31));
				} else {
					switch (selectedItem) {
						case "Title":
							titleText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Name":
							nameText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Dear":
							dearText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Message":
							messageText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Venue":
							venueText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Venue_Details":
							venueDetailsText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Date":
							dateText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Given Date":
							dateDetailsText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Time":
							timeText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Given Time":
							timeDetailsText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "From":
							fromText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "From Name":
							fromDetailsText.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						case "Test":
							selectedTextView.setTextColor(Color.argb(255, 176, 23, 31));
							break;
						default:
							break;
					}
					
				}
				
				// Moves the selection ring: the previous swatch is cleared, then this one becomes
				// selectedColorButton and gets the ring drawable.
				selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
				selectedColorButton = findViewById(R.id.color1_indian_red);
				selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
				break;
			}
			case R.id.color2: {
				String hexColor = "#7171C6";
				applyColorToSelection(R.id.color2, hexColor, hexColor);
				break;
			}
			case R.id.color3: {
				String hexColor = "#8E8E38";
				applyColorToSelection(R.id.color3, hexColor, hexColor);
				break;
			}
			case R.id.color4: {
				String hexColor = "#C67171";
				applyColorToSelection(R.id.color4, hexColor, hexColor);
				break;
			}
			
			case R.id.color5: {
				String hexColor = "#FFA500";
				applyColorToSelection(R.id.color5, hexColor, hexColor);
				break;
			}
			case R.id.color6: {
				String hexColor = "#2e9f83";
				applyColorToSelection(R.id.color6, hexColor, hexColor);
				break;
			}
			case R.id.color7: {
				String hexColor = "#666633";
				applyColorToSelection(R.id.color7, hexColor, hexColor);
				break;
			}
			case R.id.color8: {
				String hexColor = "#f9a825";
				applyColorToSelection(R.id.color8, hexColor, hexColor);
				break;
			}
			case R.id.color9: {
				String hexColor = "#006699";
				applyColorToSelection(R.id.color9, hexColor, hexColor);
				break;
			}
			case R.id.color10: {
				String hexColor = "#f58996";
				applyColorToSelection(R.id.color10, hexColor, hexColor);
				break;
			}
			case R.id.color11: {
				String hexColor = "#900c3e";
				applyColorToSelection(R.id.color11, hexColor, hexColor);
				break;
			}
			case R.id.color12: {
				String hexColor = "#FF8000";
				applyColorToSelection(R.id.color12, hexColor, hexColor);
				break;
			}
			
			case R.id.color13: {
				String hexColor = "#F0E68C";
				applyColorToSelection(R.id.color13, hexColor, hexColor);
				break;
			}
			case R.id.color14: {
				String hexColor = "#97E075";
				applyColorToSelection(R.id.color14, hexColor, hexColor);
				break;
			}
			case R.id.color15: {
				String hexColor = "#FF83FA";
				applyColorToSelection(R.id.color15, hexColor, hexColor);
				break;
			}
		}
	}
	
	/**
	 * Clears the tints on the three align buttons plus bold and underline.
	 */
	public final void resetAlignmentTints() {
		rightAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		leftAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		centerAlignButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		boldButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		underlineButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
	}
	
	/**
	 * Same fit-inside math as computeScaledSize, but it returns a new scaled bitmap and truncates
	 * the float sizes to int. A 4000 x 3000 photo fitted to 1080 x 1800 uses scale 0.27, the
	 * smaller of 0.27 and 0.6, giving 1080 x 810.
	 */
	public final Bitmap scaleBitmap(Bitmap sourceBitmap, int width, int height) {
		int originalWidth = sourceBitmap.getWidth();
		int originalHeight = sourceBitmap.getHeight();
		
		System.out.println("original image width ");
		
		float floatWidth = width;
		float floatHeight = height;
		
		if (originalWidth != width || originalHeight != height) {
			float hScale = (float) width / (float) originalWidth;
			float vScale = (float) height / (float) originalHeight;
			
			float scale = hScale;
			if (hScale >= vScale) {
				scale = vScale;
			}
			
			floatWidth = (float) originalWidth * scale;
			
			floatHeight = (float) originalHeight * scale;
			
		}
		
		return Bitmap.createScaledBitmap(sourceBitmap, (int) floatWidth, (int) floatHeight, true);
	}
	
	/**
	 * On API 33 and up the permission checks are skipped, because && binds tighter than ||; below
	 * that both grants are needed. Everything that marks a selection is cleared and the panels are
	 * hidden before the delayed runnables run, so the capture shows only the card.
	 */
	public final void saveImage() {
		if (Build.VERSION.SDK_INT >= 33 || hasWriteStoragePermission() && hasReadStoragePermission()) {
			
			if (selectedItem != null && selectedItem.equals("Test")) {
				selectedTextView.setBackgroundResource(0);
			}
			
			resetPanels();
			
			shareButton.setColorFilter(getResources().getColor(R.color.selected_color));
			DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, saveLabel);
			
			if (textEditor != null) {
				textEditor.setInEdit(false);
			}
			if (activeItem != null) {
				activeItem.setControlItemsHidden(true);
			}
			if (activeImageLayer != null) {
				activeImageLayer.setInEdit(false);
			}
			
			stickersGrid.setVisibility(View.INVISIBLE);

			helpButton.setVisibility(View.VISIBLE);
			photoOptionsLayout.setVisibility(View.INVISIBLE);
			
			hidePanels();
			hideBackgroundScroll();
			
			// The first runnable runs 800 ms later on every call. The progress dialog and the
			// second runnable at 1000 ms start only when no savingDialog exists, so a repeat tap
			// during a save does not open a second dialog.
			new Handler().postDelayed(new ScreenshotSaver(this, 1), 800);

			try {
				if (savingDialog == null)
				{
					savingDialog = ProgressDialog.show(InvitationActivity.this, "Please Wait", "Image is saving");

					new Handler().postDelayed(new ScreenshotSaver(this, 2), 1000);
				}
			} catch (Exception e) {
				// If showing the dialog fails, the field is dropped back to null so a later call
				// can try again.
				if (savingDialog != null) {
					savingDialog.dismiss();
					savingDialog = null;
				}
			}


		}
	}

	
	/**
	 * Writes the bitmap as PNG into a private app directory. The file name is the result of o1_2.g
	 * called with "temp_img", the number and ".png". The method returns the directory path, not
	 * the file path, so a caller must know the file name to read the file back. Write errors are
	 * printed, and the quality value has no effect because PNG is lossless.
	 */
	public final String saveBitmapToCache(int imageNumber, Bitmap bitmap) {
		FileOutputStream fos = null;
		String path;
		ContextWrapper cw = new ContextWrapper(getApplicationContext());
		File directory = cw.getDir("Invitation Card Maker", Context.MODE_PRIVATE);

		File imagePath = new File(directory, o1_2.g("temp_img", imageNumber, ".png"));
		try {
			fos = new FileOutputStream(imagePath);
			
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		path = directory.getAbsolutePath();
		return path;
	}
	
	/**
	 * Opens the crop screen for selectedBitmap; a null bitmap, or one 10 px or smaller on a side,
	 * gets a toast instead. The bitmap is first fitted to the screen minus a 60 dp bar: a 1080 x
	 * 2340 screen at density 3 gives a 1080 x 2160 box. The crop view is then sized to the fitted
	 * bitmap so the overlay matches the image.
	 */
	public final void cropSelectedImage() {
		if (selectedBitmap != null && selectedBitmap.getWidth() > 10 && selectedBitmap.getHeight() > 10) {
			cropLayout.setVisibility(View.VISIBLE);
			
			DisplayMetrics dm = getResources().getDisplayMetrics();
			
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			
			bottomBarHeight = (int) (getResources().getDisplayMetrics().density * 60);
			
			selectedBitmap = scaleBitmap(selectedBitmap, screenWidth, screenHeight - bottomBarHeight);
			
			cropView.getLayoutParams().width = selectedBitmap.getWidth();
			cropView.getLayoutParams().height = selectedBitmap.getHeight();
			
			System.out.println("###################" + selectedBitmap.getWidth() + " ### " + selectedBitmap.getHeight());
			
			cropView.setImageBitmap(selectedBitmap);
			
			// Equal X and Y ratios together with the fixed flag give a square crop, drawn with the
			// heart shape and no guidelines.
			cropView.cropOverlayView.setAspectRatioX(5);
			cropView.cropOverlayView.setAspectRatioY(5);
			
			cropView.setFixedAspectRatio(true);
			cropView.setFixedAspectRatio(true);
			
			View freeView = findViewById(R.id.free_size);
			freeView.setBackgroundColor(getResources().getColor(R.color.selected_color));
			
			cropView.setCropShape(CropShape.HEART);
			
			cropView.setGuidelines(TouchState.OFF);
			
			System.out.println("********************");
		} else {
			Toast.makeText(getApplicationContext(), "Incompatable image..", Toast.LENGTH_SHORT).show();
			
			System.out.println("******************** return");
		}
		
	}
	
	/**
	 * Common reset used before other actions. It leaves edit mode, hides every panel and the
	 * sticker grid, collapses the text bar, restores the 63 dp bottom bar and takes all layers out
	 * of edit state. Unlike resetEditLayout, it does not touch selectedTextView's background or
	 * the delete and line entries.
	 */
	public final void resetPanels() {
		
		clearTextBackgrounds();
		
		inEditMode = false;
		
		hidePanels();
		
		stickersGrid.setVisibility(View.INVISIBLE);
		textModifyLayout.getLayoutParams().height = (int) (0 * density);
		textModifyLayout.requestLayout();
		bottomButtonsLayout.setVisibility(View.VISIBLE);
		bottomButtonsLayout.getLayoutParams().height = (int) (63 * density);
		bottomButtonsLayout.requestLayout();
		alignLayout.setVisibility(View.INVISIBLE);
		colorScroll.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		opacitySeek.setVisibility(View.INVISIBLE);
		shadowSeek.setVisibility(View.INVISIBLE);
		shadowScroll.setVisibility(View.INVISIBLE);
		
		if (activeItem != null) {
			activeItem.setControlItemsHidden(true);
		}
		
		if (textEditor != null) {
			textEditor.setInEdit(false);
		}
		
		if (activeImageLayer != null) {
			activeImageLayer.setInEdit(false);
		}
		
		resetFilterColors();
		hideBackgroundScroll();
		
	}
	
	/**
	 * Applies the typeface and style to the selected template view. A null key does nothing, and
	 * "and" and the layer texts are not covered.
	 */
	public final void setTypefaceStyle(Typeface typefaceStyle, int buttonstate) {
		if (selectedItem != null) {
			switch (selectedItem) {
				case "Title":
					titleText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Name":
					nameText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Dear":
					dearText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Message":
					messageText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Venue":
					venueText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Venue_Details":
					venueDetailsText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Date":
					dateText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Given Date":
					dateDetailsText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Time":
					timeText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Given Time":
					timeDetailsText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "From":
					fromText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "From Name":
					fromDetailsText.setTypeface(typefaceStyle, buttonstate);
					break;
				case "Test":
					selectedTextView.setTypeface(typefaceStyle, buttonstate);
					break;
			}
		}
	}
	
	/**
	 * hexColorA is used for the edit-mode text layer and hexColorB for the template view; every
	 * caller here passes the same value. Color.parseColor throws IllegalArgumentException for a
	 * malformed string.
	 */
	public final void applyColorToSelection(int selectedColorId, String hexColorA, String hexColorB) {
		if (inEditMode) {
			activeItem.setTextColor(Color.parseColor(hexColorA));
		} else {
			setTextColorString(hexColorB);
		}
		
		selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
		// findViewById is generic, so a view that isn't a CircleButton would fail with
		// ClassCastException on this assignment.
		selectedColorButton = findViewById(selectedColorId);
		selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
	}
	
	/**
	 * Puts a shadow with the given radius and no offset, so it spreads evenly around the glyphs,
	 * on the selected template view, including "and" and the layer texts. An unknown key does
	 * nothing and a null key throws.
	 */
	public final void setShadowLayer(int parseColor, int Shadowradius) {
		switch (selectedItem) {
			case "Title":
				titleText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Name":
				nameText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Dear":
				dearText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Message":
				messageText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Venue":
				venueText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Venue_Details":
				venueDetailsText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "and":
				andText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Date":
				dateText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Given Date":
				dateDetailsText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Time":
				timeText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Given Time":
				timeDetailsText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "From":
				fromText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "From Name":
				fromDetailsText.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "Test":
				selectedTextView.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			
			case "text1":
				layerText1.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "text2":
				layerText2.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
			case "text3":
				layerText3.setShadowLayer(Shadowradius, 0, 0, parseColor);
				break;
		}
	}
	
	/**
	 * Parses the hex string and colors the selected template view; the layer texts and "and" are
	 * not covered.
	 */
	public final void setTextColorString(String parseColor) {
		switch (selectedItem) {
			case "Title":
				titleText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Name":
				nameText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Dear":
				dearText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Message":
				messageText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Venue":
				venueText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Venue_Details":
				venueDetailsText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Date":
				dateText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Given Date":
				dateDetailsText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Time":
				timeText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Given Time":
				timeDetailsText.setTextColor(Color.parseColor(parseColor));
				break;
			case "From":
				fromText.setTextColor(Color.parseColor(parseColor));
				break;
			case "From Name":
				fromDetailsText.setTextColor(Color.parseColor(parseColor));
				break;
			case "Test":
				selectedTextView.setTextColor(Color.parseColor(parseColor));
				break;
		}
	}
	
	/**
	 * Fills the template views from the extras, turning empty strings into prompts such as "Give
	 * Name" or "Select Date". For "DesignedCards", a non-empty title is shown and the three layer
	 * texts are hidden, and an empty message leaves messageText as laid out. Otherwise the title
	 * falls back to "Please Join Us " and the name gets a trailing comma. Each string is compared
	 * with equals, so a missing extra, which arrives as null, throws NullPointerException.
	 */
	public final void populateTexts() {
		if (cardKind.equals("DesignedCards")) {
			if (!titleString.equals("")) {
				titleText.setVisibility(View.VISIBLE);
				layerText1.setVisibility(View.INVISIBLE);
				layerText2.setVisibility(View.INVISIBLE);
				layerText3.setVisibility(View.INVISIBLE);
				titleText.setText(titleString);
			}
			if (toString.equals("")) {
				nameText.setText("Give Name");
			} else {
				nameText.setText(toString);
			}

			if (!messageString.equals("")) {
				messageText.setVisibility(View.VISIBLE);
				messageText.setText(messageString);
			}

			if (venueString.equals("")) {
				System.out.println("Entered into date_string");
				venueDetailsText.setText("Give Venue Details");
			} else {
				venueDetailsText.setText(venueString);
			}
			if (dateString.equals("")) {
				System.out.println("Entered into date_string");
				dateDetailsText.setText("Select Date");
			} else {
				dateDetailsText.setText(dateString);
			}

			if (timeString.equals("")) {
				timeDetailsText.setText("Select Time");
			} else {
				timeDetailsText.setText(timeString);
			}

			if (!fromString.equals("")) {
				fromDetailsText.setText(fromString);
			} else {
				fromDetailsText.setText("Give Name");
			}
		} else {
			if (titleString.equals("")) {
				titleText.setText("Please Join Us ");
			} else {
				titleText.setText(titleString);
			}
			if (toString.equals("")) {
				nameText.setText("Give Name");
			} else {
				nameText.setText(toString + ",");
			}
			messageText.setText(messageString);
			if (venueString.equals("")) {
				System.out.println("Entered into date_string");

				venueDetailsText.setText("Give Venue Details");
			} else {
				venueDetailsText.setText(venueString);
			}
			if (dateString.equals("")) {
				System.out.println("Entered into date_string");
				dateDetailsText.setText("Select Date");
			} else {
				dateDetailsText.setText(dateString);
			}
			if (timeString.equals("")) {
				timeDetailsText.setText("Select Time");
			} else {
				timeDetailsText.setText(timeString);
			}
			if (!fromString.equals("")) {
				fromDetailsText.setText(fromString);
			} else {
				fromDetailsText.setText("Give Name");
			}
		}

		// The shadow slider starts at 1, the same value as shadowRadius.
		shadowSeek.setProgress(1);
		Typeface cairoFontstyle = Typeface.createFromAsset(activity.getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
		Typeface algerFontstyle = Typeface.createFromAsset(activity.getAssets(), "fonts/ALGER.TTF");
		Typeface arizioniFontstyle = Typeface.createFromAsset(activity.getAssets(), "fonts/arizonia_regular_0.ttf");

	}
	
	/**
	 * Reapplies the current shadow before toggling, so the slider and the view agree. In edit mode
	 * the slider takes activeItem's shadow width and the layer gets its own color and width again.
	 * Otherwise the template view gets its current shadow color with shadowRadius. The panel opens
	 * only when both the color strip and the slider are INVISIBLE.
	 */
	public final void toggleShadowPanel() {
		if (inEditMode) {
			shadowSeek.setProgress(activeItem.getShadowWidth());
			activeItem.setShadow(activeItem.getShadowColor(), activeItem.getShadowWidth());
		} else {
			setShadowLayer(getCurrentShadowColor(), shadowRadius);
		}
		
		resetIconColors();
		opacitySeek.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		colorScroll.setVisibility(View.INVISIBLE);
		alignLayout.setVisibility(View.INVISIBLE);

		if (shadowScroll.getVisibility() == View.INVISIBLE && shadowSeek.getVisibility() == View.INVISIBLE) {
			shadowScroll.setVisibility(View.VISIBLE);
			shadowSeek.setVisibility(View.VISIBLE);
			DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, shadowLabel);
			shadowButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
		} else {
			shadowScroll.setVisibility(View.INVISIBLE);
			shadowSeek.setVisibility(View.INVISIBLE);
			shadowLabel.setTextColor(Color.BLACK);
			shadowButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		}
	}
	
	/**
	 * Starts a 10 s animator from 0 to 1 whose updates go to a ProgressUpdateListener along with
	 * the loading animation view. If an interstitial ad is already held, its overlay is shown and
	 * a DelayedDispatchRunnable is posted after 800 ms. Otherwise the overlay is hidden and an
	 * AdOverlayView is constructed. Any exception hides the overlay.
	 */
	public final void showAdIntro() {
		LottieAnimationView lottieLoadingAnimView = findViewById(R.id.animation_view);
		FrameLayout fullscreenAdLayout = findViewById(R.id.fullscreenAd_layout);

		ValueAnimator itemMoveAnimator = ValueAnimator.ofFloat(0f, 1f);
		itemMoveAnimator.setDuration(10000);
		itemMoveAnimator.addUpdateListener(new ProgressUpdateListener(this, lottieLoadingAnimView, 2));
		itemMoveAnimator.start();
		try {
			if (AdOverlayView.interstitialAd != null) {
				fullscreenAdLayout.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new DelayedDispatchRunnable(this, 22, fullscreenAdLayout), 800);
			} else {
				fullscreenAdLayout.setVisibility(View.GONE);
				new AdOverlayView(this);
			}
		} catch (Exception e) {
			fullscreenAdLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Needs outputUri set, since its string form is passed as the "imageTosave-uri" extra; "pdf"
	 * is always "no".
	 */
	public final void openShareScreen() {
		Intent intent = new Intent(InvitationActivity.this, ShareImage.class);
		intent.putExtra("imageTosave-uri", outputUri.toString());
		intent.putExtra("pdf", "no");
		intent.putExtra("fileName", exportFileName);
		startActivity(intent);
	}
	
	/**
	 * Request codes: 200 returns an edited image as a directory path, 20 is the gallery pick that
	 * goes to cropping, 25 is the gallery pick that replaces the movable image, and 1888 is the
	 * camera. Each case checks its own result code, and the break statements inside the try blocks
	 * leave the switch.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		
		switch (requestCode) {
			case 200: {
				// Result code 2 is the only one handled for request 200. The file "temp_img_.png"
				// is read from the returned directory. On a read error the previous selectedBitmap
				// stays and is still set on activeImageLayer, which must exist.
				if (resultCode == 2) {
					String imagePathToEdit = imageReturnedIntent.getStringExtra("erase_image");
					try {
						File f = new File(imagePathToEdit, "temp_img_.png");
						try (FileInputStream in = new FileInputStream(f)) {
							selectedBitmap = BitmapFactory.decodeStream(in);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					activeImageLayer.setBitmap(selectedBitmap);
					// Slot 4 is passed to saveBitmapToCache, and the directory path it returns
					// becomes the layer's path.
					String imagePath = saveBitmapToCache(4, selectedBitmap);
					activeImageLayer.setPath(imagePath);
					cropLayout.setVisibility(View.INVISIBLE);
					photoOptionsLayout.setVisibility(View.INVISIBLE);
				}
				
				break;
			}
			
			case 20:
				if (resultCode == RESULT_OK) {
					Uri selectedImageUri = imageReturnedIntent.getData();
					// A missing data uri ends the whole method, not just this case.
					if (null == selectedImageUri) {
						return;
					}
					try {
						InputStream imageStream = null;
						try {
							// A FileNotFoundException leaves the stream null, and
							// try-with-resources skips closing a null resource. If no usable
							// bitmap results, cropSelectedImage's check shows its toast.
							imageStream = getContentResolver().openInputStream(selectedImageUri);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						
						try (InputStream in = imageStream) {
							selectedBitmap = BitmapFactory.decodeStream(in);
						} catch (OutOfMemoryError oom) {
							// Large images can exhaust memory while decoding. The toast asks for
							// another image, and the break leaves the switch without cropping.
							Toast.makeText(activity, "Not able to insert this image! Please choose another image.", Toast.LENGTH_LONG).show();
							
							break;
						}

						cropSelectedImage();

						System.out.println("********************");

						photoOptionsLayout.setVisibility(View.INVISIBLE);

						break;
					} catch (Exception e) {
						Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
					}
				}
				break;

			// Fits the picked image to the card size, shows it on movableImage with a multi-touch
			// listener, and swaps the placeholder to skins/add2.png tagged "m". If no JSON image
			// layer had "move" true, movableImage is null; that exception, like one from a card
			// size still at 0, falls to the outer catch and its toast.
			case 25:
				if (resultCode == RESULT_OK) {
					Uri selectedImageUri1 = imageReturnedIntent.getData();
					if (null == selectedImageUri1) {
						return;
					}
					try {
						InputStream imageStream = null;
						try {
							imageStream = getContentResolver().openInputStream(selectedImageUri1);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						try (InputStream in = imageStream) {
							selectedBitmap = BitmapFactory.decodeStream(in);
							selectedBitmap = scaleBitmap(selectedBitmap, cardWidth, cardHeight);
							movableImage.setImageBitmap(selectedBitmap);
							movableImage.setOnTouchListener(new MultiTouchListener(this));

							try {
								InputStream inputStream = getAssets().open("skins/add2.png");
								Bitmap addImageBitmap = BitmapFactory.decodeStream(inputStream);
								inputStream.close();
								addImageView.setImageBitmap(addImageBitmap);
								addImageView.setTag("m");
							} catch (IOException e) {
								e.printStackTrace();
							}
							break;
						} catch (OutOfMemoryError oom) {
							Toast.makeText(activity, "Not able to insert this image! Please choose another image.", Toast.LENGTH_LONG).show();
							break;
						}
					} catch (Exception e) {
						Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			
			// The result Intent is not read. The photo was written to cameraUri, which
			// onRestoreInstanceState brings back if the activity was recreated while the camera
			// was open.
			case 1888:
				if (resultCode == RESULT_OK) {
					System.out.println("#### selectedImageUrinull");
					Uri selectedImageUri = cameraUri;
					System.out.println("#### selectedImageUri " + selectedImageUri);
					if (selectedImageUri != null) {
						InputStream imageStream = null;
						try {
							try {
								imageStream = getContentResolver().openInputStream(selectedImageUri);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							try (InputStream in = imageStream) {
								selectedBitmap = BitmapFactory.decodeStream(in);
							}
							cropSelectedImage();
							photoOptionsLayout.setVisibility(View.INVISIBLE);
							break;
						} catch (Exception e) {
							cropLayout.setVisibility(View.INVISIBLE);
							Toast.makeText(this, "Incompatible image try and catch", Toast.LENGTH_SHORT).show();
							break;
						}
					} else {
						Toast.makeText(this, "No camera uri", Toast.LENGTH_SHORT).show();
						cropLayout.setVisibility(View.INVISIBLE);
						break;
					}

				}
		}
		

	}
	
	
	/**
	 * Back closes the innermost open layer first: photo options, crop or help, then the sticker
	 * grid. Otherwise it shows the exit confirmation. super.onBackPressed is never called, so back
	 * alone does not finish the activity.
	 */
	@Override
	public final void onBackPressed() {
		if (snackbar != null) {
			snackbar.dispatchDismiss(3);
		}
		if (photoOptionsLayout.getVisibility() == View.VISIBLE || cropLayout.getVisibility() == View.VISIBLE || helpLayout.getVisibility() == View.VISIBLE) {
			photoButton.setColorFilter(Color.BLACK);
			photoLabel.setTextColor(Color.BLACK);
			photoOptionsLayout.setVisibility(View.INVISIBLE);

			helpButton.setVisibility(View.VISIBLE);

			cropLayout.setVisibility(View.INVISIBLE);
			helpLayout.setVisibility(View.INVISIBLE);
			
			// Closing overlays this way also records that help was seen, so onCreate won't show
			// the help layout on its own again.
			prefsEditor.putBoolean("helpScreenOpened", true);
			prefsEditor.apply();
			prefsEditor.commit();
			
		} else if (stickersGrid.getVisibility() == View.VISIBLE) {
			stickersGrid.setVisibility(View.INVISIBLE);
			helpButton.setVisibility(View.VISIBLE);
			stickerButton.setColorFilter(getResources().getColor(R.color.text_color_black), Mode.MULTIPLY);
			DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.text_color_black, stickerLabel);
		} else {
			
			exitLayout.setVisibility(View.VISIBLE);
			
			helpButton.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the camera output uri saved in onSaveInstanceState, so request 1888 still finds
		// the photo after recreation.
		cameraUri = savedInstanceState.getParcelable("picUri");
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		System.out.println("#### OnResume invitation");
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		System.out.println("#### OnPause invitation");
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so the camera result can still be read if the system recreates the activity while
		// the camera is in front.
		outState.putParcelable("picUri", cameraUri);
	}
	
	/**
	 * Setup order matters: window features go before setContentView, views are looked up after it,
	 * bindViews runs before populateTexts and the touch listeners, and density is read before the
	 * JSON layers that use it.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to be called before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_invitation);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Below API 33 the storage grants are requested up front; their return values are ignored
		// here.
		if (sdkVersion < 33) {
			hasWriteStoragePermission();
			hasReadStoragePermission();
		}

		AppState.currentHost = InvitationActivity.this;
		
		detailsLayout = findViewById(R.id.relativeLayout_details);

		// Installs a VM policy built with no detections, replacing whatever VM policy was active
		// for the process.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		
		helpLayout = findViewById(R.id.helpLayout);
		ImageView helpImage = findViewById(R.id.helpImage);
		closeHelpButton = findViewById(R.id.close_help);
		framesLayout = findViewById(R.id.framesLayout);
		addTextLayout = findViewById(R.id.addTextlayout);
		galleryLayout = findViewById(R.id.rel_gallary);
		stickerLayout = findViewById(R.id.rel_sticker);
		saveLayout = findViewById(R.id.saveLayout);
		LayoutInflater layoutInflater = getLayoutInflater();
		// The inflated root layout replaces all children of detailsLayout. The wedding branch
		// later clears detailsLayout again before adding the JSON layers.
		rootView = layoutInflater.inflate(R.layout.rootlayout, null);
		detailsLayout.removeAllViews();
		detailsLayout.addView(rootView);

		stickersGrid = findViewById(R.id.stickers_gridview);
		
		prefs = getSharedPreferences("invitationCard", Context.MODE_PRIVATE);

		// The editor is kept in prefsEditor for onBackPressed; apply and commit write nothing here
		// because no changes are queued.
		prefsEditor = prefs.edit();
		prefsEditor.apply();
		prefsEditor.commit();
		
		helpButton = findViewById(R.id.helpBtn);
		helpButton.setOnClickListener(new InvitationClickListener(this, 11));
		// Boolean.parseBoolean(null) is false, so the help layout shows on first launch until
		// onBackPressed stores true.
		boolean helpScreenOpened = prefs.getBoolean("helpScreenOpened", Boolean.parseBoolean(null));
		
		if (helpScreenOpened) {
			helpLayout.setVisibility(View.INVISIBLE);
			helpButton.setVisibility(View.VISIBLE);
		} else {
			helpLayout.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.INVISIBLE);
		}
		
		closeHelpButton.setOnClickListener(new InvitationClickListener(this, 18));
		
		// getExtras returns null when no extras were sent, which would throw here.
		cardPosition = getIntent().getExtras().getInt("position");
		
		Bundle extras = getIntent().getExtras();
		
		titleString = extras.getString("Title");
		messageString = extras.getString("Message");
		fromString = extras.getString("From");
		toString = extras.getString("To");
		venueString = extras.getString("Venue");
		dateString = extras.getString("Date");
		timeString = extras.getString("Time");
		
		System.out.println("title_string" + titleString);

		cardKind = getIntent().getStringExtra("selectedCard");

		System.out.println("Selected Cards is ---> " + cardKind);

		System.out.println("adopkjcjca  uwuwuwuwuwuwuwuwuwuwftorhg " + cardPosition);
		
		increaseLinesLayout = findViewById(R.id.increaseLine_RLayout);
		decreaseLinesLayout = findViewById(R.id.decreaseLine_RLayout);

		// Designed cards hide the frames entry and the line-count buttons.
		if (cardKind.equals("DesignedCards")) {
			framesLayout.setVisibility(View.GONE);
			increaseLinesLayout.setVisibility(View.GONE);
			decreaseLinesLayout.setVisibility(View.GONE);
		}
		bindViews();
		
		textModifyLayout = findViewById(R.id.linear_modifytextButton);
		
		// One text dialog, reused by showTextInput.
		textInputDialog = new TextEditDialog(this);
		
		alignButton = findViewById(R.id.font_alligment);
		alignLayout = findViewById(R.id.format_allignment);
		formatLabel = findViewById(R.id.format_text);
		colorButton = findViewById(R.id.changeColor);
		colorScroll = findViewById(R.id.color_test);
		colorLabel = findViewById(R.id.color_text);
		selectedColorButton = findViewById(R.id.color1_indian_red);
		textSizeButton = findViewById(R.id.Text_size);
		textSizeLabel = findViewById(R.id.textSize_text);
		opacitySeek = findViewById(R.id.textOpacoty_seek);
		lineBreakSeek = findViewById(R.id.linebreak_seek);

		shadowSeek = findViewById(R.id.seek_shadowColor);
		shadowButton = findViewById(R.id.shadow_btnID);
		shadowScroll = findViewById(R.id.shadow_color_test);
		shadowLabel = findViewById(R.id.shadow_text);
		fontButton = findViewById(R.id.font_changing);
		fontScroll = findViewById(R.id.font_test);
		fontLabel = findViewById(R.id.font_text);
		stickerButton = findViewById(R.id.sticker);
		stickerLabel = findViewById(R.id.sticker_text);
		RelativeLayout newGridRel = findViewById(R.id.rel_grid);
		HorizontalScrollView sticker_hscroll = findViewById(R.id.scrollView_stickers);
		stickerContainer = findViewById(R.id.linear);

		frameButton = findViewById(R.id.selectsuitbutton);
		frameLabel = findViewById(R.id.frames_text);
		
		backgroundScroll = findViewById(R.id.bgScrollView_general);
		
		bottomButtonsLayout = findViewById(R.id.buttonlayout1);
		
		addTextButton = findViewById(R.id.add_text);
		addTextLabel = findViewById(R.id.add_text_text);
		
		textLayers = new ArrayList<>();

		photoButton = findViewById(R.id.photo);
		photoLabel = findViewById(R.id.photo_text);
		
		photoOptionsLayout = findViewById(R.id.rel_CG);
		
		cropLayout = findViewById(R.id.Crop_Activity);
		cropView = findViewById(R.id.CropImageView);
		
		cameraButton = findViewById(R.id.camera);
		galleryButton = findViewById(R.id.gallery);
		
		shareButton = findViewById(R.id.shareimagebutton);
		saveLabel = findViewById(R.id.save_text);
		rootLayout = findViewById(R.id.rootRelative_root);
		
		noButton = findViewById(R.id.no);
		yesButton = findViewById(R.id.yes);
		exitLayout = findViewById(R.id.exit_layout);
		lastTypeface = Typeface.DEFAULT;
		
		formatLayout = findViewById(R.id.formatLayout);
		
		colorLayout = findViewById(R.id.colorLayout);
		
		fontLayout = findViewById(R.id.fontLayout);
		
		textSizeLayout = findViewById(R.id.textSizeLayout);
		
		shadowLayout = findViewById(R.id.shadowLayout);
		
		deleteLayout = findViewById(R.id.delete_RLayout);
		
		deleteButton = findViewById(R.id.delete_ib);
		increaseLinesButton = findViewById(R.id.increseLines_ib);
		decreaseLinesButton = findViewById(R.id.decreseLines_ib);

		deleteLabel = findViewById(R.id.delete_textView);
		increaseLinesLabel = findViewById(R.id.increaseLines_textView);
		decreaseLinesLabel = findViewById(R.id.decreaseLines_textView);
		
		deleteConfirmLayout = findViewById(R.id.delete_isLayout);
		
		yesDeleteButton = findViewById(R.id.yes_delete);
		noDeleteButton = findViewById(R.id.no_delete);
		
		String currentSelected = prefs.getString("currentSelectedString", "");
		System.out.println("!@#!@#" + currentSelected);
		
		calendar = Calendar.getInstance();
		Calendar.getInstance();
		// The date picker opens on today's date; the time picker opens at 0:00 in 12-hour mode.
		dateDialog = new DatePickerDialog(this, new DateSetListener(this, 2),
				// set DatePickerDialog to point to today's date when it
				// loads up
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		timeDialog = new TimePickerDialog(this, new TimeSetListener(1, this), 0, 0, false);
		
		rightAlignButton = findViewById(R.id.right_align);
		leftAlignButton = findViewById(R.id.leftAlign);
		centerAlignButton = findViewById(R.id.center_align);
		boldButton = findViewById(R.id.bold);
		underlineButton = findViewById(R.id.underline);
		
		// The circle mask is the default, matching the circle button highlighted below; setBitmap
		// replaces it.
		AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
		
		imageLayers = new ArrayList<>();
		
		populateTexts();

		frameButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		addTextButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		photoButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		stickerButton.setColorFilter(getResources().getColor(R.color.text_color_black));

		shareButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		
		deleteButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		increaseLinesButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		decreaseLinesButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		cameraButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		galleryButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		
		selectedShapeButton = findViewById(R.id.circle);
		selectedShapeButton.setBackgroundResource(R.drawable.transparent_bg);

		itemList = new ArrayList<>();
		
		e_2.a = textModifyLayout;
		
		e_2.b = alignLayout;
		
		e_2.d = colorScroll;
		
		e_2.g = opacitySeek;
		
		e_2.f = shadowScroll;
		
		e_2.h = shadowSeek;
		
		e_2.e = fontScroll;
		
		e_2.m = stickerLabel;
		
		e_2.i = addTextButton;
		
		e_2.c = bottomButtonsLayout;
		
		e_2.l = addTextLabel;

		// Font samples are set once their views exist; applyFonts uses the same id-to-font order.
		loadFontSamples();
		
		// The free-size crop option starts highlighted; cropSelectedImage sets the same highlight.
		findViewById(R.id.free_size).setBackgroundColor(getResources().getColor(R.color.selected_color));
		findViewById(R.id.free_size).setOnClickListener(new ActivityClickListener(this, 7));
		findViewById(R.id.rotate).setOnClickListener(new ActivityClickListener(this, 8));
		((Button) findViewById(R.id.done)).setOnClickListener(new ActivityClickListener(this, 9));
		noButton.setOnClickListener(new InvitationClickListener(this, 0));
		yesButton.setOnClickListener(new InvitationClickListener(this, 1));
		deleteLayout.setOnClickListener(new InvitationClickListener(this, 2));
		deleteButton.setOnClickListener(new InvitationClickListener(this, 3));
		yesDeleteButton.setOnClickListener(new InvitationClickListener(this, 4));
		noDeleteButton.setOnClickListener(new InvitationClickListener(this, 5));
		messageText.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutMeasureListener(this, 0));
		increaseLinesLayout.setOnClickListener(new InvitationClickListener(this, 6));
		increaseLinesButton.setOnClickListener(new InvitationClickListener(this, 7));
		lineBreakSeek.setOnSeekBarChangeListener(new TextSizeSeekListener(this, 0));
		decreaseLinesLayout.setOnClickListener(new InvitationClickListener(this, 8));
		decreaseLinesButton.setOnClickListener(new InvitationClickListener(this, 9));
		
		// The card area is the screen minus the 63 dp bottom bar: a 1080 x 2340 screen at density
		// 3 gives 2340 - 189 = 2151 px of height. bottomBarHeight, 60 dp, is 180 px on that
		// screen.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		
		screenWidth = dm.widthPixels;
		
		density = dm.density;
		
		screenHeight = (int) (dm.heightPixels - (63 * density));
		
		bottomBarHeight = (int) (getResources().getDisplayMetrics().density * 60);
		
		topImage.getLayoutParams().width = screenWidth;
		topImage.getLayoutParams().height = screenHeight;

		detailsLayout.getLayoutParams().width = screenWidth;
		detailsLayout.getLayoutParams().height = screenHeight;
		
		e_2.j = screenWidth;

		e_2.k = screenHeight - 60;
		
		detailsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutMeasureListener(this, 1));
		
		category = getIntent().getStringExtra("category_name");
		System.out.println("User image lll" + category);
		
		// Default frame count; the wedding card type replaces it from a string resource.
		frameCount = 10;
		
		System.out.println("!@@###########################################@# enter cateCVBgory_name" + category);
		
		System.out.println("!@@###########################################@# enter category_name");
		
		// Only "Designed Cards" has a case here. Any other category skips the JSON layers and
		// leaves frameResourcePrefix null, and a null category throws in the switch.
		switch (category) {
			
			case "Designed Cards":

				String typeOfCard = getIntent().getStringExtra("typeOfCard");
				
				AppCompatActivity activity = InvitationActivity.this;

				// The intro ad runs only for users who are not subscribed, and only
				// after consent was stored as true. Without stored preferences a ConsentStore is
				// created instead, so no ad shows on this pass.
				if (!AppState.isSubscribed){
					if (ConsentManager.preferences != null) {
						if (ConsentManager.preferences.getBoolean("consent", false)) {
							showAdIntro();
						}
					} else {
						new ConsentManager(this);
					}
				}

				System.out.println("!@@###########################################@# dfg category_name");

				// Fallback layer file, used when typeOfCard is not "wedding".
				String jsonFileName = "json/wedding_1.json";

				// typeOfCard must be non-null here, since equals is called on it.
				if (typeOfCard.equals("wedding")) {
					detailsLayout.removeAllViews();
					frameResourcePrefix = activity.getResources().getString(R.string.singleOutputCardName);
					cardName = activity.getResources().getString(R.string.singleOutputCardName);
					resetTextColors();
					editShapeId = activity.getApplicationContext().getResources()
							.getIdentifier("edit_shape_text", "drawable", activity.getApplicationContext().getPackageName());

					frameCount = Integer.parseInt(activity.getResources().getString(R.string.singleCardCount));

					// Per-card layer file: the resource name plus cardPosition + 1, so position 0
					// loads the file ending in 1.json.
					jsonFileName = "json/" + activity.getResources().getString(R.string.singleCardJsonFileName) + (cardPosition + 1) + ".json";

				}

				System.out.println("!@@###########################################@#jsonFileName:" + jsonFileName);

				System.out.println("!@@###########################################@# dfg category_name 2");

				try {
					String jsonString = readAssetText(jsonFileName);
					JSONObject obj = new JSONObject(jsonString);
					JSONArray cardArray = obj.getJSONArray("layers");
					// Layers are applied in file order, which is also their stacking order. The
					// first wide image layer sets cardWidth and cardHeight, so layers listed
					// before it are placed against sizes of 0.
					for (int idx = 0; idx < cardArray.length(); idx++) {
						int y = 0, x = 0;
						JSONObject cardObj = cardArray.getJSONObject(idx);
						String ele_type = cardObj.getString("type");

						// x must be an integer string. y may also be a decimal, which is
						// truncated, so "845.6" becomes 845. A NumberFormatException from x is not
						// a JSONException and leaves onCreate.
						x = Integer.parseInt(cardObj.getString("x"));
						try {
							y = Integer.parseInt(cardObj.getString("y"));
						} catch (NumberFormatException e) {
							y = (int) Double.parseDouble(cardObj.getString("y"));
						}
						if (ele_type.equals("image")) {
							float imageDefaultWidth = Float.parseFloat(cardObj.getString("width"));
							float imageDefaultHeight = Float.parseFloat(cardObj.getString("height"));

							String imageName = cardObj.getString("src");

							System.out.println("!@@@###@@#####@@@@#####@@######@#### position:");

							String filePath;
							// Cards before position 25 use PNG files and later ones use WebP.
							if (cardPosition < 25) {
								filePath = imageName + ".png";
							} else {
								filePath = imageName + ".webp";
							}

							ImageView imageview = new ImageView(this);

							ArrayList imgParams = new ArrayList();

							// An image at least 1080 wide is taken as the card background: it is
							// fitted to the screen area and sets the card size and detailsLayout's
							// size. A 1080 x 1920 image in a 1080 x 2151 area uses scale min(1.0,
							// 1.12) = 1.0 and gives a 1080 x 1920 card.
							if ((int) imageDefaultWidth >= 1080) {
								imgParams = computeScaledSize((int) imageDefaultWidth, (int) imageDefaultHeight, screenWidth, screenHeight);
								cardWidth = Math.round((float) imgParams.get(0));
								cardHeight = Math.round((float) imgParams.get(1));

								detailsLayout.getLayoutParams().width = cardWidth;
								detailsLayout.getLayoutParams().height = cardHeight;
								detailsLayout.requestLayout();

								itemWidth = cardWidth;
								itemHeight = cardHeight;

							} else {

								// Smaller images scale by the design ratio, so a 540 x 480 layer
								// on a 720 x 1280 card becomes 360 x 320.
								itemWidth = (int) (imageDefaultWidth / 1080 * cardWidth);

								itemHeight = (int) (imageDefaultHeight / 1920 * cardHeight);

								imgParams = computeScaledSize((int) imageDefaultWidth, (int) imageDefaultHeight, itemWidth, itemHeight);
							}

							RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);

							// Positions map the same way: x 270 on a 720-wide card gives a 180 px
							// left margin, and y 960 on a 1280-high card gives a 640 px top
							// margin.
							float left = (float) x / 1080;
							marginLeft = (int) (left * cardWidth);

							float top = (float) y / 1920;
							marginTop = (int) (top * cardHeight);

							imageParams.setMargins(marginLeft, marginTop, 0, 0);

							imageview.setLayoutParams(imageParams);

							imageview.getLayoutParams().width = itemWidth;
							imageview.getLayoutParams().height = itemHeight;
							imageview.requestLayout();

							// Each image layer opens its own non-cancelable dialog, which is
							// passed to the ConnectionErrorHandler given to Glide's load of the
							// remote file.
							final ProgressDialog progressDialog = new ProgressDialog(this);
							progressDialog.setTitle("Please Wait...");

							progressDialog.setMessage("Loading your card from server.");

							progressDialog.setCancelable(false);
							progressDialog.show();

							// The image is fetched from the base URL in a string resource plus the
							// layer's file name.
							String baseUrl = activity.getResources().getString(R.string.singleCardBaseUrl) + filePath;

							System.out.println("@@!!@@##@#@!@!@!@@@@@@2 url:" + baseUrl);

							com.bumptech.glide.Glide.with(this).load(baseUrl).listener(new ConnectionErrorHandler(this, progressDialog, 0)).into(imageview);

							// The last image layer flagged "move" becomes movableImage, the target
							// of gallery request 25.
							if (cardObj.getBoolean("move")) {
								movableImage = imageview;
							}

							detailsLayout.addView(imageview);
						} else {
							if (ele_type.equals("text")) {
								String ele_content = cardObj.getString("text");
								String ele_fontFile = "fonts/" + cardObj.getString("font");
								String ele_Alignment = cardObj.getString("justification");
								int ele_lineSpacing = Integer.parseInt(cardObj.getString("lineHeight"));

								String ele_textColor = cardObj.getString("color");

								Float ele_textSiz = Float.valueOf(cardObj.getString("size"));

								float layerWidth = Float.parseFloat(cardObj.getString("width"));
								float layerHeight = Float.parseFloat(cardObj.getString("height"));

								// Width and height become fractions of the 1080 x 1920 design,
								// then pixels on the card.
								layerWidth = (layerWidth / 1080);
								layerHeight = (layerHeight / 1920);

								itemWidth = (int) (layerWidth * cardWidth);
								itemHeight = (int) (layerHeight * cardHeight);

								RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);

								TextView textView = new TextView(this);
								textView.setText(ele_content);
								textView.setTextColor(Color.parseColor(ele_textColor));

								textView.setTypeface(Typeface.createFromAsset(getAssets(), ele_fontFile));

								float left = (float) x / 1080;
								marginLeft = (int) (left * cardWidth);

								float top = (float) y / 1920;
								marginTop = (int) (top * cardHeight);

								txtParams.setMargins(marginLeft, marginTop, 0, 0);

								// Line height needs API 28. It scales like the width, lineHeight /
								// designWidth x itemWidth, which reduces to lineHeight x cardWidth
								// / 1080, so 90 on a 720-wide card gives 60 px.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

									float f = (float) ele_lineSpacing;
									float w = Float.parseFloat(cardObj.getString("width"));
									f = (f / w) * itemWidth;
									textView.setLineHeight((int) f);
								}

								if (ele_Alignment.equals("left")) {
									textView.setGravity(Gravity.LEFT);
								} else if (ele_Alignment.equals("right")) {
									textView.setGravity(Gravity.RIGHT);
								} else {
									textView.setGravity(Gravity.CENTER);
								}

								// Text size scales the same way and is then turned from pixels
								// into sp, the unit setTextSize(float) expects. Size 72 on a
								// 720-wide card gives 48 px, which is 24 sp at scaledDensity 2.
								float pixels = ele_textSiz;

								pixels = (pixels / Float.parseFloat(cardObj.getString("width"))) * itemWidth;

								float textPixelSize = (pixels / getResources().getDisplayMetrics().scaledDensity);
								
								// The reey font gets padding spaces, a fixed box 35 dp taller than
								// the layer, a top 20 dp higher and 6 sp less text size.
								if (ele_fontFile.equals("fonts/reey.ttf")) {
									specialFontUsed = true;
									textView.setText("  " + ele_content + " ");
									txtParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight + (int) (35 * density));
									txtParams.setMargins(marginLeft, marginTop - (int) (20 * density), 0, 0);
									textPixelSize = (float) (textPixelSize - 6);
								} else {
									textView.bringToFront();
								}

								// These script fonts only get extra spaces around the text, and
								// each one also sets specialFontUsed.
								if (ele_fontFile.equals("fonts/ltalianno.ttf")) {
									specialFontUsed = true;
									textView.setText("  " + ele_content + "  ");
								} 
								if (ele_fontFile.equals("fonts/rhesmanisa.ttf")) {
									specialFontUsed = true;
									textView.setText("  " + ele_content + " ");
								} 
								if (ele_fontFile.equals("fonts/MySunshine-JRGDj.ttf")) {
									specialFontUsed = true;
									textView.setText(" " + ele_content + " ");
								} 
								if (ele_fontFile.equals("fonts/ RainbowBridgePersonalUse-ERae.ttf")) {
									specialFontUsed = true;
									textView.setText(" " + ele_content + "  ");
								}

								// Size and layout params are applied after the font-specific
								// branches, so the reey box and size reduction take effect.
								textView.setTextSize(textPixelSize);
								
								textView.setLayoutParams(txtParams);

								// Each JSON text can be dragged; the listener receives the
								// activity and the view.
								textView.setOnTouchListener(new DragTouchListener(this, this, textView));
								detailsLayout.addView(textView);
							} else if (ele_type.equals("userImage")) {
								InputStream inputStream = null;
								try {
									inputStream = getAssets().open("skins/add.png");
									Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
									inputStream.close();
									itemWidth = (int) (cardWidth * 0.09259259259259259259f);
									itemHeight = (int) (cardHeight * 0.05208333333333333333f);
									bitmap = scaleBitmap(bitmap, itemWidth, itemHeight);

									RelativeLayout.LayoutParams addImageParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
									float left = (float) x / 1080;
									marginLeft = (int) (left * cardWidth);

									float top = (float) y / 1920;
									marginTop = (int) (top * cardHeight);

									addImageParams.setMargins(marginLeft, marginTop, 0, 0);

									ImageView addImageView = new ImageView(this);
									addImageView.setLayoutParams(addImageParams);

									addImageView.getLayoutParams().width = itemWidth;
									addImageView.getLayoutParams().height = itemHeight;
									addImageView.requestLayout();

									addImageView.setImageBitmap(bitmap);
									addImageView.setTag("a");

									addImageView.setOnClickListener(new androidx.appcompat.widget.DispatchClickListener(this, 3, addImageView));
									detailsLayout.addView(addImageView);
								} catch (IOException e) {
									throw new RuntimeException(e);
								}
							}
						}
					}

				} catch (JSONException e) {
					// A JSON error is printed and stops the loop. Layers after the bad one are not
					// added, and the screen keeps what was already built.
					System.out.println("!@@@@@@@@@@@@@@@@#@@##@@@@@@@@@@@@ e:" + e.getMessage());

					e.printStackTrace();
				}
				
        }
		
		// Runs after the layer file because it needs frameCount and frameResourcePrefix from the
		// wedding branch.
		createFrameButtons(frameCount);
		
		// A ScreenshotSaver with argument 0 is posted 500 ms after setup.
		new Handler().postDelayed(new ScreenshotSaver(this, 0), 500);
		
		// The sticker count comes from a string resource; a non-numeric value throws
		// NumberFormatException.
		int noOfStickers = Integer.parseInt(getResources().getString(R.string.noOfStickers));
		setupStickers(noOfStickers);
		detailsLayout.setOnClickListener(new InvitationClickListener(this, 10));
		// Each template text gets its own InvitationTouchListener, each with its own index
		// argument.
		titleText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 0));
		layerText3.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 1));
		layerText2.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 2));
		layerText1.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 3));
		andText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 4));
		
		dearText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 5));
		
		nameText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 6));
		messageText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 7));
		venueText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 8));
		venueDetailsText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 9));
		dateText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 10));
		dateDetailsText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 11));
		timeText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 12));
		timeDetailsText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 13));
		fromText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 14));
		fromDetailsText.setOnTouchListener(new InvitationTouchListener(InvitationActivity.this, 15));
		
		formatLayout.setOnClickListener(new InvitationClickListener(this, 12));
		alignButton.setOnClickListener(new InvitationClickListener(this, 13));

		colorLayout.setOnClickListener(new InvitationClickListener(this, 14));
		colorButton.setOnClickListener(new InvitationClickListener(this, 15));
		
		textSizeLayout.setOnClickListener(new InvitationClickListener(this, 16));
		textSizeButton.setOnClickListener(new InvitationClickListener(this, 17));
		
		// The size slider starts at 6.
		opacitySeek.setProgress(6);
		
		opacitySeek.setOnSeekBarChangeListener(new TextSizeSeekListener(this, 1));
		
		shadowLayout.setOnClickListener(new InvitationClickListener(this, 19));
		
		shadowButton.setOnClickListener(new InvitationClickListener(this, 20));
		
		shadowSeek.setOnSeekBarChangeListener(new TextSizeSeekListener(this, 2));
		
		fontLayout.setOnClickListener(new InvitationClickListener(this, 21));
		fontButton.setOnClickListener(new InvitationClickListener(this, 22));
		
		cameraButton.setOnClickListener(new InvitationClickListener(this, 23));
		
		saveLayout.setOnClickListener(new InvitationClickListener(this, 24));
		
		shareButton.setOnClickListener(new InvitationClickListener(this, 25));
		
		addTextLayout.setOnClickListener(new InvitationClickListener(this, 26));
		addTextButton.setOnClickListener(new InvitationClickListener(this, 27));
		framesLayout.setOnClickListener(new InvitationClickListener(this, 28));
		frameButton.setOnClickListener(new InvitationClickListener(this, 29));
		
		galleryLayout.setOnClickListener(new ActivityClickListener(this, 0));
		photoButton.setOnClickListener(new ActivityClickListener(this, 1));
		
		findViewById(R.id.close_photo_layout).setOnClickListener(new ActivityClickListener(this, 2));
		
		stickerLayout.setOnClickListener(new ActivityClickListener(this, 3));
		stickerButton.setOnClickListener(new ActivityClickListener(this, 4));
		
	}
	
	/**
	 * Builds a row of frameButtonsCount image buttons inside backgroundScroll. The array has one
	 * extra slot so that index i is frame i, and index 0 stays null. Buttons are added from the
	 * highest number down, so frame n is leftmost; each drawable is looked up from
	 * frameResourcePrefix plus i.
	 */
	public final void createFrameButtons(int frameButtonsCount) {
		LinearLayout frameLayout = new LinearLayout(this);
		frameLayout.setOrientation(LinearLayout.HORIZONTAL);
		frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.height_frames)));
		
		frameButtons = new ImageButton[frameButtonsCount + 1];
		
		for (int i = frameButtonsCount; i >= 1; i--) {
			AppCompatActivity activity = InvitationActivity.this;
			int frameId = activity.getResources().getIdentifier(frameResourcePrefix + i, "drawable", activity.getPackageName());
			
			frameButtons[i] = new ImageButton(getApplicationContext());
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.width_frames),
					(int) getResources().getDimension(R.dimen.height_frames));
			frameButtons[i].setLayoutParams(params);
			frameButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			frameButtons[i].setPadding((int) getResources().getDimension(R.dimen.paddingleft),
					(int) getResources().getDimension(R.dimen.paddingtop),
					(int) getResources().getDimension(R.dimen.paddingright),
					(int) getResources().getDimension(R.dimen.paddingbottom));
			
			frameButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			com.bumptech.glide.Glide.with(this).load(frameId).into(frameButtons[i]);
			
			frameButtons[i].setOnClickListener(frameClickListener);
			
			// The id equals the frame number, which the shared frameClickListener reads.
			frameButtons[i].setId(i);
			
			// Highlights the frame that matches the card: with 10 frames and cardPosition 3, frame
			// 7 is highlighted.
			if (i == frameButtonsCount - cardPosition) {
				frameButtons[i].setBackgroundResource(R.drawable.transparent_bg);
			}
			
			frameLayout.addView(frameButtons[i]);
		}
		
		// A HorizontalScrollView accepts one direct child, so this method must run once per
		// instance.
		backgroundScroll.addView(frameLayout);
	}
	
	/**
	 * Toggles the text-size slider, opacitySeek. Outside edit mode it first sets progress to
	 * AppState.textSize - 10, so a size of 30 shows as 20; in edit mode the slider keeps its
	 * value.
	 */
	public final void toggleOpacityPanel() {
		resetIconColors();
		shadowScroll.setVisibility(View.INVISIBLE);
		fontScroll.setVisibility(View.INVISIBLE);
		colorScroll.setVisibility(View.INVISIBLE);
		alignLayout.setVisibility(View.INVISIBLE);
		shadowSeek.setVisibility(View.INVISIBLE);
		if (opacitySeek.getVisibility() == View.INVISIBLE) {
			
			if (!inEditMode) {
				opacitySeek.setProgress(AppState.textSize - 10);
			}
			
			opacitySeek.setVisibility(View.VISIBLE);
			
			DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, textSizeLabel);
			textSizeButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
		} else {
			opacitySeek.setVisibility(View.INVISIBLE);
			textSizeLabel.setTextColor(Color.BLACK);
			textSizeButton.setColorFilter(Color.BLACK, Mode.MULTIPLY);
		}
	}
	
	/**
	 * Adds a full-size StickerView for photo slot 1 to 3, built from imagePathOne to
	 * imagePathThree; any other slot number reuses the previous newImageLayer. The new layer
	 * becomes the only one in edit state and counts toward the three-photo limit in
	 * showPhotoOptions.
	 */
	public final void addImageLayer(int imgView, Bitmap bitmap) {
		System.out.println("@@@@@@@@@@@@FFFf  11:");
		if (imgView == 1) {
			newImageLayer = new StickerView(getApplicationContext(), imagePathOne);
		} else if (imgView == 2) {
			newImageLayer = new StickerView(getApplicationContext(), imagePathTwo);
		} else if (imgView == 3) {
			newImageLayer = new StickerView(getApplicationContext(), imagePathThree);
		}
		
		StickerView layer = newImageLayer;
		layer.setOperationListener(new ActivityOperationListener(this, layer, imgView, 1));
		RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		detailsLayout.addView(layer, relparams);
		
		imageCount += 1;
		
		System.out.println("Image count" + imageCount);
		
		imageLayers.add(layer);
		
		if (activeImageLayer != null) {
			activeImageLayer.setInEdit(false);
		}
		
		activeImageLayer = layer;
		
		layer.setInEdit(true);
		
		newImageLayer.setBitmap(bitmap);
	}
	
	/**
	 * Prefills the shared dialog with selectedTextView's text, so selectedTextView must be set.
	 */
	public final void showTextInput() {
		textInputDialog.showText(selectedTextView.getText().toString());
		textInputDialog.show();
	}
	
	/**
	 * The grid adapter gets noOfStickers items, and clicks go to a StickerItemClickListener with
	 * the "sticker_" prefix.
	 */
	public final void setupStickers(int noOfStickers) {
		
		StickerGridAdapter stickerAdapter = new StickerGridAdapter(InvitationActivity.this, activity, noOfStickers);
		stickersGrid.setAdapter(stickerAdapter);
		stickersGrid.setOnItemClickListener(new StickerItemClickListener(InvitationActivity.this, 2, "sticker_"));
	}
	
	/**
	 * Adds a free text layer and switches to edit mode. Delete is hidden, and the weight sum drops
	 * to 6 to fill its space.
	 */
	public final void addTextLayer() {
		if (selectedItem != null && selectedItem.equals("Test")) {
			selectedTextView.setBackgroundResource(0);
		}
		resetPanels();
		textModifyLayout.setWeightSum(6f);
		deleteLayout.setVisibility(View.GONE);
		increaseLinesLayout.setVisibility(View.GONE);
		decreaseLinesLayout.setVisibility(View.GONE);
		stickersGrid.setVisibility(View.INVISIBLE);
		helpButton.setVisibility(View.VISIBLE);
		
		inEditMode = true;
		
		resetIconColors();
		resetAlignmentTints();
		clearTextBackgrounds();
		resetFilterColors();
		hidePanels();
		hideBackgroundScroll();
		
		selectedColorButton.setBackgroundColor(Color.TRANSPARENT);

		// Swaps the bars. If the text bar is collapsed, it opens at 63 dp and the bottom bar goes
		// to 0; otherwise the bottom bar comes back and the text bar collapses. A layer is added
		// in either case.
		if (textModifyLayout.getLayoutParams().height == 0) {
			textModifyLayout.setVisibility(View.VISIBLE);
			textModifyLayout.getLayoutParams().height = (int) (63 * density);
			textModifyLayout.requestLayout();
			bottomButtonsLayout.getLayoutParams().height = (int) (0 * density);
			bottomButtonsLayout.requestLayout();
		} else {
			bottomButtonsLayout.setVisibility(View.VISIBLE);
			bottomButtonsLayout.getLayoutParams().height = (int) (63 * density);
			bottomButtonsLayout.requestLayout();
			textModifyLayout.getLayoutParams().height = (int) (0 * density);
			textModifyLayout.requestLayout();
		}
		
		DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, addTextLabel);
		addTextButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
		
		if (textEditor != null) {
			textEditor.setInEdit(false);
		}
		
		// textCount starts at 0 and a layer is added while it is 50 or less, so an instance gets
		// at most 51 layers and the 52nd tap shows the toast.
		if (textCount > 50) {
			Toast.makeText(getApplicationContext(), "Please remove some text which u added to add more text", Toast.LENGTH_LONG).show();
		} else {
			StickerTextView textView = new StickerTextView(getApplicationContext());
			textView.setText("Double tap to edit");
			textView.setTextColor(Color.BLACK);

			currentTypeface = Typeface.DEFAULT;
			textView.applyTypeface(currentTypeface, Typeface.NORMAL);
			textView.setShadow(Color.BLACK, shadowRadius);
			textView.setTextSize(40);
			textView.setOperationListener(new androidx.appcompat.widget.a0_2(this, textView, 15));
			
			// Each layer starts as a 400 x 400 px box centred in the card, with black 40-size text
			// in the default typeface and a black shadow at shadowRadius.
			RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(400, 400);
			relParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			detailsLayout.addView(textView, relParams);
			
			if (activeItem != null) {
				activeItem.setControlItemsHidden(true);
			}
			
			// Only one layer shows its controls: the previous activeItem hides them before the new
			// one takes over.
			activeItem = textView;
			textView.setControlItemsHidden(false);
			
			textCount += 1;
		}
	}
	
	/**
	 * Loads the font twice, so currentTypeface and lastTypeface are separate objects.
	 * currentTypeface goes to the edit-mode layer and is what the bold action compares against,
	 * while template texts get lastTypeface. "and", the layer texts and unknown keys are skipped,
	 * and a null key throws.
	 */
	public final void applyFontFile(String fontPath) {
		currentTypeface = Typeface.createFromAsset(getAssets(), fontPath);
		lastTypeface = Typeface.createFromAsset(getAssets(), fontPath);
		
		if (inEditMode) {
			activeItem.applyTypeface(currentTypeface, Typeface.NORMAL);
		} else {
			switch (selectedItem) {
				case "Title":
					titleText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Name":
					nameText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Dear":
					dearText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Message":
					messageText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Venue":
					venueText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Venue_Details":
					venueDetailsText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Date":
					dateText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Given Date":
					dateDetailsText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Time":
					timeText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Given Time":
					timeDetailsText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "From":
					fromText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "From Name":
					fromDetailsText.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
				case "Test":
					selectedTextView.setTypeface(lastTypeface, Typeface.NORMAL);
					break;
			}
		}
	}
	
	// Shadow target for the selected text; each layer text is handled on its own
	private TextView shadowTarget() {
		// A null key throws here. An unknown key returns null, which both callers check.
		switch (selectedItem) {
			case "Venue_Details":
				return venueDetailsText;
			case "Message":
				return messageText;
			case "and":
				return andText;
			case "Date":
				return dateText;
			case "Dear":
				return dearText;
			case "From":
				return fromText;
			case "Name":
				return nameText;
			case "Test":
				return selectedTextView;
			case "Time":
				return timeText;
			case "Title":
				return titleText;
			case "Venue":
				return venueText;
			case "text1":
				return layerText1;
			case "text2":
				return layerText2;
			case "text3":
				return layerText3;
			case "Given Date":
				return dateDetailsText;
			case "Given Time":
				return timeDetailsText;
			case "From Name":
				return fromDetailsText;
			default:
				return null;
		}
	}
	
	/**
	 * Applies an opaque RGB shadow to the edit-mode layer or the template target, then moves the
	 * swatch ring to selectedColorId.
	 */
	public final void applyShadowRgb(int red, int green, int blue, int selectedColorId) {
		if (inEditMode) {
			int color = Color.argb(255, red, green, blue);
			activeItem.setShadow(color, shadowRadius);
		} else {
			TextView target = shadowTarget();
			if (target != null) {
				target.setShadowLayer(shadowRadius, 0, 0, Color.argb(255, red, green, blue));
			}
		}
		
		selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
		selectedColorButton = findViewById(selectedColorId);
		selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
	}
	
	/**
	 * Same as applyShadowRgb, with the color given as a hex string parsed by Color.parseColor.
	 */
	public final void applyShadowHex(int selectedColorId, String hexColor) {
		if (inEditMode) {
			activeItem.setShadow(Color.parseColor(hexColor), shadowRadius);
		} else {
			TextView target = shadowTarget();
			if (target != null) {
				target.setShadowLayer(shadowRadius, 0, 0, Color.parseColor(hexColor));
			}
		}
		
		selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
		selectedColorButton = findViewById(selectedColorId);
		selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
	}
	
	/**
	 * Takes every layer out of edit state, restores the bottom bar and toggles the frame strip.
	 * resetFilterColors runs first, so the frame icon is already black when the strip closes.
	 */
	public final void showBackgroundPanel() {
		clearTextBackgrounds();

		if (activeItem != null) {
			activeItem.setControlItemsHidden(true);
		}

		if (textEditor != null) {
			textEditor.setInEdit(false);
		}

		if (activeImageLayer != null) {
			activeImageLayer.setInEdit(false);
		}

		resetFilterColors();

		textModifyLayout.getLayoutParams().height = (int) (0 * density);
		textModifyLayout.requestLayout();
		bottomButtonsLayout.setVisibility(View.VISIBLE);
		bottomButtonsLayout.getLayoutParams().height = (int) (63 * density);
		bottomButtonsLayout.requestLayout();

		hidePanels();
		stickersGrid.setVisibility(View.INVISIBLE);
		helpButton.setVisibility(View.VISIBLE);
		if (backgroundScroll.getVisibility() == View.INVISIBLE) {
			backgroundScroll.setVisibility(View.VISIBLE);
			frameButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
			DebugPrinter.setTextColorRes(InvitationActivity.this, R.color.selected_color, frameLabel);
		} else {
			backgroundScroll.setVisibility(View.INVISIBLE);
		}

	}
	
	/**
	 * Empties stickerContainer on each call, then toggles the sticker grid, hiding the help button
	 * while the grid shows.
	 */
	public final void toggleStickerPanel() {
		if (selectedItem != null && selectedItem.equals("Test")) {
			selectedTextView.setBackgroundResource(0);
		}

		resetFilterColors();
		hideBackgroundScroll();
		
		textModifyLayout.getLayoutParams().height = (int) (0 * density);
		
		textModifyLayout.requestLayout();
		
		bottomButtonsLayout.setVisibility(View.VISIBLE);
		bottomButtonsLayout.getLayoutParams().height = (int) (63 * density);
		bottomButtonsLayout.requestLayout();
		
		hidePanels();
		
		clearTextBackgrounds();
		
		if (textEditor != null) {
			textEditor.setInEdit(false);
		}
		
		if (activeItem != null) {
			activeItem.setControlItemsHidden(true);
		}
		
		if (activeImageLayer != null) {
			activeImageLayer.setInEdit(false);
		}
		
		stickerContainer.removeAllViews();
		
		if (stickersGrid.getVisibility() == View.INVISIBLE) {
			stickersGrid.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.INVISIBLE);
			stickerButton.setColorFilter(getResources().getColor(R.color.selected_color), Mode.MULTIPLY);
			stickerLabel.setTextColor(getResources().getColor(R.color.selected_color));
		} else {
			stickersGrid.setVisibility(View.INVISIBLE);
			helpButton.setVisibility(View.VISIBLE);
			stickerButton.setColorFilter(Color.BLACK);
			stickerLabel.setTextColor(Color.BLACK);
		}
	}
	
	/**
	 * Does nothing when another app's activity is on top of the first running task.
	 */
	public void Camera(View view) {
		boolean appInBackground = isAppInBackground(this);
		if (appInBackground) {
			return;
		} else {
			// openCamera gives the camera a new output file and keeps its uri in cameraUri.
			openCamera(view);
		}
	}
	
	/**
	 * Runs only if some app handles the capture intent. A failed temp file leaves photoFile null
	 * and nothing starts. cameraUri is set before launch so that request 1888 and
	 * onSaveInstanceState can use it.
	 */
	public void openCamera(View view) {
		
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

			File photoFile = null;
			try {
				photoFile = createImageFile();
				System.out.println("#### photoFile " + photoFile);
			} catch (IOException ex) {

			}

			if (photoFile != null) {
				cameraUri = FileProvider.b(this, photoFile, "com.dalladex.weddinginvitation.fileprovider");
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				startActivityForResult(takePictureIntent, 1888);
			}
		}
	}
	
	/**
	 * Request 20: the picked image goes to the crop screen. AppState.isSaving is set only when the
	 * picker opens, unlike in openGallery2.
	 */
	public void openGallery(View view) {
		if (snackbar != null) {
			snackbar.dispatchDismiss(3);
		}

		if (Build.VERSION.SDK_INT >= 33 || hasWriteStoragePermission() && hasReadStoragePermission()) {
			AppState.isSaving = true;
			Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			Uri myUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
			photoPickerIntent.setDataAndType(myUri, "image/*");
			startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 20);
		}
	}

	/**
	 * Request 25: the picked image replaces the movable card image. AppState.isSaving is set
	 * before the permission check.
	 */
	public void openGallery2(View view) {
		AppState.isSaving = true;
		if (snackbar != null) {
			snackbar.dispatchDismiss(3);
		}
		if (Build.VERSION.SDK_INT >= 33 || hasWriteStoragePermission() && hasReadStoragePermission()) {
			Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			Uri myUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
			photoPickerIntent.setDataAndType(myUri, "image/*");
			startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 25);
		}
	}

	/**
	 * Maps shadow swatch ids to colors; RGB triples go through applyShadowRgb and hex strings
	 * through applyShadowHex.
	 */
	public void applyShadowColor(View view) {
		int id = view.getId();
		if (id == R.id.shadow_color1) {
			applyShadowRgb(176, 23, 31, R.id.shadow_color1);
		} else if (id == R.id.shadow_color2) {
			applyShadowRgb(255, 255, 0, R.id.shadow_color2);
		} else if (id == R.id.shadow_color3) {
			applyShadowRgb(255, 0, 0, R.id.shadow_color3);
		} else if (id == R.id.shadow_color4) {
			applyShadowRgb(0, 255, 255, R.id.shadow_color4);
		} else if (id == R.id.shadow_color5) {
			String hexColor = "#1A37DF";
			applyShadowHex(R.id.shadow_color5, hexColor);
		} else if (id == R.id.shadow_color6) {
			String hexColor = "#ff00ff";
			applyShadowHex(R.id.shadow_color6, hexColor);
		} else if (id == R.id.shadow_color7) {
			applyShadowRgb(142, 56, 142, R.id.shadow_color7);
		} else if (id == R.id.shadow_color8) {
			applyShadowRgb(113, 113, 198, R.id.shadow_color8);
		} else if (id == R.id.shadow_color9) {
			applyShadowRgb(142, 142, 56, R.id.shadow_color9);
		} else if (id == R.id.shadow_color10) {
			applyShadowRgb(198, 113, 113, R.id.shadow_color10);
		} else if (id == R.id.shadow_color11) {
			applyShadowRgb(255, 165, 0, R.id.shadow_color11);
		} else if (id == R.id.shadow_color12) {
			String hexColor = "#2e9f83";
			applyShadowHex(R.id.shadow_color12, hexColor);
		} else if (id == R.id.shadow_color13) {
			String hexColor = "#666633";
			applyShadowHex(R.id.shadow_color13, hexColor);
		} else if (id == R.id.shadow_color14) {
			String hexColor = "#ffcc66";
			applyShadowHex(R.id.shadow_color14, hexColor);
		} else if (id == R.id.shadow_color15) {
			String hexColor = "#006699";
			applyShadowHex(R.id.shadow_color15, hexColor);
		} else if (id == R.id.shadow_color16) {
			String hexColor = "#f58996";
			applyShadowHex(R.id.shadow_color16, hexColor);
		} else if (id == R.id.shadow_color17) {
			String hexColor = "#900c3e";
			applyShadowHex(R.id.shadow_color17, hexColor);
		} else if (id == R.id.shadow_color18) {
			String hexColor = "#FFFFFF";
			applyShadowHex(R.id.shadow_color18, hexColor);
		} else if (id == R.id.shadow_color19) {
			String hexColor = "#000000";
			applyShadowHex(R.id.shadow_color19, hexColor);
		}
	}

	/**
	 * Ids font0 to font26 map to the same asset files, in the same order, that loadFontSamples
	 * sets on those sample views, so each sample previews the font it applies.
	 */
	public void applyFonts(View view) {
		switch (view.getId()) {
			case R.id.font0:
				applyFontFile("fonts/AbrilFatface-Regular_0.otf");
				break;
			case R.id.font1:
				applyFontFile("fonts/Action Man.ttf");
				break;
			case R.id.font2:
				applyFontFile("fonts/AlegreyaSC-Regular_0.otf");
				break;
			case R.id.font3:
				applyFontFile("fonts/Alice-Regular.ttf");
				break;
			case R.id.font4:
				applyFontFile("fonts/Allura-Regular_1.ttf");
				break;
			case R.id.font5:
				applyFontFile("fonts/ANTQUAB_2.TTF");
				break;
			case R.id.font6:
				applyFontFile("fonts/Arizonia-Regular_1.ttf");
				break;
			case R.id.font7:
				applyFontFile("fonts/BalloonDroShaD.ttf");
				break;
			case R.id.font8:
				applyFontFile("fonts/BerkshireSwash-Regular.ttf");
				break;
			case R.id.font9:
				applyFontFile("fonts/Bonalista-MVjWv.otf");
				break;
			case R.id.font10:
				applyFontFile("fonts/CaviarDreams_Bold.ttf");
				break;
			case R.id.font11:
				applyFontFile("fonts/gloriahallelujah.ttf");
				break;
			case R.id.font12:
				applyFontFile("fonts/GreatVibes-Regular.otf");
				break;
			case R.id.font13:
				applyFontFile("fonts/Gugi-Regular.ttf");
				break;
			case R.id.font14:
				applyFontFile("fonts/Mark Simonson - Proxima Nova Bold_0.otf");
				break;
			case R.id.font15:
				applyFontFile("fonts/Metropolis-Medium.otf");
				break;
			case R.id.font16:
				applyFontFile("fonts/Montserrat-Medium.ttf");
				break;
			case R.id.font17:
				applyFontFile("fonts/Montserrat-Regular.ttf");
				break;
			case R.id.font18:
				applyFontFile("fonts/OPTIMA_B.TTF");
				break;
			case R.id.font19:
				applyFontFile("fonts/Poppins-Medium.ttf");
				break;
			case R.id.font20:
				applyFontFile("fonts/Sacramento-Regular_1.ttf");
				break;
			case R.id.font21:
				applyFontFile("fonts/ShadowsIntoLight-Regular.ttf");
				break;
			case R.id.font22:
				applyFontFile("fonts/SourceCodePro-Regular.ttf");
				break;
			case R.id.font23:
				applyFontFile("fonts/The Heart of Everything Demo.ttf");
				break;
			case R.id.font24:
				applyFontFile("fonts/VIVALDII.TTF");

				break;
			case R.id.font25:
				applyFontFile("fonts/Vollkorn-Regular.ttf");
				break;
			case R.id.font26:
				applyFontFile("fonts/Yesteryear-Regular_1.ttf");
				break;
		}
	}
	
	public void dummy(View view) {
		
	}
	
	/**
	 * Clears the previous shape button to transparent and highlights the tapped one.
	 */
	public void highlightShapeButton(View view) {
		if (selectedShapeButton != null) {
			selectedShapeButton.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		selectedShapeButton = (ImageButton) view;
		selectedShapeButton.setBackgroundResource(R.drawable.transparent_bg);
	}
	
	/**
	 * Sets the crop mask bitmap in AppState for the tapped shape, then reopens cropping.
	 * cropSelectedImage runs for any id, and each run fits the current selectedBitmap to the
	 * screen again.
	 */
	public void setBitmap(View view) {
		
		switch (view.getId()) {
			case R.id.circle:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
				highlightShapeButton(view);
				break;
			
			case R.id.circle1:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
				highlightShapeButton(view);
				break;
			
			case R.id.circle2:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.circle2);
				highlightShapeButton(view);
				break;
			
			case R.id.square:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.square);
				highlightShapeButton(view);
				break;
			case R.id.square1:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.square1);
				highlightShapeButton(view);
				break;
			case R.id.heart:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
				highlightShapeButton(view);
				break;
			case R.id.cloud:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.cloud);
				highlightShapeButton(view);
				break;
			case R.id.diamond:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.diamond);
				highlightShapeButton(view);
				break;
			case R.id.drop:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.drop);
				highlightShapeButton(view);
				break;
			case R.id.star:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.star);
				highlightShapeButton(view);
				break;
			case R.id.circle_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.circle_feather);
				highlightShapeButton(view);
				break;
			
			case R.id.circle1_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.circle1_feather);
				highlightShapeButton(view);
				break;
			
			case R.id.circle2_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.circle2_feather);
				highlightShapeButton(view);
				break;
			
			case R.id.square_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.square_feather);
				highlightShapeButton(view);
				break;
			case R.id.square1_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.square1_feather);
				highlightShapeButton(view);
				break;
			case R.id.heart_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.heart_feather);
				highlightShapeButton(view);
				break;
			case R.id.cloud_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.cloud_feather);
				highlightShapeButton(view);
				break;
			case R.id.diamond_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.diamond_feather);
				highlightShapeButton(view);
				break;
			case R.id.drop_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.drop_feather);
				highlightShapeButton(view);
				break;
			case R.id.star_fade:
				AppState.shapeMask = BitmapFactory.decodeResource(getResources(), R.drawable.star_feather);
				highlightShapeButton(view);
				break;
		}

		cropSelectedImage();
	}
	/**
	 * Collapses the text bar and restores the bottom bar, then resetEditLayout finishes the reset.
	 */
	public void textBackClicked(View v) {
		textModifyLayout.getLayoutParams().height = (int) (0 * density);
		textModifyLayout.requestLayout();
		bottomButtonsLayout.setVisibility(View.VISIBLE);
		bottomButtonsLayout.getLayoutParams().height = (int) (63 * density);
		bottomButtonsLayout.requestLayout();
		resetEditLayout();
	}
	
	/**
	 * Tears the screen down: the message bar is dismissed, lists are cleared, bitmaps recycled,
	 * the static counters reset, root views removed and the cache directory deleted before
	 * super.onDestroy.
	 */
	@Override
	public final void onDestroy() {
		if (snackbar != null) {
			snackbar.dispatchDismiss(3);
		}
		
		Runtime.getRuntime().gc();
		
		if (topImage != null) topImage.setImageResource(0);

		if (itemList.size() != 0) { itemList.clear(); }

		if (textLayers.size() != 0) { textLayers.clear(); }

		if (imageLayers.size() != 0) { imageLayers.clear(); }

		if (frameButtons != null) { frameButtons.clone(); }
		
		if (savedBitmap != null) {
			savedBitmap.recycle();
			savedBitmap = null;
		}

		if (tempBitmap != null) {
			tempBitmap.recycle();
			tempBitmap = null;
		}

		if (selectedBitmap != null) {
			selectedBitmap.recycle();
			selectedBitmap = null;
		}

		// The counters are static, so without this reset a new instance would inherit the old
		// photo and text limits.
		shapeCount = 0;
		textCount = 0;
		imageCount = 0;
		
		rootLayout.removeAllViews();
		
		// clearCache removes the whole cache tree, including files written earlier in this
		// session.
		InvitationActivity.clearCache(this);
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		
		System.out.println("#$#$#$ OnDestroy invitationcard");
		super.onDestroy();
	}
	
	/**
	 * Request 5 is the camera permission. A grant dismisses any message bar. A denial shows a
	 * message bar whose action goes to ActivityClickListener(this, 6), with red action text and
	 * white message text.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 5) {
			
			if (PermissionChecker.check(InvitationActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				if (snackbar != null) {
					snackbar.dispatchDismiss(3);
				}
			} else {
				
				new Handler().removeMessages(0);
				
				MessageBar messageBar = MessageBar.make(findViewById(android.R.id.content), "App Requires Camera Permissions Please Enable it");
				
				messageBar.setAction(new ActivityClickListener(this, 6));
				
				snackbar = messageBar;
				
				SnackbarContentLayout contentLayout = (SnackbarContentLayout) messageBar.layout.getChildAt(0);
				
				Button actionButton = contentLayout.getActionView();
				actionButton.setTextColor(Color.RED);
				contentLayout.getMessageView().setTextColor(Color.WHITE);

				snackbar.show();
			}
		}
		
	}

}
