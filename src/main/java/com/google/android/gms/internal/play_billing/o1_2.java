package com.google.android.gms.internal.play_billing;

/**
 * The app's string-building helpers.
 */
public final class o1_2 {

    private o1_2() {
    }

    /** a + i + b, e.g. ("temp_img", 2, ".png") gives "temp_img2.png". */
    public static String g(String a, int i, String b) {
        return a + i + b;
    }

    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    public static String k(StringBuilder sb, int i, String s) {
        return sb.append(i).append(s).toString();
    }

    public static StringBuilder l(String s) {
        return new StringBuilder(s);
    }

    /** Referenced by library code only; does nothing. */
    public static void p(Object o) {
    }
}
