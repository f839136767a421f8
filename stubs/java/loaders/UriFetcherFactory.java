// Library internal (Glide's Uri fetcher factory), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package loaders;

import android.net.Uri;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.DataFetcher buildFetcher(Uri uri);
}
