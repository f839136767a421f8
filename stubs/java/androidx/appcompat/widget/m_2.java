// Library internal (AppCompat's ActionMenuPresenter), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package androidx.appcompat.widget;

public class m_2 {
    public void l() {
    }
}
