// Library internal (Mobile Ads signal generator), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package signals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public Object eventSink, eventContext;
    public AtomicInteger retryCount;
    public AtomicBoolean initialized;

    public void initializeWebView() {
    }
}
