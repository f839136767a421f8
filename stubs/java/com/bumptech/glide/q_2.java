// Stand-in for Glide's RequestManager: starts a request for a URL, path, content Uri or resource id.
package com.bumptech.glide;

import android.content.Context;

public final class q_2 {
    /** Library internal (DispatchRunnable kind 24); never set. */
    public b_2 n;
    private final Context context;

    q_2(Context context) {
        this.context = context;
    }

    /** An http(s) URL, a file path, or a file:// or content:// Uri. */
    public o_2 m(String model) {
        return new o_2(context, model);
    }

    /** A drawable resource id; 0 fails. */
    public o_2 l(int resId) {
        return new o_2(context, resId);
    }
}
