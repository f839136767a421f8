/*
 * Dispatches clicks from StartActivity according to the action code given at construction. Code 0
 * opens the subscription screen only when the network is available and the user is not subscribed,
 * and shows a toast otherwise. Codes 1 and 2 both open templates with the clicked view. Any other
 * code opens this app's page in the system settings.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalladex.weddinginvitation.StartActivity;
import com.dalladex.weddinginvitation.SubscriptionActivity;

public final class StartClickListener implements View.OnClickListener {
    public final int action;
    public final com.dalladex.weddinginvitation.StartActivity activity;

    public StartClickListener(StartActivity activity, int mode) {
        action = mode;
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (action) {
            case 0:
                String text = "Already Subscribed";
                // The network is checked first, so an offline user who is already subscribed sees
                // the connection message, not "Already Subscribed".
                if (activity.isNetworkAvailable()) {
                    if (!AppState.isSubscribed) {
                        activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                    }
                    else {
                        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(activity, "Please try to connect the internet", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                activity.openTemplates(v);
                break;
            case 2:
                activity.openTemplates(v);
                break;
            default:
                // Open this app's system settings page
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // A package: URI aimed at this app's own package name selects its details page.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // These flags start settings in a new task, keep it off the back stack and leave
                // it out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
                break;
        }
    }
}
