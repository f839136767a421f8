// Library internal (AndroidX font-family resource entry), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package fontres;

public final class FontFamilyEntry {
    public Object[] entries;
}
