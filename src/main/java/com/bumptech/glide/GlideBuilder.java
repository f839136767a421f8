package com.bumptech.glide;

import com.google.android.gms.internal.ads.bo1;

import g.x_2;

import java.util.List;

public final class GlideBuilder {
    public j3.q_2 c;
    public k3.d_2 d;
    public k3.h_2 e;
    public l3.f_2 f;
    public m3.d_2 g;
    public m3.d_2 h;
    public l3.e_2 i;
    public l3.i_2 j;
    public bo1 k;
    public bo1 n;
    public m3.d_2 o;
    public List p;
    public final q.b_2 a = new q.b_2();
    public final h_2 b = new h_2(0);
    public final int l = 4;
    /**
     * This receives this before the constructor finishes, while c through p are still null.
     */
    public final x_2 m = new x_2(13, this);
}
