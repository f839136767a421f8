// Library internal (AppCompat's MenuPresenter.Callback), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package menu;

public interface MenuPresenterListener {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
