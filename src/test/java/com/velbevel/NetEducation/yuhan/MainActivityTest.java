/*
 * Drives MainActivity against the stub server under Robolectric and checks the home lists, the
 * four bottom tabs, the live entry, the double back press and the home shortcuts. Each test starts
 * the activity through startAndAwaitHome, which stores the controller that tearDown later
 * destroys, and then reads the screen by collecting the shown texts under the decor view. Expected
 * titles and names come from the server's CatalogArea, so the assertions follow whatever data the
 * stub holds rather than fixed course names.
 */
package com.velbevel.NetEducation.yuhan;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.activity.course.SearchActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyLearnListActivity;
import com.velbevel.NetEducation.yuhan.activity.school.SchoolListActivity;
import com.velbevel.NetEducation.yuhan.activity.teacher.TeacherListActivity;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import eduserver.CatalogArea;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Catalog data the stub server answers with; the tests derive their expected texts from it.
     */
    private CatalogArea catalog;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        catalog = rule.server.area(CatalogArea.class);
        // Stored before any activity starts, so MainActivity opens with its privacy dialog already
        // agreed.
        SharedPreferencesUtil.putData("isshow", "1");
    }

    /**
     * Returns only once the home section is visible, which follows the home answer arriving from
     * the io thread, so callers can read server data at once.
     */
    private MainActivity startAndAwaitHome() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View home = activity.findViewById(R.id.fragment1_jingxuankecheng_linearlayout);
        await(() -> home.getVisibility() == View.VISIBLE);
        return activity;
    }

    @After
    public void tearDown() {
        // backTwiceExits leaves the activity finishing, so the controller is driven through pause,
        // stop and destroy only while the activity is not yet destroyed.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, such as tab switches or started
        // activities, before the test inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsServerDataAndEachTabOpens() throws Exception {
        MainActivity activity = startAndAwaitHome();
        View decor = activity.getWindow().getDecorView();
        // The home lists show their rows once laid out, which may come a frame after the answer.
        List<String> shown = new ArrayList<>(List.of(catalog.courses(c -> c.recommend).get(0).title, catalog.teachers().get(0).name));
        // Every offline course and every organization must appear, along with the first
        // recommended course and the first teacher.
        catalog.courses(c -> CatalogArea.TYPE_OFFLINE.equals(c.type)).forEach(c -> shown.add(c.title));
        catalog.organizations().forEach(o -> shown.add(o.name));
        await(() -> texts(decor).containsAll(shown));
        List<String> home = texts(decor);
        assertTrue(home.contains(catalog.courses(c -> c.recommend).get(0).title));
        for (CatalogArea.Course c : catalog.courses(c -> CatalogArea.TYPE_OFFLINE.equals(c.type))) {
            assertTrue(c.title, home.contains(c.title));
        }
        for (CatalogArea.Organization o : catalog.organizations()) {
            assertTrue(o.name, home.contains(o.name));
        }
        assertTrue(home.contains(catalog.teachers().get(0).name));
        assertTrue(home.contains("机构专区"));

        // radio2 switches to the courses tab: its first video course and the category menu must
        // appear, and the home header must be gone.
        click(activity, R.id.radio2);
        String video = catalog.courses(c -> CatalogArea.TYPE_VIDEO.equals(c.type)).get(0).title;
        // The course list and the category menu come in two answers, in either order.
        await(() -> texts(decor).containsAll(List.of(video, "课程分类")));
        assertFalse(texts(decor).contains("精选课程"));

        // radio3 and radio4 switch without waiting on the server; radio4 shows the login prompt
        // because no user is logged in yet.
        click(activity, R.id.radio3);
        assertTrue(texts(decor).containsAll(List.of("资讯", "商城", "考试")));

        click(activity, R.id.radio4);
        assertTrue(texts(decor).contains("登录 / 注册"));
        click(activity, R.id.radio1);
        assertTrue(texts(decor).contains("精选课程"));
        assertFalse(texts(decor).contains("登录 / 注册"));
    }

    @Test
    public void liveEntryOpensTheCoursesTabWithLiveCoursesOnly() throws Exception {
        MainActivity activity = startAndAwaitHome();
        View decor = activity.getWindow().getDecorView();
        // click_live should check radio2 and keep only live courses; the loop checks that no
        // course of any other type is on screen.
        click(activity, R.id.click_live);
        assertTrue(((RadioButton) activity.findViewById(R.id.radio2)).isChecked());
        String live = catalog.courses(c -> CatalogArea.TYPE_LIVE.equals(c.type)).get(0).title;
        await(() -> texts(decor).contains(live));
        assertEquals("直播课", ((TextView) activity.findViewById(R.id.btn1)).getText().toString());
        for (CatalogArea.Course c : catalog.courses(c -> !CatalogArea.TYPE_LIVE.equals(c.type))) {
            assertFalse(c.title, texts(decor).contains(c.title));
        }
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity activity = startAndAwaitHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the toast; the second, sent at once,
        // finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeEntriesOpenTheirScreensAndHistoryNeedsLogin() throws Exception {
        MainActivity activity = startAndAwaitHome();
        // entries and screens pair up by index: et_search opens SearchActivity, both organization
        // entries open SchoolListActivity, and click_history opens LoginActivity while logged out.
        int[] entries = {R.id.et_search, R.id.clcik_agencyrecommend, R.id.organizationly, R.id.click_teacherlist, R.id.click_history};
        Class<?>[] screens = {SearchActivity.class, SchoolListActivity.class, SchoolListActivity.class, TeacherListActivity.class, LoginActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(activity, entries[i]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // The default passed is true, so this fails both when isLogin is missing and when it is
        // stored as true.
        assertFalse((Boolean) SharedPreferencesUtil.getData("isLogin", true));

        // After login the same history entry opens MyLearnListActivity, and the profile tab shows
        // the phone number instead of the login prompt.
        TestLogin.login();
        click(activity, R.id.click_history);
        assertEquals(MyLearnListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.radio4);
        View decor = activity.getWindow().getDecorView();
        await(() -> texts(decor).contains(TestLogin.PHONE));
        assertFalse(texts(decor).contains("登录 / 注册"));
    }
}
