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
public final class d_2 {

    /** Consent information of the last manager created. */
    public static ConsentInformation q;
    /** Holds the boolean key "consent". */
    public static SharedPreferences r;

    /** Set once the ads SDK has been initialised. */
    public final AtomicBoolean m = new AtomicBoolean();
    public final Context n;
    public final SharedPreferences.Editor o;

    public d_2(Context context) {
        n = context;
        r = context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
        o = r.edit();
        q = new ConsentInformation(context);
        new ConsentCallback(this).saveConsent(null);
    }
}
