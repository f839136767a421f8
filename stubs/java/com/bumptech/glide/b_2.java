// Stand-in for Glide (the library's entry point): hands out request managers.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class b_2 {
    private static final RequestManagerRetriever RETRIEVER = new RequestManagerRetriever();

    public static RequestManagerRetriever b(Context context) {
        return RETRIEVER;
    }

    public static q_2 f(Activity activity) {
        return new q_2(activity);
    }

    /** Library internal reached only from DispatchRunnable kind 24; does nothing. */
    public void register(q_2 manager) {
    }
}
