// Stand-in for Glide (the library's entry point): hands out request managers.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class Glide {
    private static final RequestManagerRetriever RETRIEVER = new RequestManagerRetriever();

    public static RequestManagerRetriever getRetriever(Context context) {
        return RETRIEVER;
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    /** Library internal reached only from DispatchRunnable kind 24; does nothing. */
    public void registerRequestManager(RequestManager manager) {
    }
}
