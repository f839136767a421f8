// Library internal (a component built around the Application), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package core;

import android.app.Application;

public final class AppComponent {
    public AppComponent(Application application) {
    }
}
