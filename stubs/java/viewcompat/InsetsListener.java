// Library internal (AndroidX OnApplyWindowInsetsListener), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
