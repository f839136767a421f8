// Stand-in for GMA NativeAd: a placeholder native ad with plain texts.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class aq {
    public zp c;
    public final Engine a = new Engine();

    public static final class Engine {
        public void x() throws RemoteException {
        }
    }

    public String a() { return "Placeholder ad body"; }
    public String b() { return "Test ad"; }
    public String c() { return "Test advertiser"; }
    public String d() { return "Open"; }
    public String e() { return "Free"; }
    public Double f() { return null; }
    public String g() { return "Test store"; }
}
