/*
 * A Robolectric test walks from the personal-center page through settings to the feedback screen.
 * It checks the order in which the two fields are validated, then submits and verifies the single
 * entry recorded by the ServerRule server.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;

import eduserver.AccountArea;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void sendFeedbackWithTitleAndContent() throws Exception {
        TestLogin.login();
        ActivityController<MainActivity> main = AccountFlow.openMe();
        click(main.get(), R.id.click_setting);
        SettingActivity settings = AccountFlow.next(main.get(), SettingActivity.class);
        click(settings, R.id.click_setting5);
        FeedBackActivity feedback = AccountFlow.next(settings, FeedBackActivity.class);

        // Submitting with both fields empty fails on the title first. The content check is reached
        // only once a title has been typed.
        click(feedback, R.id.click_commit);
        assertEquals("请输入反馈标题", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_title, "播放卡顿");
        click(feedback, R.id.click_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "第二章视频无法播放");
        // tv_num counts the typed content characters: the nine-character content gives 9.
        assertEquals("9", ((TextView) feedback.findViewById(R.id.tv_num)).getText().toString());
        click(feedback, R.id.click_commit);
        // The screen finishing marks a successful send, so the server's list is read only after
        // that.
        await(feedback::isFinishing);

        List<JsonObject> sent = rule.server.area(AccountArea.class).feedback();
        // Exactly one entry shows that neither of the two refused attempts reached the server.
        assertEquals(1, sent.size());
        assertEquals("播放卡顿", sent.get(0).get("title").getAsString());
        assertEquals("第二章视频无法播放", sent.get(0).get("content").getAsString());
    }
}
