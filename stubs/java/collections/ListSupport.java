// Stand-in for an R8 class-initialisation trace of the Guava list support.
package collections;

public final class ListSupport {
    public static int flag;
}
