// Library internal (a Mobile Ads dialog action; not app.editor.ActionRunnable), kept only so app/editor/DialogClickListener.java compiles; no behaviour.
package adutil;

public interface ActionRunnable {
    void perform();
}
