/*
 * Shows one withdrawal record passed in as a serialized "tixian" extra: its method, account,
 * amount, time, status and error reason. The presenter callbacks are empty, so the screen shows
 * only what the intent carries.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.vip.bean.VipTiXianList_Bean;

/**
 * v2vip提现详情
 */

public class TiXianXiangQing_Activity extends BaseActivty implements BaseView {


    @BindView(R.id.tixianxiangqing_fangshi_text)
    TextView tixianxiangqingFangshiText;
    @BindView(R.id.tixianxiangqing_zhanghao_text)
    TextView tixianxiangqingZhanghaoText;
    @BindView(R.id.tixianxiangqing_jine_text)
    TextView tixianxiangqingJineText;
    @BindView(R.id.tixianxiangqing_shijian_text)
    TextView tixianxiangqingShijianText;
    @BindView(R.id.tixianxiangqing_zhuangtai_text)
    TextView tixianxiangqingZhuangtaiText;
    @BindView(R.id.tixianxiangqing_yuanyin_text)
    TextView tixianxiangqingYuanyinText;


    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // The extra is cast to DataBean; when it is missing, the labels keep the text the layout
        // gives them.
        VipTiXianList_Bean.DatalistBean.DataBean tixian = (VipTiXianList_Bean.DatalistBean.DataBean) intent.getSerializableExtra("tixian");

        if (tixian != null) {
            // Concatenating with "" turns each value into text, numbers and null included.
            tixianxiangqingFangshiText.setText("" + tixian.getPay_type_text());
            tixianxiangqingZhanghaoText.setText("" + tixian.account);
            // The amount gets the 元 suffix, so a money value of 50 reads "50元".
            tixianxiangqingJineText.setText(tixian.getMoney() + "元");
            tixianxiangqingShijianText.setText("" + tixian.getCreate_time());
            tixianxiangqingZhuangtaiText.setText("" + tixian.getStatus_text());
            // Statuses 1 and 2 hide the reason label; any other status leaves it as the layout set
            // it. The reason text is set in every case, even when the label is hidden.
            if (tixian.getStatus() == 1 || tixian.getStatus() == 2) {
                tixianxiangqingYuanyinText.setVisibility(View.GONE);
            }
            tixianxiangqingYuanyinText.setText("" + tixian.getError_info());

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onResume uses the labels; Android calls onCreate first, so they are
        // bound by then.
        ButterKnife.bind(this);

    }

    @Override
    protected String getContent() {
        return "详情";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ti_xian_xiang_qing;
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


}
