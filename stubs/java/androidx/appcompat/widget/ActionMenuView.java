// Library internal (AppCompat's ActionMenuView), kept only so adapters/CompositeCallbackHandler.java and app/tasks/DispatchRunnable.java compile; no behaviour.
package androidx.appcompat.widget;

public class ActionMenuView {
    public p_2 L;
    public menu.MenuListener G;
    public m_2 E;
}
