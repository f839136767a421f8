// Stand-in for Glide's RequestBuilder: loads the image off the main thread and sets it on the main looper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** The latest request per view (main thread only): an older one finishing later is dropped. */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private RequestListener listener;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder j() {
        return this;
    }

    public RequestBuilder e() {
        return this;
    }

    public RequestBuilder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Decodes the full image on every call, with no memory or disk cache and no resizing to the
     * view, unlike Glide.
     */
    public void into(ImageView target) {
        LATEST.put(target, this);
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = load();
            main.post(() -> deliver(target, bitmap));
        });
    }

    private void deliver(ImageView target, Bitmap bitmap) {
        if (LATEST.get(target) != this) {
            return;
        }
        LATEST.remove(target);
        if (bitmap == null) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        // The drawable is set before the listener runs, so unlike Glide a listener cannot stop it
        // being set.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        target.setImageDrawable(drawable);
        if (listener != null) {
            boolean remote = model instanceof String && ((String) model).startsWith("http");
            // Target is always null and isFirstResource always true, whereas Glide passes the real
            // target.
            listener.onResourceReady(drawable, model, null, remote ? DataSource.REMOTE : DataSource.LOCAL, true);
        }
    }

    /** Null on any failure: IO error, HTTP status other than 200, undecodable data, resource id 0. */
    private Bitmap load() {
        try (InputStream in = open()) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private InputStream open() throws IOException {
        if (model instanceof Integer) {
            int id = (Integer) model;
            return id == 0 ? null : context.getResources().openRawResource(id);
        }
        String s = (String) model;
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            return connection.getInputStream();
        }
        if (s.startsWith("content:") || s.startsWith("file:")) {
            return context.getContentResolver().openInputStream(Uri.parse(s));
        }
        return new FileInputStream(s);
    }
}
