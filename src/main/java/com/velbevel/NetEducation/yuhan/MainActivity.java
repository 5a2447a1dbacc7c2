/*
 * Hosts the app's four main tabs: a RadioGroup of four buttons decides which of four fragments is
 * visible in fl_content. A fragment is created and added on its first selection; after that,
 * switching only hides the others and shows the chosen one, so each fragment keeps its state. The
 * activity also listens on EventBus for MainSendMoreEvent so that other screens can jump to the
 * first or second tab. It asks for the phone-state permission on start and needs two back presses
 * within two seconds to exit.
 */
package com.velbevel.NetEducation.yuhan;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.event.MainSendMoreEvent;
import com.velbevel.NetEducation.yuhan.fragment.main.MainFragment1;
import com.velbevel.NetEducation.yuhan.fragment.main.MainFragment2;
import com.velbevel.NetEducation.yuhan.fragment.main.MainFragment3;
import com.velbevel.NetEducation.yuhan.fragment.main.MainFragment4;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends NoTitleBaseActivty implements RadioGroup.OnCheckedChangeListener , BaseView {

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
    private MainFragment1 mainFragment1;
    private MainFragment2 mainFragment2;
    private MainFragment3 mainFragment3;
    private MainFragment4 mainFragment4;
    private long exitTime = 0;
    /**
     * Tab number last shown, 1 to 4, or -1 before any tab is chosen.
     */
    private int state = -1;

    private MyPresenter myPresenter = new MyPresenter(MainActivity.this);

    private static final String[] permissionManifest = {
            android.Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the permission is not yet held, the system request is made with
        // PERMISSION_REQUEST_CODE.
        if (!PermissionUtils.checkPermissionsGroup(this, permissionManifest)) {
            PermissionUtils.requestPermissions(this, permissionManifest, PERMISSION_REQUEST_CODE);
        }
        // Registration here pairs with the unregister in onDestroy, so events stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().register(MainActivity.this);//EventBus注册
        // The listener must be set before radio1 is checked, because checking it is what calls
        // onCheckedChanged and shows the first tab; in the reverse order the screen would start
        // empty.
        rgMain.setOnCheckedChangeListener(this);
        radio1.setChecked(true);
    }

    private static final int PERMISSION_REQUEST_CODE = 1001; // 权限申请自定义码

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(MainActivity.this); //EventBus解绑

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every tab change builds one transaction: hide all existing fragments, add the chosen one
        // if it is new, show it, then commit.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (checkedId) {
            case R.id.radio1:
                state = 1;
                // The fragment is added to fl_content only once, on its first selection, and later
                // selections reuse the same instance.
                if (mainFragment1 == null) {
                    mainFragment1 = new MainFragment1();
                    transaction.add(R.id.fl_content, mainFragment1);
                }
                transaction.show(mainFragment1);
                break;
            case R.id.radio2:
                state = 2;
                if (mainFragment2 == null) {
                    mainFragment2 = new MainFragment2();
                    transaction.add(R.id.fl_content, mainFragment2);
                }
                transaction.show(mainFragment2);
                break;
            case R.id.radio3:
                state = 3;
                if (mainFragment3 == null) {
                    mainFragment3 = new MainFragment3();
                    transaction.add(R.id.fl_content, mainFragment3);
                }
                transaction.show(mainFragment3);
                break;
            case R.id.radio4:
                state = 4;
                if (mainFragment4 == null) {
                    mainFragment4 = new MainFragment4();
                    transaction.add(R.id.fl_content, mainFragment4);
                }
                transaction.show(mainFragment4);
                break;
        }
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainSendMoreEvent event) { //在主线程执行
        if (event != null) {
            // "main" selects the second tab and passes the event's URL data to that fragment
            // through setType; "page" selects the first tab; any other message is ignored.
            if ("main".equals(event.getStringMsgData())) { //课程子课程主页切换
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragment(transaction);
                // When the tab actually changes, setChecked fires onCheckedChanged, which already
                // creates and shows mainFragment2, so the null check below then finds it set and
                // skips a second add.
                radio2.setChecked(true);
                state = 2;
                if (mainFragment2 == null) {
                    mainFragment2 = new MainFragment2();
                    transaction.add(R.id.fl_content, mainFragment2);
                }
                mainFragment2.setType(event.getStringUrlData());
                transaction.show(mainFragment2);
            } else if ("page".equals(event.getStringMsgData())) { //课程主页切换到首页
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragment(transaction);
                radio1.setChecked(true);
                state = 1;
                if (mainFragment1 == null) {
                    mainFragment1 = new MainFragment1();
                    transaction.add(R.id.fl_content, mainFragment1);
                }
                transaction.show(mainFragment1);
            }
        }
    }


    /**
     * Hides every fragment created so far, so that the caller's show leaves only the chosen one
     * visible; null fields are skipped because those tabs were never opened.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mainFragment1 != null) {
            transaction.hide(mainFragment1);
        }
        if (mainFragment2 != null) {
            transaction.hide(mainFragment2);
        }
        if (mainFragment3 != null) {
            transaction.hide(mainFragment3);
        }
        if (mainFragment4 != null) {
            transaction.hide(mainFragment4);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at time t shows the tip and stores t; a second press at
            // t+1500 gives a difference of 1500, not over 2000, so finish() runs, while a press at
            // t+2500 shows the tip again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {//System.currentTimeMillis()无论何时调用，肯定大于2000
                ToolUtil.show(MainActivity.this, "再按一次退出程序哦~");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key so the system does not also close the activity;
            // other keys return false.
            return true;
        }
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onSuccess(Object data) {

    }
}
