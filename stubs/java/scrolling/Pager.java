// Library internal (a pager's scroll state), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package scrolling;

public class Pager {
    public void setScrollState(int state) {
    }
}
