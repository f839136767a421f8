package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.y_2;

import com.google.android.gms.internal.ads.bo1;

import g.x_2;

import java.util.List;
import java.util.Map;

/**
 * Wraps the application context, so a reference to this does not keep the passed-in context alive.
 */
public final class GlideContext extends ContextWrapper {
    public static final GenericTransitionOptions k = new GenericTransitionOptions();
    public w3.f_2 j;

    public final k3.h_2 a;
    public final bo1 c;
    public final x_2 d;
    public final List e;
    public final Map f;
    public final j3.q_2 g;
    public final y_2 h;
    public final int i;
    public final c.a_2 b;

    public GlideContext(Context context, k3.h_2 engine, m_2 configHolder, bo1 registry, x_2 componentFactory, q.b_2 map, List list, j3.q_2 modelLoader, y_2 lifecycle, int logLevel) {
        super(context.getApplicationContext());
        this.a = engine;
        this.c = registry;
        this.d = componentFactory;
        this.e = list;
        this.f = map;
        this.g = modelLoader;
        this.h = lifecycle;
        this.i = logLevel;
        this.b = new c.a_2(configHolder);
    }

    /**
     * Lazily built once under the lock. Later calls return the same instance.
     */
    public final synchronized w3.f_2 a() {
        if (this.j == null) {
            this.d.getClass();
            w3.f_2 requestOptions = new w3.f_2();
            requestOptions.E = true;
            this.j = requestOptions;
        }
        return this.j;
    }

    /**
     * Unchecked cast: a ClassCastException results if get returns another type.
     */
    public final l_2 b() {
        return (l_2) this.b.get();
    }
}
