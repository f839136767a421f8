/*
 * Click handler for an Eraser activity, where the action code given at construction picks one
 * branch of onClick. Actions 0 and 1 manage the native ad container, and 2 and 3 step through undo
 * and redo snapshots that the EraserView holds as Base64 strings. Action 4 starts processing
 * behind a progress dialog, and 5 to 8 switch the EraserView between picking, drawing, moving and
 * zooming, along with the matching option panels. Any other code toggles the root background.
 * Several branches post a DelayedDispatchRunnable on the Eraser handler, passing this listener, a
 * follow-up code and the clicked view.
 */
package app.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.DelayedDispatchRunnable;

import com.dalladex.weddinginvitation.Eraser;
import com.dalladex.weddinginvitation.R;

import java.io.PrintStream;
import java.util.ArrayList;

public final class EraserClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick; values 0 to 8 each have their own branch, and every other value
     * takes the default.
     */
    public final int action;
    public final Eraser eraser;

    public EraserClickListener(Eraser eraser, int action) {
        this.action = action;
        this.eraser = eraser;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bitmap bitmap = null;
        switch (this.action) {
            case 0:
                // Without a connection only a toast appears. With one, a hidden container that
                // already holds a loaded ad is just revealed, and every other state hides the
                // container and requests a new ad.
                if (eraser.isNetworkConnected()) {
                    if (!eraser.nativeAdLoaded || eraser.adContainer.getVisibility() != View.INVISIBLE) {
                        eraser.adContainer.setVisibility(View.INVISIBLE);
                        eraser.loadNativeAd();
                        break;
                    } else {
                        eraser.adContainer.setVisibility(View.VISIBLE);
                        break;
                    }
                } else {
                    Toast.makeText(eraser, "Please connect to internet", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Hides the container and reloads without any connection check, unlike action 0.
            case 1:
                eraser.adContainer.setVisibility(View.INVISIBLE);
                eraser.loadNativeAd();
                return;
            case 2:
                eraser.setUndoSelected(view, true);
                EraserView eraserView = eraser.eraserView;
                PrintStream printStream = System.out;
                ArrayList arrayList = eraserView.undoList;
                printStream.println("%%%%%% AutoErase_undo.size() " + arrayList.size());
                // The oldest undo entry is never popped, so at least one snapshot remains as the
                // base image. Example: with three snapshots, the third moves to the redo list and
                // the second is decoded and shown.
                if (arrayList.size() > 1) {
                    String str = (String) arrayList.remove(arrayList.size() - 1);
                    System.out.println("%%%%%% AutoErase_undo.size()-1  ==  " + arrayList.size());
                    eraserView.redoList.add(str);
                    if (arrayList.size() > 0) {
                        String str2 = (String) arrayList.get(arrayList.size() - 1);
                        System.out.println("%%%%%% AutoErase_undo.size()-1 show  ==  " + (arrayList.size() - 1));
                        // If Base64 decoding throws, bitmap stays null, and that null is still
                        // assigned as the current bitmap.
                        try {
                            byte[] decode = Base64.decode(str2, Base64.DEFAULT);
                            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        } catch (Exception e2) {
                            e2.getMessage();
                        }
                        eraserView.currentBitmap = bitmap;
                        // Clearing the transfer mode resets the eraser paint before the restored
                        // image is redrawn. The erased bitmap is then drawn at full opacity, and
                        // invalidate schedules a repaint.
                        eraserView.eraserPaint.setXfermode(null);
                        eraserView.refreshBitmap();
                        Paint bitmapPaint = eraserView.bitmapPaint;
                        bitmapPaint.setAlpha(255);
                        eraserView.canvas.drawBitmap(eraserView.erasedBitmap, 0.0f, 0.0f, bitmapPaint);
                        eraserView.invalidate();
                    }
                }
                // The follow-up with code 18 runs 300 ms later on the Eraser handler.
                eraser.handler.postDelayed(new DelayedDispatchRunnable(this, 18, view), 300L);
                return;
            case 3:
                eraser.setUndoSelected(view, true);
                EraserView eraserView2 = eraser.eraserView;
                PrintStream printStream2 = System.out;
                ArrayList arrayList2 = eraserView2.redoList;
                printStream2.println("%%%%%% AutoErase_redo.size() " + arrayList2.size());
                // The popped redo entry goes back on the undo list and is itself the image shown,
                // so the top of the undo list stays equal to the displayed state.
                if (arrayList2.size() > 0) {
                    String str3 = (String) arrayList2.remove(arrayList2.size() - 1);
                    System.out.println("%%%%%% AutoErase_redo.size()-1  ==  " + arrayList2.size());
                    eraserView2.undoList.add(str3);
                    System.out.println("%%%%%% AutoErase_redo.size()-1 show ==  " + (arrayList2.size() - 1));
                    try {
                        byte[] decode2 = Base64.decode(str3, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(decode2, 0, decode2.length);
                    } catch (Exception e7) {
                        e7.getMessage();
                    }
                    eraserView2.currentBitmap = bitmap;
                    eraserView2.refreshBitmap();
                    Paint bitmapPaint2 = eraserView2.bitmapPaint;
                    bitmapPaint2.setAlpha(255);
                    eraserView2.canvas.drawBitmap(eraserView2.erasedBitmap, 0.0f, 0.0f, bitmapPaint2);
                    eraserView2.invalidate();
                }
                // Follow-up code 19 is posted after the same 300 ms delay as undo.
                eraser.handler.postDelayed(new DelayedDispatchRunnable(this, 19, view), 300L);
                return;
            case 4:
                // The dialog is stored in the Eraser's progressDialog field before the 500 ms
                // follow-up with code 20 is posted.
                eraser.progressDialog = ProgressDialog.show(eraser, "Please Wait", "Image is processing");
                eraser.setZoomSelected(view, true);
                eraser.handler.postDelayed(new DelayedDispatchRunnable(this, 20, view), 500L);
                return;
            case 5:
                eraser.setZoomSelected(view, true);
                // Actions 5 to 7 each set exactly one mode flag, pass a mode number to setMode and
                // show the brush panel. Picking (2) also shows the pick panel, drawing (0) shows
                // the draw panel, and moving (1) shows neither.
                EraserView eraserView3 = eraser.eraserView;
                eraserView3.isPicking = true;
                eraserView3.isDrawing = false;
                eraserView3.isZooming = false;
                eraserView3.isMoving = false;
                eraserView3.setMode(2);
                // Among actions 5 to 8, only picking passes false then true to setIndicators;
                // drawing and moving pass true then false.
                eraser.eraserView.setIndicators(false, true);
                eraser.pickOptionsView.setVisibility(View.VISIBLE);
                eraser.brushOptionsView.setVisibility(View.VISIBLE);
                eraser.drawOptionsView.setVisibility(View.INVISIBLE);
                return;
            case 6:
                eraser.setZoomSelected(view, true);
                EraserView eraserView4 = eraser.eraserView;
                eraserView4.isPicking = false;
                eraserView4.isDrawing = true;
                eraserView4.isZooming = false;
                eraserView4.isMoving = false;
                eraserView4.setMode(0);
                eraser.eraserView.setIndicators(true, false);
                eraser.pickOptionsView.setVisibility(View.INVISIBLE);
                eraser.brushOptionsView.setVisibility(View.VISIBLE);
                eraser.drawOptionsView.setVisibility(View.VISIBLE);
                return;
            case 7:
                eraser.setZoomSelected(view, true);
                EraserView eraserView5 = eraser.eraserView;
                eraserView5.isPicking = false;
                eraserView5.isDrawing = false;
                eraserView5.isZooming = false;
                eraserView5.isMoving = true;
                eraserView5.setMode(1);
                eraser.eraserView.setIndicators(true, false);
                eraser.pickOptionsView.setVisibility(View.INVISIBLE);
                eraser.brushOptionsView.setVisibility(View.VISIBLE);
                eraser.drawOptionsView.setVisibility(View.INVISIBLE);
                return;
            case 8:
                // Zoom sets only isZooming, does not call setMode, turns both indicators off and
                // hides all three option panels.
                eraser.setZoomSelected(view, true);
                EraserView eraserView6 = eraser.eraserView;
                eraserView6.isPicking = false;
                eraserView6.isDrawing = false;
                eraserView6.isZooming = true;
                eraserView6.isMoving = false;
                eraserView6.setIndicators(false, false);
                eraser.pickOptionsView.setVisibility(View.INVISIBLE);
                eraser.brushOptionsView.setVisibility(View.INVISIBLE);
                eraser.drawOptionsView.setVisibility(View.INVISIBLE);
                return;
            default:
                // Every unlisted action code lands here. It posts follow-up 21, then flips
                // adRequested and swaps the root background between the two transparent drawables,
                // so repeated clicks alternate between them.
                eraser.setUndoSelected(view, true);
                eraser.handler.postDelayed(new DelayedDispatchRunnable(this, 21, view), 300L);
                if (!eraser.adRequested) {
                    eraser.rootLayout.setBackgroundResource(R.drawable.transparent_2);
                    eraser.adRequested = true;
                    return;
                } else {
                    eraser.rootLayout.setBackgroundResource(R.drawable.transparent_1);
                    eraser.adRequested = false;
                    return;
                }
        }
    }
}
