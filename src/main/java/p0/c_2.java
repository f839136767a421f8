/*
 * Handles the answer to an owned-purchases query by kind. For kinds 5 to 7, a failed answer clears
 * AppState.isSubscribed and calls the plan's save...Locked with false. Otherwise each returned
 * purchase is sent through the listener's client with a PurchaseResultListener2 for that plan. For
 * kinds 2 to 4, each purchase goes to ClientStateListener.handlePurchase.
 */
package p0;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.editor.AppState;
import app.editor.ClientStateListener;
import app.editor.PurchaseResultListener2;
import app.editor.PurchaseView;
import app.editor.SubscriptionQueryListener;
import app.editor.SubscriptionStateListener;

/**
 * Owned-purchases callback. Kinds 5/6/7: weekly/yearly/monthly plan of a PurchaseView, through its
 * SubscriptionStateListener. Kinds 2/3/4: weekly/yearly/monthly plan of SubscriptionActivity,
 * through its SubscriptionQueryListener.
 */
public final class c_2 implements a3.PurchasesResponseListener {
    public final int kind;
    public final Object listener;

    public c_2(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onQueryPurchasesResponse(a3.i_2 billingResult, List<Purchase> purchases) {
        switch (kind) {
            case 5:
            case 6:
            case 7: {
                SubscriptionStateListener state = (SubscriptionStateListener) listener;
                PurchaseView owner = (PurchaseView) state.owner;
                // A non-zero b or a null list counts as no subscription; kind 6, for example,
                // resets only the yearly value.
                if (billingResult.b != 0 || purchases == null) {
                    AppState.isSubscribed = false;
                    if (kind == 5) {
                        owner.saveWeeklyLocked(false);
                    } else if (kind == 6) {
                        owner.saveYearlyLocked(false);
                    } else {
                        owner.saveMonthlyLocked(false);
                    }
                    return;
                }
                // PurchaseResultListener2 modes: 1 weekly, 0 yearly, 2 monthly.
                int mode = kind == 5 ? 1 : kind == 6 ? 0 : 2;
                // An empty list stores nothing here; each purchase's c() goes into the params
                // before the client call.
                for (Purchase purchase : purchases) {
                    a3.a_2 params = j5.d_2.a();
                    params.b = purchase.c();
                    state.client.a(params.a(), new PurchaseResultListener2(owner, purchase, mode));
                }
                break;
            }
            case 2:
            case 3:
            case 4: {
                SubscriptionQueryListener query = (SubscriptionQueryListener) listener;
                if (billingResult.b != 0 || purchases == null) {
                    return;
                }
                for (Purchase purchase : purchases) {
                    // kind - 2 maps kinds 2, 3 and 4 to plans 0, 1 and 2 (weekly, yearly,
                    // monthly); a failed answer leaves all state untouched.
                    ClientStateListener.handlePurchase(query.activity, kind - 2, purchase);
                }
                break;
            }
        }
    }
}
