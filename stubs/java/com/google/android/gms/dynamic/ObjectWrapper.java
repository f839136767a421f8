// Stand-in for GMS ObjectWrapper around the showing Activity.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    private ObjectWrapper(T wrapped) {
    }

    public static <T> ObjectWrapper<T> wrap(T wrapped) {
        return new ObjectWrapper<>(wrapped);
    }
}
