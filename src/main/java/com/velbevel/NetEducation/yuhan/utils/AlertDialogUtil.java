package com.velbevel.NetEducation.yuhan.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A "please wait" dialog for a request in progress. It is built on the first show(), so it can be
 * created while its activity is still being constructed.
 */
public class AlertDialogUtil {

    private final Context context;
    private ProgressDialog dialog;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在提交...");
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
