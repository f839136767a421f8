/*
 * doInBackground opens the URL on a worker thread and decodes the stream into a bitmap; any
 * exception gives null. onPostExecute runs on the UI thread and sets the button's image only when
 * a bitmap came back, so on failure the button keeps its current image.
 */
package components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageButton;

import com.dalladex.weddinginvitation.ShareImage2;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an app icon and shows it on its button, scaled to a third of the screen.
 */
public final class AppIconTask extends AsyncTask {

    public final ShareImage2 activity;
    public final String url;
    public final ImageButton button;

    public AppIconTask(ShareImage2 activity, String url, ImageButton button, int mode) {
        this.activity = activity;
        this.url = url;
        this.button = button;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Try-with-resources closes the stream whether decoding succeeds or fails.
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (result != null) {
            // The target box is a third of the screen each way, for example 360 by 640 on a 1080
            // by 1920 screen.
            button.setImageBitmap(activity.scaleBitmap((Bitmap) result, activity.screenWidth / 3, activity.screenHeight / 3));
        }
    }
}
