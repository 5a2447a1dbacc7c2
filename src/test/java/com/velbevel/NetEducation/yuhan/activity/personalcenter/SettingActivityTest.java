/*
 * Tests the settings screen opened from the me tab while logged in. Logging out through the
 * confirm dialog must close settings, start the login screen and clear the stored login flag.
 * After that, resuming the main activity makes the me tab show its log-in prompt. The second test
 * covers the contact link, the version label and cache clearing. It also covers four pages that
 * settings opens, each expected as a MyWebViewActivity intent with a title and a URL under the
 * server's base URL.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Taps the settings entry on the me tab and returns the SettingActivity it starts.
     */
    private SettingActivity openSettings(ActivityController<MainActivity> main) {
        click(main.get(), R.id.click_setting);
        return AccountFlow.next(main.get(), SettingActivity.class);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call checks the intent its
     * own click started. The url extra is returned for the caller to compare.
     */
    private String pageOpenedBy(SettingActivity settings, int id, String title) {
        click(settings, id);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        return intent.getStringExtra("url");
    }

    @Test
    public void logOutClearsTheStoredLoginAndTabMeAsksToLogIn() throws Exception {
        TestLogin.login();
        ActivityController<MainActivity> main = AccountFlow.openMe();
        SettingActivity settings = openSettings(main);
        click(settings, R.id.click_exit);
        AccountFlow.confirmDialog();
        await(settings::isFinishing);
        AccountFlow.next(settings, LoginActivity.class);
        assertFalse((Boolean) SharedPreferencesUtil.getData("isLogin", false));

        // The pause and resume cycle makes the me tab re-read the login state, which now shows the
        // log-in prompt layout.
        main.pause().resume();
        await(() -> main.get().findViewById(R.id.infoly1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsVersionAndPagesAndClearsTheCache() throws Exception {
        TestLogin.login();
        ActivityController<MainActivity> main = AccountFlow.openMe();
        // A 4096-byte file in the cache directory makes the shown cache size non-zero, so a "0K"
        // label after clearing proves that something was cleared.
        File cached = new File(main.get().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        click(main.get(), R.id.click_contact);
        // The contact page starts asynchronously, so the test waits for the intent before
        // consuming it.
        await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(rule.server.baseUrl() + "index.single/contact", shadowOf(main.get()).getNextStartedActivity().getStringExtra("url"));
        SettingActivity settings = openSettings(main);
        assertEquals("当前软件版本1.0", ((TextView) settings.findViewById(R.id.tv_banben)).getText().toString());
        TextView cache = settings.findViewById(R.id.tv_cache);
        assertNotEquals("0K", cache.getText().toString());
        click(settings, R.id.click_setting3);
        AccountFlow.confirmDialog();
        // Clearing finishes by the time the dialog is confirmed, so the label and the file are
        // checked without waiting.
        assertEquals("0K", cache.getText().toString());
        assertFalse(cached.exists());

        String base = rule.server.baseUrl();
        assertEquals(base + "index.single/register", pageOpenedBy(settings, R.id.click_yonghuxieyi, "用户协议"));
        assertEquals(base + "index.single/privacy", pageOpenedBy(settings, R.id.click_yinsiceluv, "隐私政策"));
        // The help URL arrives from the server later than the other pages, so the tap waits until
        // the field is set.
        await(() -> settings.helpUrl != null);
        assertEquals(base + "index.single/help", pageOpenedBy(settings, R.id.click_setting4, "帮助中心"));
        assertEquals(base + "index.single/about", pageOpenedBy(settings, R.id.click_aboutus, "关于我们"));
    }
}
