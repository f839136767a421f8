// Library internal (AppCompat's SearchView), kept only so app/editor/DateFieldFocusListener.java compiles; no behaviour.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class SearchView extends View {
    public View.OnFocusChangeListener V;

    public SearchView(Context context) {
        super(context);
    }
}
