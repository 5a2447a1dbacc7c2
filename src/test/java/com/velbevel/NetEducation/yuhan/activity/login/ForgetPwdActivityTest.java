/*
 * Follows the forgotten-password path from the Me tab through LoginActivity to ForgetPwdActivity
 * against the ServerRule server. It asks for an SMS code and reads the real code back from the
 * server's AccountArea instead of receiving a message. It then checks local validation, a
 * server-side code rejection, the stored new password and a login with that password.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import eduserver.AccountArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void resetThePasswordWithTheSmsCodeThenLogInWithIt() throws Exception {
        ActivityController<MainActivity> main = AccountFlow.openMe();
        click(main.get(), R.id.click_setting);
        LoginActivity login = AccountFlow.next(main.get(), LoginActivity.class);
        click(login, R.id.click_forgetpwd);
        ForgetPwdActivity forget = AccountFlow.next(login, ForgetPwdActivity.class);

        click(forget, R.id.click_getcode);
        // The empty-phone check runs locally, so the toast is already there without waiting.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_usertel, TestLogin.PHONE);
        click(forget, R.id.click_getcode);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server generated for this phone and the forget-password purpose.
        String code = rule.server.area(AccountArea.class).smsCode(TestLogin.PHONE, AccountArea.PURPOSE_FORGET_PWD);

        // Picks any code other than the real one. If the real code is 000000 it uses 111111,
        // otherwise 000000.
        type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_setpwd, "654321");
        type(forget, R.id.et_confirmpwd, "654322");
        click(forget, R.id.click_login);
        // The password mismatch is caught before any request, so this assertion needs no await.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_confirmpwd, "654321");
        click(forget, R.id.click_login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The server rejects the wrong code, and the screen stays open for another try.
        assertFalse(forget.isFinishing());

        type(forget, R.id.et_code, code);
        click(forget, R.id.click_login);
        // Success finishes the screen, and the server now stores the new password for this phone.
        await(forget::isFinishing);
        assertEquals("654321", rule.server.area(AccountArea.class).user(TestLogin.PHONE).pwd);

        // LoginActivity is still open under the finished screen, so the same instance is used to
        // log in with the new password.
        type(login, R.id.et_usertel, TestLogin.PHONE);
        type(login, R.id.et_userpwd, "654321");
        click(login, R.id.click_login);
        await(login::isFinishing);
        assertTrue((Boolean) SharedPreferencesUtil.getData("isLogin", false));
    }
}
