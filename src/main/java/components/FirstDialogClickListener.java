/*
 * One listener per dialog button, chosen by kind. Kind 0 builds a mail intent with fixed
 * recipient, subject and body and shows a chooser for it. Kind 1 stores the first-time flag, opens
 * the app's store page, and closes the dialog.
 */
package components;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.dalladex.weddinginvitation.R;
import com.dalladex.weddinginvitation.ShareImage2;

/**
 * Buttons of ShareImage2's first-time dialog: 0 sends the feedback mail, 1 opens the store page to
 * rate the app and stops the dialog from coming back.
 */
public final class FirstDialogClickListener implements View.OnClickListener {
    public final ShareImage2 image;
    public final Dialog dialog;
    public final int kind;

    public FirstDialogClickListener(ShareImage2 image, Dialog dialog, int kind) {
        this.image = image;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                try {
                    // The mail is only started when isOtherAppInForeground returns false;
                    // otherwise nothing happens and the dialog stays open.
                    if (!image.isOtherAppInForeground(image)) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + image.getResources().getString(R.string.app_name) + " App");
                        i.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                        i.setType("text/html");
                        // The intent is limited to one mail app package.
                        i.setPackage("com.google.android.gm");
                        image.startActivity(Intent.createChooser(i, "Send mail"));
                        // cancel() also triggers the dialog's cancel listener, unlike the
                        // dismiss() used by kind 1.
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1: {
                SharedPreferences.Editor editor = image.getSharedPreferences("FirstTime", 0).edit();
                // Written before leaving for the store, so the first-time dialog does not appear
                // again; apply() saves in the background.
                editor.putString("isFirstTime", image.KEY_PREFS_NAME);
                editor.apply();
                try {
                    // The market scheme is tried first. If no app handles it, the same page opens
                    // through a web link.
                    image.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalladex.weddinginvitation")));
                } catch (ActivityNotFoundException e) {
                    image.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalladex.weddinginvitation")));
                }
                // The dialog closes after either store route has been started.
                dialog.dismiss();
                break;
            }
        }
    }
}
