/*
 * Handles the buttons of a DialogController shown for a single card, with action picking the
 * behavior: 0 only closes the dialog, 1 tries to unlock through a rewarded ad of the category
 * reached via holder.owner, and any other value opens SubscriptionActivity. Every branch closes
 * the dialog last.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.dalladex.weddinginvitation.SinglePageTemplateCategory;
import com.dalladex.weddinginvitation.SubscriptionActivity;

import ui.CardRewardListener;
import ui.DialogController;


public final class SingleCardUnlockListener implements View.OnClickListener {

    public final androidx.appcompat.widget.DispatchClickListener holder;
    public final DialogController dialog;
    public final int action;

    public SingleCardUnlockListener(androidx.appcompat.widget.DispatchClickListener holder, DialogController dialog, int action) {

        this.action = action;

        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0:

                dialog.close();

                break;

            case 1:

                // holder.owner must be a SingleCardAdapter or the cast throws.
                SinglePageTemplateCategory category = ((SingleCardAdapter) holder.owner).category;

                // Online means any entry from getAllNetworkInfo is CONNECTED; a null manager or a
                // null array counts as offline, and the loop stops at the first hit.
                ConnectivityManager connectivityManager = (ConnectivityManager) category.getSystemService(Context.CONNECTIVITY_SERVICE);
                Boolean isConnected = false;
                if (connectivityManager != null) {

                    NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();

                    if (networkInfoArray != null) {

                        for (int i = 0; i < networkInfoArray.length; i++) {

                            if (networkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {

                                isConnected = true;
                                break;

                            }

                        }
                    }
                }

                if (isConnected.equals(true)) {

                    // Ad order: show rewardedAd1 if present and top up rewardedAd2; otherwise show
                    // rewardedAd2 and reload rewardedAd1; with both null, tell the user and reload
                    // both. Both shows pass a CardRewardListener with code 12.
                    if (category.rewardedAd1 == null) {

                        category.loadRewardedAd1();
                    }

                    // The field is read afresh here, so whatever loadRewardedAd1 has set by the
                    // time it returns decides the branch.
                    if (category.rewardedAd1 != null) {

                        if (category.rewardedAd2 == null) {

                            category.loadRewardedAd2();
                        }

                        category.rewardedAd1.show(category, new CardRewardListener(12, category));

                    } else {

                        if (category.rewardedAd2 == null) {

                            Toast.makeText(category, "There is no ad, Please try later", Toast.LENGTH_LONG).show();

                            category.loadRewardedAd1();
                            category.loadRewardedAd2();

                        } else {

                            category.loadRewardedAd1();

                            category.rewardedAd2.show(category, new CardRewardListener(12, category));
                        }
                    }
                } else {

                    Toast.makeText(category, "Please connect to internet", Toast.LENGTH_SHORT).show();

                }

                // Runs on every path of this action, online or not.
                dialog.close();

                break;

            // Both category lookups cast holder.owner to SingleCardAdapter, the same as action 1.
            default:

                ((SingleCardAdapter) holder.owner).category.startActivity(new Intent(((SingleCardAdapter) holder.owner).category, SubscriptionActivity.class));

                dialog.close();

                break;
        }
    }

}
