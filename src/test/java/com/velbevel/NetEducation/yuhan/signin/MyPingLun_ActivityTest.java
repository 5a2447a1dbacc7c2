/*
 * Opens MyPingLun_Activity from the Me tab after logging in. It checks that a seeded comment is
 * listed together with the clock-in it was made on, and then taps the comment. The tap must start
 * DaKaXiangQing_Activity for clock-in "1", the same clock-in that DaKaXiangQing_ActivityTest
 * comments on.
 */
package com.velbevel.NetEducation.yuhan.signin;

import static com.velbevel.NetEducation.yuhan.CourseFlow.clickText;
import static com.velbevel.NetEducation.yuhan.CourseFlow.withText;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyPingLun_ActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> me;

    @After
    public void tearDown() {
        me.pause().stop().destroy();
    }

    @Test
    public void listsMyCommentsWithTheirClockIns() throws Exception {
        TestLogin.login();
        me = AccountFlow.openMe();
        AccountFlow.click(me.get(), R.id.click_wodepinglun);
        MyPingLun_Activity mine = AccountFlow.next(me.get(), MyPingLun_Activity.class);
        View root = mine.getWindow().getDecorView();
        // The list loads from the server, so only this first check waits.
        await(() -> withText(root, "一起加油。") != null);
        // Each entry carries the commented clock-in's author line and content next to the comment
        // itself.
        assertNotNull(withText(root, "评论李同学的打卡"));
        assertNotNull(withText(root, "今天学会了区分原始凭证和记账凭证。"));
        assertNotNull(withText(root, "学员小王"));

        // The tap is made on the row container mypl_zong_linearlayout around the comment text.
        clickText(root, "一起加油。", R.id.mypl_zong_linearlayout);
        Intent detail = CourseFlow.started(mine, DaKaXiangQing_Activity.class);
        assertEquals("1", detail.getStringExtra("id"));
        // Entering from this list passes type "1", whereas MyDaKa_Activity passes "3".
        assertEquals("1", detail.getStringExtra("type"));
    }
}
