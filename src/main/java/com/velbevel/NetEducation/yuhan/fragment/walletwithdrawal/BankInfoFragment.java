/*
 * Collects a bank card number, holder name and bank name plus an amount, then submits a withdrawal
 * with type 1. initData requests the balance. onSuccess stores the balance and the minimum
 * withdrawal from the parsed UserBalance and shows the fee rate in tv_servicecharge. The confirm
 * click reads the amount from the host activity's et_money field, validates it and the three card
 * fields in order, and sends userwithdraw. A BaseBean reply with code 200 shows its message and
 * finishes the activity.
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

public class BankInfoFragment extends BaseFragment implements BaseView {
    // 接口数据解密密钥
    private static final String DES_KEY = Constant.Request_Key;

    /**
     * The balance reply arrives as a UserBalanceBean and the withdrawal reply as a BaseBean, and
     * onSuccess branches on that type.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.tv_servicecharge)
    TextView tv_servicecharge;
    @BindView(R.id.et_banknum)
    EditText et_banknum;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_bankname)
    EditText et_bankname;
    private List<String> data;
    private String money;
    /**
     * Null until a balance response parses, and confirm refuses to submit while it or limitmoney
     * is null.
     */
    private String totalmoney;
    private String limitmoney;
    private String banknum,bankname,username;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_bankinfo;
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

        // No parameters are added, so the balance request is sent with an empty map.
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
                // Any failure in decoding or in Gson parsing is only printed, leaving the limits
                // null so that confirm reports the balance-fetch error.
                try {
                    String userinfo=((UserBalanceBean) o).getData();
                    String UserInfo = M.getDecodeData(DES_KEY,userinfo);
                    Gson gson = new Gson();
                    UserBalanceBean.UserBalance userBalance = gson.fromJson(UserInfo, UserBalanceBean.UserBalance.class);
                    totalmoney = userBalance.balance;
                    limitmoney = userBalance.minWithdraw;
                    // Example: a withdrawRate of 1 shows 提现手续费1%，到账金额会扣除.
                    tv_servicecharge.setText("提现手续费" + userBalance.withdrawRate + "%，到账金额会扣除");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        } else if (o instanceof BaseBean) {
            // On code 200 the withdrawal succeeded, so the tip is shown and the host activity
            // closes. Other codes only show the message.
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
            banknum = et_banknum.getText().toString();
            username = et_username.getText().toString();
            bankname = et_bankname.getText().toString();
            // The amount EditText is looked up in the host activity, not in this fragment's
            // layout.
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
            // Example: with a balance of 50.5 and a minimum of 20, 60 fails the balance check,
            // 19.99 fails the minimum check, and 20 passes.
            if (Double.parseDouble(money) > Double.parseDouble(totalmoney)) {
                Toast.makeText(getActivity(), "提现金额不能大于账户余额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Double.parseDouble(money) < Double.parseDouble(limitmoney)) {
                Toast.makeText(getActivity(), "最低提现金额为" + limitmoney, Toast.LENGTH_SHORT).show();
                return;
            }
            // The card number, holder name and bank name are checked in that order, and only the
            // first empty one is reported.
            if (EmptyUtil.isEmpty(banknum)) {
                Toast.makeText(getActivity(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (EmptyUtil.isEmpty(username)) {
                Toast.makeText(getActivity(), "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (EmptyUtil.isEmpty(bankname)) {
                Toast.makeText(getActivity(), "请输入开户行名称", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // Type 1 is sent with bankName, account holding the card number, and name holding the
            // holder. money is the entered string with any trailing dot removed.
            map.put("type", "1");
            map.put("money", money);
            map.put("bankName", bankname);
            map.put("account", banknum);
            map.put("name", username);
            myPresenter.userwithdraw(map);
        }

    }
}
