package app.editor;

import java.util.List;

/**
 * Purchases-updated listener of clients that only query; every kind only logs the result, and the
 * next purchase query picks the purchases up.
 */
public final class ProductQueryListener implements a3.p_2 {
    public final int kind;

    public ProductQueryListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void b(a3.i_2 billingResult, List purchases) {
        System.out.println("##### purchases updated (" + kind + "): " + billingResult.b);
    }
}
