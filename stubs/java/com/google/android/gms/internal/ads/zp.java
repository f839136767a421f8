// Stand-in for GMA NativeAd.Image.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class zp {
    public Drawable b;
}
