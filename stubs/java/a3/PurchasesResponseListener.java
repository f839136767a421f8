// Stand-in for Play Billing PurchasesResponseListener.
package a3;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(i_2 result, List<Purchase> purchases);
}
