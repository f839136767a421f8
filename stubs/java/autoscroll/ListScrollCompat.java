// Library internal (AndroidX ListViewCompat), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package autoscroll;

public final class ListScrollCompat {
    public static void scrollListBy(Object list, int y) {
    }
}
