package g;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import app.editor.ConsentCallback;
import d6.s0_2;

/**
 * The app's consent manager: asks the consent information for an update and stores the result
 * as the boolean "consent" in its preferences.
 */
public final class ConsentManager {

    /** Consent information of the last manager created. */
    public static s0_2 consentInformation;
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
        consentInformation = new s0_2(context);
        new ConsentCallback(this).saveConsent(null);
    }
}
