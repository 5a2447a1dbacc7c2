/*
 * Shows a fixed consent text in which 《用户协议》 and 《隐私政策》 are blue, tappable links, plus confirm and
 * cancel buttons. onCreate inflates the layout, applies the cancel rules and only then looks up
 * the views and builds the text. Each link opens MyWebViewActivity with a title and a URL made
 * from the edu.base_url system property, or Constant.Base_Url when that property is unset, plus a
 * fixed path. The buttons pass the tap to listeners set through the two setters, which are read at
 * tap time, so they may be set before or after the dialog is shown.
 */
package com.velbevel.NetEducation.yuhan.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("InflateParams")
public class YinSiDialog extends Dialog {
    private String content;
    private TextView tv_content;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private OnConfirmListener mOnConfirmListener;
    private OnCancelListener mOnCancelListener;
    /**
     * Kept to build the link intents, start the web activity and look up the link colour.
     */
    private Context mContext;

    public interface OnConfirmListener {
        void onConfirm(View view);
    }

    public interface OnCancelListener {
        void onCancel(View view);
    }

    public YinSiDialog(@NonNull Context context) {
        super(context);
        mContext=context;
    }

    /**
     * Same as the one-argument form, but applies the given dialog theme resource.
     */
    public YinSiDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsi);
        initData();
        initView();
    }

    /**
     * The back key cancels the dialog, but a touch outside it does not.
     */
    private void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);


    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);

        String str="3.\u00A0你可以查看完整版的《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。";
        SpannableString spannableString=new SpannableString(str);
        // The pattern holds no regex metacharacters, so it matches the title literally. Each match
        // gets a click span and a colour span over the same start-end range.
        String pattern = "《用户协议》";
        Pattern r = Pattern.compile(pattern);
        // 现在创建 matcher 对象
        Matcher m = r.matcher(str);
        while (m.find()) {
            spannableString.setSpan(new ClickableSpan()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    // Plain concatenation, so the base URL must end with a path separator for the
                    // result to be well formed.
                    intent.putExtra("url", System.getProperty("edu.base_url", Constant.Base_Url) + "index.single/register");
                    mContext.startActivity(intent);
                }
            }, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            // setText runs for each match, so the view shows the spans added so far.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String pattern2 = "《隐私政策》";
        Pattern r2 = Pattern.compile(pattern2);
        // 现在创建 matcher 对象
        Matcher m2 = r2.matcher(str);
        while (m2.find()) {
            spannableString.setSpan(new ClickableSpan()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", System.getProperty("edu.base_url", Constant.Base_Url) + "index.single/privacy");
                    mContext.startActivity(intent);
                }
            }, m2.start(), m2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), m2.start(), m2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Setting the text again here makes the view carry both the agreement link and the
            // privacy link.
            tv_content.setText(spannableString);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes only after a registered listener runs. With no listener, the
                // tap leaves it open.
                if (mOnConfirmListener != null){
                    mOnConfirmListener.onConfirm(view);
                    dismiss();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCancelListener != null){
                    mOnCancelListener.onCancel(view);
                    dismiss();
                }
            }
        });
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setmOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    public void setmOnCancelListener(OnCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }
}
