/*
 * Tests CourseDetailsActivity, opened from MainActivity through CourseFlow against the stub
 * server. Logged out, it checks prices, the four tab pages, the details web content, the directory
 * and the reviews, and that protected actions start LoginActivity. Logged in, it covers
 * collecting, buy prompts for lessons not bought, video playback with learning and watch-time
 * records, a document download, and live lesson states. setUp builds MainActivity before any
 * login; each test opens one course into details, which tearDown destroys unless it is already
 * destroyed.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import static com.velbevel.NetEducation.yuhan.CourseFlow.clickText;
import static com.velbevel.NetEducation.yuhan.CourseFlow.withText;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.dialog.Buy1Dialog;
import com.velbevel.NetEducation.yuhan.dialog.BuyDialog;
import com.velbevel.NetEducation.yuhan.download.Md5Tool;
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseDetailsFragment;
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseDirectoryFragment;
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseReviewFragment;

import eduserver.AccountArea;
import eduserver.CourseArea;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CourseDetailsActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The server's course records, such as collections, learning history and watch time, let tests
     * check effects beyond the screen.
     */
    private CourseArea courses;
    private ActivityController<MainActivity> main;
    private ActivityController<CourseDetailsActivity> details;

    @Before
    public void setUp() {
        courses = rule.server.area(CourseArea.class);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Skipped once the activity is already destroyed, so only a live screen is driven through
        // pause, stop and destroy.
        if (!details.get().isDestroyed()) {
            details.pause().stop().destroy();
        }
        main.pause().stop().destroy();
    }

    private AccountArea.User user() {
        return rule.server.area(AccountArea.class).user(TestLogin.PHONE);
    }

    private View directory() throws Exception {
        View view = CourseFlow.fragment(details.get(), CourseDirectoryFragment.class).getView();
        // The awaited title is the server's first section for the intent's "id" extra, so this
        // works for any course without naming a lesson.
        await(() -> withText(view, courses.sections(details.get().getIntent().getStringExtra("id")).get(0).title) != null);
        return view;
    }

    private String text(int id) {
        return ((TextView) details.get().findViewById(id)).getText().toString();
    }

    @Test
    public void showsDetailsDirectoryAndReviewsAndAsksToLogIn() throws Exception {
        details = CourseFlow.openCourse(main, "Excel 高效办公");
        // The price 49.00 and the mark price 99.00 come from different fields.
        assertEquals("¥49.00", text(R.id.tv_price));
        assertEquals("¥99.00", text(R.id.tv_markprice));
        assertEquals(View.VISIBLE, details.get().findViewById(R.id.click_buy).getVisibility());
        assertEquals(4, details.get().viewPager.getAdapter().getCount());
        WebView info = CourseFlow.fragment(details.get(), CourseDetailsFragment.class).getView().findViewById(R.id.webView1);
        // Content reaches the WebView asynchronously; the shadow keeps the last
        // loadDataWithBaseURL call, whose HTML must contain the course summary.
        await(() -> shadowOf(info).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(info).getLastLoadDataWithBaseURL().data.contains("常用函数、数据透视表与图表"));

        View directory = directory();
        assertNotNull(withText(directory, "第一章 常用函数"));
        assertNotNull(withText(directory, "免费"));
        assertNotNull(withText(directory, "¥9.90"));
        // Logged out, both the trial lesson and the collect button start LoginActivity instead of
        // acting.
        clickText(directory, "函数入门（试听）", R.id.click_item);
        CourseFlow.started(details.get(), LoginActivity.class);
        CourseFlow.click(details.get().findViewById(R.id.click_collect));
        CourseFlow.started(details.get(), LoginActivity.class);

        // Moving to page 2 and idling lets the pager create the reviews fragment before its view
        // is read.
        details.get().viewPager.setCurrentItem(2);
        CourseFlow.idle();
        View reviews = CourseFlow.fragment(details.get(), CourseReviewFragment.class).getView();
        await(() -> withText(reviews, "透视表那节收获最大。") != null);
        assertEquals("4.5", ((TextView) reviews.findViewById(R.id.tv_score)).getText().toString());
        assertNotNull(withText(reviews, "孙同学"));

        // Logged in and back on the screen, the tabs are built again and the directory lists its lessons.
        Object before = details.get().viewPager.getAdapter();
        details.pause().stop();
        TestLogin.login();
        details.restart().start().resume();
        // Compared by identity, so any newly set adapter passes; directory() then confirms that
        // the rebuilt directory loads its sections.
        await(() -> details.get().viewPager.getAdapter() != before);
        directory();
    }

    @Test
    public void collectsAndUncollectsACourse() throws Exception {
        TestLogin.login();
        details = CourseFlow.openCourse(main, "Excel 高效办公");
        CourseFlow.click(details.get().findViewById(R.id.click_collect));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After collecting, the server's list holds only course "2".
        assertEquals(java.util.List.of("2"), courses.collections(user()));
        // A second button, click_collect1, removes it; the list is then empty.
        CourseFlow.click(details.get().findViewById(R.id.click_collect1));
        await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(courses.collections(user()).isEmpty());
    }

    @Test
    public void lessonsOfACourseNotBoughtAskToBuyExceptTheTrial() throws Exception {
        TestLogin.login();
        details = CourseFlow.openCourse(main, "Excel 高效办公");
        View directory = directory();
        clickText(directory, "VLOOKUP 实战", R.id.click_item);
        // Lesson 202 is neither bought nor a trial, so it raises BuyDialog; tv_buy1 starts
        // JoinInfoActivity with sectionId "202", i.e. that lesson alone.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy1).performClick();
        Intent buy = CourseFlow.started(details.get(), JoinInfoActivity.class);
        assertEquals("202", buy.getStringExtra("sectionId"));

        // The second chapter's row is clicked before its lesson; that lesson raises Buy1Dialog,
        // and the learning history stays empty.
        clickText(directory, "第二章 数据透视表", R.id.click_item);
        clickText(directory, "透视表入门", R.id.click_item);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Buy1Dialog);
        assertTrue(courses.learnHistory(user()).isEmpty());

        clickText(directory, "第一章 常用函数", R.id.click_item);
        clickText(directory, "函数入门（试听）", R.id.click_item);
        // The trial lesson plays, and section "201" is recorded first in the learning history.
        await(() -> details.get().findViewById(R.id.video_view).getVisibility() == View.VISIBLE);
        assertEquals("201", courses.learnHistory(user()).get(0).sectionId);
    }

    @Test
    public void playsAVideoAndRecordsLearningAndWatchTime() throws Exception {
        // The MediaMetadataRetriever shadow answers only for registered data sources, so this URL
        // gets a duration of 750000 ms (12.5 minutes) before playback.
        String url = rule.server.baseUrl() + "course/media/101.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url, new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "750000");
        TestLogin.login();
        details = CourseFlow.openCourse(main, "会计实务入门");
        assertEquals("免费", text(R.id.tv_price));
        // ll_bottom is GONE here, while the priced course in the first test shows click_buy.
        assertEquals(View.GONE, details.get().findViewById(R.id.ll_bottom).getVisibility());
        clickText(directory(), "认识原始凭证", R.id.click_item);
        await(() -> details.get().findViewById(R.id.video_view).getVisibility() == View.VISIBLE);
        // Once the video is visible the cover is GONE, and course "1" leads the learning history.
        assertEquals(View.GONE, details.get().findViewById(R.id.cover).getVisibility());
        assertEquals("1", courses.learnHistory(user()).get(0).courseId);

        details.pause().stop();
        // Stopping the screen is what the test waits on to see watch time for media 101 reach the
        // server.
        await(() -> courses.watchTime(user(), "101") != null);
        // Back on the screen, the watch seconds count again.
        int counted = details.get().lookTime;
        details.restart().start().resume();
        // A strict greater-than needs at least one tick after resume beyond the value held while
        // stopped.
        await(() -> details.get().lookTime > counted);
    }

    @Test
    public void downloadsAndShowsADocumentLesson() throws Exception {
        TestLogin.login();
        details = CourseFlow.openCourse(main, "会计实务入门");
        clickText(directory(), "凭证填制讲义", R.id.click_item);
        Intent open = CourseFlow.started(details.get(), X5WebViewActivity.class);
        String url = open.getStringExtra("url");
        // The document lesson hands X5WebViewActivity the server's PDF URL in the "url" extra.
        assertEquals(rule.server.baseUrl() + "course/doc/102.pdf", url);

        Robolectric.buildActivity(X5WebViewActivity.class, open).setup();
        // The download lands in external storage under pdf/, named by Md5Tool.hashKey of the URL,
        // so the test builds the same path.
        File file = new File(Environment.getExternalStorageDirectory(), "pdf/" + Md5Tool.hashKey(url) + ".pdf");
        await(file::exists);
        // The file can exist before writing ends, so the test also waits for the PDF end marker;
        // ISO-8859-1 maps each byte to one char, keeping binary bytes intact.
        await(() -> new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").endsWith("%%EOF\n"));
        // "/Count 2" is the PDF page tree's count, so the saved document has two pages.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("/Count 2"));
    }

    @Test
    public void liveLessonsFollowTheirState() throws Exception {
        TestLogin.login();
        details = CourseFlow.openCourse(main, "财务报表分析直播");
        View directory = directory();
        // The directory shows a label for each live state.
        assertNotNull(withText(directory, "直播中"));
        assertNotNull(withText(directory, "直播结束"));
        assertNotNull(withText(directory, "观看回放"));
        clickText(directory, "报表综合答疑", R.id.click_item);
        // A lesson not started yet answers with a toast, not playback.
        await(() -> "直播暂未开始".equals(ShadowToast.getTextOfLatestToast()));
        clickText(directory, "资产负债表解读", R.id.click_item);
        await(() -> "直播服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the next await needs a fresh toast; the same text is already the latest and
        // would match at once.
        ShadowToast.reset();
        clickText(directory, "现金流量表解读", R.id.click_item);
        await(() -> "直播服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // None of these refusals closes the details screen.
        assertFalse(details.get().isFinishing());
    }
}
