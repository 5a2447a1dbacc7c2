/*
 * Pay-password dialog that focuses the password field and asks for the soft keyboard to stay open.
 * It watches the text and, once the field holds PASSWORD_LENGTH characters, dismisses itself and
 * passes those characters to the InputCompleteListener. The close button dismisses without calling
 * the listener. There is no confirm button, so reaching the length is the only way input is
 * submitted.
 */
package com.velbevel.NetEducation.yuhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.velbevel.NetEducation.yuhan.R;

/**
 * Pay-password entry: once six digits are typed the dialog closes and hands them to the
 * InputCompleteListener.
 */
public class SercurityDialog extends Dialog {
    /**
     * Input is submitted when the field holds exactly this many characters.
     */
    public static final int PASSWORD_LENGTH = 6;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete(String password);
    }

    public SercurityDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sercurity);
        final EditText et_paypwd = findViewById(R.id.et_paypwd);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        et_paypwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit; for example, typing the sixth digit of 123456 submits
                // "123456".
                if (s.length() == PASSWORD_LENGTH) {
                    dismiss();
                    if (inputCompleteListener != null) {
                        inputCompleteListener.inputComplete(s.toString());
                    }
                }
            }
        });
        et_paypwd.requestFocus();
        // getWindow can return null, so the keyboard request is guarded; it keeps the keyboard
        // open so digits can be typed at once.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void setOnInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
