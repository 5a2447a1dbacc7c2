/*
 * Redeems a code the user types in. A text watcher enables the confirm button and turns it red
 * only while the input has at least 10 characters. A click re-checks that length and sends the
 * code through MyPresenter. onSuccess shows the server's message in every case and closes the
 * screen only when the response code is "200". Failures reach an empty onFailed, so nothing is
 * shown for them.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.vip.bean.DuiHuan_Bean;

import java.util.HashMap;
import java.util.Map;

public class DuiHuanMa_Activity extends BaseActivty implements BaseView {


    @BindView(R.id.duanhuanma_shuru_edittext)
    EditText duanhuanmaShuruEdittext;
    @BindView(R.id.duanhuanma_queren_button)
    Button duanhuanmaQuerenButton;
    /**
     * Built at field initialisation with this activity as the view that receives the results.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dui_huan_ma;
    }

    @Override
    protected String getContent() {
        return "兑换码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added in onResume, so every resume attaches one more watcher to the same field. Each of
        // them applies the same rule.
        duanhuanmaShuruEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts characters, spaces included: 9 characters disables the button and
                // greys it, 10 enables it and turns it red. Until the text first changes, the
                // button keeps the state set by its layout.
                if (s.toString().length() >= 10) {
                    duanhuanmaQuerenButton.setEnabled(true);
                    duanhuanmaQuerenButton.setBackgroundResource(R.color.hongse);
                } else {
                    duanhuanmaQuerenButton.setEnabled(false);
                    duanhuanmaQuerenButton.setBackgroundResource(R.color.qianhei);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof DuiHuan_Bean) {
            DuiHuan_Bean class_bean_bean = (DuiHuan_Bean) obj;
            // The message is shown on both branches; only a "200" response closes the screen.
            if (class_bean_bean.getCode().equals("200")) {
                Toast.makeText(mContext, class_bean_bean.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(mContext, class_bean_bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailed(String message) {

    }


    @OnClick(R.id.duanhuanma_queren_button)
    public void onViewClicked() {
        String shurucode = duanhuanmaShuruEdittext.getText().toString();
        // Checked again because, before any text has changed, the watcher has not yet set the
        // button's state. Fewer than 10 characters shows a toast and sends nothing.
        if (shurucode.toString().length() >= 10) {
            getData(shurucode);
        }else {
            Toast.makeText(mContext, "兑换码最少为10位", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The request map holds only the "code" entry.
     */
    private void getData(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        myPresenter.duiHuanMa(map);
    }
}
