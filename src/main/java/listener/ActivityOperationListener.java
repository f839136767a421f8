package listener;

import app.editor.OperationListener;

/**
 * What a photo sticker reports to: the screen that holds it, the sticker, which photo slot it is
 * (identity) and which screen kind (operationMode 1 = InvitationActivity, 2 = MainActivity).
 */
public final class ActivityOperationListener implements OperationListener {

    public final Object host;
    public final Object view;
    public final int identity;
    public final int operationMode;

    public ActivityOperationListener(Object host, Object view, int identity, int operationMode) {
        this.host = host;
        this.view = view;
        this.identity = identity;
        this.operationMode = operationMode;
    }
}
