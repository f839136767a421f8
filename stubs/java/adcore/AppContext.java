// Library internal (Mobile Ads runtime context), kept only so app/editor/DialogClickListener.java compiles; no behaviour.
package adcore;

import adutil.IntentLauncher;

public final class AppContext {
    public static AppContext instance;
    public IntentLauncher launcher;
}
