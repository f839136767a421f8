/*
 * Runnable for InvitationActivity whose mode picks one of three UI jobs. Mode 0 scrolls the
 * background strip to the left edge of a frame button indexed by frameCount minus cardPosition.
 * Mode 1 gives the share button and save label the unselected color. Any other mode renders the
 * details layout into a bitmap and writes it as a PNG to a Pictures folder, then restores the
 * button colors. It next opens the share screen or shows a failure toast, and it dismisses the
 * saving dialog. From API 29 on the image goes through MediaStore; earlier versions write a file
 * to external storage and register it afterwards. The saved location is left in activity.outputUri
 * and the name in exportFileName.
 */
package app.editor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.Random;

public final class ScreenshotSaver implements Runnable {
    public final int mode;

    public final InvitationActivity activity;

    public ScreenshotSaver(InvitationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The index must lie within frameButtons; for example, frameCount 10 and
                // cardPosition 3 scroll to button 7. getLeft only has a value after layout.
                activity.backgroundScroll.scrollTo(activity.frameButtons[activity.frameCount - activity.cardPosition].getLeft(), 0);
                return;
            case 1:
                activity.shareButton.setColorFilter(activity.getResources().getColor(R.color.unselected));
                activity.saveLabel.setTextColor(activity.getResources().getColor(R.color.unselected));
                return;
            default:
                View rl = activity.findViewById(R.id.relativeLayout_details);
                rl.setDrawingCacheEnabled(true);
                // bmap only supplies the view's size; the saved image is b2, drawn fresh from the
                // view below.
                Bitmap bmap = Bitmap.createBitmap(rl.getDrawingCache());
                rl.setDrawingCacheEnabled(false);
                Bitmap b2 = Bitmap.createBitmap(
                        bmap.getWidth(), bmap.getHeight(), Bitmap.Config.ARGB_8888);
                // ARGB_8888 keeps transparency, and PNG is lossless, so the quality argument of
                // 100 below has no effect on it.
                Canvas canvas = new Canvas(b2);
                rl.draw(canvas);
                int rand = 0;
                boolean saved = false;
                // From API 29 the app writes through a content URI that MediaStore hands out for a
                // relative path under Pictures, not through a file path.
                if (Build.VERSION.SDK_INT >= 29) {
                    Random generator = new Random();
                    // rand runs from 0 to 9999; the same value gives the same display name.
                    rand = generator.nextInt(10000);
                    activity.exportFileName = com.google.android.gms.internal.play_billing.o1_2.g("Muslim_Wedding_Invitation", rand, ".png");
                    ContentResolver res = activity.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Muslim_Wedding_Invitation" + rand + ".png");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + File.separator + "Muslim Wedding Invitation");
                    // insert can return null; requireNonNull then throws, the catch below logs it,
                    // and saved stays false.
                    Uri imageUri = res.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    activity.outputUri = imageUri;
                    try (FileOutputStream fos = (FileOutputStream) res.openOutputStream(Objects.requireNonNull(imageUri))) {
                        saved = b2.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        Objects.requireNonNull(fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Removes the MediaStore row when the write failed, so no empty entry is left
                    // in the gallery.
                    if (!saved && imageUri != null) {
                        res.delete(imageUri, null, null);
                    }
                    System.out.println("#### savedImageUri >Q " + activity.outputUri);
                } else {
                    // Before API 29 the file goes straight to a folder on external storage, named
                    // with rand from 0 to 999; mkdirs creates the folder on first use.
                    Random generator = new Random();
                    rand = generator.nextInt(1000);
                    activity.exportFileName = com.google.android.gms.internal.play_billing.o1_2.g("Muslim_Wedding_Invitation_", rand, ".png");
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + "Muslim Wedding Invitation");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(file, String.format("%s_%d.png", "Muslim_Wedding_Invitation", rand));
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                        saved = b2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Uses MediaStore's title, mime_type and _data columns so the gallery can list
                    // the file already written at that path.
                    ContentValues valuesImages = new ContentValues(3);
                    valuesImages.put("title", "Muslim_Wedding_Invitation");
                    valuesImages.put("mime_type", "image/*");
                    valuesImages.put("_data", file2.getAbsolutePath());
                    // A file:// URI in a share intent throws from Android 7 on, so the share
                    // screen gets the FileProvider's URI.
                    activity.outputUri = FileProvider.b(activity, file2, "com.dalladex.weddinginvitation.fileprovider");
                    // The file is registered only after a successful write.
                    if (saved) {
                        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valuesImages);
                    }
                    System.out.println("#### savedImageUri <Q " + activity.outputUri);
                }
                Uri uri = activity.outputUri;
                // MULTIPLY by black turns the icon black, undoing the unselected tint that mode 1
                // applies.
                activity.shareButton.setColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.MULTIPLY);
                activity.saveLabel.setTextColor(Color.BLACK);
                try {
                    // A failed write is reported, and no share screen opens for it.
                    if (!saved) {
                        Toast.makeText(activity, "Not able to save!", Toast.LENGTH_SHORT).show();
                    } else if (!activity.isAppInBackground(activity)) {
                        activity.openShareScreen();
                    } else {
                        new File(uri.getPath());
                        // always fails here; the exception is only logged below
                        throw new NullPointerException();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismissed whether or not the save succeeded, then cleared so no stale dialog
                // reference remains.
                if (activity.savingDialog != null) {
                    activity.savingDialog.dismiss();
                    activity.savingDialog = null;
                }
                return;
        }
    }
}
