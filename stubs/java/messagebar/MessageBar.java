// Stand-in for com.google.android.material.snackbar.Snackbar (also named config.ConfigHolder): a bar with a text and an action at the bottom of the screen.
package messagebar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class MessageBar {
    private final FrameLayout parent;
    /** The bar; its child 0 is the SnackbarContentLayout. */
    public final ViewGroup layout;
    public final ViewGroup view;

    private MessageBar(FrameLayout parent, String text) {
        this.parent = parent;
        FrameLayout bar = new FrameLayout(parent.getContext());
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        bar.addView(content);
        layout = view = bar;
    }

    /** A bar for the nearest FrameLayout at or above the view (the screen's content view). */
    public static MessageBar make(View view, String text) {
        while (!(view instanceof FrameLayout)) {
            view = (View) view.getParent();
        }
        return new MessageBar((FrameLayout) view, text);
    }

    /** Shows the action button; a click runs the listener and dismisses the bar. */
    public MessageBar setAction(View.OnClickListener listener) {
        Button action = ((SnackbarContentLayout) layout.getChildAt(0)).getActionView();
        action.setText("Settings");
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dispatchDismiss(1);
        });
        return this;
    }

    public void show() {
        if (layout.getParent() == null) {
            parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Hides the bar; the event code is not used. */
    public void dispatchDismiss(int event) {
        parent.removeView(layout);
    }
}
