/*
 * Settings screen that shows the app version and cache size and sends each tapped row to another
 * screen, a confirmation dialog or a web page. On load it asks MyPresenter for home configuration,
 * and onSuccess decodes that reply to fill aboutUrl and helpUrl, which the about-us and help rows
 * later pass to MyWebViewActivity. Logout also goes through a confirmation dialog and the
 * presenter. A BaseBean reply with code "200" clears stored preferences and returns the user to
 * LoginActivity. Loading and failure callbacks do nothing here.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeConfigureBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.CacheCleanUtil;
import com.velbevel.NetEducation.yuhan.utils.DialogUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.SoftwareInfoUtils;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;

public class SettingActivity extends BaseActivty implements BaseView {


    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_banben)
    TextView tv_banben;
    /**
     * Shared by the user-agreement and privacy-policy branches; each branch overwrites it before
     * starting the activity.
     */
    private Intent intentyonghu;

    /**
     * Built during field initialization with this activity as its BaseView argument; onSuccess
     * below tells its logout and configuration results apart by bean type.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_banben.setText("当前软件版本" + SoftwareInfoUtils.getAppVersion(this, SoftwareInfoUtils.getAppProcessName(this)));
        // Cache size is read from mContext; any exception from the size calculation is printed and
        // the label keeps its layout text.
        try {
            String totalCacheSize = CacheCleanUtil.getTotalCacheSize(mContext);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getContent() {
        return "设置";
    }

    @OnClick({R.id.click_setting1, R.id.click_setting2, R.id.click_setting3, R.id.click_aboutus, R.id.click_exit, R.id.click_setting5, R.id.click_setting4,R.id.click_yonghuxieyi, R.id.click_yinsiceluv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_setting1:
                OpenUtil.openActivity(this, SetPayPwdActivity.class);

                break;
            case R.id.click_setting2:
                OpenUtil.openActivity(this, ModifyPwdActivity.class);
                break;
            case R.id.click_setting3:
                DialogUtil.showDialog(mContext, "您是否要清除缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface p0, int p1) {
                        // After clearing, the size is read again so the label shows what remains
                        // rather than the old total.
                        CacheCleanUtil.clearAllCache(mContext);
                        try {
                            String totalCacheSize = CacheCleanUtil.getTotalCacheSize(mContext);
                            tvCache.setText(totalCacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.click_setting4:
                Intent intent1 = new Intent(SettingActivity.this, MyWebViewActivity.class);
                intent1.putExtra("title", "帮助中心");
                // helpUrl is null until the configuration reply has been decoded, so a tap before
                // that passes a null url extra.
                intent1.putExtra("url", helpUrl);
                startActivity(intent1);
                break;
            case R.id.click_setting5:
                OpenUtil.openActivity(this, FeedBackActivity.class);

                break;
            case R.id.click_aboutus:
                Intent intent = new Intent(SettingActivity.this, MyWebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", aboutUrl);
                startActivity(intent);
                break;
            case R.id.click_exit:
                DialogUtil.showDialog(mContext, "您是否要退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface p0, int p1) {
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        // The logout request carries an empty map; its outcome is handled in
                        // onSuccess as a BaseBean.
                        myPresenter.authoritylogout(stringObjectHashMap);
                    }
                });

                break;
            case R.id.click_yonghuxieyi:
                intentyonghu = new Intent(mContext, MyWebViewActivity.class);
                intentyonghu.putExtra("title", "用户协议");
                // The base comes from the edu.base_url system property when it is set, otherwise
                // from Constant.Base_Url, and the path is appended directly, so a base of "B/"
                // gives "B/index.single/register".
                intentyonghu.putExtra("url", System.getProperty("edu.base_url", Constant.Base_Url) + "index.single/register");
                startActivity(intentyonghu);
                break;

                case R.id.click_yinsiceluv:
                    intentyonghu = new Intent(mContext, MyWebViewActivity.class);
                    intentyonghu.putExtra("title", "隐私政策");
                    intentyonghu.putExtra("url", System.getProperty("edu.base_url", Constant.Base_Url) + "index.single/privacy");
                    startActivity(intentyonghu);
                    break;

        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        // BaseBean is checked first and treated as the logout reply, and HomeConfigureBean as the
        // configuration reply; a result of any other type is ignored.
        if (result instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean.getCode().equals("200")) {
                // Preferences are cleared before LoginActivity opens, and finish removes this
                // screen so back navigation does not return to it.
                SharedPreferencesUtil.clear();
                OpenUtil.openActivity(this, LoginActivity.class);
                ToolUtil.showTip("成功");

                finish();
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        } else if (result instanceof HomeConfigureBean) {
            HomeConfigureBean homeConfigureBean = (HomeConfigureBean) result;
            if (homeConfigureBean.getCode().equals("200")) {
                try {
                    // The data field is passed through M.getDecodeData with Constant.Request_Key,
                    // then parsed by Gson into HomeConfigureBean.Data; a failure in either step is
                    // printed and leaves both URLs as they were.
                    String decodeData = M.getDecodeData(Constant.Request_Key, ((HomeConfigureBean) result).getData());
                    Log.e("返回数据", decodeData);
                    Gson gson = new Gson();
                    HomeConfigureBean.Data data = gson.fromJson(decodeData, HomeConfigureBean.Data.class);

                    helpUrl = data.helpUrl;
                    aboutUrl = data.aboutUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (homeConfigureBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(homeConfigureBean.getMsg());
            }
        }
    }

    /**
     * Failures give no feedback on this screen.
     */
    @Override
    public void onFailed(String error) {

    }

    /**
     * Both stay null until a code "200" configuration reply parses, and onSuccess is the only
     * place that sets them.
     */
    public String aboutUrl;//关于我们地址
    public String helpUrl;//帮助中心地址

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        // Sent with an empty map; the HomeConfigureBean reply fills aboutUrl and helpUrl in
        // onSuccess.
        myPresenter.homeconfigure(map);
    }
}
