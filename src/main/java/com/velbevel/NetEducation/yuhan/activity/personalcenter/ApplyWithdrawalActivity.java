/*
 * Shows the withdrawal screen as a two-tab pager, with bank card info first and Alipay info
 * second, and requests the account balance when created. Overrides of the pager base class supply
 * the fragment list, the matching titles and the adapter. Index i in the fragment list pairs with
 * index i in the titles. The presenter returns the balance reply to onSuccess, which fills the
 * total amount, keeps it for the all-withdrawal button and builds the input hint from the minimum
 * withdrawal.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import com.velbevel.NetEducation.yuhan.Constant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.yuhan.fragment.walletwithdrawal.AlipayInfoFragment;
import com.velbevel.NetEducation.yuhan.fragment.walletwithdrawal.BankInfoFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe:申请提现Activity
 */

public class ApplyWithdrawalActivity  extends CommonBasePagerActivity implements BaseView {
    private List<Fragment> list;

    @BindView(R.id.tv_applymoney)
    TextView tv_applymoney;//总金额
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.click_allwithdrawal)
    TextView click_allwithdrawal;

    /**
     * Built with this activity as its view, so request results come back through onSuccess and
     * onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    private String deliveryStaffWithdrawalCommission;//配送员提现佣金
    private String limitmoney;//最低提现佣金额度

    private String totalmoney;//账号总金额

    @Override
    protected String getContent() {
        return "钱包提现";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The optional "page" extra picks the starting tab. 0, the default, is BankInfoFragment
        // and 1 is AlipayInfoFragment, following the order in initFragmentList.
        int page = getIntent().getIntExtra("page", 0);
        viewPager.setCurrentItem(page);

        HashMap<String, Object> params = new HashMap<>();
        // No parameters are sent, and the reply arrives in onSuccess as a UserBalanceBean.
        myPresenter.userbalance(params);//获取账户总金额，可提现金额

    }

    @Override
    protected void initFragmentList() {
        // The list is rebuilt on each call and getPagerAdapter reads it, so this must run before
        // the adapter is created.
        list = new ArrayList<>();
        list.add(new BankInfoFragment());
        list.add(new AlipayInfoFragment());
    }
    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
        };
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_applywithdrawal;
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"银行卡信息", "支付宝信息"};
    }

    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof  UserBalanceBean)
        {
            UserBalanceBean userBalance = (UserBalanceBean) result;
            // Only code "200" counts as success. Any other code shows the server message and
            // leaves the balance fields unchanged.
            if (userBalance.getCode().equals("200"))
            {
                try {
                    // The payload is decoded with Constant.Request_Key before JSON parsing. If
                    // decoding or parsing throws, the exception is caught and totalmoney,
                    // limitmoney and the hint keep their previous values. Example: minWithdraw
                    // "100" gives the hint 最低提现100元.
                    String data = M.getDecodeData(Constant.Request_Key, ((UserBalanceBean) result).getData());
                    UserBalanceBean.UserBalance userBalance1 = new Gson().fromJson(data, UserBalanceBean.UserBalance.class);
                    totalmoney = userBalance1.balance;
                    tv_applymoney.setText(userBalance1.balance);
                    limitmoney = userBalance1.minWithdraw;
                    et_money.setHint("最低提现" + limitmoney + "元");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else{
                ToolUtil.showTip(userBalance.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @OnClick({R.id.click_allwithdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_allwithdrawal:
                //全部提现
                et_money.setText(totalmoney);
                break;
        }
    }


}
