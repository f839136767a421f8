// Stand-in for Glide's RequestManager: starts a request for a URL, path, content Uri or resource id.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    /** Library internal (DispatchRunnable kind 24); never set. */
    public Glide glide;
    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** An http(s) URL, a file path, or a file:// or content:// Uri. */
    public RequestBuilder load(String model) {
        return new RequestBuilder(context, model);
    }

    /** A drawable resource id; 0 fails. */
    public RequestBuilder load(int resId) {
        return new RequestBuilder(context, resId);
    }
}
