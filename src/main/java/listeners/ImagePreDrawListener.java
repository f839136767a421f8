package listeners;

import android.view.ViewTreeObserver;

import com.dalladex.weddinginvitation.EffectsActivity;

/**
 * One-shot pre-draw listener of EffectsActivity's image (kind 1): once the image is about to be
 * drawn, the bitmap that the filters work on is made.
 */
public final class ImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final EffectsActivity activity;
    public final int kind;

    public ImagePreDrawListener(EffectsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreDraw() {
        activity.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.createEditBitmap();
        return true;
    }
}
