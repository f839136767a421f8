// Stand-in for GMA AdLoader.Builder.
package ads;

import android.content.Context;

import adclient.AdLoaderDelegate;

public final class AdLoaderBuilder {
    public final AdLoaderDelegate delegate = new AdLoaderDelegate();
    public final AdLoaderDelegate setup = delegate;

    public AdLoaderBuilder(Context context, String unitId) {
    }

    public void setAdListener(t4.c_2 listener) {
    }

    public void withAdListener(t4.c_2 listener) {
    }

    public t4.e_2 build() {
        return new t4.e_2(delegate.listener);
    }
}
