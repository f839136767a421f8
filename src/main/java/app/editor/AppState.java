package app.editor;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * App-wide state shared by the screens and their listeners. Static fields only.
 */
public final class AppState {

    /** Subscribed / ad-free user. Only a confirmed purchase sets it. */
    public static boolean isSubscribed;

    /** Lock marks of the server cards (single and multi lists share it); cards 0 and 1 are free. */
    public static boolean[] lockedCards = {false, false, true, true};

    /** Lock marks of BabyCeramonyCardList's cards. */
    public static boolean[] cardFlags = {false, false, true, true};

    /** The editor screen that is open now (MainActivity or InvitationActivity). */
    public static AppCompatActivity currentHost;

    /** Photo mask of the chosen shape; its alpha holds the shape. */
    public static Bitmap shapeMask;

    public static boolean splashActive;
    public static boolean splashCompleted;

    /** Selected text size in sp. */
    public static int textSize;

    public static boolean cardOpened;
    public static boolean pageCleared;
    public static boolean rewardUnlocked;
    public static boolean cardFlowActive;

    public static String currentCategory;

    /** Plan price labels; SubscriptionClickListener compares them with the loading text. */
    public static String weeklyPrice = "Please wait, Loading";
    public static String weeklyPerDay = "Please wait, Loading";
    public static String yearlyPrice = "Please wait, Loading";
    public static String yearlyPerMonth = "Please wait, Loading";
    public static String monthLabel = "Please wait, Loading";
    public static String dayLabel = "Please wait, Loading";

    /** App-open-ad guards: camera/crop, gallery pick, full-screen ad. */
    public static boolean isEditing;
    public static boolean isSaving;
    public static boolean isFullscreenAdOpen;

    public static boolean purchaseFlag;
    public static boolean inAppPurchaseMode;
    public static boolean isPremiumScreen;

    private AppState() {
    }
}
