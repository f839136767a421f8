// Stand-in for GMA OnInitializationCompleteListener.
package callback;

public interface CompletionCallback {
    void run();
}
