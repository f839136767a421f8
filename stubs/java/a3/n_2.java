// Stand-in for Play Billing ProductDetailsResponseListener.
package a3;

import java.util.ArrayList;

public interface n_2 {
    void c(i_2 result, ArrayList productDetails);
}
