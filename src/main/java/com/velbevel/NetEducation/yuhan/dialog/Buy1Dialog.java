/*
 * Dialog telling the user a purchase is needed, with a confirm and a cancel button. Both close it,
 * and confirm then passes the tapped view to the listener set through setmOnConfirmListener, if
 * one is set. The listener is read only at click time, so it can be set before or after show.
 */
package com.velbevel.NetEducation.yuhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.velbevel.NetEducation.yuhan.R;

/**
 * Says the section needs the course to be bought; confirm runs the listener.
 */
public class Buy1Dialog extends Dialog {
    private OnConfirmListener mOnConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(View v);
    }

    public Buy1Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy1);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed, so it
                // can open another dialog or screen.
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(v);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setmOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }
}
