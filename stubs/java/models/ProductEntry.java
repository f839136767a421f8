// Library internal (a billing product entry), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package models;

public final class ProductEntry {
    public String productType;
}
