// Library internal (a Mobile Ads loader holder), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package adclient;

public class AdLoaderHolder {
    public Loader loader;

    /** The held loader. */
    public static class Loader {
        public AdEventCallback callback;
    }
}
