/*
 * A Robolectric test follows a teacher and a school from their detail screens, then checks both on
 * the personal-center follow list and unfollows each one from there. Each change is confirmed on
 * the test server. follow() is the shared step for any detail screen with a tv_follow label, and
 * tearDown hands main to FindFlow.close.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.FindFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.school.SchoolDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.teacher.TeacherDetailsActivity1;

import eduserver.AccountArea;
import eduserver.SchoolArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFocusActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        FindFlow.close(main);
    }

    /**
     * Opens the given screen with the id extra, waits for the label to read before, taps follow
     * and waits for the label to read after. On school screens the tap goes to tv_follow itself;
     * on other screens it goes to click_follow.
     */
    private static <T extends Activity> T follow(Class<T> type, String id, String before, String after) throws Exception {
        T screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id)).setup().get();
        TextView follow = screen.findViewById(R.id.tv_follow);
        await(() -> before.equals(follow.getText().toString()));
        // "关注" is also the layout's own text: let the detail reply land before following.
        ServerRule.settle();
        AccountFlow.click(screen, type == SchoolDetailsActivity.class ? R.id.tv_follow : R.id.click_follow);
        await(() -> after.equals(follow.getText().toString()));
        return screen;
    }

    @Test
    public void followedTeachersAndSchoolsAreListedAndUnfollowedThere() throws Exception {
        TestLogin.login();
        follow(TeacherDetailsActivity1.class, "3", "关注", "已关注");
        // On the school screen the label includes the follower count, so one follow moves it from
        // 96 to 97.
        follow(SchoolDetailsActivity.class, "3", "+关注96", "已关注97");
        AccountArea.User user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        SchoolArea area = rule.server.area(SchoolArea.class);
        // Only the followed schools are checked here; the teacher follow is checked when it is
        // removed below.
        assertEquals(Collections.singletonList("3"), area.followedSchools(user));

        main = AccountFlow.openMe();
        AccountFlow.click(main.get(), R.id.click_foucus);
        MyFocusActivity focus = AccountFlow.next(main.get(), MyFocusActivity.class);
        FindFlow.awaitText(focus, "林嘉怡");
        assertTrue(texts(focus.getWindow().getDecorView()).contains("189人关注"));
        // As in follow(), replies still outstanding are allowed to land before the delete tap.
        ServerRule.settle();
        FindFlow.clickInRow(focus, "林嘉怡", R.id.btnDelete);
        await(() -> !texts(focus.getWindow().getDecorView()).contains("林嘉怡"));
        assertTrue(area.followedTeachers(user).isEmpty());

        // Switches to the followed-schools tab and waits again for its rows.
        FindFlow.clickText(focus, "关注机构");
        FindFlow.awaitText(focus, "青禾艺术工作室");
        FindFlow.clickRow(focus, "青禾艺术工作室");
        // Tapping the row must open the school details with id 3, the school that was followed.
        assertEquals("3", AccountFlow.next(focus, SchoolDetailsActivity.class).getIntent().getStringExtra("id"));
        ServerRule.settle();
        FindFlow.clickInRow(focus, "青禾艺术工作室", R.id.btnDelete);
        await(() -> !texts(focus.getWindow().getDecorView()).contains("青禾艺术工作室"));
        assertTrue(area.followedSchools(user).isEmpty());
    }
}
