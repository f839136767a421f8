// Library internal (a Mobile Ads completion holder), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package adclient;

import com.google.android.gms.internal.ads.InitializationCompleteRemoteListener;

public class AdCompletionHolder {
    public InitializationCompleteRemoteListener completionListener;
}
