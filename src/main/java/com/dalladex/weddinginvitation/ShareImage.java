/*
 * Shows the saved invitation, as an image or a PDF, and offers ways to open, share or set it.
 * onCreate reads the saved content URI, the "pdf" mode flag and the file name from the launching
 * intent. In image mode it decodes the image into the bitmap field and waits for the preview's
 * layout; in PDF mode it shows a fixed preview that opens the file. Click handling is done by
 * separate listener objects built with this activity and a numeric code, which is why the activity
 * keeps its state in public fields and public helpers. A Timer started in onCreate runs until
 * onDestroy cancels it; onDestroy also recycles the bitmap and empties the cache directory.
 */
package com.dalladex.weddinginvitation;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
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

import app.editor.AdOverlayView;
import app.editor.AppListTask;
import app.editor.CallbackDispatcher;
import app.editor.AppState;
import app.editor.ImageLayoutListener;
import app.editor.ImageLoadTask;
import app.editor.OneShotLayoutListener;
import app.editor.ShareClickListener;
import app.editor.ShareDialogClickListener;
import app.editor.UiTimerTask;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;
import g.ConsentManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;


public class ShareImage extends AppCompatActivity {

	public static final int DEFAULT_VALUE = 0;

	/**
	 * Both URLs are set in onCreate by appending a fixed path to the serverBaseUrl string
	 * resource.
	 */
	public String firstScreenConfigUrl;
	public String exitAdConfigUrl;


	/**
	 * Content URI of the saved invitation, parsed from the "imageTosave-uri" extra; on Android Q
	 * and later openPdf copies the PDF out of it.
	 */
	public Uri imageUri;
	public ImageButton wallpaperButton, facebookButton, instagramButton, multipleButton;
	public ImageView previewImage;

	public AdView adView;

	/**
	 * Decoded image kept for the preview layout listener; onDestroy recycles and nulls it, so it
	 * must not be used after the activity is destroyed.
	 */
	public Bitmap bitmap;
	public int screenWidth, screenHeight;
	public HorizontalScrollView companyAppScrollView;
	public RelativeLayout gifLayout;
	/**
	 * Chunk size for copyUriToFile: 4 * 1024 = 4096 bytes per read.
	 */
	private final static int COPY_FILE_BUFFER_SIZE = 4 * 1024;
	/**
	 * The code acts only on "no" (image) and "yes" (PDF); any other value leaves the mode-specific
	 * rows in their layout state and sets no MIME type in the share intents.
	 */
	public String pdfMode = "no";
	public String fileName = "";
	/**
	 * Set by openPdf to the file it is about to open.
	 */
	public File newFile;
	/**
	 * Same object as this, passed to the listeners and dialogs built in onCreate.
	 */
	public final ShareImage activity = this;

	/**
	 * FIRST_TIME names the preferences file; isFirstTime is both the key read and the value it is
	 * compared with, so the rate dialog appears unless the string stored under "isFirstTime"
	 * equals "isFirstTime".
	 */
	private static final String FIRST_TIME = "FirstTime";
	public final String isFirstTime = "isFirstTime";
	public int previewWidth;
	public int previewHeight;
	
