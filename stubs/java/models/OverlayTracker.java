// Library internal (a Mobile Ads overlay tracker), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package models;

import java.util.HashMap;

public class OverlayTracker {
    public String sessionId;
    public Object session;
    public boolean active;

    public void sendEventWithParams(String name, HashMap params) {
    }

    public void sendEvent(String name) {
    }
}
