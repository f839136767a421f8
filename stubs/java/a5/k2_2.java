// Stand-in for GMA MobileAds: initialisation completes at once and the listener runs on the main looper.
package a5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callback.CompletionCallback;

public final class k2_2 {
    private static final k2_2 INSTANCE = new k2_2();

    public static k2_2 c() {
        return INSTANCE;
    }

    public static k2_2 getInstance() {
        return INSTANCE;
    }

    public void d(Context context, CompletionCallback listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::run);
        }
    }

    public void initialize(Context context, CompletionCallback listener) {
        d(context, listener);
    }
}
