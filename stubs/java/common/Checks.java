// Stand-in for the Kotlin standard library's null checks, so random/ThreadLocalRandomProvider.java compiles.
package common;

public final class Checks {
    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
