/*
 * Follows a teacher from the home screen into their details and their full course and comment
 * lists. The details screen must show the teacher's name, course count, followers, school and
 * courses, plus the description loaded into its web view. Following starts the login screen while
 * logged out. Once logged in, following toggles between "已关注" and "关注" while the server's list
 * gains and loses teacher id "1". Tapping a comment opens the course it belongs to.
 */
package com.velbevel.NetEducation.yuhan.activity.teacher;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.FindFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;

import eduserver.AccountArea;
import eduserver.SchoolArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeacherListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        FindFlow.close(main);
    }

    @Test
    public void teacherFromHomeShowsCoursesAndCommentsAndIsFollowed() throws Exception {
        main = FindFlow.openMain();
        AccountFlow.click(main.get(), R.id.click_teacherlist);
        TeacherListActivity list = AccountFlow.next(main.get(), TeacherListActivity.class);
        // The follower count is the sign that the teacher list has loaded.
        FindFlow.awaitText(list, "230人关注");
        FindFlow.clickRow(list, "王晓梅");
        TeacherDetailsActivity1 details = AccountFlow.next(list, TeacherDetailsActivity1.class);
        FindFlow.awaitText(details, "报表分析讲得透彻。");
        // texts collects the strings of the whole window, so every listed item must be shown
        // somewhere on the details screen.
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("王晓梅", "2门课程", "230人关注", "明德职业学院", "财务报表分析直播", "会计实务入门")));
        WebView info = details.findViewById(R.id.web);
        // No wait is needed here because the awaited comment text comes later in the same load.
        assertTrue(shadowOf(info).getLastLoadDataWithBaseURL().data.contains("主讲会计实务与财务报表。"));

        AccountFlow.click(details, R.id.click_follow);
        await(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Logging in here leaves the details screen open, so the next follow tap goes to the
        // server.
        TestLogin.login();
        AccountArea.User user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        SchoolArea area = rule.server.area(SchoolArea.class);
        TextView follow = details.findViewById(R.id.tv_follow);
        AccountFlow.click(details, R.id.click_follow);
        await(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(Collections.singletonList("1"), area.followedTeachers(user));
        AccountFlow.click(details, R.id.click_follow);
        await(() -> "关注".equals(follow.getText().toString()));
        assertTrue(area.followedTeachers(user).isEmpty());

        // The course list is opened from the still-open details screen.
        AccountFlow.click(details, R.id.click_coursemore);
        TeacherCourseListActivity courses = AccountFlow.next(details, TeacherCourseListActivity.class);
        FindFlow.awaitText(courses, "会计实务入门");
        assertTrue(texts(courses.getWindow().getDecorView()).contains("财务报表分析直播"));

        // The comments list is started from details, not from the course list opened just before.
        AccountFlow.click(details, R.id.click_commentmore);
        TeacherCommentListActivity comments = AccountFlow.next(details, TeacherCommentListActivity.class);
        FindFlow.awaitText(comments, "王老师讲得很细，零基础也能跟上。");
        FindFlow.clickRow(comments, "王老师讲得很细，零基础也能跟上。");
        // The started course details receive the commented course's id, "1", as an extra.
        assertEquals("1", AccountFlow.next(comments, CourseDetailsActivity.class).getIntent().getStringExtra("id"));
    }
}
