// Stand-in for Guava ImmutableList holding one element.
package i7;

import java.util.AbstractList;

public final class g_2 extends AbstractList<Object> {
    private final Object element;

    /**
     * This stub accepts a null element, unlike Guava's ImmutableList.of, which throws
     * NullPointerException.
     */
    public g_2(Object element) {
        this.element = element;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException();
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
