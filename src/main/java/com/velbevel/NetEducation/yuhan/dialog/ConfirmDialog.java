/*
 * Yes/no dialog whose message and button words come from setters, which must run before the first
 * show because onCreate copies them into the views once. A null button word keeps the layout's own
 * text. Confirm dismisses and then calls the listener with the tapped view; cancel only dismisses.
 */
package com.velbevel.NetEducation.yuhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;

/**
 * Asks a question (setContent) with a cancel and a confirm button whose words can be changed;
 * confirm runs the listener, either button closes the dialog.
 */
public class ConfirmDialog extends Dialog {
    private String content;
    private String confirm;
    private String cancel;
    private OnConfirmListener mOnConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(View view);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        // Unlike the button texts, the message is set even when null; a null content shows an
        // empty message, since TextView treats null text as empty.
        tv_content.setText(content);
        if (confirm != null) {
            tv_confirm.setText(confirm);
        }
        if (cancel != null) {
            tv_cancel.setText(cancel);
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(view);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Takes effect only if called before the first show; later calls do not update an open dialog.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setmOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }
}
