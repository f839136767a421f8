// Library internal (AndroidX activity-result callback), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package activityresult;

public interface ResultCallback {
    void onResult(Object result);
}
