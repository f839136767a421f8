/*
 * Runs one of three background jobs chosen by mode, which is fixed at construction. Mode 0 adds a
 * Base64 PNG snapshot of an EraserView's bitmap to its undoList; mode 1 draws MainActivity's
 * pageBitmaps into its PdfDocument, one page each, then saves and shares the file; mode 2 builds a
 * query URL for an AdLoader and loads it into its WebView. doInBackground does the work, and for
 * modes 0 and 1 onPostExecute hands off to savePdf on the main thread. For mode 1, onPreExecute
 * creates the loadingDialog that savePdf dismisses, and pdfDocument must already exist when
 * execute is called.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalladex.weddinginvitation.MainActivity;
import com.google.android.gms.internal.ads.db;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.wh;

import adcore.AdLoader;
import logging.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// mode 0: undo snapshot of an EraserView, 1: PDF export of MainActivity pages, 2: ad URL for an AdLoader
public final class ExportTask extends AsyncTask {

    /**
     * The casts of target follow this value: 0 needs an EraserView, 1 a MainActivity and 2 an
     * AdLoader, and a mismatch throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    /**
     * Used for modes 0 and 1, so targetView must be an EraserView for 0 or a MainActivity for 1.
     */
    public ExportTask(KeyEvent.Callback targetView, int cardIndex) {
        mode = cardIndex;
        target = targetView;
    }

    public ExportTask(AdLoader adLoader) {
        mode = 2;
        target = adLoader;
    }

    /**
     * Called from doInBackground, so it runs off the main thread; the PDF branch also takes any
     * mode other than 0.
     */
    public final void runBackgroundWork() {
        Bitmap bitmap;
        String str = null;
        int count = 0;
        ByteArrayOutputStream byteArrayOutputStream;
        byte[] byteArray;
        switch (this.mode) {
            case 0:
                // If compression throws, str stays null and that null is still added to undoList,
                // so the list grows by one entry on every run.
                ArrayList<String> arrayList = (((EraserView) (target)).undoList);
                Bitmap imageBitmap = ((EraserView) target).getBitmap();
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byteArray = byteArrayOutputStream.toByteArray();
                    str = Base64.encodeToString(byteArray, Base64.DEFAULT);
                } catch (Exception e) {
                    e.getMessage();
                }
                arrayList.add(str);
                break;
            default:
                int i = 0;
                // Each bitmap becomes one page of its own width and height, numbered from 1; the
                // page is first filled white and the bitmap is then centred. Because the scaled
                // copy keeps the original size the offsets come out as 0, so an 800x600 bitmap on
                // its 800x600 page is drawn at (0, 0).
                while (i < ((MainActivity) target).pageBitmaps.size()) {
                    count = i + 1;
                    PdfDocument.PageInfo mypageInfo = new PdfDocument.PageInfo.Builder(((MainActivity) target).pageBitmaps.get(i).getWidth(), ((MainActivity) target).pageBitmaps.get(i).getHeight(), count).create();
                    PdfDocument.Page myPage = ((MainActivity) target).pdfDocument.startPage(mypageInfo);
                    Canvas canvas = myPage.getCanvas();
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#ffffff"));
                    canvas.drawPaint(paint);
                    bitmap = Bitmap.createScaledBitmap(((MainActivity) target).pageBitmaps.get(i), ((MainActivity) target).pageBitmaps.get(i).getWidth(), ((MainActivity) target).pageBitmaps.get(i).getHeight(), true);
                    paint.setColor(Color.BLUE);
                    canvas.drawBitmap(bitmap, (canvas.getWidth() - bitmap.getWidth()) / 2, (canvas.getHeight() - bitmap.getHeight()) / 2, null);
                    ((MainActivity) target).pdfDocument.finishPage(myPage);
                    // Reports the 1-based number of the page just finished; onProgressUpdate only
                    // hands it to the superclass.
                    publishProgress(new Integer[]{count});
                    i = count;
                }
                break;
        }
    }

    /**
     * Runs on the main thread from onPostExecute; for mode 0 it only prints the undo list size,
     * and every other mode saves the PDF.
     */
    public final void savePdf(Void result) {
        switch (this.mode) {
            case 0:
                System.out.println("%%%%%% AutoErase_undo.size " + ((EraserView) target).undoList.size());
                break;
            default:
                super.onPostExecute(result);
                int randomNumber;
                // From Android 10 (Q) on, the file goes through MediaStore into Documents/Muslim
                // Wedding Invitation; on older versions it is written straight to a folder under
                // external storage and exposed through a FileProvider URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = ((MainActivity) target).getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    // nextInt(1000) yields 0 to 999 inclusive, so a value of 42 gives the display
                    // name Muslim_Wedding_Invitation42.pdf.
                    randomNumber = new Random().nextInt(1000);
                    ((MainActivity) target).fileName = com.google.android.gms.internal.play_billing.o1_2.g("Muslim_Wedding_Invitation", randomNumber, ".pdf");
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Muslim_Wedding_Invitation" + randomNumber + ".pdf");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/Muslim Wedding Invitation");
                    ((MainActivity) target).outputUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);

                    try {
                        // A null Uri or stream throws NullPointerException here; like a failed
                        // open, it ends the export with a toast and no share screen.
                        Objects.requireNonNull(((MainActivity) target).outputUri);
                        ((MainActivity) target).pdfOutputStream = (FileOutputStream) resolver.openOutputStream(((MainActivity) target).outputUri);
                        Objects.requireNonNull(((MainActivity) target).pdfOutputStream);
                    } catch (Exception e) {
                        // Each failure path dismisses the dialog and closes pdfDocument before
                        // returning, so the drawn pages are dropped and nothing is shared.
                        e.printStackTrace();
                        Toast.makeText(((MainActivity) target), "Something wrong: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        ((MainActivity) target).loadingDialog.dismiss();
                        ((MainActivity) target).pdfDocument.close();
                        return;
                    }
                } else {
                    String storagePath = String.valueOf(Environment.getExternalStorageDirectory());
                    File directory = new File(storagePath + "/Muslim Wedding Invitation/");
                    // mkdirs also creates missing parent folders; its result is not checked, so a
                    // folder that cannot be made shows up as the FileOutputStream error below.
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    randomNumber = (new Random()).nextInt(1000);
                    ((MainActivity) target).fileName = com.google.android.gms.internal.play_billing.o1_2.g("Muslim_Wedding_Invitation", randomNumber, ".pdf");
                    ((MainActivity) target).pdfFile = new File(directory, com.google.android.gms.internal.play_billing.o1_2.g("Muslim_Wedding_Invitation", randomNumber, ".pdf"));

                    try {
                        ((MainActivity) target).pdfOutputStream = new FileOutputStream(((MainActivity) target).pdfFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(((MainActivity) target), "Something wrong: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        ((MainActivity) target).loadingDialog.dismiss();
                        ((MainActivity) target).pdfDocument.close();
                        return;
                    }

                    // The file is also registered in MediaStore by its absolute path through the
                    // _data column, apart from the FileProvider URI kept in outputUri.
                    ContentValues values = new ContentValues(3);
                    values.put("title", "Muslim_Wedding_Invitation");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                    values.put("_data", ((MainActivity) target).pdfFile.getAbsolutePath());

                    String authority = ((MainActivity) target).getPackageName() + ".fileprovider";
                    ((MainActivity) target).outputUri = FileProvider.b((MainActivity) target, ((MainActivity) target).pdfFile, authority);
                    ((MainActivity) target).getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                }

                // The PDF is written and its stream closed before sharing; a failed write shows
                // a toast instead of the share screen. The dialog is dismissed either way.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // try-with-resources closes the stream even when writeTo throws, so the
                        // IOException handler below never sees an open stream.
                        try (FileOutputStream out = ((MainActivity) target).pdfOutputStream) {
                            ((MainActivity) target).pdfDocument.writeTo(out);
                        }
                    } else {
                        try (FileOutputStream out = ((MainActivity) target).pdfOutputStream) {
                            ((MainActivity) target).pdfDocument.writeTo(out);
                        }
                    }

                    ((MainActivity) target).openShareScreen();
                    ((MainActivity) target).loadingDialog.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(((MainActivity) target), "Something wrong: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    ((MainActivity) target).loadingDialog.dismiss();
                }

                ((MainActivity) target).loadingDialog.dismiss();
                ((MainActivity) target).pdfDocument.close();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] param) {
        switch (this.mode) {
            case 0:
                Void[] params = (Void[]) param;
                ExportTask.this.runBackgroundWork();
                return null;
            case 1:
                Void[] params_ = (Void[]) param;
                ExportTask.this.runBackgroundWork();
                return null;
            default:
                Void[] voids = (Void[]) param;
                try {
                    AdLoader loader = (AdLoader) target;
                    // Waits at most 1000 ms for adFuture; on interruption, failure or timeout the
                    // error is logged and adInfo keeps its previous value.
                    loader.adInfo = (db) loader.adFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    ErrorLogger.logError("", e);
                }

                AdLoader adLoader = (AdLoader) target;
                Uri.Builder builder = (new Uri.Builder()).scheme("https://");
                builder.appendEncodedPath((String) wh.d.l());
                androidx.appcompat.widget.w_2 requestParams = adLoader.requestParams;
                builder.appendQueryParameter("query", (String) requestParams.o);
                builder.appendQueryParameter("pubId", (String) requestParams.m);
                builder.appendQueryParameter("mappver", (String) requestParams.q);
                Map extras = (Map) requestParams.n;
                // Each extra becomes one more query parameter, added in the map's iteration order
                // after query, pubId and mappver; keys and values are cast to String.
                Iterator keys = extras.keySet().iterator();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    builder.appendQueryParameter(key, (String) extras.get(key));
                }

                Uri uri = builder.build();
                db adInfo2 = adLoader.adInfo;
                // When adInfo is null, or the call throws eb, the uri built above is used
                // unchanged.
                if (adInfo2 != null) {
                    try {
                        Context context = adLoader.context;
                        uri = db.d(uri, adInfo2.b.e(context));
                    } catch (eb e) {
                        ErrorLogger.logError("Unable to process ad data", e);
                    }
                }

                return com.google.android.gms.internal.play_billing.o1_2.j(adLoader.getBaseUrl(), "#", uri.getEncodedQuery());
        }
    }

    @Override
    public final void onCancelled(Object newAction) {
        // Only mode 1 prints a message on cancellation; every mode then defers to AsyncTask's own
        // handling.
        switch (this.mode) {
            case 1:
                Void savePdfReference = (Void) newAction;
                System.out.println("########################## Async Task Canceled");
                super.onCancelled(savePdfReference);
                break;
            default:
                super.onCancelled(newAction);
                break;
        }

    }

    @Override
    public final void onPostExecute(Object viewToLoad) {
        switch (this.mode) {
            case 0:
                Void adapter = (Void) viewToLoad;
                savePdf(adapter);
                break;
            case 1:
                Void objectRef = (Void) viewToLoad;
                savePdf(objectRef);
                break;
            default:
                String url = (String) viewToLoad;
                WebView webView = ((AdLoader) target).webView;
                // The URL is loaded only when the AdLoader has a WebView and a URL was produced.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 1:
                ((MainActivity) target).loadingDialog = ProgressDialog.show(((MainActivity) target), "Please wait", "Pdf file is generating");
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final void onProgressUpdate(Object[] progress) {
        switch (this.mode) {
            case 1:
                super.onProgressUpdate((Integer[]) progress);
                break;
            default:
                super.onProgressUpdate(progress);
                break;
        }

    }
}
