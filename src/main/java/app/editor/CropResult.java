/*
 * Holds the outcome of BitmapLoadTask: either a decoded bitmap with its Uri, sample size and
 * rotation in degrees, or the Uri with the exception that stopped loading.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;

public final class CropResult {
    public final Bitmap bitmap;
    public final Uri uri;
    public final Exception error;
    public final int sampleSize;
    public final int degrees;

    public CropResult(Uri uri, Bitmap bitmap, int sampleSize, int degrees) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
        this.degrees = degrees;
        this.error = null;
    }

    /**
     * In the error form the bitmap is null, which onPostExecute relies on to skip recycling.
     */
    public CropResult(Uri uri, Exception error) {
        this.uri = uri;
        this.bitmap = null;
        this.sampleSize = 0;
        this.degrees = 0;
        this.error = error;
    }
}
