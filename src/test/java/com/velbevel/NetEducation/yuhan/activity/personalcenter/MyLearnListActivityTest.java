/*
 * A Robolectric test opens a lesson from a course's directory so that a learn record reaches the
 * test server. It then checks the learn-history list on the personal-center page: the course
 * title, lesson title and course type, that tapping the row opens the course's details, and that
 * deleting the row also empties the server's history. tearDown closes both MainActivity
 * controllers, and me only if it was set.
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
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseDirectoryFragment;

import eduserver.AccountArea;
import eduserver.CourseArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyLearnListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;
    private ActivityController<MainActivity> me;

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        if (me != null) {
            me.pause().stop().destroy();
        }
    }

    @Test
    public void listsTheLessonLearntOpensItsCourseAndDeletesIt() throws Exception {
        TestLogin.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<CourseDetailsActivity> details = CourseFlow.openCourse(main, "会计实务入门");
        // The directory is a fragment inside the details screen, so its own view is searched
        // instead of the activity root.
        View directory = CourseFlow.fragment(details.get(), CourseDirectoryFragment.class).getView();
        await(() -> withText(directory, "认识原始凭证") != null);
        clickText(directory, "认识原始凭证", R.id.click_item);
        CourseArea courses = rule.server.area(CourseArea.class);
        AccountArea.User user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        // Waits on the server rather than the screen, so the record exists before the list is
        // opened.
        await(() -> !courses.learnHistory(user).isEmpty());
        // The details controller is closed here because tearDown only closes main and me.
        details.pause().stop().destroy();

        me = AccountFlow.openMe();
        AccountFlow.click(me.get(), R.id.click_mylearnlist);
        MyLearnListActivity list = AccountFlow.next(me.get(), MyLearnListActivity.class);
        View root = list.getWindow().getDecorView();
        await(() -> withText(root, "会计实务入门") != null);
        assertNotNull(withText(root, "认识原始凭证"));
        assertNotNull(withText(root, "点播课"));

        clickText(root, "会计实务入门", R.id.click_item);
        // Course id 1 is the course whose lesson was opened above.
        assertEquals("1", CourseFlow.started(list, CourseDetailsActivity.class).getStringExtra("id"));
        clickText(root, "删除", 0);
        await(() -> withText(root, "会计实务入门") == null);
        // The history on the server must be empty, not just the screen.
        assertTrue(courses.learnHistory(user).isEmpty());
    }
}
