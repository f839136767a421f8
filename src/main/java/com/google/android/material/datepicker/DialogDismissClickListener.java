package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener merged from app lambdas; kind 2 is the cancel button of ShareImage2's rate dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object arg;

    public DialogDismissClickListener(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((Dialog) arg).dismiss();
                break;
        }
    }
}
