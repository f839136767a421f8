// Stand-in for Glide's RequestListener: told when a load fails or succeeds.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

public interface RequestListener {
    /** The load failed. */
    void onLoadFailed();

    /** The load succeeded; resource is the drawable set into the view. */
    void onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);
}
