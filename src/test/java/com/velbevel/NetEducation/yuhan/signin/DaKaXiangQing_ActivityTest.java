/*
 * Checks DaKaXiangQing_Activity as reached from the clock-in page of a course's
 * CourseDetailsActivity. The first test covers what the activity shows for a seeded clock-in and
 * how it handles blank, whitespace-only and real comments; the second covers a comment refused
 * without a login. The helper open builds MainActivity and the course screen, switches the pager
 * to the DaKaJiLu_Fragment page, taps the row with the given text and builds the activity from the
 * intent that tap started. Both controllers sit in fields so tearDown can destroy them, which
 * means every test has to go through open. Results are checked on screen and in the stub server's
 * ClockArea.
 */
package com.velbevel.NetEducation.yuhan.signin;

import static com.velbevel.NetEducation.yuhan.CourseFlow.clickText;
import static com.velbevel.NetEducation.yuhan.CourseFlow.withText;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.signin.fragment.DaKaJiLu_Fragment;

import eduserver.ClockArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test here runs at a 360 by 800 dp screen configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DaKaXiangQing_ActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;
    private ActivityController<CourseDetailsActivity> details;

    @After
    public void tearDown() {
        // The course screen is torn down before the MainActivity it was opened from.
        details.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** From the clock-in tab of the course, the clock-in that reads content. */
    private DaKaXiangQing_Activity open(String content) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        details = CourseFlow.openCourse(main, "会计实务入门");
        // Index 3 is the pager page whose fragment, DaKaJiLu_Fragment, is fetched next.
        details.get().viewPager.setCurrentItem(3);
        CourseFlow.idle();
        View list = CourseFlow.fragment(details.get(), DaKaJiLu_Fragment.class).getView();
        await(() -> withText(list, content) != null);
        // The tap goes to the row's dakalist_list_linearlayout container that holds the text.
        clickText(list, content, R.id.dakalist_list_linearlayout);
        // Robolectric records started activities without launching them, so the intent recorded
        // for DaKaXiangQing_Activity is used to build and set it up here.
        DaKaXiangQing_Activity clock = Robolectric.buildActivity(DaKaXiangQing_Activity.class,
                CourseFlow.started(details.get(), DaKaXiangQing_Activity.class)).setup().get();
        // open returns only once the chosen clock-in's content has loaded, so callers can read its
        // fields at once.
        await(() -> withText(clock.getWindow().getDecorView(), content) != null);
        return clock;
    }

    private static void comment(DaKaXiangQing_Activity clock, String text) {
        ((EditText) clock.findViewById(R.id.dakaxq_pinlun_edittext)).setText(text);
        // Sending goes through the same click path as a user tap, so the activity's input checks
        // apply.
        CourseFlow.click(clock.findViewById(R.id.dakaxq_fasong_button));
    }

    @Test
    public void showsTheClockInWithItsCommentsAndTakesAComment() throws Exception {
        TestLogin.login();
        DaKaXiangQing_Activity clock = open("今天学会了区分原始凭证和记账凭证。");
        View root = clock.getWindow().getDecorView();
        // The header shows the clock-in's author, the course title and the two seeded images.
        assertEquals("李同学", ((TextView) clock.findViewById(R.id.titleContentshangcheng)).getText().toString());
        assertEquals("会计实务入门", ((TextView) clock.findViewById(R.id.dakaxq_title_text)).getText().toString());
        assertEquals(2, ((RecyclerView) clock.findViewById(R.id.dakaxq_imglist_recyclerview)).getAdapter().getItemCount());
        // Comments are awaited on their own, even though the clock-in content is already shown.
        await(() -> withText(root, "总结得很到位！") != null);
        assertNotNull(withText(root, "一起加油。"));
        // The card text stays hidden when the activity is opened from the course list;
        // MyDaKa_ActivityTest finds it visible when the activity is opened from the user's own
        // clock-ins.
        assertEquals(View.GONE, clock.findViewById(R.id.kecheng_shengchengkapian_text).getVisibility());

        // An empty comment is rejected with a toast.
        comment(clock, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Whitespace-only text must give the same toast; ServerRule.settle runs first, so the
        // toast is read only after any request the click could have made.
        comment(clock, "   ");
        ServerRule.settle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment(clock, "学习了");
        // A real comment shows up in the list and is stored on clock-in "1"; its two seeded
        // comments plus this one make three.
        await(() -> withText(clock.findViewById(R.id.recyclerView), "学习了") != null);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rule.server.area(ClockArea.class).comments("1").size());
    }

    @Test
    public void aCommentNeedsLoggingIn() throws Exception {
        DaKaXiangQing_Activity clock = open("第二遍看，笔记补全了。");
        comment(clock, "学习了");
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rule.server.area(ClockArea.class).comments("3").size());
        // Logged out, the course screen also hides its publish button daka_tianjia_imgeview.
        assertEquals(View.GONE, details.get().findViewById(R.id.daka_tianjia_imgeview).getVisibility());
    }
}
