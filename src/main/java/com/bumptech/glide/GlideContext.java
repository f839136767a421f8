/*
 * Bundles the image-loading components passed in by the caller into one context built on the
 * application context. The constructor only stores the references, except that the registry
 * supplier is wrapped in a new c.a_2, and getRegistry reads from that wrapper. Default request
 * options are created on the first call to getDefaultRequestOptions and reused after that.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.y_2;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;
import com.google.android.gms.internal.ads.bo1;

import g.x_2;

import java.util.List;
import java.util.Map;

/**
 * Wraps the application context, so a reference to this does not keep the passed-in context alive.
 */
public final class GlideContext extends ContextWrapper {
    /**
     * One static instance shared by every GlideContext; all instances compare equal and hash
     * alike, so any would do.
     */
    public static final GenericTransitionOptions DEFAULT_TRANSITION_OPTIONS = new GenericTransitionOptions();
    public RequestOptions defaultRequestOptions;

    public final ArrayPool arrayPool;
    public final bo1 imageViewTargetFactory;
    public final x_2 defaultRequestOptionsFactory;
    public final List defaultRequestListeners;
    public final Map defaultTransitionOptions;
    public final Engine engine;
    public final y_2 experiments;
    public final int logLevel;
    public final c.a_2 registry;

    public GlideContext(Context context, ArrayPool arrayPool, GlideSupplier registry, bo1 imageViewTargetFactory, x_2 defaultRequestOptionsFactory, q.b_2 defaultTransitionOptions, List defaultRequestListeners, Engine engine, y_2 experiments, int logLevel) {
        // getApplicationContext is called on the argument, so a null context throws
        // NullPointerException before any field is set.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.defaultRequestOptionsFactory = defaultRequestOptionsFactory;
        this.defaultRequestListeners = defaultRequestListeners;
        this.defaultTransitionOptions = defaultTransitionOptions;
        this.engine = engine;
        this.experiments = experiments;
        this.logLevel = logLevel;
        // Later registry reads go through this wrapper, not through the supplier directly.
        this.registry = new c.a_2(registry);
    }

    /**
     * Lazily built once under the lock. Later calls return the same instance.
     */
    public final synchronized RequestOptions getDefaultRequestOptions() {
        if (this.defaultRequestOptions == null) {
            // The factory must be non-null, because getClass is called on it, but the options
            // built below are a plain new RequestOptions.
            this.defaultRequestOptionsFactory.getClass();
            RequestOptions requestOptions = new RequestOptions();
            // The options are locked before they are stored, so every caller gets the same locked
            // object.
            requestOptions.isLocked = true;
            this.defaultRequestOptions = requestOptions;
        }
        return this.defaultRequestOptions;
    }

    /**
     * Unchecked cast: a ClassCastException results if get returns another type.
     */
    public final Registry getRegistry() {
        return (Registry) this.registry.get();
    }
}
