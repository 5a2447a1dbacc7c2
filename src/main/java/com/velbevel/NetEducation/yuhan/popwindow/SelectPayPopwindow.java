/*
 * Lets the user pick a payment method and confirm it, reporting the pick as a Handler message
 * whose what value is the pay_type code. Both method rows start hidden. setJointype reveals the
 * allowed row and preselects its code, and setMoney shows the amount. Tapping a row sets pay_type
 * and ticks its check box while clearing the other. Confirm either posts pay_type and dismisses,
 * or, while pay_type is still -1, shows a tip and stays open. setJointype and setMoney use views
 * built in the constructor, so they work any time after construction.
 */
package com.velbevel.NetEducation.yuhan.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;

import java.util.List;

/**
 * 选择支付方式
 * 101支付宝 102微信
 */
public class SelectPayPopwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private Handler mHandler;
    private ImageView click_close;
    private LinearLayout zhifubaoly, weixinly;
    private CheckBox zhifubao, weixin;
    private TextView btn_confirm,tv_money;
    /**
     * Starts at -1, the value the confirm branch treats as nothing chosen.
     */
    private int pay_type = -1;

    public SelectPayPopwindow(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;

        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_selcetpay, new LinearLayout(context),false);
        setContentView(view);
        click_close = view.findViewById(R.id.click_close);
        zhifubaoly = view.findViewById(R.id.zhifubaoly);
        zhifubao = view.findViewById(R.id.zhifubao);
        weixinly = view.findViewById(R.id.weixinly);
        weixin = view.findViewById(R.id.weixin);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        tv_money=view.findViewById(R.id.tv_money);
        // Both rows start hidden and stay hidden until setJointype reveals one.
        zhifubaoly.setVisibility(View.GONE);
        weixinly.setVisibility(View.GONE);

        click_close.setOnClickListener(this);
        zhifubaoly.setOnClickListener(this);
        weixinly.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        setWidth(ScreenUtils.getScreenWidth());
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.take_photo_anim);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_close:
                dismiss();
                break;
            case R.id.zhifubaoly:
                pay_type = 101;
                zhifubao.setChecked(true);
                weixin.setChecked(false);
                break;
            case R.id.weixinly:
                pay_type = 102;
                zhifubao.setChecked(false);
                weixin.setChecked(true);
                break;
            case R.id.btn_confirm:
                if (pay_type==-1){
                    ToolUtil.showTip("请选择支付方式");
                    return;
                }
                mHandler.sendEmptyMessage(pay_type);
                dismiss();
                break;
        }
    }

    private List<String> jointype;

    public void setJointype(List<String> jointype) {
        this.jointype = jointype;
        // Because of the else-if, at most one row is revealed. A list holding both "alipay" and
        // "wxpay" shows only zhifubaoly and sets pay_type to 101. A list holding neither shows
        // nothing and leaves pay_type unchanged, which is -1 on a fresh popup. The code is set
        // without ticking the check box, so confirm can succeed before any row is tapped.
        if (jointype.contains("alipay")) {
            pay_type = 101;
            zhifubaoly.setVisibility(View.VISIBLE);
        } else if (jointype.contains("wxpay")) {
            pay_type = 102;
            weixinly.setVisibility(View.VISIBLE);
        }
    }

    private String money;
    public void setMoney(String money){
        this.money=money;
        tv_money.setText(money);
    }
}
