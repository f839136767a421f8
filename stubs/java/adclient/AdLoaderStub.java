// Library internal (a Mobile Ads loader), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package adclient;

public class AdLoaderStub {
    public AdEventCallback adCallback;
}
