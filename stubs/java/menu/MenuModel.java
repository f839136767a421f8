// Library internal (AppCompat's MenuBuilder), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package menu;

import android.view.Menu;

public abstract class MenuModel implements Menu {
}
