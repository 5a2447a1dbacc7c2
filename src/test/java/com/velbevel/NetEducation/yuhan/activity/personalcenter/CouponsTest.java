/*
 * Covers receiving a school's coupon from its coupon list, then viewing the user's coupons by tab,
 * against the ServerRule server. The test goes from the home screen's school list to school
 * details and its coupon list, receives one coupon and tries again. It then opens the Me tab's
 * coupon screen and reads each tab's titles from the adapter data. Titles are de-duplicated in
 * first-seen order, so a page loaded twice still compares equal.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.FindFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.course.HomeCouponListActivity;
import com.velbevel.NetEducation.yuhan.activity.school.SchoolDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.school.SchoolListActivity;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.fragment.coupons.MyCouponListFragment1;
import com.velbevel.NetEducation.yuhan.fragment.coupons.MyCouponListFragment2;
import com.velbevel.NetEducation.yuhan.fragment.coupons.MyCouponListFragment3;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeCouponListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCouponListBean;

import eduserver.AccountArea;
import eduserver.BuyingArea;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CouponsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * main holds the home screen and me the Me tab. me is only opened late in the test, so
     * tearDown checks it for null before destroying it.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<MainActivity> me;

    @After
    public void tearDown() {
        FindFlow.close(main);
        if (me != null) {
            me.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(List<?> rows) {
        Set<String> titles = new LinkedHashSet<>();
        for (Object row : rows) {
            titles.add(row instanceof HomeCouponListBean.HomeCouponList
                    ? ((HomeCouponListBean.HomeCouponList) row).title : ((UserCouponListBean.UserCouponList) row).title);
        }
        return new ArrayList<>(titles);
    }

    /**
     * Settles, switches the ViewPager to the tab, idles so the fragment loads, settles again, then
     * returns the titles from that tab's adapter.
     */
    private static List<String> tab(UserCouponListActivity coupons, int index, Class<? extends Fragment> type) throws Exception {
        ServerRule.settle();
        coupons.viewPager.setCurrentItem(index);
        CourseFlow.idle();
        ServerRule.settle();
        return titles(((BaseRecyclerFragment) CourseFlow.fragment(coupons, type)).mAdapter.getData());
    }

    @Test
    public void aSchoolsCouponIsReceivedOnceAndMyCouponsShowByState() throws Exception {
        TestLogin.login();
        main = FindFlow.openMain();
        AccountFlow.click(main.get(), R.id.clcik_agencyrecommend);
        SchoolListActivity schools = AccountFlow.next(main.get(), SchoolListActivity.class);
        FindFlow.awaitText(schools, "明德职业学院");
        FindFlow.clickRow(schools, "明德职业学院");
        SchoolDetailsActivity school = AccountFlow.next(schools, SchoolDetailsActivity.class);
        AccountFlow.click(school, R.id.titleRight);
        HomeCouponListActivity list = AccountFlow.next(school, HomeCouponListActivity.class);
        // Waits until all three of the school's coupons have loaded, then settles any remaining
        // requests.
        await(() -> titles(list.mAdapter.getData()).size() == 3);
        ServerRule.settle();
        assertEquals(List.of("明德课程满40减10", "明德课程8折券", "明德立减10元券"), titles(list.mAdapter.getData()));
        // The first coupon's isGet is "1", already received by this user, while the second's is
        // empty.
        assertEquals("1", ((HomeCouponListBean.HomeCouponList) list.mAdapter.getData().get(0)).isGet);
        assertEquals("", ((HomeCouponListBean.HomeCouponList) list.mAdapter.getData().get(1)).isGet);
        View root = list.getWindow().getDecorView();
        // The discount and threshold labels are found among the row views.
        assertNotNull(CourseFlow.withText(root, "8折"));
        assertNotNull(CourseFlow.withText(root, "满30可用"));

        // Tapping row 1 receives that coupon. The toast confirms it and the row's isGet becomes
        // "1"; a second tap gets the "already received" toast instead.
        CourseFlow.clickRow(list.recyclerView, 1, R.id.click_item);
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "1".equals(((HomeCouponListBean.HomeCouponList) list.mAdapter.getData().get(1)).isGet));
        ServerRule.settle();
        CourseFlow.clickRow(list.recyclerView, 1, R.id.click_item);
        await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        AccountArea.User user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        // The user holds five coupons on the server after receiving this one.
        assertEquals(5, rule.server.area(BuyingArea.class).coupons(user).size());

        me = AccountFlow.openMe();
        AccountFlow.click(me.get(), R.id.click_usercouponlist);
        UserCouponListActivity coupons = AccountFlow.next(me.get(), UserCouponListActivity.class);
        // Tab 0 lists the newly received coupon first, followed by the school's other two; tabs 1
        // and 2 each hold one coupon.
        assertEquals(List.of("明德课程8折券", "明德立减10元券", "明德课程满40减10"), tab(coupons, 0, MyCouponListFragment1.class));
        assertEquals(List.of("环球语言9折券"), tab(coupons, 1, MyCouponListFragment2.class));
        assertEquals(List.of("明德新学员券"), tab(coupons, 2, MyCouponListFragment3.class));
    }
}
