// Library internal (AppCompat's DropDownListView), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class d2_2 extends ListView {
    public Object w;

    public d2_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
