/*
 * Builds and shows a support-library confirmation dialog in one call.
 */
package com.velbevel.NetEducation.yuhan.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtil {

    /** Asks message with 确定 (runs onConfirm) and 取消. */
    public static void showDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        // A null listener means 取消 only dismisses the dialog; 确定 runs onConfirm and also dismisses
        // it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
    }
}
