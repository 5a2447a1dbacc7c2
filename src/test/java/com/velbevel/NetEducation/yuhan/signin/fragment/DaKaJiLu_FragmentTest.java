/*
 * Covers DaKaJiLu_Fragment on the course details screen together with publishing a clock-in
 * through FaBuDaKa_Activity. Once a lesson is chosen in CourseDirectoryFragment, the clock-in page
 * lists only that lesson's clock-ins and shows the publish button. Publishing first refuses empty
 * content, then takes a picture from a picker result and sends the picture and the text to the
 * stub server. The stored clock-in is checked, and its picture is downloaded and compared byte for
 * byte. Finally the course screen is paused and resumed, the list shows the new clock-in and the
 * publish button is hidden.
 */
package com.velbevel.NetEducation.yuhan.signin.fragment;

import static com.velbevel.NetEducation.yuhan.CourseFlow.clickText;
import static com.velbevel.NetEducation.yuhan.CourseFlow.withText;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseDirectoryFragment;
import com.velbevel.NetEducation.yuhan.signin.FaBuDaKa_Activity;

import eduserver.ClockArea;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DaKaJiLu_FragmentTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;
    private ActivityController<CourseDetailsActivity> details;

    @After
    public void tearDown() {
        details.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void listsTheLessonsClockInsAndPublishesOneWithAPicture() throws Exception {
        TestLogin.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        details = CourseFlow.openCourse(main, "会计实务入门");
        View directory = CourseFlow.fragment(details.get(), CourseDirectoryFragment.class).getView();
        await(() -> withText(directory, "认识原始凭证") != null);
        // The lesson chosen here is the one the clock-in page then filters by.
        clickText(directory, "认识原始凭证", R.id.click_item);
        details.get().viewPager.setCurrentItem(3);
        CourseFlow.idle();
        View list = CourseFlow.fragment(details.get(), DaKaJiLu_Fragment.class).getView();
        await(() -> withText(list, "第二遍看，笔记补全了。") != null);
        // A clock-in from another lesson of the same course must not be listed.
        assertNull(withText(list, "跟着登记了一遍明细账，条理清楚多了。"));
        View publish = details.get().findViewById(R.id.daka_tianjia_imgeview);
        assertEquals(View.VISIBLE, publish.getVisibility());

        CourseFlow.click(publish);
        Intent intent = CourseFlow.started(details.get(), FaBuDaKa_Activity.class);
        // The lesson chosen above travels to the form as the keshi extra "101".
        assertEquals("101", intent.getStringExtra("keshi"));
        FaBuDaKa_Activity form = Robolectric.buildActivity(FaBuDaKa_Activity.class, intent).setup().get();
        // Publishing with no content only toasts, and the form stays open.
        CourseFlow.click(form.findViewById(R.id.daka_fabu_text));
        await(() -> "请输入打卡内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        CourseFlow.click(form.findViewById(R.id.daka_tianjia_img));
        // The picker is only recorded; its result is handed back below through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picture is written into the activity's files directory and returned as a file URI.
        File picture = new File(form.getFilesDir(), "notes.png");
        // These exact bytes are compared with the download at the end, so the upload must pass
        // them through unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 7, 7, 7};
        Files.write(picture.toPath(), bytes);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the result, the form's image list holds one picture.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.daka_tupian_recyclerview)).getAdapter().getItemCount());
        ((EditText) form.findViewById(R.id.daka_neirong_edittext)).setText("凭证的要素都记住了。");
        CourseFlow.click(form.findViewById(R.id.daka_fabu_text));
        // A successful publish closes the form.
        await(form::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        // The stored clock-in is read at index 0 of the server's list.
        ClockArea.Clock clock = rule.server.area(ClockArea.class).clocks().get(0);
        assertEquals("凭证的要素都记住了。", clock.content);
        // Image paths in the stored clock-in are joined onto the server's base URL to fetch them.
        try (InputStream in = new URL(rule.server.baseUrl() + clock.images.get(0)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // The list is awaited again after a pause and resume of the course screen.
        details.pause().resume();
        await(() -> withText(CourseFlow.fragment(details.get(), DaKaJiLu_Fragment.class).getView(), "凭证的要素都记住了。") != null);
        // This is the same publish view read earlier, now GONE after this publish.
        assertEquals(View.GONE, publish.getVisibility());
    }
}
