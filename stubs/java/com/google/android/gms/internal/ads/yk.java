// Stand-in for GMA's wrapper of OnNativeAdLoadedListener.
package com.google.android.gms.internal.ads;

import nativead.AdLoadedListener;

public final class yk {
    public final AdLoadedListener listener;

    public yk(int kind, AdLoadedListener listener) {
        this.listener = listener;
    }
}
