// Library internal (AndroidX FontsContract font info), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package fontprovider;

import android.net.Uri;

public final class FontInfo {
    public Uri uri;
}
