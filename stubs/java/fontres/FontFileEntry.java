// Library internal (AndroidX font-file resource entry), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package fontres;

public final class FontFileEntry {
    public int resourceId;
    public String fileName;
}
