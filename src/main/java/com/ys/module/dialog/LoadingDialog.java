package com.ys.module.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown while work is under way.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void show(String msg) {
        setMessage(msg);
        show();
    }
}
