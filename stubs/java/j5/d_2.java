// Stand-in for Play Billing AcknowledgePurchaseParams, with the builder factories.
package j5;

import a3.a_2;

public final class d_2 {
    public static a_2 a() {
        return new a_2();
    }

    public static a_2 b() {
        return new a_2();
    }
}
