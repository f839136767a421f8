package androidx.appcompat.widget;

import app.editor.OperationListener;

/**
 * Three merged roles. (host, text view, kind): the operation listener of a text sticker, which
 * StickerTouchListener reads. (marker) and (tag, flag): the product details params builder of a
 * purchase. (sql): a database query.
 */
public final class a0_2 implements OperationListener {
    public Object n;
    public Object m;
    public final int l_3;

    public a0_2(Object n, Object m, int l_3) {
        this.n = n;
        this.m = m;
        this.l_3 = l_3;
    }

    public a0_2(a5.h0_2 marker) {
        this.l_3 = 0;
    }

    public a0_2(int tag, boolean flag) {
        this.l_3 = 0;
    }

    public a0_2(String sql) {
        this.n = sql;
        this.l_3 = 0;
    }

    // Sets the product details; n holds the offer token.
    public final a0_2 y(a3.m_2 productDetails) {
        this.m = productDetails;
        return this;
    }

    public final a0_2 setProductDetails(a3.m_2 productDetails) {
        return y(productDetails);
    }

    public final a0_2 setOfferToken(String offerToken) {
        this.n = offerToken;
        return this;
    }

    public final core.ProductParams l() {
        return new core.ProductParams();
    }

    public final core.ProductParams build() {
        return l();
    }
}
