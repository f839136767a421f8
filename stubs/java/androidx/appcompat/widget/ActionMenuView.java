// Library internal (AppCompat's ActionMenuView), kept only so adapters/CompositeCallbackHandler.java and app/tasks/DispatchRunnable.java compile; no behaviour.
package androidx.appcompat.widget;

public class ActionMenuView {
    public OnMenuItemClickListener menuItemClickListener;
    public menu.MenuListener menuBuilderCallback;
    public ActionMenuPresenter presenter;

    /** The listener told of a chosen menu item (here a marker). */
    public interface OnMenuItemClickListener {
    }
}
