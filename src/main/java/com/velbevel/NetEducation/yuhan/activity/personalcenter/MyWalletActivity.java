/*
 * Shows the wallet balance and gates the withdraw action on it. onResume requests the balance
 * through the presenter each time the screen appears. onSuccess decrypts and parses the reply,
 * shows the balance, and stores it together with the minimum withdrawal and the rate.
 * onViewClicked checks those stored strings before opening the withdraw screen, and opens the
 * balance record and recharge screens directly.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;

/**         我的钱包
 */
public class MyWalletActivity extends BaseActivty implements BaseView {
    @BindView(R.id.tv_total)
    TextView tv_total;
    private MyPresenter myPresenter = new MyPresenter(this);

    /**
     * These start empty so the withdraw check can tell that no balance has been loaded yet.
     */
    private String limit = "";
    private String total = "";
    private String withdrawrate = "";

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, Object> map = new HashMap<>();
        // Sent with an empty parameter map. The refetch on every resume keeps the figure current
        // after returning from the other screens.
        myPresenter.userbalance(map);
    }

    @Override
    protected String getContent() {
        return "我的钱包";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof UserBalanceBean) {
            UserBalanceBean userBalanceBean = (UserBalanceBean) result;
            if (userBalanceBean.getCode().equals("200")) {
                try {
                    // A decode or parse failure is caught before any field changes, so the
                    // previous balance and limits stay in place.
                    String decodeData = M.getDecodeData(Constant.Request_Key, ((UserBalanceBean) result).getData());
                    UserBalanceBean.UserBalance userBalance = new Gson().fromJson(decodeData, UserBalanceBean.UserBalance.class);
                    total = userBalance.balance;
                    tv_total.setText(userBalance.balance);
                    limit = userBalance.minWithdraw;
                    withdrawrate = userBalance.withdrawRate;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToolUtil.showTip(userBalanceBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @OnClick({R.id.click_applywithdraw, R.id.click_balancerecord, R.id.click_applywithdrawcash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_applywithdraw:
                // Both strings must be non-empty before parsing. Then, for example, a total of 50
                // against a limit of 100 shows the below-minimum tip, 120 against 100 opens the
                // withdraw screen, and 0 against 0 falls through to the nothing-to-withdraw tip.
                if (total.length() > 0 && limit.length() > 0) {
                    if (Double.parseDouble(total) < Double.parseDouble(limit)) {
                        ToolUtil.showTip("当前金额低于最低提现金额");
                    } else if (Double.parseDouble(total) > 0) {
                        Intent intent = new Intent(this, ApplyWithdrawalActivity.class);
                        // The withdraw screen receives the raw strings as loaded, under the keys
                        // total, limit and withdrawrate.
                        intent.putExtra("total",total);
                        intent.putExtra("limit",limit);
                        intent.putExtra("withdrawrate",withdrawrate);
                        startActivity(intent);
                    } else {
                        ToolUtil.showTip("暂无可提现金额");
                    }
                } else {
                    ToolUtil.showTip("暂无可提现金额");
                }
                break;
            case R.id.click_balancerecord:
                OpenUtil.openActivity(this, BalanceRecordActivity.class);
                break;
            case R.id.click_applywithdrawcash:
                OpenUtil.openActivity(this, RechargeActivity.class);
                break;
        }
    }


}
