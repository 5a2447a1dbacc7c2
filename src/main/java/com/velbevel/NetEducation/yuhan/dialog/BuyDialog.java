/*
 * Dialog with two purchase choices and a cancel button: tv_buy reports to OnBuyListener and
 * tv_buy1 to OnBuy1Listener, each receiving the tapped view. Every button dismisses the dialog
 * before any listener is called, and a choice whose listener is unset just closes it. Listeners
 * are read at click time, so the setters work before or after show.
 */
package com.velbevel.NetEducation.yuhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.velbevel.NetEducation.yuhan.R;

/**
 * Offers to buy the whole course (OnBuyListener) or just this section (OnBuy1Listener).
 */
public class BuyDialog extends Dialog {
    private OnBuyListener mOnBuyListener;
    /**
     * Kept separate from mOnBuyListener so a caller can handle only one of the two choices.
     */
    private OnBuy1Listener mOnBuy1Listener;

    public interface OnBuyListener {
        void OnBuy(View v);
    }

    public interface OnBuy1Listener {
        void OnBuy1(View v);
    }

    public BuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnBuyListener != null) {
                    mOnBuyListener.OnBuy(v);
                }
            }
        });
        findViewById(R.id.tv_buy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnBuy1Listener != null) {
                    mOnBuy1Listener.OnBuy1(v);
                }
            }
        });
        // Cancel calls no listener, so through these interfaces a caller cannot tell it from a
        // back-press dismissal.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setmOnBuyListener(OnBuyListener mOnBuyListener) {
        this.mOnBuyListener = mOnBuyListener;
    }

    public void setmOnBuy1Listener(OnBuy1Listener mOnBuy1Listener) {
        this.mOnBuy1Listener = mOnBuy1Listener;
    }
}
