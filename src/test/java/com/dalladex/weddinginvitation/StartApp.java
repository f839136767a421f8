/*
 * Walks the app from its launcher screen through at most five screens under Robolectric, saving a
 * 1080x1920 PNG of each in target/screens and printing its class name. After each capture it
 * builds whichever activity the app started next, stopping when none was started, while FileServer
 * runs for the whole walk.
 */
package com.dalladex.weddinginvitation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import server.FileServer;

/** Starts the app as a user does: README "Start" (mvn -q test -Dtest=StartApp). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        FileServer.start();
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int n = 1; activity != null && n <= 5; n++) {
            // Runs the main-looper work that falls due within five seconds of fake time, so
            // delayed tasks the screen posted have run before it is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("Screen " + n + ": " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            // Exact measure specs force a fixed 1080x1920 layout that matches the bitmap drawn
            // into below.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // Names each file by step and class, for example 1-SplashActivity.png.
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Takes the next intent started since the last check, or null, which ends the loop.
            // The next screen is built from that intent's component class name.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            activity = next == null ? null
                    : (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        FileServer.stop();
    }
}
