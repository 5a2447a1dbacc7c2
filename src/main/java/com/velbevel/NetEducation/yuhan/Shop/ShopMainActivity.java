/*
 * Runs a shop home screen with four tabs. Each tab shows its own fragment, created on first use,
 * in the fl_content container. Checking a radio button calls onCheckedChanged, which hides every
 * created fragment and shows the chosen one in one transaction. Tabs 2 to 4 first read the isLogin
 * preference and open the login screen instead when it is false. The state field records the tab
 * last shown, and onCreate, onResume and the EventBus "page" message use it or reset it by
 * checking a radio button.
 */
package com.velbevel.NetEducation.yuhan.Shop;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.main.ShopMainFragment1;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.main.ShopMainFragment2;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.main.ShopMainFragment3;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.main.ShopMainFragment4;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.event.MainSendMoreEvent;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *商城主页
 */
public class ShopMainActivity extends NoTitleBaseActivty implements RadioGroup.OnCheckedChangeListener, BaseView {

    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    /**
     * Each fragment stays null until its tab is first shown, and the same instance is reused after
     * that.
     */
    private ShopMainFragment1 shopMainFragment1;
    private ShopMainFragment2 shopMainFragment2;
    private ShopMainFragment3 shopMainFragment3;
    private ShopMainFragment4 shopMainFragment4;

    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private long exitTime = 0l;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main1;
    }

    /**
     * Holds the number (1 to 4) of the tab last really shown, or -1 before any tab is shown. It
     * changes only when a tab is shown, not when a tab redirects to login.
     */
    private int state = -1;

    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        // If the user is logged out on tab 1 and a gated tab was left checked by an abandoned
        // login, checking radio1 again fires onCheckedChanged, which shows tab 1 and brings the
        // buttons back in line.
        if (!isLogin) {
            if (state == 1) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                hideFragment(fragmentTransaction);
                radio1.setChecked(true);
                if (shopMainFragment1 == null) {
                    shopMainFragment1 = new ShopMainFragment1();
                    fragmentTransaction.add(R.id.fl_content, shopMainFragment1);
                }
                fragmentTransaction.show(shopMainFragment1);
            }
        } else if (state == 1 && !radio1.isChecked()) {
            // A tab tapped before login stays checked; check tab 1 again to match the shown tab.
            radio1.setChecked(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered here and unregistered in onDestroy, so onEventMainThread
        // receives events only between those two calls.
        EventBus.getDefault().register(this);
        rgMain.setOnCheckedChangeListener(this);
        // The listener is attached first, so this check runs onCheckedChanged, which shows tab 1
        // and sets state to 1 before the intent extra is read.
        radio1.setChecked(true);

        Intent intent = getIntent();
        // The tab already shown is kept when the extra is absent.
        state = intent.getIntExtra("state", state);
        // A request for tab 2 checks radio2, and onCheckedChanged then shows tab 2. If the user is
        // logged out, it opens login instead and tab 1 stays visible.
        if (state == 2) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            hideFragment(fragmentTransaction);
            radio2.setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds one transaction per tab change: it hides every created fragment, creates the chosen
     * fragment on first use and shows it. The isLogin flag is read on every change, so a login
     * made elsewhere counts straight away.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        hideFragment(fragmentTransaction);

        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        switch (i) {
            case R.id.radio1:
                state = 1;
                if (shopMainFragment1 == null) {
                    shopMainFragment1 = new ShopMainFragment1();
                    fragmentTransaction.add(R.id.fl_content, shopMainFragment1);
                }
                fragmentTransaction.show(shopMainFragment1);
                break;
            case R.id.radio2:
                // Returning before commit drops the hide calls, so the previous fragment stays
                // visible and state keeps its old value, while the tapped button stays checked.
                if (!isLogin) {
                    OpenUtil.openLoginActivity(this, LoginActivity.class);
                    return;
                }
                state = 2;
                if (shopMainFragment2 == null) {
                    shopMainFragment2 = new ShopMainFragment2();
                    fragmentTransaction.add(R.id.fl_content, shopMainFragment2);
                }
                fragmentTransaction.show(shopMainFragment2);
                break;
            case R.id.radio3:
                if (!isLogin) {
                    OpenUtil.openLoginActivity(this, LoginActivity.class);
                    return;
                }
                state = 3;
                if (shopMainFragment3 == null) {
                    shopMainFragment3 = new ShopMainFragment3();
                    fragmentTransaction.add(R.id.fl_content, shopMainFragment3);
                }
                fragmentTransaction.show(shopMainFragment3);
                break;
            case R.id.radio4:
                if (!isLogin) {
                    OpenUtil.openLoginActivity(this, LoginActivity.class);
                    return;
                }
                state = 4;
                if (shopMainFragment4 == null) {
                    shopMainFragment4 = new ShopMainFragment4();
                    fragmentTransaction.add(R.id.fl_content, shopMainFragment4);
                }
                fragmentTransaction.show(shopMainFragment4);
                break;
            default:
                break;
        }
        // One commit applies the hides, the add and the show together, so only the chosen fragment
        // is visible.
        fragmentTransaction.commit();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, where the radio and fragment calls here
     * must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainSendMoreEvent event) {
        if (event != null) {
            // A "main" message does nothing. A "page" message returns to tab 1 whether or not the
            // user is logged in.
            if ("main".equals(event.getStringMsgData())) {

            } else if ("page".equals(event.getStringMsgData())) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                hideFragment(fragmentTransaction);
                radio1.setChecked(true);
                state = 1;
                if (shopMainFragment1 == null) {
                    shopMainFragment1 = new ShopMainFragment1();
                    fragmentTransaction.add(R.id.fl_content, shopMainFragment1);
                }
                fragmentTransaction.show(shopMainFragment1);
            }
        }
    }

    /**
     * Fragments not yet created are null and are skipped. Called before each show, this leaves at
     * most the newly shown fragment visible.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (shopMainFragment1 != null) {
            fragmentTransaction.hide(shopMainFragment1);
        }
        if (shopMainFragment2 != null) {
            fragmentTransaction.hide(shopMainFragment2);
        }
        if (shopMainFragment3 != null) {
            fragmentTransaction.hide(shopMainFragment3);
        }
        if (shopMainFragment4 != null) {
            fragmentTransaction.hide(shopMainFragment4);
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
    public void onFailed(String error) {
    }

}
