/*
 * Bottom popup where the user chooses a payment method and confirms; the choice goes to the
 * caller's Handler as the message code 101 for the alipay row, 102 for wxpay or 103 for balance.
 * The caller sets the offered methods with setJointype, which reveals at most one third-party row
 * and preselects its code, and fills the amount and balance text with setMoney and setBalance.
 * Confirm sends the current code and closes, or shows a tip if no method is chosen.
 */
package com.velbevel.NetEducation.yuhan.Shop.shoppopwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 支付类型
 */
public class ShopSelectPayPopwindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private List<String> jointype;
    private String money;
    /**
     * -1 means no method chosen yet; otherwise it holds the code that will be sent to the handler.
     */
    private int pay_type = -1;
    private Handler mHandler;
    private ImageView click_close;
    private LinearLayout zhifubaoly;
    private CheckBox zhifubao;
    private LinearLayout weixinly;
    private CheckBox weixin;
    private LinearLayout yuely;
    private CheckBox yue;
    private TextView tv_blance;
    private TextView btn_confirm;
    private TextView tv_money;
    private String balance;

    public ShopSelectPayPopwindow(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        // Inflated against a throwaway LinearLayout without attaching, so the root's layout params
        // are read but the view stays detached until setContentView.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_shopselcetpay, new LinearLayout(mContext), false);
        setContentView(popView);
        click_close = popView.findViewById(R.id.click_close);
        zhifubaoly = popView.findViewById(R.id.zhifubaoly);
        zhifubao = popView.findViewById(R.id.zhifubao);
        weixinly = popView.findViewById(R.id.weixinly);
        weixin = popView.findViewById(R.id.weixin);
        yuely = popView.findViewById(R.id.yuely);
        yue = popView.findViewById(R.id.yue);
        tv_blance = popView.findViewById(R.id.tv_blance);
        btn_confirm = popView.findViewById(R.id.btn_confirm);
        tv_money = popView.findViewById(R.id.tv_money);

        // Both third-party rows start hidden and only setJointype can reveal one; the balance row
        // always stays visible.
        zhifubaoly.setVisibility(View.GONE);
        weixinly.setVisibility(View.GONE);
        click_close.setOnClickListener(this);
        zhifubaoly.setOnClickListener(this);
        weixinly.setOnClickListener(this);
        yuely.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        setWidth(ScreenUtils.getScreenWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.take_photo_anim);
        // This later call replaces the BitmapDrawable set above, so the popup ends up with a
        // translucent dark background.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_close:
                dismiss();
                break;
            case R.id.zhifubaoly:
                // Each row sets its code and checks only its own box, so a single method stays
                // selected.
                pay_type = 101;
                zhifubao.setChecked(true);
                weixin.setChecked(false);
                yue.setChecked(false);
                break;
            case R.id.weixinly:
                pay_type = 102;
                zhifubao.setChecked(false);
                weixin.setChecked(true);
                yue.setChecked(false);
                break;
            case R.id.yuely:
                pay_type = 103;
                zhifubao.setChecked(false);
                weixin.setChecked(false);
                yue.setChecked(true);
                break;
            case R.id.btn_confirm:
                // With nothing chosen the popup stays open; otherwise the code is sent as the
                // message's what and the popup closes.
                if (pay_type == -1) {
                    ToolUtil.showTip("请选择支付方式");
                } else {
                    mHandler.sendEmptyMessage(pay_type);
                    dismiss();
                }
                break;
        }
    }

    public void setJointype(List<String> jointype) {
        this.jointype = jointype;
        // Alipay wins when both are offered: ["alipay","wxpay"] shows only the alipay row and sets
        // 101. The code is set without ticking the box, and a list with neither name leaves
        // everything unchanged.
        if (jointype.contains("alipay")) {
            pay_type = 101;
            zhifubaoly.setVisibility(View.VISIBLE);
        } else if (jointype.contains("wxpay")) {
            pay_type = 102;
            weixinly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The amount is stored and shown exactly as given, with no formatting.
     */
    public void setMoney(String money) {
        this.money = money;
        tv_money.setText(money);
    }

    public void setBalance(String balance) {
        this.balance = balance;
        tv_blance.setText(balance);
    }
}
