// Library internal (AppCompat's ActionMenuPresenter), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public void showOverflowMenu() {
    }
}
