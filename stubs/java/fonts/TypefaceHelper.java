// Library internal (AndroidX TypefaceCompat), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package fonts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.Map;

/**
 * Both methods return null here, unlike TypefaceCompat, which builds a Typeface and a cache key
 * string.
 */
public class TypefaceHelper {
    public static TypefaceHelper impl;
    public static Map cache;

    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        return null;
    }

    public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
        return null;
    }
}
