/*
 * Cloneable value whose equality and hash code read only the static field w2.i_2.m, never instance
 * state. equals accepts only other instances of this class and passes that shared value as both
 * arguments of a4.n_2.b; hashCode returns the shared value's hash, so all instances hash alike.
 */
package com.bumptech.glide;

import com.google.android.gms.internal.ads.bo1;

public final class GenericTransitionOptions implements Cloneable {
    @Override
    public final GenericTransitionOptions clone() {
        try {
            // Object.clone makes a shallow copy, and the checked exception cannot arise here
            // because the class implements Cloneable.
            return (GenericTransitionOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean b(Object obj) {
        if (!(obj instanceof GenericTransitionOptions)) {
            return false;
        }
        GenericTransitionOptions other = (GenericTransitionOptions) obj;
        bo1 sharedValue = w2.i_2.m;
        other.getClass();
        return a4.n_2.b(sharedValue, sharedValue);
    }

    public final int c() {
        bo1 sharedValue = w2.i_2.m;
        return sharedValue.hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof GenericTransitionOptions) {
            return b(obj);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return c();
    }
}
