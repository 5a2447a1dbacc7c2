/*
 * Lets the user change their password by entering the old one and the new one twice, then posts
 * the old and new values through MyPresenter. The confirm handler checks the fields in order and
 * stops at the first problem with a prompt. The presenter's reply comes back through onSuccess,
 * which closes the screen on code "200" and shows the server message for any other code. onFailed
 * shows a timeout prompt.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BaseActivty implements BaseView {

    @Override
    protected String getContent() {
        return "修改密码";
    }

    @BindView(R.id.et_oldpwd)
    EditText et_oldpwd;
    @BindView(R.id.et_newpwd)
    EditText et_newpwd;
    @BindView(R.id.et_newpwd1)
    EditText et_newpwd1;
    private String oldpwd;
    private String newpwd;
    private String newpwd1;
    /**
     * Created in the constructor with this activity as its view, before any lifecycle method runs.
     */
    private MyPresenter myPresenter;

    public ModifyPwdActivity() {
        myPresenter = new MyPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modifypwd;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        // There is no separate login branch here: any code other than "200", including "999", just
        // shows its message.
        if (result instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip("成功");
                finish();
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // The same timeout text is shown whatever msg contains; msg itself is not displayed.
        ToolUtil.showTip("网络链接超时");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.click_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_confirm:
                oldpwd = et_oldpwd.getText().toString();
                newpwd = et_newpwd.getText().toString();
                newpwd1 = et_newpwd1.getText().toString();
                // Checks run in the order old, new, confirm, then match, so only the first failing
                // one is reported and no request is made.
                if (EmptyUtil.isEmpty(oldpwd)) {
                    ToolUtil.showTip("请输入原密码");
                    return;
                }
                if (EmptyUtil.isEmpty(newpwd)) {
                    ToolUtil.showTip("请输入新密码");
                    return;
                }
                if (EmptyUtil.isEmpty(newpwd1)) {
                    ToolUtil.showTip("请确认新密码");
                    return;
                }
                // equals compares exactly, so any difference in case or whitespace counts as a
                // mismatch.
                if (!newpwd.equals(newpwd1)) {
                    ToolUtil.showTip("两次输入的密码不一致");
                    return;
                }
                Map<String, Object> stringObjectMap = new HashMap<>();
                // The confirmation value serves only the local match check and is not sent.
                stringObjectMap.put("oldpwd", oldpwd);
                stringObjectMap.put("newpwd", newpwd);
                myPresenter.modifypwd(stringObjectMap);
                break;
            default:
                break;
        }
    }
}
