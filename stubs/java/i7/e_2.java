// Stand-in for Guava ImmutableList.of(element).
package i7;

public final class e_2 {
    public static g_2 m(Object element) {
        return new g_2(element);
    }
}