	public boolean scrollingLeft=true;
	/**
	 * Package names for the fifteen app slots, indexed by slot; openStore treats null as no list
	 * loaded.
	 */
	public String[] appPackages =null;
	public String[] exitAdAppIds=null;
	public String[] exitAdAppNames = null;
	public String[] exitAdImageUrls = null;



	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstScreenConfigUrl = getString(R.string.serverBaseUrl) + "maneditor/firstscreen_Smarty.xml";
		exitAdConfigUrl = getString(R.string.serverBaseUrl) + "adservice/exitad_new.xml";
		// requestWindowFeature has to run before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_share_image);
		
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Ads are set up only for users who are not subscribed. A null ConsentManager.preferences
		// means consent is not loaded, so a ConsentManager is created and no ad is shown on this
		// visit; a stored consent of false shows no ads at all.
		if (!AppState.isSubscribed) {
			final SharedPreferences prefManager = ConsentManager.preferences;
			if (prefManager != null) {
				if (prefManager.getBoolean("consent", false)) {
					if (!isOtherAppInForeground(this)) {
						// The interstitial is shown only while this app is on top; when none is
						// loaded an AdOverlayView is built instead. Any exception from showing the
						// ad or setting its callback is caught and logged so the screen still
						// builds.
						try {
							InterstitialAd interstitialAd = AdOverlayView.interstitialAd;
							if (interstitialAd != null) {
								interstitialAd.show(this);
							} else{
								new AdOverlayView( this);
							}
							AdOverlayView.interstitialAd.setFullScreenContentCallback(new CallbackDispatcher(7, this));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// The banner loads whenever consent is true, whatever the foreground check
					// returned.
					adView = findViewById(R.id.adView);
					final AdRequest.Builder flag = new AdRequest.Builder();

					adView.loadAd( new AdRequest(flag));
				}
			} else {
				new ConsentManager(this);
			}
		}

		final SharedPreferences prefs = getSharedPreferences(
				FIRST_TIME, MODE_PRIVATE);

		// Null on the first run, so the comparison further down is false and the rate dialog can
		// show.
		String name = prefs.getString(isFirstTime, null);

		facebookButton = findViewById(R.id.facebook);
		instagramButton = findViewById(R.id.instagram);
		wallpaperButton = findViewById(R.id.wallpaper);
		multipleButton = findViewById(R.id.multiple);
		previewImage = findViewById(R.id.priview);

		facebookButton.setColorFilter(getResources().getColor(
				R.color.text_color_black));
		instagramButton.setColorFilter(getResources().getColor(
				R.color.text_color_black));
		wallpaperButton.setColorFilter(getResources().getColor(
				R.color.text_color_black));
		multipleButton.setColorFilter(getResources().getColor(
				R.color.text_color_black));
		
		companyAppScrollView = findViewById(R.id.companyappscrollview);
		// setAppItem shrinks this area to height 0 as soon as any app slot is filled.
		gifLayout = findViewById(R.id.gif);
		GifImageView gifImage = findViewById(R.id.gifimage);
		gifImage.setImageResource(R.drawable.gif_image);

		// Screen width and height
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		float density = getResources().getDisplayMetrics().density;

		// Uri.parse throws on a null string, so the launching intent must supply this extra; the
		// "pdf" extra must be present too, since pdfMode.equals is called on it.
		imageUri = Uri.parse(getIntent().getStringExtra("imageTosave-uri"));
		pdfMode = getIntent().getStringExtra("pdf");
		fileName = getIntent().getStringExtra("fileName");

		TextView path = findViewById(R.id.pdf_path_text);
		// For Image

		if (pdfMode.equals("no")) {
			// Image mode shows the wallpaper, Facebook and Instagram rows; the displayed path is
			// under Pictures/ from Android Q (API 29) and at the storage root folder before that.
			findViewById(R.id.setAsWall).setVisibility(View.VISIBLE);
			findViewById(R.id.facebookRoot).setVisibility(View.VISIBLE);
			findViewById(R.id.instaRoot).setVisibility(View.VISIBLE);
			path.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
								 ? "Path --> Pictures/Muslim Wedding Invitation/"+fileName
								 :"Path --> Muslim Wedding Invitation/"+fileName
			);
			// Loading the bitmap from the image URI
			Bitmap image = null;
			// A missing file is only logged: inputStream stays null and the whole preview and
			// wallpaper setup below is skipped.
			InputStream inputStream = null;
			try {
				inputStream = getContentResolver().openInputStream(imageUri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			if (inputStream != null) {
				// The stream is closed by try-with-resources; decodeStream returns null for data
				// it cannot decode, so bitmap can be null here.
				try (InputStream stream = inputStream) {
					image = BitmapFactory.decodeStream(stream);
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Keeping the bitmap and waiting for the preview layout
				bitmap = image;
				View root = findViewById(R.id.priview);
				// Sizing waits for a global layout pass because the preview reports 0 width and
				// height before layout; OneShotLayoutListener is given the handler and the view it
				// observes.
				ImageLayoutListener layoutChange = new ImageLayoutListener(activity,
						root);
				root.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(layoutChange,root));
				// ShareClickListener codes as wired in this method: 0 wallpaper button, 1 PDF
				// preview, 2 share-all, 3 Instagram, 4 Facebook.
				wallpaperButton.setOnClickListener(new ShareClickListener(activity,
						0));
			}
		} else if (pdfMode.equals("yes")) {
			// PDF mode hides the image-only rows, and on Q and later the path shown is under
			// Documents/.
			findViewById(R.id.setAsWall).setVisibility(View.GONE);
			findViewById(R.id.instaRoot).setVisibility(View.GONE);
			findViewById(R.id.facebookRoot).setVisibility(View.GONE);
			
			path.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
								 ? "Path --> Documents/Muslim Wedding Invitation/"+fileName
								 :"Path --> Muslim Wedding Invitation/"+fileName
			);
			
			// The preview is a fixed drawable; tapping it uses listener code 1.
			previewImage.setImageResource(R.drawable.preview);
			previewImage.setOnClickListener(new ShareClickListener(activity, 1));

		}

		// These three are wired in both modes; in PDF mode the Instagram and Facebook buttons sit
		// inside hidden rows.
		multipleButton.setOnClickListener(new ShareClickListener(activity, 2));
		instagramButton.setOnClickListener(new ShareClickListener(activity, 3));
		facebookButton.setOnClickListener(new ShareClickListener(activity, 4));




		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		// ARE WE CONNECTED TO THE NET

		if (conMgr != null) {
			// Any single interface in CONNECTED state is enough. Without a ConnectivityManager or
			// any connection, neither the rate dialog nor the app row appears.
			NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();

			Boolean netAvailability = false;

			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++)
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						netAvailability = true;
						break;
					}
			}

