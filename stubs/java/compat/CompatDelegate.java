// Library internal (AppCompatDelegate), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package compat;

import android.view.Window;

public class CompatDelegate {
    public void checkCloseActionMenu(menu.MenuModel menu) {
    }

    public Window.Callback windowCallback() {
        return null;
    }
}
