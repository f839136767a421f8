/*
 * Handles clicks on the ShareImage screen, with mode picking one of five actions: set image.bitmap
 * as wallpaper, open the PDF, share through a chooser, call image.Instagram, or send to one fixed
 * app package with a web fallback. The chooser branch reads image.pdfMode ("no" or "yes") to pick
 * between ShareImageAll and sending a PDF file. It finds that PDF one way from API 29 on and
 * another way below it. Unless that branch returns early, it then makes multipleButton unclickable
 * and posts a DispatchRunnable for 3 s later.
 */
package app.editor;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.tasks.DispatchRunnable;

import com.dalladex.weddinginvitation.R;
import com.dalladex.weddinginvitation.ShareImage;

import java.io.File;
import java.io.IOException;

public final class ShareClickListener implements View.OnClickListener {

    public final int mode;
    public final com.dalladex.weddinginvitation.ShareImage image;

    public ShareClickListener(ShareImage image, int mode) {
        this.mode = mode;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    // Only an IOException from setBitmap is caught and logged; the toast shows
                    // only when setBitmap returns normally.
                    WallpaperManager wumgr = WallpaperManager.getInstance(image.getApplicationContext());
                    try {
                        wumgr.setBitmap(image.bitmap);
                        Toast.makeText(image.getApplicationContext(),
                                "Image set into WallPaper", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                try {
                    // Any Exception from openPdf is logged and dropped, so this click does not
                    // propagate it.
                    ShareImage.openPdf(image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                {
                    // A pdfMode other than "no" or "yes" shares nothing but still reaches the
                    // button lock below.
                    if (image.pdfMode.equals("no")) {
                        image.ShareImageAll(v);
                    } else if (image.pdfMode.equals("yes")) {
                        // From API 29, the PDF is copied from imageUri into a file; older versions
                        // build the path from the external storage root, a fixed folder and
                        // fileName.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            try {
                                image.newFile =
                                        ShareImage.copyUriToFile(image, image.imageUri);
                            } catch (Exception e) {
                                // When the copy throws, nothing is shared. Task 18 is posted for
                                // 3 s later.
                                new Handler().postDelayed(new DispatchRunnable(18, image), 3000L);
                                e.printStackTrace();
                                return;
                            }
                        }else {
                            image.storageDir =
                                    new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                            + "/Muslim Wedding Invitation/");

                            // Create the storage directory
                            if (! image.storageDir.exists()){
                                // mkdirs also creates missing parent folders; if the folder still
                                // isn't there, the file check below shows the "no pdf" toast.
                                image.storageDir.mkdirs();
                            }

                            image.newFile = new File(image.storageDir, image.fileName);
                        }
                        // A failed copy leaves no file, and a missing PDF is not shared.
                        if (!image.newFile.exists()) {
                            Toast.makeText(image, "There is no pdf file", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        // The stream extra comes from FileProvider.b with the app's provider
                        // authority, and setFlags gives the receiving app read access to that URI.
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.b(image,
                                        image.newFile,
                                        "com.dalladex.weddinginvitation.fileprovider"));
                        share.setType("application/pdf");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Created by Muslim Wedding Invitation App");
                        share.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation");
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        image.startActivity(Intent.createChooser(share, ""));
                    }
                    // The early returns above skip both of these steps; DispatchRunnable gets 19
                    // and this listener and runs after 3000 ms.
                    image.multipleButton.setClickable(false);
                    new Handler().postDelayed(new DispatchRunnable(19, this), 3000L);
                }
                break;
            case 3:
                image.Instagram(v);
                break;
            default:
                {
                    // Nothing happens when isOtherAppInForeground returns true.
                    if (!image.isOtherAppInForeground(image)) {
                        // The URI string comes from the launching intent's "imageTosave-uri"
                        // extra, and the same URI is attached to both intents below.
                        String imageUri = image.getIntent().getStringExtra("imageTosave-uri");
                        Uri image2uri = Uri.parse(imageUri);

                        try {
                            // The explicit package makes startActivity throw
                            // ActivityNotFoundException when that app is missing, and the catch
                            // below turns this into the web share.
                            Intent fbshareIntent = new Intent();
                            fbshareIntent.setPackage("com.facebook.katana");
                            fbshareIntent.setAction(Intent.ACTION_SEND);
                            fbshareIntent.setType("text/plain");

                            fbshareIntent.putExtra(Intent.EXTRA_TITLE,
                                    image.getResources().getString(R.string.app_name));
                            fbshareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation");
                            fbshareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by " + image.getResources()
                                    .getString(R.string.app_name) + " app");
                            // The text/plain type set above is replaced by pdf or png according to
                            // pdfMode; any other value keeps text/plain.
                            if (image.pdfMode.equals("yes")) {
                                fbshareIntent.setType("application/pdf");
                            } else if (image.pdfMode.equals("no")) {
                                fbshareIntent.setType("image/png");
                            }
                            fbshareIntent.putExtra(Intent.EXTRA_STREAM, image2uri);
                            image.startActivity(fbshareIntent);
                        } catch (Exception e) {
                            e.printStackTrace();

                            // The fallback opens a share web page with ACTION_VIEW and attaches
                            // the same title, text, subject and stream extras.
                            Intent webShareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation"));
                            webShareIntent.putExtra(Intent.EXTRA_TITLE,
                                    image.getResources().getString(R.string.app_name));
                            webShareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation");
                            webShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by " +
                                    image.getResources().getString(R.string.app_name) + " app");
                            webShareIntent.putExtra(Intent.EXTRA_STREAM, image2uri);
                            image.startActivity(webShareIntent);
                        }
                    }
                }
                break;
        }
    }
}
