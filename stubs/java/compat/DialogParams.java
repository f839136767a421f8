// Stand-in for AlertController.AlertParams (also named common.Registry, compat.AlertParams, ui.DialogParams): what an alert dialog shows; either name of a pair may be set.
package compat;

import android.content.DialogInterface;
import android.view.View;

public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeText;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener negativeButtonListener;
    public View view;
}
