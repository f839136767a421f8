// Library internal (AndroidX font style extractor), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package fonts;

public interface StyleExtractor {
    int weight(Object entry);

    boolean isItalic(Object entry);
}
