/*
 * Turns the outcome of a consent request into stored state: any error is logged with its code and
 * message, then the shared consent information decides whether ads may be requested, and the
 * owner's preferences editor records that decision as the "consent" flag.
 */
package app.editor;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

public final class ConsentCallback {

    public final g.ConsentManager owner;

    public ConsentCallback(g.ConsentManager owner) {
        this.owner = owner;
    }

    public final void saveConsent(a3.i_2 error) {
        g.ConsentManager owner = this.owner;
        if (error != null) {
            Log.w("ContentValues", String.format("%s: %s", Integer.valueOf(error.b), error.c));
        }
        if (g.ConsentManager.consentInformation.canRequestAds()) {
            // The ads SDK is initialized only once
            if (!owner.adsInitialized.getAndSet(true)) {
                Context context = owner.context;
                MobileAds.initialize(context, null);
            }
            owner.editor.putBoolean("consent", true);
        } else {
            owner.editor.putBoolean("consent", false);
        }
        // commit writes synchronously, so the flag is saved before this method returns.
        owner.editor.commit();
    }

}
