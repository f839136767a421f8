/*
 * Wraps another global layout listener so that it runs on one layout pass. The first layout
 * callback forwards to the wrapped listener and then unregisters this wrapper from the given
 * view's tree observer.
 */
package app.editor;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public final View view;

    public OneShotLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener, final View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // If the wrapped call throws, the removal below is skipped and the wrapper stays
        // registered.
        listener.onGlobalLayout();
        // Whatever the behaviour of onGlobalLayout(), when it returns we stop listening.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
