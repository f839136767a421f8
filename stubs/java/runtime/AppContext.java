// Library internal (Mobile Ads runtime context), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package runtime;

public final class AppContext {
    public static AppContext instance;
    public ErrorReporter errorReporter;

    /** The error reporter. */
    public interface ErrorReporter {
        void report(String where, Throwable error);
    }
}
