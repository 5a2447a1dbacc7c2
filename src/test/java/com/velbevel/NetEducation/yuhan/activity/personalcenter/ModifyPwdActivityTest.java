/*
 * A Robolectric test reaches the change-password screen through settings and checks three cases in
 * order. First the two new passwords are compared locally, then the server refuses a wrong old
 * password, and finally a correct change is stored on the test server.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;

import eduserver.AccountArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void changeThePasswordAfterTheChecks() throws Exception {
        TestLogin.login();
        ActivityController<MainActivity> main = AccountFlow.openMe();
        click(main.get(), R.id.click_setting);
        SettingActivity settings = AccountFlow.next(main.get(), SettingActivity.class);
        click(settings, R.id.click_setting2);
        ModifyPwdActivity modify = AccountFlow.next(settings, ModifyPwdActivity.class);

        type(modify, R.id.et_oldpwd, "000000");
        type(modify, R.id.et_newpwd, "abc789");
        // The confirmation differs from the new password by one character. The mismatch toast is
        // asserted without any wait, so the check must run before any request is made.
        type(modify, R.id.et_newpwd1, "abc788");
        click(modify, R.id.click_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_newpwd1, "abc789");
        click(modify, R.id.click_confirm);
        // The refusal comes back from the server, so the toast is awaited rather than read at
        // once. The screen must stay open after a refusal.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        // Only the old password is retyped here; both new-password fields still hold abc789 from
        // the steps above.
        type(modify, R.id.et_oldpwd, TestLogin.PWD);
        click(modify, R.id.click_confirm);
        await(modify::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The server's stored password for the logged-in phone must now be the new one.
        assertEquals("abc789", rule.server.area(AccountArea.class).user(TestLogin.PHONE).pwd);
    }
}
