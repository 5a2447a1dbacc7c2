/*
 * Collects a feedback title and body, limits the body to 500 characters with a live counter, and
 * posts both through MyPresenter. The text watcher added in initData updates the counter on each
 * edit and trims input past the limit. The click handler checks that neither field is empty before
 * building the request. Server replies come back through onSuccess, which closes the screen on
 * code "200", opens login on "999" and otherwise shows the message.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivty implements BaseView {
    /**
     * Filled from the text boxes on each submit, so these empty defaults are overwritten before
     * they are used.
     */
    private String content = "";
    private String title = "";
    private MyPresenter myPresenter;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_num)
    TextView tv_num;

    public FeedBackActivity() {
        myPresenter = new MyPresenter(this);
    }

    @Override
    protected String getContent() {
        return "意见反馈";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        super.initData();
        et_content.addTextChangedListener(new TextWatcher() {
            // Last text reported by onTextChanged; afterTextChanged reads its length for the
            // counter and the limit check.
            CharSequence temp;
            int editStart;
            int editEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cursor range is captured before trimming so the deletion targets the text
                // just typed.
                editStart = et_content.getSelectionStart();
                editEnd = et_content.getSelectionEnd();
                tv_num.setText(String.valueOf(temp.length()));
                // Over 500, the character before the cursor and any selected text are removed.
                // Typing a 501st character at the end gives start = end = 501, so delete(500, 501)
                // drops it and the box holds 500 characters again.
                if (temp.length() > 500) {
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_content.setText(editable);
                    et_content.setSelection(tempSelection);
                    ToolUtil.showTip("你输入的字数已达到上限了！");
                }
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
    public void onSuccess(Object result) {
        // Non-BaseBean results are ignored. "200" shows a tip and closes the screen, "999" opens
        // login, and any other code shows the server message.
        if (result instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip("成功");
                finish();
            } else if (baseBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @OnClick(R.id.click_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_commit:
                content = et_content.getText().toString();
                title = et_title.getText().toString();
                // The title is checked first, so with both fields empty only the title prompt
                // shows. Each failed check returns before any request is built.
                if (EmptyUtil.isEmpty(title)) {
                    ToolUtil.showTip("请输入反馈标题");
                    return;
                }
                if (EmptyUtil.isEmpty(content)) {
                    ToolUtil.showTip("请输入反馈内容");
                    return;
                }
                Map<String, Object> stringObjectMap = new HashMap<>();
                // Both values are sent as typed, with no trimming done here.
                stringObjectMap.put("title", title);
                stringObjectMap.put("content", content);
                myPresenter.userfeedBack(stringObjectMap);
                break;
            default:
                break;
        }
    }
}
