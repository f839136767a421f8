/*
 * Builds a view whose behaviour is set by which constructor runs. The context-only constructor
 * sets mode 0, reads the interstitial ad unit string, keeps it in target and starts an
 * InterstitialAd load with an AdLoadListener built from this view and 1. The constructor that
 * takes a StickerTextView sets mode 1 and keeps that view as target. In mode 1, onDraw adds a
 * stroked rectangle after the normal drawing; in mode 0 it draws like a plain View.
 */
package app.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.dalladex.weddinginvitation.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdOverlayView extends View {

    public static InterstitialAd interstitialAd;
    /**
     * Either 0 or 1, fixed by the constructor; onDraw switches on it.
     */
    public final int mode;
    /**
     * Holds the ad unit id String in mode 0 and the StickerTextView in mode 1, so any cast of it
     * depends on mode.
     */
    public final Object target;

    public AdOverlayView(Context context) {
        super(context);
        mode = 0;

        String adId = getResources().getString(R.string.Interstitial_FullScreen);
        this.target = adId;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = new AdRequest(requestBuilder);
        InterstitialAd.load(getContext(), adId,
                request, new AdLoadListener(this, 1));
    }

    public AdOverlayView(final StickerTextView view, Context c) {
        super(c);
        mode = 1;
        this.target = view;
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            case 1:
                super.onDraw(canvas);

                // The cast needs the parent's layout params to be FrameLayout.LayoutParams, so in
                // mode 1 this view must sit in a FrameLayout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                Log.v("com.dalladex.couplephotosuit", "params.leftMargin: "
                        + params.leftMargin);

                int m = ((DraggableViewGroup) target).minimumSize;
                Rect r = new Rect(m, m,
                        canvas.getWidth() - m,
                        canvas.getHeight() - m);

                // The edges inset by minimumSize above are replaced here by the view's own edges
                // minus its margins; for example, left 120 with leftMargin 20 gives 100.
                r.left = getLeft() - params.leftMargin;
                r.top = getTop() - params.topMargin;
                r.right = getRight() - params.rightMargin;
                r.bottom = getBottom() - params.bottomMargin;

                Paint paint = new Paint();
                paint.setStrokeWidth(7);
                paint.setColor(0);
                paint.setStyle(Paint.Style.STROKE);

                canvas.drawRect(r, paint);
                break;
            default:
                super.onDraw(canvas);
                break;
        }
    }
}
