/*
 * Tests the school list opened from the home screen and the school details it leads to. names
 * reads the adapter's data, so order and search results are checked on the full list. Screen texts
 * confirm that rows were bound. The list test changes the sort to most followers and then searches
 * by name. The details test walks through the tabs, then follows and unfollows a school, first
 * logged out and then logged in. Follow counts and the server's followed list must move together.
 */
package com.velbevel.NetEducation.yuhan.activity.school;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.FindFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeOrganizationListBean;

import eduserver.AccountArea;
import eduserver.SchoolArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchoolListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        FindFlow.close(main);
    }

    /**
     * Opens the list through the home recommendation entry and waits for the first school's name
     * to appear.
     */
    private SchoolListActivity openList() throws Exception {
        main = FindFlow.openMain();
        AccountFlow.click(main.get(), R.id.clcik_agencyrecommend);
        SchoolListActivity list = AccountFlow.next(main.get(), SchoolListActivity.class);
        FindFlow.awaitText(list, "明德职业学院");
        return list;
    }

    /** The schools the list holds, in order (the first rows are on screen). */
    private static List<String> names(SchoolListActivity list) {
        List<String> names = new ArrayList<>();
        for (Object o : list.mAdapter.getData()) {
            names.add(((HomeOrganizationListBean.HomeOrganizationList) o).name);
        }
        return names;
    }

    @Test
    public void schoolsSortByFollowersAndSearchByName() throws Exception {
        SchoolListActivity list = openList();
        // This is the default order. The first school shows four courses.
        assertEquals(Arrays.asList("明德职业学院", "环球语言中心", "青禾艺术工作室"), names(list));
        assertTrue(texts(list.findViewById(R.id.recyclerView)).contains("4门课程"));

        AccountFlow.click(list, R.id.btn1);
        // btn1 opens the sort choices, and "人气最高" picks the order by followers.
        FindFlow.clickText(list, "人气最高");
        await(() -> names(list).equals(Arrays.asList("环球语言中心", "青禾艺术工作室", "明德职业学院")));
        // Waiting for "2门课程" makes sure the rows were rebound after the new data arrived.
        FindFlow.awaitText(list, "2门课程");
        // The first text in the recycler is the top school's name, so the rows on screen follow
        // the new order.
        assertEquals("环球语言中心", texts(list.findViewById(R.id.recyclerView)).get(0));

        EditText search = list.findViewById(R.id.et_search);
        search.setText("艺术");
        // Firing the search IME action runs the search just as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> names(list).equals(Collections.singletonList("青禾艺术工作室")));
    }

    @Test
    public void schoolDetailsShowItsTabsAndFollowingNeedsLogin() throws Exception {
        SchoolListActivity list = openList();
        FindFlow.clickRow(list, "环球语言中心");
        SchoolDetailsActivity details = AccountFlow.next(list, SchoolDetailsActivity.class);
        TextView follow = details.findViewById(R.id.tv_follow);
        // The unfollowed label pairs "+关注" with the follower count, here 128.
        await(() -> "+关注128".equals(follow.getText().toString()));
        assertEquals("外教小班，学以致用", ((TextView) details.findViewById(R.id.tv_schoolname)).getText().toString());
        WebView info = details.findViewById(R.id.webView1);
        await(() -> shadowOf(info).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(info).getLastLoadDataWithBaseURL().data.contains("环球语言中心开设英语、日语课程。"));

        // Each tab loads its own data, so the test waits for one text from each tab before moving
        // on.
        FindFlow.clickText(details, "课程");
        FindFlow.awaitText(details, "日语五十音直播课");
        FindFlow.clickText(details, "老师");
        FindFlow.awaitText(details, "188人关注");
        FindFlow.clickText(details, "评价");
        FindFlow.awaitText(details, "外教发音标准，口语进步明显。");
        FindFlow.awaitText(details, "4.6");

        // While logged out, following starts the login screen instead of calling the server.
        AccountFlow.click(details, R.id.tv_follow);
        await(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Logging in here leaves the details screen in place, so the next tap follows. The count
        // goes 128 to 129, and the server lists school id "2".
        TestLogin.login();
        AccountArea.User user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        SchoolArea schools = rule.server.area(SchoolArea.class);
        AccountFlow.click(details, R.id.tv_follow);
        await(() -> "已关注129".equals(follow.getText().toString()));
        assertEquals(Collections.singletonList("2"), schools.followedSchools(user));
        // A second tap unfollows: the label returns to 128 and the server's list empties.
        AccountFlow.click(details, R.id.tv_follow);
        await(() -> "+关注128".equals(follow.getText().toString()));
        assertTrue(schools.followedSchools(user).isEmpty());
    }
}
