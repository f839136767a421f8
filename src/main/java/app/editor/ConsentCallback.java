package app.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.MobileAds;

public final class ConsentCallback {

    public final g.d_2 owner;

    public ConsentCallback(g.d_2 owner) {
        this.owner = owner;
    }

    /**
     * An error is only logged, and the "consent" flag is still written from the current state.
     */
    public final void saveConsent(a3.i_2 error) {
        g.d_2 owner = this.owner;
        if (error != null) {
            Log.w("ContentValues", String.format("%s: %s", Integer.valueOf(error.b), error.c));
        }
        if (g.d_2.q.canRequestAds()) {
            // The ads SDK is initialized only once
            if (!((AtomicBoolean) owner.m).getAndSet(true)) {
                Context context = (Context) owner.n;
                MobileAds.initialize(context, null);
            }
            ((SharedPreferences.Editor) owner.o).putBoolean("consent", true);
        } else {
            ((SharedPreferences.Editor) owner.o).putBoolean("consent", false);
        }
        ((SharedPreferences.Editor) owner.o).commit();
    }

}
