// Stand-in for GMA AdView (banner): loading shows a plain placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs no ad size or unit id, which GMA requires first.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView banner = new TextView(getContext());
            banner.setText("Test ad");
            removeAllViews();
            addView(banner);
        });
    }
}
