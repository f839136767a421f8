// Library internal (AndroidX LiveData's pending-value holder), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package androidx.lifecycle;

public class z_2 {
    public static Object k;
    public final Object a = new Object();
    public Object f;

    public void d(Object value) {
    }
}
