// Stand-in for UMP ConsentInformation: consent info is up to date at once, ads may be requested, no form is needed.
package d6;

import android.content.Context;
import android.content.SharedPreferences;

public final class s0_2 {
    public final Object c = new Object();
    public boolean d;
    public final Store a = new Store();

    public static final class Store {
        public SharedPreferences b;
    }

    public s0_2(Context context) {
        a.b = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
        a.b.edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").apply();
        d = true;
    }

    public boolean a() {
        return true;
    }
}
