// Stand-in for Play Billing Purchase: a = product ids, b = state (1 = purchased), c = token.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Takes its fields directly, whereas the library's Purchase parses them from purchase JSON and a
 * signature.
 */
public final class Purchase {
    private final String productId;
    private final int state;
    private final String token;

    public Purchase(String productId, int state, String token) {
        this.productId = productId;
        this.state = state;
        this.token = token;
    }

    public List a() {
        return Collections.singletonList(productId);
    }

    public int b() {
        return state;
    }

    public String c() {
        return token;
    }

    @Override
    public String toString() {
        return "Purchase{" + productId + ", state " + state + ", token " + token + "}";
    }
}
