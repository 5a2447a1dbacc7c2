/*
 * Lets the user edit an address entry and hands the edited values back to the screen that opened
 * it. The fields are bound by ButterKnife in onCreate, and initView pre-fills them from intent
 * extras. The save button packs all four field values into a result intent and closes the screen.
 * The BaseView callbacks are empty, so this screen makes no network request.
 */
package com.velbevel.NetEducation.yuhan.vip;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;

public class BianJiXinXi_Activity extends BaseActivty implements BaseView {


    @BindView(R.id.bianji_dizhi_edittext)
    EditText bianjiDizhiEdittext;
    @BindView(R.id.bianji_menpaihao_edittext)
    EditText bianjiMenpaihaoEdittext;
    @BindView(R.id.bianji_lianxiren_edittext)
    EditText bianjiLianxirenEdittext;
    @BindView(R.id.bianji_shoujihao_edittext)
    EditText bianjiShoujihaoEdittext;
    @BindView(R.id.bianji_baocun_button)
    Button bianjiBaocunButton;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bian_ji_xin_xi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view; before this runs, the EditText fields
        // are null.
        ButterKnife.bind(this);
    }

    @Override
    protected String getContent() {
        return "编辑信息";
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra keys match the keys the save handler writes back, but "menpaihao" is never
        // read, so the door-number field always starts empty.
        String dizhi = getIntent().getStringExtra("dizhi");
        String lianxiren = getIntent().getStringExtra("lianxiren");
        String shoujihao = getIntent().getStringExtra("shoujihao");
        // All three extras must be present; if any one is missing, none of the fields is filled.
        if (dizhi!=null&&lianxiren!=null&&shoujihao!=null){
            bianjiDizhiEdittext.setText(dizhi);
            bianjiLianxirenEdittext.setText(lianxiren);
            bianjiShoujihaoEdittext.setText(shoujihao);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailed(String message) {

    }

    @OnClick(R.id.bianji_baocun_button)
    public void onViewClicked() {
        Intent intent = new Intent();
        // An empty field is sent back as an empty string, not left out.
        intent.putExtra("dizhi",bianjiDizhiEdittext.getText().toString());
        intent.putExtra("menpaihao",bianjiMenpaihaoEdittext.getText().toString());
        intent.putExtra("lianxiren",bianjiLianxirenEdittext.getText().toString());
        intent.putExtra("shoujihao",bianjiShoujihaoEdittext.getText().toString());
        // The result code is 2, not RESULT_OK (-1), so the caller must compare against 2 in
        // onActivityResult.
        setResult(2,intent);
        finish();
    }

}
