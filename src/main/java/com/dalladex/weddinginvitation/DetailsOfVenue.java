/*
 * Collects the text for an invitation card (title, message, from, to, venue, date and time) and
 * hands it to InvitationActivity. On creation the activity reads its intent extras, binds the
 * views, fills the titles and messages lists from the categories.json asset for the chosen
 * category, and wires each control to a shared listener class chosen by an integer code. Depending
 * on typeOfCard and subscription state, it then either runs the consent and fullscreen-ad path or,
 * while the app is in the foreground, forwards straight to the invitation and finishes. onDestroy
 * deletes the cache directory and empties the root layout.
 */
package com.dalladex.weddinginvitation;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.DelayedDispatchRunnable;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.TimeFieldFocusListener;
import app.editor.VenueActionClickListener;
import app.editor.ProgressUpdateListener;
import app.editor.DateFieldFocusListener;
import app.editor.AppState;
import app.editor.AdOverlayView;

import com.airbnb.lottie.LottieAnimationView;

import g.ConsentManager;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds views, intent extras and the category lists as public fields; the listener objects built
 * in onCreate each receive this instance.
 */
public class DetailsOfVenue extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Fixed reference to this instance, used as the Context for asset reads and for the Intent
     * built in openInvitation.
     */
    public final DetailsOfVenue activity = this;
    public RecyclerView recyclerView;
    public EditText titleEdit, venueEdit;
    public EditText timeEdit, fromEdit, toEdit, dateEdit;
    public AutoResizeEditText messageEdit;
    public Intent intent;
    /**
     * Category name from the launching intent; loadCategories matches it against a fixed set of
     * names.
     */
    public String category;
    public ImageButton titleButton, messageButton;
    /**
     * Both are passed unchanged to InvitationActivity. typeOfCard also steers onCreate: an empty
     * value or "random" takes the ad path, and any other value forwards at once.
     */
    public String selectedCard, typeOfCard;
    public RelativeLayout rootCardDetailsLayout, clearPopupLayout;
    public Calendar calendar;
    public Button backButton, clearButton, yesButton, noButton, nextButton;
    public String activeField;

    /**
     * Card position from the intent; Bundle.getInt yields 0 when the extra is absent. It is
     * forwarded to InvitationActivity.
     */
    public int position;
    public final ArrayList<String> pendingItems = new ArrayList<>();
    /**
     * Title templates for the current category, in JSON array order; each loadCategories call
     * appends to this list.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    /**
     * Message templates, filled by loadCategories in the same way as titles.
     */
    public final ArrayList<String> messages = new ArrayList<>();
    public String pendingName;
    public String pendingLabel;
    public String pendingText;





    /**
     * Deletes depth-first: a directory's children, in the order File.list returns them, go before
     * the directory itself, because File.delete removes only empty directories. The first failure
     * returns false at once and leaves later siblings in place. Null, or a path that is neither a
     * file nor a directory (for example one that does not exist), returns false. Example: for dir
     * holding a.txt and sub/b.txt, it deletes b.txt, then sub and a.txt in list order, then dir.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }



    /**
     * On destruction, deletes the whole app cache directory, ignoring any exception, and then
     * removes every child view from the root layout before calling super.
     */
    @Override
    public final void onDestroy() {
        // Finalization and garbage collection are only requested here; the runtime is free to
        // ignore these requests.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            // Passing getCacheDir removes the cache folder itself as well as its contents; the
            // boolean result is discarded.
            DetailsOfVenue.deleteRecursively(this.getCacheDir());
        } catch (Exception e) {
        }

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        if (messages.size() == 0) {
            messages.clear();
        }
        if (titles.size() == 0) {
            titles.clear();
        }
        if (pendingItems.size() == 0) {
            pendingItems.clear();
        }
        // detailOfVenue_lay must exist in the current layout, or lay is null and removeAllViews
        // throws.
        RelativeLayout lay = (RelativeLayout) findViewById(R.id.detailOfVenue_lay);
        lay.removeAllViews();
        super.onDestroy();
    }
    /**
     * Order matters: requestWindowFeature must come before setContentView, or Android throws, and
     * views can be looked up only after the content view is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_details_of_venue);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Loaded once and handed only to the time field's focus listener.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_animation);

        // The launching intent must carry extras and a non-null typeOfCard, since both are
        // dereferenced in this method. selectedCard and typeOfCard come from getStringExtra and
        // are null when absent.
        category = getIntent().getExtras().getString("category");
        position = getIntent().getExtras().getInt("position");
        selectedCard = getIntent().getStringExtra("selectedCard");
        typeOfCard = getIntent().getStringExtra("typeOfCard");
        System.out.println("adopkjcjca detatils of venue ---- >  " + position);
        // Stored in static AppState, so the value outlives this activity and any class that reads
        // AppState can see it.
        AppState.currentCategory = category;
        System.out.println("@@@@@ Category name " + category);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rootCardDetailsLayout = (RelativeLayout) findViewById(R.id.rootRelative_cardDetails);
        clearPopupLayout = (RelativeLayout) findViewById(R.id.clear_popup_layout);
        TextView textView_card_details = (TextView) findViewById(R.id.card_details);
        titleButton = (ImageButton) findViewById(R.id.title);
        titleEdit = (EditText) findViewById(R.id.title_edit);
        // The layout must declare this view as AutoResizeEditText, or the cast throws
        // ClassCastException.
        messageEdit = (AutoResizeEditText) findViewById(R.id.message_edit);
        messageButton = (ImageButton) findViewById(R.id.message);

        fromEdit = (EditText) findViewById(R.id.from_edit);
        toEdit = (EditText) findViewById(R.id.to_edit);
        venueEdit = (EditText) findViewById(R.id.venue_edit);
        timeEdit = (EditText) findViewById(R.id.time_edit);
        backButton = (Button) findViewById(R.id.back_button);


        dateEdit = (EditText) findViewById(R.id.date_edit);
        nextButton = (Button) findViewById(R.id.next_button);

        clearButton = (Button) findViewById(R.id.clear_button);

        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
        Typeface typeface1 = Typeface.createFromAsset(activity.getAssets(), "fonts/ALGER.TTF");

        // For the five text fields configured here, horizontal scrolling off plus a five-line cap
        // makes long text wrap onto at most five lines instead of scrolling along one line.
        titleEdit.setHorizontallyScrolling(false);
        titleEdit.setMaxLines(5);

        messageEdit.setHorizontallyScrolling(false);
        messageEdit.setMaxLines(5);

        fromEdit.setHorizontallyScrolling(false);
        fromEdit.setMaxLines(5);

        toEdit.setHorizontallyScrolling(false);
        toEdit.setMaxLines(5);

        venueEdit.setHorizontallyScrolling(false);
        venueEdit.setMaxLines(5);
        // Each VenueActionClickListener gets this activity and an integer code that selects its
        // action. The codes used here run from 0 through 8 with no repeats, one per control.
        messageEdit.setOnClickListener(new VenueActionClickListener(this, 5));


        // The calendar field holds the current time at creation; newCalendar is a separate local
        // instance.
        calendar = Calendar.getInstance();
        Calendar newCalendar = Calendar.getInstance();

        // Read the menu list file to read the menu items.
        try {
            // Must run after category is read, because loadCategories switches on it. An I/O
            // failure while opening or reading the asset is only printed, and both lists stay
            // empty.
            loadCategories();
        } catch (IOException e) {
            e.printStackTrace();
        }



        titleButton.setOnClickListener(new VenueActionClickListener(this, 6));
        messageButton.setOnClickListener(new VenueActionClickListener(this, 7));
        titleEdit.setOnClickListener(new VenueActionClickListener(this, 8));
        // Venue and date share DateFieldFocusListener and are told apart by codes 0 and 1; the
        // time field has its own listener, which also receives the shake animation.
        venueEdit.setOnFocusChangeListener(new DateFieldFocusListener(this, 0));
        dateEdit.setOnFocusChangeListener(new DateFieldFocusListener(this, 1));
        timeEdit.setOnFocusChangeListener(new TimeFieldFocusListener(this, shake));

        backButton.setOnClickListener(new VenueActionClickListener(this, 0));
        clearButton.setOnClickListener(new VenueActionClickListener(this, 1));
        yesButton.setOnClickListener(new VenueActionClickListener(this, 2));
        noButton.setOnClickListener(new VenueActionClickListener(this, 3));
        nextButton.setOnClickListener(new VenueActionClickListener(this, 4));


        // An empty typeOfCard and "random" lead to the same ad logic for unsubscribed users; any
        // other value skips the form and opens the invitation immediately.
        if (!typeOfCard.equals("")) {
            if (typeOfCard.equals("random")) {
                if (AppState.isSubscribed) {
                    // ignore
                } else {
                    // If ConsentManager.preferences is still null, this call only creates a
                    // ConsentManager and shows no ad. An ad appears only when preferences exist
                    // and hold "consent" as true; the default is false.
                    if (ConsentManager.preferences == null) {
                        new ConsentManager(this);
                    } else if (ConsentManager.preferences.getBoolean("consent", false)) {
                        showFullscreenAd();
                    }
                }
            } else {
                // not random
                if (!isAppInBackground(this)) {
                    openInvitation();
                    finish();
                }
            }
        } else {
            if (AppState.isSubscribed) {
                // ignore
            } else {
                if (ConsentManager.preferences == null) {
                    new ConsentManager(this);
                } else if (ConsentManager.preferences.getBoolean("consent", false)) {
                    showFullscreenAd();
                }
            }
        }
    }

    /**
     * Asks ActivityManager for the single most recent task and compares the package of its top
     * activity with this app's package. An empty task list counts as foreground and returns false.
     */
    public final boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningProcesses = am
                .getRunningTasks(1);
        // In the background when the top task belongs to another package
        return !runningProcesses.isEmpty()
                && !runningProcesses.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    /**
     * Reads categories.json from assets into one UTF-8 string and parses it. It then maps category
     * to a flag from 0 to 11, maps that flag to a pair of JSON keys, and appends each entry's
     * "title" and "message" strings to titles and messages.
     */
    public final void loadCategories() throws IOException {
        String json = null;
        InputStream is = this.getAssets().open("categories.json");
        // The buffer is sized from available() and filled with a single read call.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        json = new String(buffer, "UTF-8");
        JSONObject categories = null;


        String cat_title;
        String cat_message;


        int flag;


        JSONArray jsonArray_title;
        JSONArray jsonArray_message;
        JSONObject object;

        try {
            // A parse error is only printed, and categories stays null.
            categories = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Matching is exact, case and spelling included. Any other name, such as "wedding",
            // gets flag -1.
            switch (category) {
                case "General":
                    flag = 0;
                    break;
                case "Aniversary":
                    flag = 1;
                    break;
                case "Engagement":
                    flag = 2;
                    break;
                case "Wedding":
                    flag = 3;
                    break;
                case "NewYear":
                    flag = 4;
                    break;
                case "BirthDay":
                    flag = 5;
                    break;
                case "BabyShower":
                    flag = 6;
                    break;
                case "GetTogether":
                    flag = 7;
                    break;
                case "HouseWarming":
                    flag = 8;
                    break;
                case "Party":
                    flag = 9;
                    break;
                case "HappyChristmas":
                    flag = 10;
                    break;
                case "Designed Cards":
                    flag = 11;
                    break;
                default:
                    flag = -1;
                    break;
            }

            // For flags 0 to 9, the keys are CategoryN_Title and CategoryN_Message with N = flag +
            // 1; for example, "Wedding" gives 3, then Category4_Title and Category4_Message. Flags
            // 10 and 11 do not follow this rule, and flag -1 reaches default and leaves both lists
            // unchanged.
            switch (flag) {
                case 0:
                    cat_title = "Category1_Title";
                    cat_message = "Category1_Message";

                    // Each element must be an object with a "title" string. A missing key or wrong
                    // type throws JSONException, which jumps to the toast with earlier entries
                    // already added.
                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));
                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));
                    }
                    break;
                case 1:
                    cat_title = "Category2_Title";
                    cat_message = "Category2_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));
                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));
                    }
                    break;
                case 2:
                    cat_title = "Category3_Title";
                    cat_message = "Category3_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));
                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));
                    }
                    break;
                case 3:

                    cat_title = "Category4_Title";
                    cat_message = "Category4_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));
                        System.out.println("@@@@@title2 " + object.getString("title"));
                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));
                        System.out.println("@@@@@message2 " + object.getString("message"));
                    }
                    break;
                case 4:
                    cat_title = "Category5_Title";
                    cat_message = "Category5_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));
                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));
                    }
                    break;
                case 5:

                    cat_title = "Category6_Title";
                    cat_message = "Category6_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));
                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));
                    }
                    break;
                case 6:
                    cat_title = "Category7_Title";
                    cat_message = "Category7_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));
                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));
                    }
                    break;
                case 7:
                    cat_title = "Category8_Title";
                    cat_message = "Category8_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));

                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));

                    }
                    break;
                case 8:
                    cat_title = "Category9_Title";
                    cat_message = "Category9_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));

                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));

                    }
                    break;
                case 9:
                    cat_title = "Category10_Title";
                    cat_message = "Category10_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));
                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));

                    }
                    break;
                case 10:
                    // HappyChristmas (flag 10) reads Category12_Templates and Category12_Message,
                    // with a Templates suffix on the title key.
                    cat_title = "Category12_Templates";
                    cat_message = "Category12_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));

                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));

                    }
                    break;
                case 11:
                    // Designed Cards (flag 11) reads Category11_Templates and Category11_Message,
                    // so the numbers for flags 10 and 11 are reversed relative to the flag + 1
                    // rule.
                    cat_title = "Category11_Templates";
                    cat_message = "Category11_Message";

                    jsonArray_title = categories.getJSONArray(cat_title);
                    for (int i = 0; i < jsonArray_title.length(); i++) {

                        object = jsonArray_title.getJSONObject(i);
                        titles.add(object.getString("title"));

                    }

                    jsonArray_message = categories.getJSONArray(cat_message);
                    for (int i = 0; i < jsonArray_message.length(); i++) {

                        object = jsonArray_message.getJSONObject(i);
                        messages.add(object.getString("message"));

                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Any JSONException ends loading with a short toast, and the lists keep whatever was
            // appended before the failure.
            Toast.makeText(this, "Error while reading Menu items. Please restart the app to read the Menu items", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a 10-second ValueAnimator from 0 to 1 whose updates go to ProgressUpdateListener,
     * together with the Lottie view and code 0. The animation starts before the ad branch and
     * keeps running whichever branch is taken.
     */
    public final void showFullscreenAd() {
        LottieAnimationView lottieAnimationView;
        FrameLayout frameLayout;
        lottieAnimationView = findViewById(R.id.animation_view);
        frameLayout = findViewById(R.id.fullscreenAd_layout);
        ValueAnimator progress = ValueAnimator.ofFloat(0f, 1.0f).setDuration(10000);
        progress.addUpdateListener(new ProgressUpdateListener(this, lottieAnimationView, 0));
        progress.start();
        try {
            // When an interstitial is already held, the overlay is shown and the DelayedDispatchRunnable task runs 800
            // ms later. Otherwise the overlay is hidden and a new AdOverlayView is created for
            // this activity.
            if (AdOverlayView.interstitialAd != null) {
                frameLayout.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // A Handler built with no arguments binds to the calling thread's Looper, which is
                // the main thread when called from onCreate, so the runnable runs there.
                handler.postDelayed(new DelayedDispatchRunnable(this, 16, frameLayout), 800);
            } else {
                frameLayout.setVisibility(View.GONE);
                new AdOverlayView(this);
            }
        } catch (Exception e) {
            // Any exception in either branch hides the ad layout and leaves the form usable.
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the seven form fields as strings, plus position, category, selectedCard and
     * typeOfCard, into a new Intent for InvitationActivity. The category is sent under
     * "category_name", not the "category" key this activity reads. The intent is kept in the
     * intent field, and the next button's animation is cleared after startActivity.
     */
    public final void openInvitation() {

        intent = new Intent(activity, InvitationActivity.class);
        intent.putExtra("Title", titleEdit.getText().toString());
        intent.putExtra("Message", messageEdit.getText().toString());
        intent.putExtra("From", fromEdit.getText().toString());
        intent.putExtra("To", toEdit.getText().toString());
        intent.putExtra("Venue", venueEdit.getText().toString());
        intent.putExtra("Date", dateEdit.getText().toString());
        intent.putExtra("Time", timeEdit.getText().toString());
        System.out.println("adopkjcjca position calling invitation ---> " + position);
        intent.putExtra("position", position);
        intent.putExtra("category_name", category);
        intent.putExtra("selectedCard", selectedCard);
        intent.putExtra("typeOfCard", typeOfCard);

        System.out.println("Selected Cards is ---> " + selectedCard);
        startActivity(intent);
        nextButton.clearAnimation();
    }

    /**
     * Back closes overlays one at a time: first the recycler list, restoring the details layout,
     * then the clear popup. Only when neither is visible does the default handling finish the
     * activity. INVISIBLE keeps each view's layout space, unlike GONE.
     */
    @Override
    public final void onBackPressed() {

        if (recyclerView.getVisibility() == View.VISIBLE) {
            System.out.println("@@@@@ recyclerview is visible");
            recyclerView.setVisibility(View.INVISIBLE);
            rootCardDetailsLayout.setVisibility(View.VISIBLE);
        } else if (clearPopupLayout.getVisibility() == View.VISIBLE) {
            clearPopupLayout.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public final void onResume() {
        super.onResume();
    }




}
