// Stand-in for Play Billing ProductDetails: i = offers, f = title.
package a3;

import java.util.Collections;
import java.util.List;

public final class m_2 {
    public final List i, details;
    public final String f, label;

    public m_2(String title, String formattedPrice) {
        i = details = Collections.singletonList(
                new l_2("offer", new PricingPhases(Collections.singletonList(new k_2(formattedPrice, "USD")))));
        f = label = title;
    }
}
