// Stand-in for androidx.appcompat.app.AppCompatDialog: a plain Dialog.
package ui;

import android.app.Dialog;
import android.content.Context;

public class DialogController extends Dialog {

    public DialogController(Context context) {
        super(context);
    }

    public void close() {
        dismiss();
    }
}
