/*
 * Shows the amount, method and time of a request under review and closes when the finish button is
 * pressed. The values come from the extras "qian", "fangshi" and "shijian" of the starting intent.
 * The presenter callbacks are all empty, and the screen makes no request of its own.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;

/**
 * 审核中页面，显示金额、方式和时间
 */

public class ShengHeZhong_Activity extends BaseActivty implements BaseView {


    @BindView(R.id.shenhe_jine_text)
    TextView shenheJineText;
    @BindView(R.id.shenhe_fangshi_text)
    TextView shenheFangshiText;
    @BindView(R.id.shenhe_shijian_text)
    TextView shenheShijianText;
    @BindView(R.id.shenhe_wancheng_button)
    Button shenheWanchengButton;

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so the labels always match the current intent; an extra that is
        // absent comes back as null.
        Intent intent = getIntent();
        String qian = intent.getStringExtra("qian");
        String fangshi = intent.getStringExtra("fangshi");
        String shijian = intent.getStringExtra("shijian");

        shenheJineText.setText(qian);
        shenheFangshiText.setText(fangshi);
        shenheShijianText.setText(shijian);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume touches the labels; Android calls onCreate first, so the fields
        // are set by then.
        ButterKnife.bind(this);

    }

    @Override
    protected String getContent() {
        return "审核中";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sheng_he_zhong;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object resut) {

    }

    @Override
    public void onFailed(String code) {

    }


    @OnClick(R.id.shenhe_wancheng_button)
    public void onViewClicked() {
        // Closes only this screen and returns to whatever started it.
        finish();
    }
}
