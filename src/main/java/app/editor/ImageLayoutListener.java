/*
 * On each global layout pass, copies the watched view's measured size into the ShareImage's
 * previewWidth and previewHeight. Once that ShareImage has a bitmap, it scales the bitmap to that
 * size less 30 px and shows it in previewImage.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dalladex.weddinginvitation.ShareImage;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ShareImage image;
    public final View view;

    public ImageLayoutListener(ShareImage image, View view) {
        this.image = image;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Both sizes come from the last measure; a view narrower or shorter than 30 px gives
        // scaleBitmap a negative size below.
        image.previewWidth = view.getMeasuredWidth();
        image.previewHeight = view.getMeasuredHeight();
        System.out.println("rwidth,rheight" + image.previewWidth
                + image.previewHeight);
        if (image.bitmap != null) {
            // The target size is 30 px smaller in each dimension. For example, 1080 x 1500 becomes
            // 1050 x 1470. Nothing is drawn until bitmap exists.
            Bitmap scaled = image.scaleBitmap(
                    image.bitmap,
                    image.previewWidth - 30,
                    image.previewHeight - 30);
            image.previewImage.setImageBitmap(scaled);
        }
    }
}
