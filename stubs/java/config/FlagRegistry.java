// Library internal (Mobile Ads flag registry), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package config;

import java.util.Map;

public final class FlagRegistry {
    public static FlagRegistry instance;
    public Map flags;
}
