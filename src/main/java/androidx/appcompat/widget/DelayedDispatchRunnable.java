package androidx.appcompat.widget;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.dalladex.weddinginvitation.Eraser;

import java.io.File;
import java.io.FileOutputStream;

import app.editor.AdOverlayView;
import app.editor.CallbackDispatcher;
import app.editor.EraserClickListener;

/**
 * Delayed task merged from several app lambdas; kind picks the job. 16/17/22/23: show the loaded
 * interstitial, 18/19/21: un-highlight an eraser cell, 20: hand the erased image back, 24: hide the
 * storage message bar, 10: library work that the app never runs.
 */
public final class DelayedDispatchRunnable implements Runnable {
    public final Object n;
    public final int kind;
    public final Object m;

    public DelayedDispatchRunnable(Object n, int kind, Object m) {
        this.n = n;
        this.kind = kind;
        this.m = m;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                showInterstitial(1);
                break;
            case 17:
                showInterstitial(2);
                break;
            case 22:
                showInterstitial(3);
                break;
            case 23:
                showInterstitial(4);
                break;
            case 18:
            case 19:
            case 21:
                ((EraserClickListener) n).eraser.setUndoSelected((View) m, false);
                break;
            case 20: {
                Eraser eraser = ((EraserClickListener) n).eraser;
                File dir = new ContextWrapper(eraser.getApplicationContext()).getDir("Invitation Card Maker", 0);
                try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img_.png"))) {
                    eraser.eraserView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                eraser.setResult(2, new Intent().putExtra("erase_image", dir.getAbsolutePath()));
                eraser.progressDialog.dismiss();
                eraser.finish();
                break;
            }
            case 24:
                ((messagebar.MessageBar) m).dispatchDismiss(3);
                break;
        }
    }

    // The CallbackDispatcher kind hides the overlay m and loads the next ad once this one is done.
    private void showInterstitial(int callbackKind) {
        com.google.android.gms.ads.interstitial.InterstitialAd ad = AdOverlayView.interstitialAd;
        if (ad == null) {
            ((View) m).setVisibility(View.GONE);
            return;
        }
        ad.setFullScreenContentCallback(new CallbackDispatcher(callbackKind, this));
        ad.show((Activity) n);
    }
}
