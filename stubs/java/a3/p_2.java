// Stand-in for Play Billing PurchasesUpdatedListener.
package a3;

import java.util.List;

public interface p_2 {
    void b(i_2 result, List purchases);
}
