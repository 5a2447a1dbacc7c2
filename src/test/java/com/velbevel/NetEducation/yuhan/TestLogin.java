/*
 * Logs in the seeded account by driving LoginActivity as a user would: it types the fixed phone
 * and password, presses login, and waits until the activity is finishing, which marks the login as
 * done.
 */
package com.velbevel.NetEducation.yuhan;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;

import android.widget.EditText;

import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;

import org.robolectric.Robolectric;

/** Logs the seeded user in through the real LoginActivity (the session cookie then holds). */
public final class TestLogin {

    /**
     * These must match the seeded account; other tests look the user up by this PHONE.
     */
    public static final String PHONE = "13800000000";
    public static final String PWD = "123456";

    private TestLogin() {
    }

    public static void login() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_usertel)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_userpwd)).setText(PWD);
        activity.findViewById(R.id.click_login).performClick();
        await(activity::isFinishing);
    }
}
