// Stand-in for Glide (the library's entry point): hands out request managers.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    /** Library internal reached only from DispatchRunnable kind 24; does nothing. */
    public void registerRequestManager(RequestManager manager) {
    }
}
