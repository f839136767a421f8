// Library internal (a merged AndroidX helper, here a font-style extractor), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package compat;

import android.content.Context;

import fonts.StyleExtractor;
import setup.SetupOptions;

public final class DelegatingHandler implements StyleExtractor {
    public DelegatingHandler(int kind, Object target) {
    }

    public DelegatingHandler(Context context, SetupOptions options) {
    }

    @Override
    public int weight(Object entry) {
        return 0;
    }

    @Override
    public boolean isItalic(Object entry) {
        return false;
    }
}
