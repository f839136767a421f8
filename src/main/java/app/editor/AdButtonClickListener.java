/*
 * Handles a click on one of a dialog's buttons, with the action picked by the mode given to the
 * constructor. Mode 0 only dismisses the dialog. Mode 1 checks for any connected network and, if
 * there is one, shows whichever rewarded ad the owning MainActivity holds: fullscreenAd first,
 * then rewardedAd, asking the activity to load missing ones. Any other mode opens
 * SubscriptionActivity. The activity is reached by casting the holder's owner to MultiCardAdapter,
 * so the holder must belong to that adapter. Every branch ends by dismissing the dialog.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.SubscriptionActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adapters.CompositeCallbackHandler;
import ui.CardRewardListener;
import ui.DialogController;

public final class AdButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.appcompat.widget.DispatchClickListener holder;
    public final DialogController dialog;

    public AdButtonClickListener(androidx.appcompat.widget.DispatchClickListener holder, DialogController dialog, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity;
        androidx.appcompat.widget.DispatchClickListener holder = this.holder;
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // Show a rewarded ad when a network connection is available
                activity = ((MultiCardAdapter) holder.owner).activity;
                ImageButton underlineButton = MainActivity.underlineButton;
                ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                Boolean connected;
                // Breaking out of this labeled block with TRUE skips the FALSE assignment below.
                // So connected becomes TRUE as soon as any network reports CONNECTED. It is FALSE
                // when the manager or its network list is null, or when nothing is connected.
                checkNetwork: {
                    if (manager != null) {
                        NetworkInfo[] allNetworkInfo = manager.getAllNetworkInfo();
                        if (allNetworkInfo != null) {
                            for (int i = 0; i < allNetworkInfo.length; ++i) {
                                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                    connected = Boolean.TRUE;
                                    break checkNetwork;
                                }
                            }
                        }
                    }
                    connected = Boolean.FALSE;
                }

                if (connected.equals(Boolean.TRUE)) {

                    OnUserEarnedRewardListener listener;
                    // The null check is repeated after the load request because only a non-null
                    // fullscreenAd can be shown here; otherwise the code falls back to rewardedAd.
                    if (activity.fullscreenAd == null) {
                        activity.loadFirstRewardedAd();
                    }

                    if (activity.fullscreenAd != null) {
                        // The second slot is requested ahead of time so that a backup may be ready
                        // on a later click.
                        if (activity.rewardedAd == null) {
                            activity.loadSecondRewardedAd();
                        }

                        RewardedAd firstAd = activity.fullscreenAd;
                        listener = new CardRewardListener(11, activity);
                        firstAd.show(activity, listener);
                    } else {
                        // Neither slot holds an ad: the user is told, and both slots are requested
                        // so that a later click may find one.
                        if (activity.rewardedAd == null) {
                            Toast.makeText(activity, "There is no ad, Please try later", Toast.LENGTH_LONG).show();
                            activity.loadFirstRewardedAd();
                            activity.loadSecondRewardedAd();
                        } else {
                            // fullscreenAd is null, so it is requested again while the ad already
                            // held in rewardedAd is shown.
                            activity.loadFirstRewardedAd();
                            RewardedAd secondAd = activity.rewardedAd;
                            listener = new CompositeCallbackHandler(14, activity);
                            secondAd.show(activity, listener);
                        }
                    }
                } else {
                    Toast.makeText(activity, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
                break;
            default:
                // Any mode other than 0 or 1 starts the subscription screen from the adapter's
                // activity.
                activity = ((MultiCardAdapter) holder.owner).activity;
                activity.startActivity(new Intent(((MultiCardAdapter) holder.owner).activity, SubscriptionActivity.class));
                dialog.dismiss();
        }

    }
}
