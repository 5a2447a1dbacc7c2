/*
 * Covers RegisterActivity reached from LoginActivity, together with its user-agreement link and
 * SMS-code registration, against the ServerRule server. sentCode reads the generated code from
 * AccountArea, so no message delivery is needed. The first test registers PHONE and checks the
 * login flag, the MainActivity start and the stored password. The second test walks the refusals
 * in the order the screen applies them, and ends with no account created.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import eduserver.AccountArea;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * A phone with no account on the server. TestLogin.PHONE is already registered, as the
     * "already registered" refusal below shows.
     */
    private static final String PHONE = "13900000002";

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Polls until the server holds a registration code for the phone, because the code request
     * runs asynchronously, then reads that code.
     */
    private String sentCode(String phone) throws Exception {
        AccountArea account = rule.server.area(AccountArea.class);
        await(() -> account.smsCode(phone, AccountArea.PURPOSE_REGISTER) != null);
        return account.smsCode(phone, AccountArea.PURPOSE_REGISTER);
    }

    @Test
    public void registerWithTheSmsCodeAfterReadingTheAgreement() throws Exception {
        ActivityController<MainActivity> main = AccountFlow.openMe();
        click(main.get(), R.id.click_setting);
        LoginActivity login = AccountFlow.next(main.get(), LoginActivity.class);
        click(login, R.id.click_register);
        RegisterActivity register = AccountFlow.next(login, RegisterActivity.class);

        click(register, R.id.click_agreement);
        // The agreement link starts MyWebViewActivity with a "url" extra that points at the
        // server's register page. The test then fetches that URL over HTTP to check that the page
        // really holds the agreement text.
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(rule.server.baseUrl() + "index.single/register", agreement.getStringExtra("url"));
        try (InputStream page = new URL(agreement.getStringExtra("url")).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }

        type(register, R.id.et_usertel, PHONE);
        click(register, R.id.click_getcode);
        String code = sentCode(PHONE);
        // The get-code button is disabled once the code has been sent.
        await(() -> !register.findViewById(R.id.click_getcode).isEnabled());
        type(register, R.id.et_code, code);
        type(register, R.id.et_setpwd, "abc123");
        type(register, R.id.et_confirmpwd, "abc123");
        ((CheckBox) register.findViewById(R.id.procotol)).setChecked(true);
        click(register, R.id.click_register);
        await(register::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue((Boolean) SharedPreferencesUtil.getData("isLogin", false));
        // After registering, the screen starts MainActivity and finishes, and the server stores
        // the chosen password.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc123", rule.server.area(AccountArea.class).user(PHONE).pwd);
    }

    @Test
    public void emptyPhoneUncheckedAgreementAndWrongCodeAreRefused() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.click_getcode);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_usertel, TestLogin.PHONE);
        click(register, R.id.click_getcode);
        // The server refuses to send a code to a phone that already has an account.
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.et_usertel, PHONE);
        click(register, R.id.click_getcode);
        // Builds a wrong code as in the other account tests: 111111 if the real code is 000000,
        // otherwise 000000.
        String wrong = sentCode(PHONE).equals("000000") ? "111111" : "000000";
        await(() -> !register.findViewById(R.id.click_getcode).isEnabled());
        type(register, R.id.et_code, wrong);
        type(register, R.id.et_setpwd, "abc123");
        type(register, R.id.et_confirmpwd, "abc124");
        click(register, R.id.click_register);
        // The mismatch and agreement checks are local and run before the code reaches the server,
        // so their toasts need no await.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_confirmpwd, "abc123");
        click(register, R.id.click_register);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.procotol)).setChecked(true);
        click(register, R.id.click_register);
        // Only after both local checks pass does the server see the wrong code and reject it.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // A rejected registration leaves no account on the server for PHONE.
        assertNull(rule.server.area(AccountArea.class).user(PHONE));
    }
}
