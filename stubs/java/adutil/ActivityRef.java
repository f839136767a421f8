// Library internal (a Mobile Ads activity holder), kept only so app/editor/DialogClickListener.java compiles; no behaviour.
package adutil;

import android.app.Activity;

public class ActivityRef {
    public Activity activity;
}
