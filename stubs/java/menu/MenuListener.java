// Library internal (AppCompat's MenuBuilder.Callback), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package menu;

import android.view.MenuItem;

public interface MenuListener {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuDismissed(MenuModel menu);
}
