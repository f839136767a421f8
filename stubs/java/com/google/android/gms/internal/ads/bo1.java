// Library internal (a shared option value), kept only so com/bumptech/glide/GenericTransitionOptions.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

public final class bo1 {
}
