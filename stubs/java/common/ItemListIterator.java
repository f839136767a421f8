// Library internal (that list's iterator), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package common;

public interface ItemListIterator {
    boolean hasNext();

    Object next();
}
