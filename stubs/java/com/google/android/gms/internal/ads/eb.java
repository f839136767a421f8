// Library internal (a Mobile Ads exception), kept only so app/editor/ExportTask.java compiles; no behaviour.
package com.google.android.gms.internal.ads;

public class eb extends Exception {
}
