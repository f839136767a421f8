/*
 * Handles clicks on the subscription screen, with mode fixing the action when the listener is
 * built. Mode 0 closes the screen. Modes 1 to 3 select the weekly, yearly or monthly plan by
 * restyling the three plan cards, radio buttons and subscribed badges, and they store the choice
 * in selectedPlan. Mode 4 starts a purchase for the stored plan, using the first entry in that
 * plan's list and the matching client. Mode 5 hides the prolayout view, and any other mode opens
 * the terms page when a network is connected. The purchase path relies on the plan lists being
 * filled and on selectedPlan having been set by an earlier plan click.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalladex.weddinginvitation.R;
import com.dalladex.weddinginvitation.SubscriptionActivity;

import java.util.ArrayList;

public final class SubscriptionClickListener implements View.OnClickListener {

    /**
     * 0 closes, 1 to 3 pick weekly, yearly and monthly, 4 buys, 5 hides the overlay, and any other
     * value opens the terms link.
     */
    public final int mode;
    public final SubscriptionActivity activity;

    public SubscriptionClickListener(SubscriptionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // Exactly one card, radio button and badge gets the selected style and the other
                // two are reset, so clicks in any order leave a single plan highlighted.
                activity.weeklyLayout.setBackgroundResource(R.drawable.selected_subscription);
                activity.yearlyLayout.setBackgroundResource(R.drawable.layou_subscription);
                activity.monthlyLayout.setBackgroundResource(R.drawable.layou_subscription);
                activity.weeklyRadioButton.setChecked(true);
                activity.yearlyRadioButton.setChecked(false);
                activity.monthlyRadioButton.setChecked(false);
                // setButtonTintList needs API 23 (M). On older devices only the checked state
                // changes, and the tints stay as they were.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    activity.weeklyRadioButton.setButtonTintList(ColorStateList.valueOf(
                            androidx.appcompat.widget.StoragePermissions.selectedPlanTint(activity)));
                    activity.yearlyRadioButton.setButtonTintList(ColorStateList.valueOf(
                            androidx.appcompat.widget.StoragePermissions.otherPlanTint(activity)));
                    activity.monthlyRadioButton.setButtonTintList(ColorStateList.valueOf(
                            androidx.appcompat.widget.StoragePermissions.otherPlanTint(activity)));
                }
                activity.weeklySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg_selected);
                activity.yearlySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg);
                activity.monthlySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg);
                // Mode 4 compares against this string, so it must be exactly "weekly", "yearly" or
                // "monthly" for a purchase to start.
                activity.selectedPlan = "weekly";
                return;
            }
            case 2: {
                activity.weeklyLayout.setBackgroundResource(R.drawable.layou_subscription);
                activity.monthlyLayout.setBackgroundResource(R.drawable.layou_subscription);
                // Same pattern as the weekly case, with yearly as the selected plan.
                activity.yearlyLayout.setBackgroundResource(R.drawable.selected_subscription);
                activity.weeklyRadioButton.setChecked(false);
                activity.monthlyRadioButton.setChecked(false);
                activity.yearlyRadioButton.setChecked(true);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    activity.weeklyRadioButton.setButtonTintList(
                            ColorStateList.valueOf(androidx.appcompat.widget.StoragePermissions.otherPlanTint(activity)));
                    activity.monthlyRadioButton.setButtonTintList(
                            ColorStateList.valueOf(androidx.appcompat.widget.StoragePermissions.otherPlanTint(activity)));
                    activity.yearlyRadioButton.setButtonTintList(
                            ColorStateList.valueOf(androidx.appcompat.widget.StoragePermissions.selectedPlanTint(activity)));
                }
                activity.weeklySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg);
                activity.monthlySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg);
                activity.yearlySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg_selected);
                activity.selectedPlan = "yearly";
                return;
            }
            case 3: {
                activity.weeklyLayout.setBackgroundResource(R.drawable.layou_subscription);
                activity.yearlyLayout.setBackgroundResource(R.drawable.layou_subscription);
                // Same pattern again, with monthly as the selected plan.
                activity.monthlyLayout.setBackgroundResource(R.drawable.selected_subscription);
                activity.weeklyRadioButton.setChecked(false);
                activity.yearlyRadioButton.setChecked(false);
                activity.monthlyRadioButton.setChecked(true);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    activity.weeklyRadioButton.setButtonTintList(
                            ColorStateList.valueOf(androidx.appcompat.widget.StoragePermissions.otherPlanTint(activity)));
                    activity.yearlyRadioButton.setButtonTintList(
                            ColorStateList.valueOf(androidx.appcompat.widget.StoragePermissions.otherPlanTint(activity)));
                    activity.monthlyRadioButton.setButtonTintList(
                            ColorStateList.valueOf(androidx.appcompat.widget.StoragePermissions.selectedPlanTint(activity)));
                }
                activity.weeklySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg);
                activity.yearlySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg);
                activity.monthlySubscribedLayout.setBackgroundResource(R.drawable.subscribed_bg_selected);
                activity.selectedPlan = "monthly";
                return;
            }
            case 4: {
                // The purchase is blocked with a toast only while all three price texts still show
                // the loading placeholder. Once any one price has arrived the click goes on, even
                // if the chosen plan's own list is still empty.
                if (activity.weeklyMainText.getText().toString().equals("Please wait, Loading")
                        && activity.yearlyMainText.getText().toString().equals("Please wait, Loading")
                        && activity.monthlyMainText.getText().toString().equals("Please wait, Loading")
                ) {
                    Toast.makeText(activity.self, "Please Wait,Loading", Toast.LENGTH_SHORT).show();
                } else {
                    // If selectedPlan matches none of the three names, the click does nothing.
                    if (activity.selectedPlan.equals("yearly")) {

                        {
                            // AppState.isSubscribed blocks every plan, not only the one already
                            // bought.
                            if (AppState.isSubscribed) {
                                Toast.makeText(activity.self,"Already Subscribed",Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    // Builds one entry from the first yearly product and the a
                                    // field of its first i element. It wraps that entry in a
                                    // single-item list, turns the list into parameters through
                                    // a3.e_2, and passes them with this activity to c() on
                                    // yearlyBillingClient.
                                    final androidx.appcompat.widget.a0_2 detailsParamsBuilder =
                                            new androidx.appcompat.widget.a0_2((a5.h0_2) null);
                                    detailsParamsBuilder.y((a3.m_2) activity.yearlyPurchases.get(0));
                                    detailsParamsBuilder.n = ((a3.l_2) ((a3.m_2) activity.yearlyPurchases
                                            .get(0)).i.get(0)).a;
                                    final i7.g_2 productDetailsParamsList = i7.e_2.m(detailsParamsBuilder.l());

                                    final a3.e_2 flowParamsBuilder = new a3.e_2(0);
                                    flowParamsBuilder.o = new ArrayList<>(productDetailsParamsList);
                                    final a3.h_2 billingFlowParams = flowParamsBuilder.a();

                                    activity.yearlyBillingClient.c(activity, billingFlowParams);
                                } catch (final Exception e) {
                                    // Any exception is absorbed here, including
                                    // IndexOutOfBoundsException when yearlyPurchases is still
                                    // empty. initBillingClients is called instead, and the user
                                    // sees no message.
                                    activity.initBillingClients();
                                }

                            }
                        }

                    } else if (activity.selectedPlan.equals("monthly")) {

                        if (AppState.isSubscribed) {
                            Toast.makeText(activity.self,"Already Subscribed",Toast.LENGTH_SHORT).show();
                        }else{
                            try {
                                final androidx.appcompat.widget.a0_2 detailsParamsBuilder =
                                        new androidx.appcompat.widget.a0_2((a5.h0_2) null);
                                // Same steps as the yearly branch, reading from monthlyPurchases
                                // and launching on monthlyBillingClient.
                                detailsParamsBuilder.y((a3.m_2) activity.monthlyPurchases.get(0));
                                detailsParamsBuilder.n = ((a3.l_2) ((a3.m_2) activity.monthlyPurchases
                                        .get(0)).i.get(0)).a;
                                final i7.g_2 productDetailsParamsList = i7.e_2.m(detailsParamsBuilder.l());

                                final a3.e_2 flowParamsBuilder = new a3.e_2(0);
                                flowParamsBuilder.o = new ArrayList<>(productDetailsParamsList);
                                final a3.h_2 billingFlowParam1s = flowParamsBuilder.a();

                                activity.monthlyBillingClient.c(activity, billingFlowParam1s);
                            } catch (final Exception e) {
                                activity.initBillingClients();
                            }
                        }
                    } else if (activity.selectedPlan.equals("weekly")) {

                        {
                            if (AppState.isSubscribed) {
                                Toast.makeText(activity.self,"Already Subscribed",Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    final androidx.appcompat.widget.a0_2 detailsParamsBuilder =
                                            new androidx.appcompat.widget.a0_2((a5.h0_2) null);
                                    // Same steps as the yearly branch, reading from
                                    // weeklyPurchases and launching on weeklyBillingClient.
                                    detailsParamsBuilder.y((a3.m_2) activity.weeklyPurchases.get(0));
                                    detailsParamsBuilder.n = ((a3.l_2) ((a3.m_2) activity.weeklyPurchases
                                            .get(0)).i.get(0)).a;
                                    final i7.g_2 productDetailsParamsList = i7.e_2.m(detailsParamsBuilder.l());

                                    final a3.e_2 flowParamsBuilder = new a3.e_2(0);
                                    flowParamsBuilder.o = new ArrayList<>(productDetailsParamsList);
                                    final a3.h_2 billingFlowParams = flowParamsBuilder.a();

                                    activity.weeklyBillingClient.c(activity, billingFlowParams);
                                } catch (final Exception e) {
                                    activity.initBillingClients();
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                activity.findViewById(R.id.prolayout).setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                // The device counts as online if any reported network is in the CONNECTED state. A
                // null service or a null array leaves isConnected false.
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                boolean isConnected = false;
                if (cm != null) {
                    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                    if (netInfo != null)
                        for (int i = 0; i < netInfo.length; i++)
                            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                isConnected = true;
                                break;
                            }
                }
                if (isConnected) {
                    // The URL is the serverBaseUrl string resource with "termandconditions.php"
                    // appended directly, so the resource must end with a slash for the path to be
                    // separate.
                    Uri uri = Uri
                            .parse(activity.getString(R.string.serverBaseUrl) + "termandconditions.php");
                    // ACTION_VIEW hands the URL to whichever app handles it. If no app does,
                    // startActivity throws ActivityNotFoundException.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else
                    Toast.makeText(
                            activity.self,
                            "please try to connect the internet",
                            Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }
}
