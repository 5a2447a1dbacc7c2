/*
 * Tests LoginActivity both when reached from the Me tab of MainActivity and when built on its own,
 * against the ServerRule server. A successful login finishes the screen, sets "isLogin" in
 * SharedPreferencesUtil and shows a success toast. The Me tab then shows the user's nickname and
 * phone instead of the logged-out block. Failures keep the screen open and leave the flag false.
 */
package com.velbevel.NetEducation.yuhan.activity.login;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void loginFromTabMeThenShowsTheUsersInformation() throws Exception {
        ActivityController<MainActivity> main = AccountFlow.openMe();
        // The infoly1 block is shown while logged out and is hidden after login.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.infoly1).getVisibility());
        main.get().findViewById(R.id.click_setting).performClick();
        LoginActivity login = AccountFlow.next(main.get(), LoginActivity.class);

        ((EditText) login.findViewById(R.id.et_usertel)).setText(TestLogin.PHONE);
        // The login button only becomes clickable once both the phone and the password fields hold
        // text.
        assertFalse(login.findViewById(R.id.click_login).isClickable());
        ((EditText) login.findViewById(R.id.et_userpwd)).setText(TestLogin.PWD);
        assertTrue(login.findViewById(R.id.click_login).isClickable());
        login.findViewById(R.id.click_login).performClick();
        await(login::isFinishing);
        assertTrue((Boolean) SharedPreferencesUtil.getData("isLogin", false));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming MainActivity makes the Me tab pick up the new login state and load
        // the user's details.
        main.pause().resume();
        TextView nick = main.get().findViewById(R.id.tv_nick);
        await(() -> "学员小王".equals(nick.getText().toString()));
        assertEquals(TestLogin.PHONE, ((TextView) main.get().findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, main.get().findViewById(R.id.infoly1).getVisibility());
    }

    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.click_login).performClick();
        // The empty-phone check is local, so its toast appears synchronously.
        assertEquals("请输入注册手机号", ShadowToast.getTextOfLatestToast());
        // Runs the main looper's pending work before the second attempt starts.
        shadowOf(getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.et_usertel)).setText(TestLogin.PHONE);
        ((EditText) activity.findViewById(R.id.et_userpwd)).setText("000000");
        activity.findViewById(R.id.click_login).performClick();
        // The test account's password differs from "000000", so the server answers with its
        // wrong-password message. The screen stays open and "isLogin" remains false.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse((Boolean) SharedPreferencesUtil.getData("isLogin", false));
    }
}
