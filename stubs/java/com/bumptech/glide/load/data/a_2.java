// Library internal (a Glide content-Uri fetcher), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class a_2 implements e_2 {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
    }
}
