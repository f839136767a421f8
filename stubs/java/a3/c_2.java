// Stand-in for Play Billing BillingClient: connects at once, owns no purchases (unpaid) unless a test adds one, prices come from a small table, a purchase flow ends as USER_CANCELED.
package a3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class c_2 {
    private static final Map<String, String> PRICES = new HashMap<>();
    private static final List<String[]> OWNED_FOR_TEST = new ArrayList<>();

    static {
        PRICES.put("weekly_subscription", "$1.99");
        PRICES.put("yearly_subscription", "$19.99");
        PRICES.put("mothly_subscription", "$4.99");
        for (int n = 1; n <= 16; n++) {
            PRICES.put("muslim_weddding_card_" + n, "$0.99");
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final p_2 purchasesUpdated;

    public c_2(Context context, p_2 purchasesUpdated) {
        this.purchasesUpdated = purchasesUpdated;
    }

    /** Test hook, for tests only: from now on the client reports this product (type "subs" or "inapp") as owned. */
    public static void addOwnedPurchaseForTest(String productId, String type) {
        OWNED_FOR_TEST.add(new String[] {productId, type});
    }

    /** Test hook, for tests only: forget the purchases added by addOwnedPurchaseForTest. */
    public static void clearOwnedPurchasesForTest() {
        OWNED_FOR_TEST.clear();
    }

    private static i_2 ok() {
        return new i_2(0, "");
    }

    public void f(d_2 listener) {
        main.post(() -> listener.a(ok()));
    }

    public void startConnection(d_2 listener) {
        f(listener);
    }

    public void d(s_2 params, n_2 listener) {
        ArrayList<m_2> found = new ArrayList<>();
        for (Object product : params.products) {
            String id = ((r_2) product).productId;
            if (PRICES.containsKey(id)) {
                found.add(new m_2(id, PRICES.get(id)));
            }
        }
        main.post(() -> listener.c(ok(), found));
    }

    public void a(j5.d_2 params, b_2 listener) {
        main.post(() -> listener.a(ok()));
    }

    public i_2 c(Activity activity, h_2 params) {
        main.post(() -> purchasesUpdated.b(new i_2(1, "User canceled"), null));
        return ok();
    }

    public i_2 launchBillingFlow(Activity activity, h_2 params) {
        return c(activity, params);
    }

    public void e(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.productType, listener);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        for (String[] p : OWNED_FOR_TEST) {
            if (p[1].equals(productType)) {
                owned.add(new Purchase(p[0], 1, "test-token-" + p[0]));
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(ok(), owned));
    }
}
