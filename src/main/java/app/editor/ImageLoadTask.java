/*
 * Downloads one image from a URL on a worker thread and shows it on an ImageButton. doInBackground
 * calls fetchBitmap, and onPostExecute passes the bitmap to showBitmap on the main thread. Mode 0
 * treats the host as a ShareImage and sizes the image through its scaleBitmap with a third of the
 * screen size. Any other mode treats the host as a StartActivity, fits the image within a third of
 * its screen size while keeping the aspect ratio, and then sets consentShown. Failures are
 * swallowed: fetchBitmap returns null, and showBitmap's catch returns quietly.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageButton;

import com.dalladex.weddinginvitation.ShareImage;
import com.dalladex.weddinginvitation.StartActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ImageLoadTask extends AsyncTask {
    /**
     * Chooses which host cast showBitmap uses: 0 means ShareImage, anything else means
     * StartActivity. It is not final because the shorter constructors assign it again, with the
     * same value, after delegating.
     */
    public int mode;

    public final AppCompatActivity host;

    public final String url;

    public final ImageButton button;


    /**
     * The static type of the first argument picks the overload and with it the mode: a ShareImage
     * gives 0 and a StartActivity gives 1.
     */
    public ImageLoadTask(ShareImage sh, String url, ImageButton imageButton) {
        this(sh, url, imageButton, 0);
        this.mode = 0;
    }

    public ImageLoadTask(StartActivity activity, String url, ImageButton imageButton) {
        this(activity, url, imageButton, 1);
        this.mode = 1;
    }

    /**
     * The mode must match the host's real class, because showBitmap casts host on that basis; a
     * mismatch throws ClassCastException inside showBitmap's try, and the image is then not shown.
     */
    public ImageLoadTask(AppCompatActivity activityHost, String url, ImageButton imageButton, int mode) {
        this.mode = mode;
        this.host = activityHost;
        this.url = url;
        this.button = imageButton;
    }


    /**
     * Both branches do the same thing: open the URL, decode the stream and return the bitmap. The
     * result is null when the URL is malformed, the connection fails or decodeStream cannot decode
     * the data.
     */
    public final Bitmap fetchBitmap() {
        switch (this.mode) {
            case 0:
                try {
                    URL url = new URL(this.url);
                    URLConnection connection = url.openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        Bitmap myBitmap = BitmapFactory.decodeStream(in);
                        return myBitmap;
                    }
                } catch (Exception e) {
                    return null;
                }
            default:
                try {
                    URL url2 = new URL(this.url);
                    URLConnection connection2 = url2.openConnection();
                    try (InputStream in2 = (InputStream) connection2.getInputStream()) {
                        Bitmap myBitmap2 = BitmapFactory.decodeStream(in2);
                        return myBitmap2;
                    }
                } catch (Exception e2) {
                    return null;
                }
        }

    }

    public final void showBitmap(Bitmap result) {
        switch (this.mode) {
            case 0:
                super.onPostExecute(result);
                try {
                    this.button.setImageBitmap(((ShareImage) this.host).scaleBitmap(result, ((ShareImage) this.host).screenWidth / 3, ((ShareImage) this.host).screenHeight / 3));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                super.onPostExecute(result);
                try {
                    int scaledWidth = ((StartActivity) this.host).screenWidth / 3;
                    int scaledHeight = ((StartActivity) this.host).screenHeight / 3;
                    int sourceWidth = result.getWidth();
                    int sourceHeight = result.getHeight();
                    // Scaling is computed only when the bitmap differs from the target box in
                    // width or height.
                    if (sourceHeight != scaledHeight || sourceWidth != scaledWidth) {


                        // The smaller ratio makes the whole image fit inside the box with its
                        // aspect kept. Example: a 1080x1920 screen gives a 360x640 box; a 1000x500
                        // image has xScale 0.36 and yScale 1.28, so the scale is 0.36 and the
                        // result is 360x180.
                        float xScale = ((float) scaledWidth) / ((float) sourceWidth);
                        float yScale = ((float) scaledHeight) / ((float) sourceHeight);
                        float scale = xScale;
                        if (!(xScale < yScale)) {
                            scale = yScale;
                        }
                        // The int casts truncate, so a side can come out a pixel shorter than the
                        // exact product.
                        scaledHeight = (int) (((float) sourceHeight) * scale);
                        scaledWidth = (int) (((float) sourceWidth) * scale);
                    }
                    // Filtering is on, to smooth the downscaled image. consentShown is set only
                    // after the button has its image, so a null bitmap or a failure above leaves
                    // it unchanged.
                    this.button.setImageBitmap(Bitmap.createScaledBitmap(result, scaledWidth, scaledHeight, true));
                    ((StartActivity) this.host).consentShown = true;
                    return;
                } catch (Exception e2) {
                    return;
                }
        }

    }

    /**
     * Both cases call fetchBitmap off the main thread, so the network read does not block the UI.
     */
    @Override
    public final Object doInBackground(Object[] params) {

        switch (this.mode) {
            case 0:
                return fetchBitmap();
            default:
                return fetchBitmap();
        }

    }

    /**
     * Runs on the main thread with doInBackground's result, which may be null.
     */
    @Override
    public final void onPostExecute(Object result1) {
        switch (this.mode) {
            case 0:
                showBitmap((Bitmap) result1);
                return;
            default:
                showBitmap((Bitmap) result1);
                return;
        }

    }

}
