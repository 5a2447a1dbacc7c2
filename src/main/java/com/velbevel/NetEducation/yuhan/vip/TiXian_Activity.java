/*
 * Runs a withdrawal form. onResume reads the balance, minimum and notice strings from the
 * launching Intent and attaches a watcher that caps the typed amount at the balance and enables
 * the submit button only at or above the minimum. The two checkboxes act as a pair: each shows its
 * own account rows and unchecks the other. Submitting opens SercurityDialog, and the entered
 * password goes with the form values into myPresenter.tiXian. The presenter answers through the
 * BaseView callbacks, where a code of "200" opens ShengHeZhong_Activity and closes this screen.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.dialog.SercurityDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.vip.bean.TiXian_Bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TiXian_Activity extends BaseActivty implements BaseView {


    @BindView(R.id.tixian_jine_edittext)
    EditText tixianJineEdittext;
    @BindView(R.id.tixian_quanbutixian_text)
    TextView tixianQuanbutixianText;
    @BindView(R.id.tixian_zhifubao_checkbox)
    CheckBox tixianZhifubaoCheckbox;
    @BindView(R.id.tixian_yinhangka_checkbox)
    CheckBox tixianYinhangkaCheckbox;
    @BindView(R.id.tixian_name_edittext)
    EditText tixianNameEdittext;
    @BindView(R.id.tixian_xingming_linearlayout)
    LinearLayout tixianXingmingLinearlayout;
    @BindView(R.id.tixian_zhifubao_edittext)
    EditText tixianZhifubaoEdittext;
    @BindView(R.id.tixian_zhifubao_linearlayout)
    LinearLayout tixianZhifubaoLinearlayout;
    @BindView(R.id.tixian_yinhangkehao_edittext)
    EditText tixianYinhangkehaoEdittext;
    @BindView(R.id.tixian_kahao_linearlayout)
    LinearLayout tixianKahaoLinearlayout;
    @BindView(R.id.tixian_shoujihao_edittext)
    EditText tixianShoujihaoEdittext;
    @BindView(R.id.tixian_shoujihao_linearlayout)
    LinearLayout tixianShoujihaoLinearlayout;
    @BindView(R.id.tixian_kaihuhang_edittext)
    EditText tixian_kaihuhang_edittext;
    @BindView(R.id.tixian_kaihuhang_linearlayout)
    LinearLayout tixian_kaihuhang_linearlayout;
    @BindView(R.id.tixian_lijitixian_button)
    Button tixianLijitixianButton;
    /**
     * Balance string from the "jine" extra, read again on each onResume. When the extra is absent
     * it is null, which skips the hint setup, the watcher checks and the fill-all action.
     */
    private String jine;//可提现余额
    @BindView(R.id.tixian_zuidijine_text)
    TextView tixian_zuidijine_text;
    @BindView(R.id.tixian_shuoming1_text)
    TextView tixian_shuoming1_text;
    /**
     * Presenter built with this activity as its BaseView, so results of tiXian come back to
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void onResume() {
        super.onResume();
        jine = getIntent().getStringExtra("jine");
        String zuidijine = getIntent().getStringExtra("zuidijine");
        String feilv = getIntent().getStringExtra("feilv");
        String shuoming = getIntent().getStringExtra("shuoming");
        // The hint, minimum line and notice are filled only when a balance was passed; otherwise
        // the layout's own texts remain.
        if (jine != null) {
            tixianJineEdittext.setHint("可提现余额￥" + jine);
            tixian_zuidijine_text.setText("最低提现金额" + zuidijine);
            tixian_shuoming1_text.setText(shuoming + "");
        }
        tixianJineEdittext.addTextChangedListener(new TextWatcher() {
            @Override                                                                           //在文字改变前回调
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //在文字改变中回调
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text, or a missing balance or minimum, skips all checks and leaves the
                // button in whatever state it already had.
                if (s.toString().length() > 0 && jine != null && zuidijine != null) {
                    float edition;
                    float edition1;
                    float edition2;
                    // Input that Float cannot parse, such as a lone "." typed first, returns early
                    // without changing the button.
                    try {
                        edition = Float.parseFloat(s.toString());
                        edition1 = Float.parseFloat(jine);
                        edition2 = Float.parseFloat(zuidijine);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Capping example: with balance "100", typing 150 replaces the text with
                    // "100.0". That setText runs this callback again, and since 100.0 is not above
                    // 100 it stops there.
                    if (edition > edition1) {
                        tixianJineEdittext.setText("" + edition1);
                    }
                    // The minimum check uses the value typed in this pass. With minimum "10",
                    // typing 5 greys out and disables the button, while 10 or more turns it red
                    // and enables it.
                    if (edition < edition2) {
                        tixianLijitixianButton.setEnabled(false);
                        tixianLijitixianButton.setBackgroundResource(R.color.qianhei);
                    } else {
                        tixianLijitixianButton.setEnabled(true);
                        tixianLijitixianButton.setBackgroundResource(R.color.hongse3);
                    }
                }
            }

            //在文字改变后回调
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ti_xian;
    }

    @Override
    protected String getContent() {
        return "提现";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tixian_quanbutixian_text, R.id.tixian_zhifubao_checkbox, R.id.tixian_yinhangka_checkbox, R.id.tixian_lijitixian_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Fills the amount with the full balance; the watcher then runs on that text and sets
            // the button state.
            case R.id.tixian_quanbutixian_text:
                if (jine != null) {
                    tixianJineEdittext.setText(jine);
                }
                break;
            // Selecting zhifubao shows only its account row and hides the card number, phone and
            // kaihuhang rows.
            case R.id.tixian_zhifubao_checkbox:
                tixianZhifubaoLinearlayout.setVisibility(View.VISIBLE);
                tixianKahaoLinearlayout.setVisibility(View.GONE);
                tixianShoujihaoLinearlayout.setVisibility(View.GONE);
                tixian_kaihuhang_linearlayout.setVisibility(View.GONE);
                tixianYinhangkaCheckbox.setChecked(false);
                break;
            // Selecting yinhangka shows the card number, phone and kaihuhang rows and hides the
            // zhifubao row.
            case R.id.tixian_yinhangka_checkbox:
                tixianZhifubaoLinearlayout.setVisibility(View.GONE);
                tixianKahaoLinearlayout.setVisibility(View.VISIBLE);
                tixianShoujihaoLinearlayout.setVisibility(View.VISIBLE);
                tixian_kaihuhang_linearlayout.setVisibility(View.VISIBLE);
                tixianZhifubaoCheckbox.setChecked(false);
                break;
            case R.id.tixian_lijitixian_button:
                // The dialog opens only if one method is checked, so the password is collected
                // before the amount is looked at.
                if (tixianZhifubaoCheckbox.isChecked() || tixianYinhangkaCheckbox.isChecked()) {
                    SercurityDialog mSercurityDialog = new SercurityDialog(this);
                    mSercurityDialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
                        @Override
                        public void inputComplete(String pwd) {

                            // An empty amount stops the request with a toast. A non-empty amount
                            // is sent as typed, with no minimum check on this path.
                            if (!tixianJineEdittext.getText().toString().equals("")) {
                                if (tixianZhifubaoCheckbox.isChecked()) {
                                    getZhiFuBao(tixianJineEdittext.getText().toString(), pwd);
                                } else if (tixianYinhangkaCheckbox.isChecked()) {
                                    getYingHang(tixianJineEdittext.getText().toString(), pwd);
                                } else {
                                    Toast.makeText(mContext, "请选择提现方式", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    mSercurityDialog.show();
                } else {
                    Toast.makeText(mContext, "请选择提现方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //发起提现支付宝
    private void getZhiFuBao(String text, String pass) {
        // Sends pay_type "2" with the zhifubao account and the shared name field as accountmaster.
        // The amount and password come from the dialog callback.
        Map<String, Object> params = new HashMap<>();
        params.put("money", text);
        params.put("pay_type", "2");
        params.put("account", tixianZhifubaoEdittext.getText().toString());
        params.put("accountmaster", tixianNameEdittext.getText().toString());
        params.put("paypwd", pass);

        myPresenter.tiXian(params);
    }

    //发起提现银行卡
    private void getYingHang(String text, String pass) {
        // Sends pay_type "1" and adds the card number, the kaihuhang text as accounttype, and the
        // phone to the fields the zhifubao request uses.
        Map<String, Object> params = new HashMap<>();
        params.put("money", text);
        params.put("pay_type", "1");
        params.put("account", tixianYinhangkehaoEdittext.getText().toString());
        params.put("accountmaster", tixianNameEdittext.getText().toString());
        params.put("accounttype", tixian_kaihuhang_edittext.getText().toString());
        params.put("phone", tixianShoujihaoEdittext.getText().toString());
        params.put("paypwd", pass);
        myPresenter.tiXian(params);
    }

    @Override
    public void onSuccess(Object t) {
        // Only a TiXian_Bean is handled; any other result type is ignored.
        if (t instanceof TiXian_Bean) {
            TiXian_Bean bean = (TiXian_Bean) t;
            if (bean.getCode().equals("200")) {
                Toast.makeText(mContext, "提现成功", Toast.LENGTH_SHORT).show();
                // The next screen gets the amount as shown in the field, the label of the checked
                // method, and the submit time from getTime. finish() then removes this form from
                // the back stack.
                Intent intent = new Intent(this, ShengHeZhong_Activity.class);
                intent.putExtra("qian", tixianJineEdittext.getText().toString());
                if (tixianZhifubaoCheckbox.isChecked()){
                    intent.putExtra("fangshi","支付宝");
                }else if (tixianYinhangkaCheckbox.isChecked()){
                    intent.putExtra("fangshi","银行卡");
                }
                intent.putExtra("shijian",getTime());
                startActivity(intent);
                finish();
            } else {
                // Any other code keeps the form open and shows the server's msg.
                Toast.makeText(mContext, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Formats the current time in the default time zone as year, month and day with Chinese unit
     * characters, followed by 24-hour hours, minutes and seconds.
     */
    private String getTime() {
        //获取当前的日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        //获取String类型的时间
        String createdate = formatter.format(new Date(System.currentTimeMillis()));

        return createdate;
    }

    /**
     * Failures and loading events are ignored, so a failed request leaves the form as it was and
     * shows no message.
     */
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
