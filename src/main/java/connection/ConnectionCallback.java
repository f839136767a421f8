/*
 * Carries on the purchase setup of the screen it was made for. Its a(...) is called with a result
 * and, when that result's b is 0, acts by kind. For kind 16 it asks the screen's client about one
 * product, passing itself as the listener. Its c(...) takes the first product detail of an answer,
 * and d() does nothing.
 */
package connection;

import com.dalladex.weddinginvitation.PremiumCardActivity;
import com.dalladex.weddinginvitation.PremiumSubscriptionActivity;

import java.util.ArrayList;

/**
 * Connection listener. Kind 16: PremiumSubscriptionActivity loads the details of its card's
 * product and shows the price. Kind 20: PremiumCardActivity starts checking its cards' purchases.
 */
public final class ConnectionCallback implements a3.d_2, a3.n_2 {
    public final int kind;
    public final Object activity;

    public ConnectionCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void a(a3.i_2 billingResult) {
        if (billingResult.b != 0) {
            return;
        }
        switch (kind) {
            case 16: {
                PremiumSubscriptionActivity premium = (PremiumSubscriptionActivity) activity;
                e.a_2 paramsBuilder = a3.s_2.a();
                a3.q_2 product = a3.r_2.a();
                // With cardNo 5 the product id is "muslim_weddding_card_5", of type "inapp".
                product.a = "muslim_weddding_card_" + premium.cardNo;
                product.b = "inapp";
                paramsBuilder.y(i7.e_2.m(product.a()));
                premium.billingClient.d(new a3.s_2(paramsBuilder), this);
                break;
            }
            // Kind 20 starts PremiumCardActivity's purchase checks at its current cardIndex.
            case 20:
                ((PremiumCardActivity) activity).queryNextPurchase();
                break;
        }
    }

    @Override
    public final void d() {
    }

    // Product details of kind 16: kept for the purchase flow, price shown on the card screen.
    @Override
    public final void c(a3.i_2 billingResult, ArrayList list) {
        // A failed answer or an empty or missing list leaves the price text unchanged.
        if (billingResult.b != 0 || list == null || list.isEmpty()) {
            return;
        }
        PremiumSubscriptionActivity premium = (PremiumSubscriptionActivity) activity;
        a3.m_2 details = (a3.m_2) list.get(0);
        premium.productDetailsList.add(details);
        // The price is the a of the first entry within two nested first elements; the text view
        // has to be set on the UI thread.
        String price = ((a3.k_2) ((a3.l_2) details.i.get(0)).b.l.get(0)).a;
        premium.runOnUiThread(() -> premium.cardPriceTextView.setText(price));
    }
}
