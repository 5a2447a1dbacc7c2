/*
 * Nickname editing dialog. setCount supplies the current name, which onCreate puts in the edit box
 * with the cursor at its end, so setCount must be called before the first show. Confirm dismisses
 * and gives the listener the entered text with surrounding whitespace trimmed; cancel only
 * dismisses.
 */
package com.velbevel.NetEducation.yuhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;

/**
 * Edits the nickname: starts with setCount's text, confirm hands the entered text to the listener.
 */
public class ModifyNickDialog extends Dialog {
    private String count;
    private OnConfirmListener mOnConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(View view, String count);
    }

    public ModifyNickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modifynick);
        final EditText et_nick = findViewById(R.id.et_nick);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        if (count != null) {
            et_nick.setText(count);
            // Moves the cursor after the last character so typing appends to the name instead of
            // inserting at the start.
            et_nick.setSelection(et_nick.length());
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnConfirmListener != null) {
                    // The text is read at click time and trimmed, e.g. "  Tom " is passed as "Tom"
                    // and an all-space entry arrives as an empty string.
                    mOnConfirmListener.onConfirm(view, et_nick.getText().toString().trim());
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

    public void setCount(String count) {
        this.count = count;
    }

    public void setmOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }
}
