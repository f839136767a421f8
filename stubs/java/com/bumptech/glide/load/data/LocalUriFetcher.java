// Library internal (Glide's LocalUriFetcher, a content-Uri fetcher), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class LocalUriFetcher implements DataFetcher {
    public LocalUriFetcher(ContentResolver resolver, Uri uri, int kind) {
    }
}
