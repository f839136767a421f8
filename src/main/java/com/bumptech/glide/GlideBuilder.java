/*
 * Collects the engine, pools, caches, executors and factories used to set up image loading, as
 * public mutable fields that stay null until a caller assigns them; only the final fields get
 * values when the builder is constructed.
 */
package com.bumptech.glide;

import android.util.Log;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.android.gms.internal.ads.bo1;

import g.x_2;

import java.util.List;

public final class GlideBuilder {
    public Engine engine;
    public BitmapPool bitmapPool;
    public ArrayPool arrayPool;
    public MemoryCache memoryCache;
    public GlideExecutor sourceExecutor;
    public GlideExecutor diskCacheExecutor;
    public DiskCache.Factory diskCacheFactory;
    public MemorySizeCalculator memorySizeCalculator;
    public bo1 connectivityMonitorFactory;
    public bo1 requestManagerFactory;
    public GlideExecutor animationExecutor;
    /**
     * Declared as a raw List, so the element types are not checked when a list is assigned here.
     */
    public List defaultRequestListeners;
    public final q.b_2 defaultTransitionOptions = new q.b_2();
    public final h_2 glideExperimentsBuilder = new h_2(0);
    /**
     * Fixed at Log.INFO for every builder, since the field is final and set at construction.
     */
    public final int logLevel = Log.INFO;
    /**
     * This receives this before the constructor finishes, while engine through defaultRequestListeners are still null.
     */
    public final x_2 defaultRequestOptionsFactory = new x_2(13, this);
}
