/*
 * Tests the pay-password screen against the test server that the rule provides. open logs in, goes
 * from the me tab through settings, and returns the screen only after it shows the logged-in
 * phone. The first test requests an SMS code and is refused twice, once for a five-digit password
 * and once for a wrong code, before it succeeds with the server's code. The second test taps
 * confirm while the code request is still unanswered, then checks that the late answer neither
 * closes the screen nor marks the password as set.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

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
public class SetPayPwdActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Logs in and opens the pay-password screen from the me tab's settings, its phone shown. */
    private static SetPayPwdActivity open() throws Exception {
        TestLogin.login();
        ActivityController<MainActivity> main = AccountFlow.openMe();
        click(main.get(), R.id.click_setting);
        SettingActivity settings = AccountFlow.next(main.get(), SettingActivity.class);
        click(settings, R.id.click_setting1);
        SetPayPwdActivity pay = AccountFlow.next(settings, SetPayPwdActivity.class);
        TextView phone = pay.findViewById(R.id.tv_phone);
        // Waiting for the phone text means the screen's account data has arrived before any test
        // taps a button.
        await(() -> TestLogin.PHONE.equals(phone.getText().toString()));
        return pay;
    }

    @Test
    public void setThePayPasswordWithTheSmsCode() throws Exception {
        SetPayPwdActivity pay = open();

        click(pay, R.id.tv_verificationcode);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code comes straight from the server's account area, keyed by phone and the
        // pay-password purpose.
        String code = rule.server.area(AccountArea.class).smsCode(TestLogin.PHONE, AccountArea.PURPOSE_PAY_PWD);
        // This picks a code that surely differs from the issued one. If the server issued "000000"
        // the test types "111111"; any other code gets "000000".
        type(pay, R.id.et_verificationcode, code.equals("000000") ? "111111" : "000000");
        type(pay, R.id.et_paypwd, "12345");
        type(pay, R.id.et_paypwdtwo, "12345");
        click(pay, R.id.click_confirm);
        // Five digits are refused before any request goes out, so the toast is asserted at once
        // rather than awaited.
        assertEquals("请输入6位数字", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_paypwd, "123456");
        type(pay, R.id.et_paypwdtwo, "123456");
        click(pay, R.id.click_confirm);
        // Six matching digits pass the local check, so the request is sent and the server refuses
        // the wrong code.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        type(pay, R.id.et_verificationcode, code);
        click(pay, R.id.click_confirm);
        await(pay::isFinishing);
        // The password is read back from the server's user record, and the local preference must
        // hold "1".
        assertEquals("123456", rule.server.area(AccountArea.class).user(TestLogin.PHONE).payPwd);
        assertEquals("1", SharedPreferencesUtil.getData("isSetPayPwd", ""));
    }

    @Test
    public void theCodeAnswerAfterARefusedConfirmSetsNothing() throws Exception {
        SetPayPwdActivity pay = open();

        // The server answers only once released, so confirm is tapped before the code answer arrives.
        synchronized (rule.server) {
            click(pay, R.id.tv_verificationcode);
            click(pay, R.id.click_confirm);
            // With no password typed, the refusal is local and synchronous, so the toast exists
            // while the server is still held.
            assertEquals("请设置支付密码", ShadowToast.getTextOfLatestToast());
        }
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // "1" is what a successful set stores, as the first test shows; the late code answer must
        // not write it.
        assertNotEquals("1", SharedPreferencesUtil.getData("isSetPayPwd", ""));
    }
}
