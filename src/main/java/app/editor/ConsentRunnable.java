/*
 * Runs one of two tasks on a StartActivity, chosen by mode. Mode 0 refreshes consent state and
 * rebuilds the options menu when privacy options are required. Once consent has been stored as
 * granted, it also initializes the ads SDK and posts an ad loader to the UI thread. Any other mode
 * only clears the activity's back-press flag.
 */
package app.editor;

import android.content.Context;

import com.dalladex.weddinginvitation.StartActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;

public final class ConsentRunnable implements Runnable {

    public final StartActivity activity;
    public final int mode;

    public ConsentRunnable(StartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (mode) {

            case 0:
                StartActivity startActivity = activity;

                // The new instance is not kept; afterwards only ConsentManager's static
                // consentInformation and preferences are read.
                new g.ConsentManager((Context) startActivity);
                ConsentInformation consentInformation = g.ConsentManager.consentInformation;
                if (consentInformation != null) {
                    boolean updated;
                    // The flag is read while holding the lock on consentInformation.lock, so it is
                    // seen consistently with any code that synchronizes on the same object.
                    synchronized (consentInformation.lock) {
                        updated = consentInformation.infoUpdated;
                    }
                    // Until the info is updated the status stays UNKNOWN without reading
                    // preferences; after that the stored name is parsed by valueOf, which throws
                    // IllegalArgumentException if the text is not a constant name.
                    PrivacyOptionsRequirementStatus status = !updated
                            ? PrivacyOptionsRequirementStatus.UNKNOWN
                            : PrivacyOptionsRequirementStatus.valueOf(consentInformation.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"));
                    // Rebuild the menu so the privacy options entry shows when it is required
                    if (status == PrivacyOptionsRequirementStatus.REQUIRED) {
                        startActivity.invalidateOptionsMenu();
                    }
                }


                // A missing "consent" entry counts as false, so ads start only after consent was
                // saved as true.
                if (g.ConsentManager.preferences.getBoolean("consent", false)) {
                    ActionRunnable initListener = new ActionRunnable(2, this);
                    MobileAds.initialize(startActivity, initListener);
                    // Subscribers get ad loader variant 1; everyone else gets variant 0.
                    if (AppState.isSubscribed) {
                        startActivity.runOnUiThread(new AdLoaderRunnable(this, 1));
                    } else {
                        startActivity.runOnUiThread(new AdLoaderRunnable(this, 0));
                    }
                }
                break;

            default:

                activity.backPressedOnce = false;
                break;
        }


    }



}
