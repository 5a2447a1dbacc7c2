/*
 * A Robolectric test collects a course from its details page, then checks the collection list on
 * the personal-center page. It verifies the row's title, price and type, that tapping the row
 * opens details for that course, and that deleting the row removes it from both the list and the
 * test server. Two MainActivity controllers are kept in fields so tearDown can close both.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.CourseFlow.clickText;
import static com.velbevel.NetEducation.yuhan.CourseFlow.withText;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;

import eduserver.AccountArea;
import eduserver.CourseArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;
    /**
     * Stays null if the test fails before the personal-center page opens, which is why tearDown
     * checks it.
     */
    private ActivityController<MainActivity> me;

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        if (me != null) {
            me.pause().stop().destroy();
        }
    }

    @Test
    public void listsTheCollectedCourseOpensAndRemovesIt() throws Exception {
        TestLogin.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<CourseDetailsActivity> details = CourseFlow.openCourse(main, "英语口语 30 天");
        CourseFlow.click(details.get().findViewById(R.id.click_collect));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The details controller is closed here because tearDown only closes main and me.
        details.pause().stop().destroy();

        me = AccountFlow.openMe();
        AccountFlow.click(me.get(), R.id.click_mycollect);
        MyCollectListActivity list = AccountFlow.next(me.get(), MyCollectListActivity.class);
        View root = list.getWindow().getDecorView();
        await(() -> withText(root, "英语口语 30 天") != null);
        assertNotNull(withText(root, "¥99.00"));
        assertNotNull(withText(root, "点播课"));

        clickText(root, "英语口语 30 天", R.id.click_item);
        // The launched intent carries the course id as a string extra; the collected course has id
        // 3.
        assertEquals("3", CourseFlow.started(list, CourseDetailsActivity.class).getStringExtra("id"));
        clickText(root, "删除", 0);
        await(() -> withText(root, "英语口语 30 天") == null);
        // The toast is checked after the row has disappeared, so it belongs to the delete reply.
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        AccountArea.User user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        // The server must also have dropped the collection, not just the screen.
        assertTrue(rule.server.area(CourseArea.class).collections(user).isEmpty());
    }
}
