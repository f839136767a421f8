// Library internal (AndroidX LiveData and its pending value), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package androidx.lifecycle;

public class LiveData {
    public static Object NOT_SET;
    public final Object dataLock = new Object();
    public Object pendingData;

    public void setValue(Object value) {
    }
}
