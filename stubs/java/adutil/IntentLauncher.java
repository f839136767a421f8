// Library internal (a Mobile Ads intent launcher), kept only so app/editor/DialogClickListener.java compiles; no behaviour.
package adutil;

import android.app.Activity;
import android.net.Uri;

public class IntentLauncher {
    public static void openUrl(Activity activity, Uri uri) {
    }
}
