package components;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.dalladex.weddinginvitation.ShareImage2;

/**
 * Once the preview frame is laid out: keeps the card bitmap on the screen and shows it scaled to
 * the frame, 30 px smaller each way.
 */
public final class PreviewLayoutAction implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ShareImage2 activity;
    public final View frame;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public PreviewLayoutAction(ShareImage2 activity, View frame, Bitmap bitmap, ImageView imageView) {
        this.activity = activity;
        this.frame = frame;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        activity.cardBitmap = bitmap;
        if (bitmap != null) {
            int width = Math.max(1, frame.getMeasuredWidth() - 30);
            int height = Math.max(1, frame.getMeasuredHeight() - 30);
            imageView.setImageBitmap(activity.scaleBitmap(bitmap, width, height));
        }
    }
}