			if (netAvailability) {

				if (!isFirstTime.equals(name)) {
					Dialog dialog = new Dialog(activity, R.style.Theme_DialogCustom);
					dialog.setContentView(R.layout.dialogbox_rateus);

					Button suggestionButton = dialog.findViewById(R.id.suggestions);
					Button rateNowButton = dialog.findViewById(R.id.rate_now);
					ImageButton closeViewButton = dialog.findViewById(R.id.close_view);

					// isFinishing is checked so no dialog is shown for an activity that is
					// closing; its buttons are wired either way, with codes 0 close, 1
					// suggestions, 2 rate now.
					if(!isFinishing()) {
						dialog.show();
					}

					closeViewButton.setOnClickListener(new ShareDialogClickListener(activity, dialog,
							0));
					suggestionButton.setOnClickListener(new ShareDialogClickListener(activity, dialog,
							1));
					rateNowButton.setOnClickListener(new ShareDialogClickListener(activity, dialog,
							2));

				}

				// The row is made visible before AppListTask starts.
				companyAppScrollView.setVisibility(View.VISIBLE);

				new AppListTask(this, 3).execute();

			}
		}

		
		// timer for Horizontal Scroll view
		
		timer = new Timer("horizontalScrollViewTimer");
        TimerTask  task = new UiTimerTask( this,0);
        // The first run comes after 3000 ms, then every 100 ms. The Timer runs on its own thread
        // until onDestroy cancels it.
        timer.scheduleAtFixedRate(task,3000,100);


	}
	
	
	// Checks if any other app in foreground
	
	public final boolean isOtherAppInForeground(Context context) {
	    // Only the topmost task is requested. The result is true only when that task's top
	    // activity belongs to another package; an empty list gives false, and callers then skip
	    // their ad or intent.
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(1);
	    boolean isOtherAppFound = false;

	    if (services.isEmpty() == false) {
	        if (!services.get(0).topActivity.getPackageName().equals(context.getPackageName()))  {
	            isOtherAppFound = true;
	        }
	    }

	    return isOtherAppFound;
	}
	
	
	
	// For recycling Bitmaps and deleting cache

	@Override
	public final void onDestroy() {
		// The Timer is cancelled first so no further task runs against a destroyed activity. The
		// cache directory itself is deleted along with its contents, since deleteRecursive removes
		// the root too.
		timer.cancel();
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		
		// These calls only request finalization and collection; the runtime decides whether and
		// when they happen.
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		try {
			deleteRecursive(getCacheDir());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

	
	
	/**
	 * Fits the image inside w by h while keeping its aspect ratio, using the smaller ratio for
	 * both sides. Example: 1000x500 into 400x400 gives scaleW 0.4, scaleH 0.8, scale 0.4 and a
	 * 400x200 result; 200x100 is scaled up the same way to 400x200. The float casts truncate, and
	 * createScaledBitmap throws if a side ends up 0.
	 */
	public final Bitmap scaleBitmap(Bitmap mScreenImage, int w, int h) {
		int width = mScreenImage.getWidth();
		int height = mScreenImage.getHeight();

		float scaleW = 1.0f;
		float scaleH = 1.0f;
		float scale = 1.0f;
		float finalWidth = 0.0f;
		float finalHeight = 0.0f;
		Bitmap result;

		System.out.println("original image width ");

		finalWidth = w;
		finalHeight = h;

		if ((height != h) || (width != w)) {
			scaleW = (float) w / (float) width;
			scaleH = (float) h / (float) height;
			scale = scaleW < scaleH ? scaleW : scaleH;
			finalHeight = height * scale;
			finalWidth = width * scale;
		}

		result = Bitmap.createScaledBitmap(mScreenImage, (int) finalWidth,
				(int) finalHeight, true);
		return result;

	}
	// for open pdf
	
					
	public static void openPdf(final ShareImage context) {
		File file;
		// On Q and later the PDF is reached through imageUri and copied into the app's files
		// directory; before Q it is looked up by fileName in the folder at the external storage
		// root.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			file = copyUriToFile(context, context.imageUri);
		}else{
			context.storageDir = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muslim Wedding Invitation/");
			// The folder is created if missing; if the file is not there, exists() below fails and
			// a toast is shown instead.
			if(!context.storageDir.exists()){
				context.storageDir.mkdirs();
			}
			file = new File(context.storageDir, context.fileName);
		}
		
		context.newFile = file;
		if (context.newFile.exists()) {
			
			Uri uri;
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The grant flags are added after setFlags so the setFlags call does not clear them.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			
			uri = FileProvider.b(
					context, context.newFile,
					"com.dalladex.weddinginvitation.fileprovider");

			// The chooser lets the user pick a PDF viewer; when none can handle it, the toast
			// shows the exception message appended to the fixed text.
			intent.setDataAndType(uri, "application/pdf");
			Intent chooser = Intent.createChooser(intent, "open with");
			try {
				context.startActivity(chooser);
			} catch (ActivityNotFoundException e) {
				System.out.println("##err");
				Toast.makeText(context.getApplicationContext(),
						"error_no_pdf_app" + e.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(context,
					"There is no pdf file", Toast.LENGTH_SHORT).show();
		}
	}

	// Code for Add incoming image to AppsList

	public final void setAppItem(int index, String packName, String name) {

		ImageButton moreAppLocalImage = null;
		int imageId = 0;
		int textID = 0;
		// Maps slot index 0 to 14 to its icon and name views, e.g. index 4 to app_id5 and
		// app_name5. Any other index leaves both ids 0, findViewById returns null and setText
		// throws.
		switch (index) {
		case 0:
			imageId = R.id.app_id1;
			textID = R.id.app_name1;

			break;
		case 1:
			imageId = R.id.app_id2;
			textID = R.id.app_name2;

			break;
		case 2:
			imageId = R.id.app_id3;
			textID = R.id.app_name3;

			break;
		case 3:
			imageId = R.id.app_id4;
			textID = R.id.app_name4;

			break;
		case 4:
			imageId = R.id.app_id5;
			textID = R.id.app_name5;

			break;
		case 5:
			imageId = R.id.app_id6;
			textID = R.id.app_name6;

			break;
		case 6:
			imageId = R.id.app_id7;
			textID = R.id.app_name7;

			break;
		case 7:
			imageId = R.id.app_id8;
			textID = R.id.app_name8;

			break;
		case 8:
			imageId = R.id.app_id9;
			textID = R.id.app_name9;

			break;
		case 9:
			imageId = R.id.app_id10;
			textID = R.id.app_name10;

			break;
		case 10:
			imageId = R.id.app_id11;
			textID = R.id.app_name11;

			break;
		case 11:
			imageId = R.id.app_id12;
			textID = R.id.app_name12;

			break;
		case 12:
			imageId = R.id.app_id13;
			textID = R.id.app_name13;

			break;
		case 13:
			imageId = R.id.app_id14;
			textID = R.id.app_name14;

			break;
		case 14:
			imageId = R.id.app_id15;
			textID = R.id.app_name15;

			break;

		default:
			break;

		}
		moreAppLocalImage = findViewById(imageId);
		TextView nameTextView = findViewById(textID);
		
		nameTextView.setText(name);

		// The icon's parent must be a RelativeLayout, otherwise the cast throws; it gets the box
		// background.
		RelativeLayout boxShapLayout = (RelativeLayout)moreAppLocalImage.getParent();
		boxShapLayout.setBackgroundResource(R.drawable.apps_bg_shape);

		gifLayout.getLayoutParams().height=0;

		// The name is set at once; the icon is handed to ImageLoadTask with the package name.
		new ImageLoadTask(this, packName,
				moreAppLocalImage).execute();

	}

	// Share to Instagram
	public void Instagram(View v) {
		// getLaunchIntentForPackage returns null when Instagram is not installed, which serves as
		// the install check.
		PackageManager pm = getPackageManager();
		Intent launchIntent = pm
				.getLaunchIntentForPackage("com.instagram.android");
		if (launchIntent != null) {

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			Uri uri;
			// The URI is read again from the intent extra; the MIME type follows pdfMode.
			uri = Uri.parse(getIntent().getStringExtra("imageTosave-uri"));
			intent.setPackage("com.instagram.android");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			if (pdfMode.equals("no"))
				intent.setType("image/png");
			if (pdfMode.equals("yes"))
				intent.setType("application/pdf");
			startActivity(intent);
		} else {// if apps is not installed

			Toast.makeText(getApplicationContext(),
					"instagram not installed,please try later.",
					Toast.LENGTH_SHORT).show();
		}

	}

	// Link for Share to all

	public void ShareImageAll(View v) {

		try {
			// Nothing is shared while another app is on top; any exception is only logged.
			if (!isOtherAppInForeground(this)) {

				Intent share = new Intent(Intent.ACTION_SEND);
				Uri uri;
				uri = Uri.parse(getIntent().getStringExtra("imageTosave-uri"));
				if (pdfMode.equals("no"))
					share.setType("image/png");
				else if (pdfMode.equals("yes"))
					share.setType("application/pdf");

				share.putExtra(Intent.EXTRA_STREAM, uri);
				share.putExtra(
						Intent.EXTRA_TEXT,
						getResources().getString(
								R.string.app_name));
				share.putExtra(
						Intent.EXTRA_SUBJECT,
						"Created by "
								+ getResources().getString(
										R.string.app_name));
				// Extras are a key-value map, so this second EXTRA_TEXT replaces the app name put
				// above with the store link.
				share.putExtra(
						Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation");
				// setFlags replaces any earlier flags, then the write grant is added next to the
				// read grant on the stream URI.
				share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				startActivity(Intent
						.createChooser(
								share,
								getResources().getString(
										R.string.app_name)));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Opens the store page of the tapped app, or the publisher page when no app list is loaded

	public void openStore(View v) {
		String packName = "com.dalladex.echonatureeditor";
		
		// With no list loaded, packName is replaced by a publisher name and a store search opens;
		// the market: scheme is tried first and any exception falls back to the web URL.
		if(appPackages ==null ){
			packName = "Example Apps";
			try {
				if(!isOtherAppInForeground(this)){
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://search?q=pub:" + packName)));
					} catch (Exception e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/search?q=pub:"
										+ packName)));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		
		// Each slot id selects the same index in appPackages, app_id1 to 0 up to app_id15 to 14;
		// an id not listed keeps the default package set above.
		switch (v.getId()) {
		case R.id.app_id1:
			packName = appPackages[0];
			break;

		case R.id.app_id2:
			packName = appPackages[1];
			break;

		case R.id.app_id3:
			packName = appPackages[2];
			break;

		case R.id.app_id4:
			packName = appPackages[3];
			break;

		case R.id.app_id5:
			packName = appPackages[4];
			break;

		case R.id.app_id6:
			packName = appPackages[5];
			break;

		case R.id.app_id7:
			packName = appPackages[6];
			break;

		case R.id.app_id8:
			packName = appPackages[7];
			break;

		case R.id.app_id9:
			packName = appPackages[8];
			break;

		case R.id.app_id10:
			packName = appPackages[9];
			break;

		case R.id.app_id11:
			packName = appPackages[10];
			break;

		case R.id.app_id12:
			packName = appPackages[11];
			break;

		case R.id.app_id13:
			packName = appPackages[12];
			break;

		case R.id.app_id14:
			packName = appPackages[13];

			break;
		case R.id.app_id15:
			packName = appPackages[14];

			break;

		}
		
		try {
			if(!isOtherAppInForeground(this)){
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + packName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ packName)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

	// Method for deleting cache
	

	public static boolean deleteRecursive(File fileOrDirectory) {
		// Depth-first: children are deleted before their directory, because File.delete fails on a
		// non-empty directory. The first failure stops the walk and returns false, leaving the
		// rest in place; null or a path that is neither file nor directory returns false.
		if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
			String[] children = fileOrDirectory.list();
			for (int i = 0; i < children.length; i++)
				if (!deleteRecursive(new File(fileOrDirectory, children[i])))
					return false;
			return fileOrDirectory.delete();
		}
		if (fileOrDirectory != null && fileOrDirectory.isFile())
			return fileOrDirectory.delete();
		return false;
	}

	// Copies the content behind the URI into the app's files directory
	

	public static File copyUriToFile(Context context, Uri uri) {
	    File file = null;
	    String path = context.getFilesDir().getPath();
	    char separatorChar = File.separatorChar;
	    ContentResolver contentResolver = context.getContentResolver();
	    // The display name comes from the first row's DISPLAY_NAME column.
	    Cursor returnCursor = contentResolver.query(uri, null, null, null, null);
	    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
	    returnCursor.moveToFirst();
	    String displayName = returnCursor.getString(nameIndex);
	    returnCursor.close();

	    // getName keeps only the last path segment, so a name such as a/b.pdf is written as b.pdf;
	    // an existing file of that name is overwritten by the FileOutputStream.
	    String fileName = new File(String.valueOf(displayName)).getName();
	    String filePath = path + separatorChar + fileName;
	    file = new File(filePath);
	    try {
	        try (InputStream is = context.getContentResolver().openInputStream(uri);
	             OutputStream os = new FileOutputStream(file)) {

	            byte[] buffer = new byte[COPY_FILE_BUFFER_SIZE];
	            int length;
	            // Copies chunk by chunk until read reports no more bytes; both streams close when
	            // the try-with-resources block ends.
	            while ((length = is.read(buffer)) > 0) {
	                os.write(buffer, 0, length);
	            }
	            os.flush();
	        }
	    } catch (Exception e) {
	        Log.e("Save File", e.getMessage());
	        e.printStackTrace();
	        file.delete();
	    }

	    // When the copy threw, the partial file is deleted and the File returned is absent; the
	    // callers check exists() before opening or sharing it.
	    return file;
	}

	/**
	 * Set by openPdf only before Android Q.
	 */
	public File storageDir;
	/**
	 * Created in onCreate and cancelled in onDestroy.
	 */
	public Timer timer;
	
}
