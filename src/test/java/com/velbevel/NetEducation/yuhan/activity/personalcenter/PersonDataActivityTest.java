/*
 * Robolectric tests of the profile screen reached from the personal-center page. One renames the
 * user through a dialog; the other replaces the avatar with a file returned from the picker. Both
 * check the result on the test server. openProfile is the shared start: it logs in, opens the
 * screen and waits for the loaded nickname.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;

import eduserver.AccountArea;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonDataActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private PersonDataActivity openProfile() throws Exception {
        TestLogin.login();
        ActivityController<MainActivity> main = AccountFlow.openMe();
        click(main.get(), R.id.click_persondata);
        PersonDataActivity profile = AccountFlow.next(main.get(), PersonDataActivity.class);
        // The phone field is read without a wait, so it is expected to be filled by the time the
        // nickname shows.
        await(() -> "学员小王".equals(((TextView) profile.findViewById(R.id.et_name)).getText().toString()));
        assertEquals(TestLogin.PHONE, ((TextView) profile.findViewById(R.id.et_phone)).getText().toString());
        return profile;
    }

    @Test
    public void changeTheNickname() throws Exception {
        PersonDataActivity profile = openProfile();
        click(profile, R.id.changename);
        // The rename dialog is the latest one shown. Its confirm must change the nickname on
        // screen first and then on the server.
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.et_nick).setText("小王同学");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> "小王同学".equals(((TextView) profile.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("小王同学", rule.server.area(AccountArea.class).user(TestLogin.PHONE).nick);
    }

    @Test
    public void changeTheAvatarFromTheAlbum() throws Exception {
        PersonDataActivity profile = openProfile();
        // Grants CAMERA to the application before the avatar tap; the test then takes the album
        // option.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(profile, R.id.click_head);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnChooseFromAlbum).performClick();
        // Runs queued main-looper work so that the picker launch is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The screen must request content with ACTION_GET_CONTENT, and the test answers that
        // request itself.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(profile.getFilesDir(), "head.png");
        // A short fixed byte array is written to app storage; the same bytes must come back from
        // the server.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);
        // Delivers RESULT_OK with a file Uri, as if the user had picked that file.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        AccountArea.User user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        // The avatar field becomes non-empty once the upload is stored. It holds a path relative
        // to the server's base URL, which the next line fetches.
        await(() -> !user.avatar.isEmpty());
        try (InputStream in = new URL(rule.server.baseUrl() + user.avatar).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
