// Stand-in for UMP ConsentInformation: consent info is up to date at once, ads may be requested, no form is needed.
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {
    public final Object lock = new Object();
    public boolean infoUpdated;
    public final Store store = new Store();

    public static final class Store {
        public SharedPreferences preferences;
    }

    /** Stand-in for UMP ConsentInformation.PrivacyOptionsRequirementStatus. */
    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, REQUIRED, NOT_REQUIRED
    }

    public ConsentInformation(Context context) {
        store.preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
        store.preferences.edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").apply();
        infoUpdated = true;
    }

    public boolean canRequestAds() {
        return true;
    }
}
