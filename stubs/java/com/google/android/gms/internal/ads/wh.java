// Library internal (a Mobile Ads flag), kept only so app/editor/ExportTask.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

public class wh {
    public static wh d;

    public Object l() {
        return null;
    }
}
