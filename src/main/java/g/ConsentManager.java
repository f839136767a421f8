package g;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.ump.ConsentInformation;

import app.editor.ConsentCallback;

/**
 * The app's consent manager: asks the consent information for an update and stores the result
 * as the boolean "consent" in its preferences.
 */
public final class ConsentManager {

    /** Consent information of the last manager created. */
    public static ConsentInformation consentInformation;
    /** Holds the boolean key "consent". */
    public static SharedPreferences preferences;

    /** Set once the ads SDK has been initialised. */
    public final AtomicBoolean adsInitialized = new AtomicBoolean();
    public final Context context;
    public final SharedPreferences.Editor editor;

    public ConsentManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
        consentInformation = new ConsentInformation(context);
        new ConsentCallback(this).saveConsent(null);
    }
}
