/*
 * Loads an image from a Uri on a background thread for a CropImageView, then hands it to the view
 * on the main thread. The constructor sets a target size from the screen measured in
 * density-independent units. doInBackground decodes the image at that size through BitmapDecoder,
 * reads the EXIF orientation from a second stream on the same Uri, and packs both into a
 * CropResult. Any exception becomes an error CropResult instead of propagating. onPostExecute
 * delivers the result only if the task was not cancelled and the view still exists; otherwise it
 * recycles the bitmap.
 */
package app.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.dalladex.weddinginvitation.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import compat.ExifReader;
import util.TextFormattingUtils;

public final class BitmapLoadTask extends AsyncTask {
    public final Uri uri;
    /**
     * The view is held weakly so a pending task does not keep it alive; get() returns null once it
     * has been collected.
     */
    public final WeakReference viewRef;
    public final Context context;
    public final int reqWidth;
    public final int reqHeight;

    public BitmapLoadTask(CropImageView view, Uri uri) {
        this.uri = uri;
        this.viewRef = new WeakReference(view);
        this.context = view.getContext();
        Resources resources = view.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        double scale = 1.0D;
        // Only screens denser than 1.0 are scaled down. For example, 1080x1920 pixels at density
        // 3.0 gives a requested 360x640, while density 1.0 or lower keeps the pixel size.
        if ((double)density > 1.0D) {
            scale = 1.0F / density;
        }

        this.reqWidth = (int)(scale * (double)metrics.widthPixels);
        this.reqHeight = (int)(scale * (double)metrics.heightPixels);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            // Cancellation is checked before and after the decode, so a cancelled task returns
            // null and onPostExecute does nothing with it.
            if (this.isCancelled()) {
                return null;
            } else {
                RotatedBitmap decoded = BitmapDecoder.decode(this.context, this.uri, this.reqWidth, this.reqHeight);
                if (this.isCancelled()) {
                    return null;
                } else {
                    ExifInterface exif = null;
                    int degrees = 0;
                    Bitmap bitmap = decoded.bitmap;

                    // EXIF is read from its own stream on the Uri. Any failure here is swallowed
                    // and leaves exif null, so the image is kept with zero rotation.
                    try (InputStream stream = this.context.getContentResolver().openInputStream(this.uri)) {
                        if (stream != null) {
                            TextFormattingUtils.enableDebug();
                            exif = ExifReader.read(stream);
                        }
                    } catch (Exception ignored) {
                    }

                    // Rotation in degrees taken from the EXIF orientation
                    RotatedBitmap rotated;
                    if (exif != null) {
                        // Orientation 3 maps to 180, 6 to 90 and 8 to 270; the default 1 and every
                        // other value leave degrees at 0.
                        int orientation = exif.getAttributeInt("Orientation", 1);
                        if (orientation != 3) {
                            if (orientation != 6) {
                                if (orientation == 8) {
                                    degrees = 270;
                                }
                            } else {
                                degrees = 90;
                            }
                        } else {
                            degrees = 180;
                        }

                        rotated = new RotatedBitmap(degrees, bitmap);
                    } else {
                        rotated = new RotatedBitmap(0, bitmap);
                    }

                    // The bitmap itself is not rotated here; the degrees travel beside it in the
                    // CropResult, together with the decoder's sample size.
                    return new CropResult(this.uri, rotated.bitmap, decoded.value, rotated.value);
                }
            }
        } catch (Exception e) {
            return new CropResult(this.uri, e);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        CropResult cropResult = (CropResult)result;
        if (cropResult != null) {
            boolean delivered;
            if (!this.isCancelled()) {
                CropImageView view = (CropImageView)this.viewRef.get();
                if (view != null) {
                    delivered = true;
                    // loadingTask is cleared and the state refreshed even when the result carries
                    // an error, so the view leaves its loading state either way.
                    view.loadingTask = null;
                    view.refreshState();
                    if (cropResult.error == null) {
                        view.degreesRotated = cropResult.degrees;
                        view.setBitmap(cropResult.bitmap, 0, cropResult.uri, cropResult.sampleSize, view.degreesRotated);
                    }
                } else {
                    delivered = false;
                }
            } else {
                delivered = false;
            }

            // The bitmap was not handed to a view, so free it
            if (delivered || cropResult.bitmap == null) {
                return;
            }

            cropResult.bitmap.recycle();
        }

    }
}
