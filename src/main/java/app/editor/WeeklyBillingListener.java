/*
 * Serves as a SubscriptionActivity listener implementing a3.p_2 and a3.n_2. Method c replaces
 * activity.weeklyPurchases with the list it receives. When the result's b is 0 and the list isn't
 * empty, it shows the first price per week in weeklyMainText and that price divided by 7 per day
 * in weeklySubText, then dismisses the progress dialog. Method b sets AppState.isSubscribed from
 * the result code in the same way as SubscriptionBillingListener.b.
 */
package app.editor;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.dalladex.weddinginvitation.SubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

public final class WeeklyBillingListener
        implements a3.p_2, a3.n_2 {

    public final SubscriptionActivity activity;

    public WeeklyBillingListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(a3.i_2 result, ArrayList purchases) {
        // Clearing comes first, so weeklyPurchases ends empty unless this result succeeds with
        // entries.
        activity.weeklyPurchases.clear();
        System.out.println("########## billingResult week " + result.b);
        System.out.println("########## billingResult list " + purchases.size());
        if (result.b == 0 && purchases.size() > 0) {
            activity.weeklyPurchases.addAll(purchases);
            System.out.println("########## billingResult week " + result.c);
            System.out.println("########## billingResult week " + result.b);
            System.out.println("########## billingResult week " + result.toString());
            System.out.println("########## size week week " + activity.weeklyPurchases.size() + "  list.size " + purchases.size());
            List plist =
                    ((a3.l_2) ((a3.m_2) activity.weeklyPurchases.get(0)).i.get(0)).b.l;
            String weekformatPrice = ((a3.k_2) plist.get(0)).a;
            String weekcurrency = ((a3.k_2) plist.get(0)).b;
            System.out.println("@!@!@!@##asas#@!!!@@@@@");
            activity.weeklyMainText.setText(weekformatPrice + " / Week");
            // substring(1) drops the first character before parsing; for example, "$3.99" becomes
            // "3.99", and 3.99 / 7 shows about 0.57 per day. A comma in the amount makes
            // parseFloat throw NumberFormatException.
            String sweekamount = weekformatPrice.substring(1);
            System.out.println("@!@!@!@##asas#@!!!@@@@@" + sweekamount);
            float weekpriceamount = Float.parseFloat(sweekamount);
            System.out.println("@!@!@!@##asas#@!!!@@@@@" + weekpriceamount);
            float weekoneday = weekpriceamount / 7f;
            activity.weeklySubText.setText(weekcurrency + " " + weekoneday + " / Day ");

            System.out.println("################### weekstorage:" + activity.weeklyFlag + "#####@!@!@@@!!@!" + activity.getSharedPreferences("PurchasedStorage_Weekly", Context.MODE_PRIVATE).getBoolean("WeeklyLocked", false));
            System.out.println("#######@##@##@#@#@");
            SharedPreferences pdata3 = activity.getSharedPreferences("PurchasedStorage_Yearly", Context.MODE_PRIVATE);
            boolean yearlyflag = pdata3.getBoolean("YearlyLocked", false);

            SharedPreferences pdata4 = activity.getSharedPreferences("PurchasedStorage_Monthly", Context.MODE_PRIVATE);
            boolean monthlyflag = pdata4.getBoolean("MonthlyLocked", false);

            System.out.println("@@#@#@#########################@#@#@##@#  weekly:" + activity.weeklyFlag + "######getval:" + yearlyflag + "######getval2:" + monthlyflag);

            System.out.println("############@#@#@##@@#### is weekly 2:");

            System.out.println("################### MyApplicationClass.isadsremoved:" + AppState.isSubscribed);
            // Only the success path dismisses progressDialog; a failed or empty result leaves it
            // as it was.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void b(a3.i_2 result, List purchases) {
        int resultCode = result.b;
        // Code 0 with a null list falls to the last branch and also clears isSubscribed.
        if (resultCode == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
            }
        } else if (resultCode == 1) {
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!######### canceled month");
            // Any non-zero code clears AppState.isSubscribed. Code 0 with purchases leaves it
            // unchanged.
            AppState.isSubscribed = false;
        } else {
            AppState.isSubscribed = false;
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!######### else week");
        }
    }
}
