/*
 * Handles the buttons of a dialog shown by ShareImage, with mode picking the button. Mode 0
 * cancels the dialog, mode 1 writes a feedback email, and any other value saves isFirstTime and
 * opens the store page. The email and store actions run only while isOtherAppInForeground returns
 * false, and the dialog is cancelled only after startActivity returns.
 */
package app.editor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.dalladex.weddinginvitation.R;
import com.dalladex.weddinginvitation.ShareImage;

public final class ShareDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final com.dalladex.weddinginvitation.ShareImage image;
    public final Dialog dialog;

    public ShareDialogClickListener(ShareImage image, Dialog dialog, int mode) {
        this.mode = mode;
        this.image = image;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                try {
                    if (!image.isOtherAppInForeground(image)) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        // The recipient and CC are fixed arrays, and setPackage limits the chooser
                        // to one mail app; any exception, such as no matching app, is logged and
                        // the dialog stays open.
                        i.putExtra(Intent.EXTRA_EMAIL,
                                new String[]{"feedback@mail.example"});
                        i.putExtra(Intent.EXTRA_SUBJECT,
                                "Feedback for " + image.getResources().getString(R.string.app_name)
                                        + " App");
                        i.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                        i.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
                        i.setType("text/html");
                        i.setPackage("com.google.android.gm");
                        image.startActivity(Intent.createChooser(i, "Send mail"));
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                String firstPref = image.isFirstTime;
                SharedPreferences introPref = image.getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
                SharedPreferences.Editor introEditor = introPref.edit();
                // isFirstTime is written to the "FirstTime" prefs before the store opens. This
                // happens even when the rating page is then skipped.
                introEditor.putString("isFirstTime", firstPref);
                introEditor.apply();
                // apply queues the write and commit writes it at once; both write the same value.
                introEditor.commit();
                try {
                    if (!image.isOtherAppInForeground(image)) {
                        try {
                            // The market: scheme is tried first; if no activity handles it, the
                            // https store page opens instead, and an exception from that second
                            // call reaches the outer catch and leaves the dialog open.
                            image.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id=com.dalladex.weddinginvitation")));
                        } catch (ActivityNotFoundException anfe) {
                            image.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation")));
                        }
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
