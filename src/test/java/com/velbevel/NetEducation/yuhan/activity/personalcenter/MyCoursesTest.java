/*
 * Robolectric tests of the personal-center course screens, run at a fixed 360 by 800 dp screen.
 * One test covers the course list with its type and category filters, rating a course and deleting
 * that rating; the other covers the class list and one class's courses. setUp fetches the server's
 * user for the test phone, logs in and opens the personal-center page, and tearDown closes that
 * page. After each await the tests call ServerRule.settle so that replies still outstanding land
 * before the next step.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCourseBean;

import eduserver.AccountArea;
import eduserver.BuyingArea;
import eduserver.CourseArea;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyCoursesTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private AccountArea.User user;
    private ActivityController<MainActivity> me;

    @Before
    public void setUp() throws Exception {
        user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        TestLogin.login();
        me = AccountFlow.openMe();
    }

    @After
    public void tearDown() {
        me.pause().stop().destroy();
    }

    /**
     * Collects course titles from the list adapter in the order first seen. The LinkedHashSet
     * drops repeats, so a title that appears in several rows is counted once. The unchecked cast
     * assumes the adapter holds UserCourse beans.
     */
    @SuppressWarnings("unchecked")
    private static List<String> titles(MyCourseListActivity list) {
        Set<String> titles = new LinkedHashSet<>();
        for (UserCourseBean.UserCourse c : (List<UserCourseBean.UserCourse>) list.mAdapter.getData()) {
            titles.add(c.title);
        }
        return new ArrayList<>(titles);
    }

    @Test
    public void myCoursesByTypeAndCategoryAreRatedAndTheRatingDeleted() throws Exception {
        CourseArea courses = rule.server.area(CourseArea.class);
        // Two more courses are granted on the server. Together with what the user already holds,
        // the list is expected to show three titles.
        courses.grant(user, "2");
        courses.grant(user, "4");
        AccountFlow.click(me.get(), R.id.click_mycourselist);
        MyCourseListActivity list = AccountFlow.next(me.get(), MyCourseListActivity.class);
        await(() -> titles(list).size() == 3);
        // The count can reach 3 before later replies arrive, so the test settles before comparing
        // the order.
        ServerRule.settle();
        assertEquals(List.of("日语五十音直播课", "Excel 高效办公", "英语口语 30 天"), titles(list));
        // btn1 opens the type list lv1, and choosing the live type leaves a single title.
        AccountFlow.click(list, R.id.btn1);
        CourseFlow.clickText(list.findViewById(R.id.lv1), "直播课", 0);
        await(() -> titles(list).equals(List.of("日语五十音直播课")));
        ServerRule.settle();
        // The type is reset to all before filtering by category, so the next result depends only
        // on the category.
        AccountFlow.click(list, R.id.btn1);
        CourseFlow.clickText(list.findViewById(R.id.lv1), "全部", 0);
        ServerRule.settle();
        AccountFlow.click(list, R.id.kaoshijiexi_btn2);
        // The category is picked in two levels, parent and then child, both inside lv2.
        CourseFlow.clickText(list.findViewById(R.id.lv2), "语言学习", 0);
        CourseFlow.clickText(list.findViewById(R.id.lv2), "英语", 0);
        await(() -> titles(list).equals(List.of("英语口语 30 天")));
        ServerRule.settle();

        // Waits for the global Constant.Platform to read "1" before tapping the rate button on the
        // first row.
        await(() -> "1".equals(Constant.Platform));
        CourseFlow.clickRow(list.recyclerView, 0, R.id.click_evaluation);
        // The launched intent is replayed into a new controller, because Robolectric records the
        // launch without creating the activity.
        CourseEvaluationActivity rate = Robolectric.buildActivity(CourseEvaluationActivity.class,
                CourseFlow.started(list, CourseEvaluationActivity.class)).setup().get();
        assertEquals("林嘉怡", ((TextView) rate.findViewById(R.id.tv_name)).getText().toString());
        ((SimpleRatingBar) rate.findViewById(R.id.rb_coursescore)).setRating(4);
        // A rating of 4 is shown as 4.0 followed by the score unit.
        assertEquals("4.0分", ((TextView) rate.findViewById(R.id.tv_coursescore)).getText().toString());
        ((EditText) rate.findViewById(R.id.et_coursecontent)).setText("场景实用，开口不再紧张。");
        ((EditText) rate.findViewById(R.id.et_teachercontent)).setText("老师很耐心。");
        AccountFlow.click(rate, R.id.click_commit);
        await(rate::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The first stored comment is the one just sent: course 3, a course score of 4 as set, and
        // the teacher text as typed. The school score is 5 even though this test never set it.
        BuyingArea.CourseComment comment = rule.server.area(BuyingArea.class).comments(user).get(0);
        assertEquals("3", comment.courseId);
        assertEquals("4", comment.course.score);
        assertEquals("老师很耐心。", comment.teacher.content);
        assertEquals("5", comment.school.score);

        // The personal-center page from setUp is still alive, so the comment list is opened from
        // it.
        AccountFlow.click(me.get(), R.id.click_mycommentlist);
        MyCommentListActivity comments = AccountFlow.next(me.get(), MyCommentListActivity.class);
        View root = comments.getWindow().getDecorView();
        await(() -> CourseFlow.withText(root, "场景实用，开口不再紧张。") != null);
        ServerRule.settle();
        assertNotNull(CourseFlow.withText(root, "英语口语 30 天"));
        // A delta of 0 means the stored rating must come back as exactly 4.
        assertEquals(4f, ((SimpleRatingBar) comments.findViewById(R.id.rb_coursescore)).getRating(), 0f);
        CourseFlow.clickRow(comments.recyclerView, 0, R.id.btnDelete);
        // Waits for the adapter to empty, then checks that the server dropped the comment as well.
        await(() -> comments.mAdapter.getData().isEmpty());
        assertTrue(rule.server.area(BuyingArea.class).comments(user).isEmpty());
    }

    /**
     * Opens the class list and then the first class's details, which must report three courses.
     * The second course row is built directly from the ListView adapter, and tapping it must
     * launch details with course id 2.
     */
    @Test
    public void myClassesListTheirCourses() throws Exception {
        AccountFlow.click(me.get(), R.id.click_mycourset);
        MyCoursetActivity classes = AccountFlow.next(me.get(), MyCoursetActivity.class);
        await(() -> !classes.mAdapter.getData().isEmpty());
        ServerRule.settle();
        View root = classes.getWindow().getDecorView();
        assertNotNull(CourseFlow.withText(root, "明德会计就业班"));
        CourseFlow.clickRow(classes.recyclerView, 0, R.id.ll_classdetist);
        MyClassDetialActivity detail = Robolectric.buildActivity(MyClassDetialActivity.class,
                CourseFlow.started(classes, MyClassDetialActivity.class)).setup().get();
        TextView count = detail.findViewById(R.id.tv_couponnum);
        await(() -> "(3)".equals(count.getText().toString()));
        ListView courses = detail.findViewById(R.id.lv_goodsdetailscomment);
        // getView(1, null, ...) inflates row 1 outside the layout pass, so its views exist even if
        // the ListView has not laid that row out.
        View row = courses.getAdapter().getView(1, null, courses);
        assertEquals("Excel 高效办公", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥49.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        row.findViewById(R.id.ll_ground).performClick();
        // Reads the next launched intent queued on the application shadow.
        assertEquals("2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
    }
}
