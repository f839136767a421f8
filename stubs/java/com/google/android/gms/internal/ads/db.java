// Library internal (Mobile Ads ad info and click-signal helper), kept only so app/editor/ExportTask.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class db {
    public db b;

    public static Uri d(Uri uri, Object signals) {
        return null;
    }

    public Object e(Context context) throws eb {
        return null;
    }
}
