// Library internal (Glide's Util.bothNullOrEqual), kept only so com/bumptech/glide/GenericTransitionOptions.java compiles; no behaviour.
package a4;

public final class n_2 {
    public static boolean b(Object a, Object b) {
        return false;
    }
}
