/*
 * Collects an Alipay account name and number plus an amount, then submits a withdrawal with type
 * 2. initData asks MyPresenter.userbalance for the balance. onSuccess stores the balance and the
 * minimum withdrawal from the parsed UserBalance and shows the fee rate. The confirm click reads
 * the amount from an et_money field in the host activity, checks it against the stored values, and
 * sends userwithdraw. A BaseBean reply with code 200 shows its message and closes the activity.
 */
package com.velbevel.NetEducation.yuhan.fragment.walletwithdrawal;

import com.velbevel.NetEducation.yuhan.Constant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlipayInfoFragment extends BaseFragment implements BaseView {
    // 接口数据解密密钥
    private static final String DES_KEY = Constant.Request_Key;

    /**
     * The balance request and the withdrawal request both report to onSuccess here, which tells
     * them apart by bean type, checking UserBalanceBean first.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.tv_deliveryStaffWithdrawalCommission)
    TextView tv_deliveryStaffWithdrawalCommission;
    @BindView(R.id.et_alipaynum)
    EditText et_alipaynum;
    @BindView(R.id.et_alipayname)
    EditText et_alipayname;
    private List<String> data;
    private String money;



    private String alipaynum,alipayname;
    /**
     * Stays null until a balance response parses, and onViewClicked refuses to submit while it or
     * limitmoney is null.
     */
    private String totalmoney;
    private String limitmoney;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_alipayinfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected void initData() {
        // An empty map, so the balance request sends no parameters from this fragment.
        HashMap<String, Object> userbalance = new HashMap<>();
        myPresenter.userbalance(userbalance);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof UserBalanceBean) {
            UserBalanceBean bean = (UserBalanceBean) o;
            if (bean.getCode().equals("200")) {
                // A decode or parse failure is only printed. totalmoney and limitmoney stay null,
                // which makes confirm show the balance-fetch error.
                try {
                    String userinfo = ((UserBalanceBean) o).getData();
                    String UserInfo = M.getDecodeData(DES_KEY,userinfo);
                    Gson gson = new Gson();
                    UserBalanceBean.UserBalance userBalance = gson.fromJson(UserInfo, UserBalanceBean.UserBalance.class);
                    totalmoney = userBalance.balance;
                    limitmoney = userBalance.minWithdraw;
                    // Example: a withdrawRate of 0.6 shows 提现手续费0.6%，到账金额会扣除.
                    tv_deliveryStaffWithdrawalCommission.setText("提现手续费" + userBalance.withdrawRate + "%，到账金额会扣除");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        } else if (o instanceof BaseBean) {
            // A BaseBean here is the withdrawal reply. On code 200 the tip is shown and then the
            // host activity is finished.
            BaseBean baseBean = (BaseBean) o;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMsg());
                getActivity().finish();
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @OnClick(R.id.click_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.click_confirm) {
            alipayname=et_alipayname.getText().toString();
            alipaynum=et_alipaynum.getText().toString();

            // The amount field belongs to the host activity's layout, not this fragment's, so the
            // activity must contain an et_money EditText.
            EditText money_ = (EditText) getActivity().findViewById(R.id.et_money);
            money = money_.getText().toString();
            if (EmptyUtil.isEmpty(money)) {
                Toast.makeText(getActivity(), "请填写提现金额", Toast.LENGTH_SHORT).show();
                return;
            } else if (money.trim().substring(money.trim().length() - 1).equals(".")) {
                money = money.trim().substring(0, money.trim().length() - 1);
                money_.setText(money);
                if (EmptyUtil.isEmpty(money)) {
                    Toast.makeText(getActivity(), "请填写提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (totalmoney == null || limitmoney == null) {
                Toast.makeText(getActivity(), "账户余额获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // Amounts are compared as doubles. With a balance of 100 and a minimum of 10, 150 is
            // rejected as over the balance and 5 as under the minimum, while both 10 and 100 pass.
            if (Double.parseDouble(money) > Double.parseDouble(totalmoney)) {
                Toast.makeText(getActivity(), "提现金额不能大于账户余额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Double.parseDouble(money) < Double.parseDouble(limitmoney)) {
                Toast.makeText(getActivity(), "最低提现金额为" + limitmoney, Toast.LENGTH_SHORT).show();
                return;
            }
            // Account checks run only after the amount passes, and each failed check returns, so
            // only the first problem is reported.
            if (EmptyUtil.isEmpty(alipayname)) {
                Toast.makeText(getActivity(), "请输入支付宝账户名称", Toast.LENGTH_SHORT).show();
                return;
            }
            if (EmptyUtil.isEmpty(alipaynum)) {
                Toast.makeText(getActivity(), "请输入支付宝账户", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // This class always sends type 2 with name and account, while BankInfoFragment sends
            // type 1 plus bankName. money is the entered string, with any trailing dot already
            // removed.
            map.put("type", "2");
            map.put("money", money);
            map.put("name", alipayname);
            map.put("account", alipaynum);
            myPresenter.userwithdraw(map);


        }
    }
}
