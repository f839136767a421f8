package s;

/** Enums stored as their values 1..n (R8 int-enums), and their ordinals 0..n-1. */
public final class EnumCodec {
    public static int toOrdinal(int value) {
        return value - 1;
    }

    public static int[] allValues(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
