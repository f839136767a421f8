// Library internal (Mobile Ads request parameters merged into AppCompat's package), kept only so app/editor/ExportTask.java compiles; no behaviour.
package androidx.appcompat.widget;

public class w_2 {
    public Object o, m, q, n;
}
