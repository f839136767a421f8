// Stand-in for Glide's RequestManagerRetriever: a request manager per context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class RequestManagerRetriever {
    public q_2 b(Context context) {
        return new q_2(context);
    }

    public q_2 c(Activity activity) {
        return new q_2(activity);
    }
}
