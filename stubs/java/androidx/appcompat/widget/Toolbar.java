// Library internal (AppCompat's Toolbar), kept only so adapters/CompositeCallbackHandler.java and app/tasks/DispatchRunnable.java compile; no behaviour.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public MenuHost menuHostHelper;
    public ActionMenuView menuView;

    /** The menu-provider holder. */
    public static final class MenuHost {
        public CopyOnWriteArrayList menuProviders;
    }
}
