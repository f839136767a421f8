// Library internal (an AppCompat TextView helper), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package text;

import android.widget.TextView;

public final class TextViewHelper {
    public TextViewHelper(TextView view) {
    }
}
