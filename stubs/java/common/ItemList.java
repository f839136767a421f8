// Library internal (an immutable list of the billing library), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package common;

public interface ItemList {
    boolean isEmpty();

    ItemListIterator listIterator(int index);
}
