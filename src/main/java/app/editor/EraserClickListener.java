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
    public final /* synthetic */ int action;
    public final Eraser eraser;

    public /* synthetic */ EraserClickListener(Eraser eraser, int i5) {
        this.action = i5;
        this.eraser = eraser;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bitmap bitmap = null;
        switch (this.action) {
            case 0:
                Eraser eraser = this.eraser;
                if (eraser.isNetworkConnected()) {
                    if (!eraser.nativeAdLoaded || eraser.adContainer.getVisibility() != 4) {
                        eraser.adContainer.setVisibility(4);
                        eraser.loadNativeAd();
                        break;
                    } else {
                        eraser.adContainer.setVisibility(0);
                        break;
                    }
                } else {
                    Toast.makeText(eraser, "Please connect to internet", 0).show();
                    return;
                }
            case 1:
                Eraser eraser2 = this.eraser;
                eraser2.adContainer.setVisibility(4);
                eraser2.loadNativeAd();
                return;
            case 2:
                Eraser eraser3 = this.eraser;
                eraser3.setUndoSelected(view, true);
                EraserView eraserView = eraser3.eraserView;
                PrintStream printStream = System.out;
                ArrayList arrayList = eraserView.undoList;
                printStream.println("%%%%%% AutoErase_undo.size() " + arrayList.size());
                if (arrayList.size() > 1) {
                    String str = (String) arrayList.remove(arrayList.size() - 1);
                    System.out.println("%%%%%% AutoErase_undo.size()-1  ==  " + arrayList.size());
                    eraserView.redoList.add(str);
                    if (arrayList.size() > 0) {
                        String str2 = (String) arrayList.get(arrayList.size() - 1);
                        System.out.println("%%%%%% AutoErase_undo.size()-1 show  ==  " + (arrayList.size() - 1));
                        try {
                            byte[] decode = Base64.decode(str2, 0);
                            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        } catch (Exception e2) {
                            e2.getMessage();
                        }
                        eraserView.currentBitmap = bitmap;
                        eraserView.eraserPaint.setXfermode(null);
                        eraserView.refreshBitmap();
                        Paint bitmapPaint = eraserView.bitmapPaint;
                        bitmapPaint.setAlpha(255);
                        eraserView.canvas.drawBitmap(eraserView.erasedBitmap, 0.0f, 0.0f, bitmapPaint);
                        eraserView.invalidate();
                    }
                }
                eraser3.handler.postDelayed(new DelayedDispatchRunnable(this, 18, view), 300L);
                return;
            case 3:
                Eraser eraser4 = this.eraser;
                eraser4.setUndoSelected(view, true);
                EraserView eraserView2 = eraser4.eraserView;
                PrintStream printStream2 = System.out;
                ArrayList arrayList2 = eraserView2.redoList;
                printStream2.println("%%%%%% AutoErase_redo.size() " + arrayList2.size());
                if (arrayList2.size() > 0) {
                    String str3 = (String) arrayList2.remove(arrayList2.size() - 1);
                    System.out.println("%%%%%% AutoErase_redo.size()-1  ==  " + arrayList2.size());
                    eraserView2.undoList.add(str3);
                    System.out.println("%%%%%% AutoErase_redo.size()-1 show ==  " + (arrayList2.size() - 1));
                    try {
                        byte[] decode2 = Base64.decode(str3, 0);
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
                eraser4.handler.postDelayed(new DelayedDispatchRunnable(this, 19, view), 300L);
                return;
            case 4:
                Eraser eraser5 = this.eraser;
                eraser5.progressDialog = ProgressDialog.show(eraser5, "Please Wait", "Image is processing");
                eraser5.setZoomSelected(view, true);
                eraser5.handler.postDelayed(new DelayedDispatchRunnable(this, 20, view), 500L);
                return;
            case 5:
                Eraser eraser6 = this.eraser;
                eraser6.setZoomSelected(view, true);
                EraserView eraserView3 = eraser6.eraserView;
                eraserView3.isPicking = true;
                eraserView3.isDrawing = false;
                eraserView3.isZooming = false;
                eraserView3.isMoving = false;
                eraserView3.setMode(2);
                eraser6.eraserView.setIndicators(false, true);
                eraser6.pickOptionsView.setVisibility(0);
                eraser6.brushOptionsView.setVisibility(0);
                eraser6.drawOptionsView.setVisibility(4);
                return;
            case 6:
                Eraser eraser7 = this.eraser;
                eraser7.setZoomSelected(view, true);
                EraserView eraserView4 = eraser7.eraserView;
                eraserView4.isPicking = false;
                eraserView4.isDrawing = true;
                eraserView4.isZooming = false;
                eraserView4.isMoving = false;
                eraserView4.setMode(0);
                eraser7.eraserView.setIndicators(true, false);
                eraser7.pickOptionsView.setVisibility(4);
                eraser7.brushOptionsView.setVisibility(0);
                eraser7.drawOptionsView.setVisibility(0);
                return;
            case 7:
                Eraser eraser8 = this.eraser;
                eraser8.setZoomSelected(view, true);
                EraserView eraserView5 = eraser8.eraserView;
                eraserView5.isPicking = false;
                eraserView5.isDrawing = false;
                eraserView5.isZooming = false;
                eraserView5.isMoving = true;
                eraserView5.setMode(1);
                eraser8.eraserView.setIndicators(true, false);
                eraser8.pickOptionsView.setVisibility(4);
                eraser8.brushOptionsView.setVisibility(0);
                eraser8.drawOptionsView.setVisibility(4);
                return;
            case 8:
                Eraser eraser9 = this.eraser;
                eraser9.setZoomSelected(view, true);
                EraserView eraserView6 = eraser9.eraserView;
                eraserView6.isPicking = false;
                eraserView6.isDrawing = false;
                eraserView6.isZooming = true;
                eraserView6.isMoving = false;
                eraserView6.setIndicators(false, false);
                eraser9.pickOptionsView.setVisibility(4);
                eraser9.brushOptionsView.setVisibility(4);
                eraser9.drawOptionsView.setVisibility(4);
                return;
            default:
                Eraser eraser10 = this.eraser;
                eraser10.setUndoSelected(view, true);
                eraser10.handler.postDelayed(new DelayedDispatchRunnable(this, 21, view), 300L);
                if (!eraser10.adRequested) {
                    eraser10.rootLayout.setBackgroundResource(R.drawable.transparent_2);
                    eraser10.adRequested = true;
                    return;
                } else {
                    eraser10.rootLayout.setBackgroundResource(R.drawable.transparent_1);
                    eraser10.adRequested = false;
                    return;
                }
        }
    }
}
