// Library internal (Glide's shared transition value), kept only so com/bumptech/glide/GenericTransitionOptions.java compiles; no behaviour.
package w2;

import com.google.android.gms.internal.ads.bo1;

public final class i_2 {
    public static bo1 m;
}
