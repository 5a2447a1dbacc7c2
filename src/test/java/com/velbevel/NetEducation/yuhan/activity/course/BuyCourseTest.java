/*
 * Tests buying a course or a single lesson end to end through the UI against the stub server. Each
 * test sets the server user's pay password, logs in, opens a course from MainActivity, presses buy
 * and works JoinInfoActivity: coupon sheet, payment route, pay password. It then checks both the
 * screens that follow and the server's records of balance, orders, ownership and coupon state. buy
 * keeps one details screen across calls, pickCoupon lays out the popup so its rows exist, and
 * typePayPwd waits for the security dialog before typing.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import static com.velbevel.NetEducation.yuhan.CourseFlow.click;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.SetPayPwdActivity;
import com.velbevel.NetEducation.yuhan.dialog.SercurityDialog;
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseDirectoryFragment;

import eduserver.AccountArea;
import eduserver.BuyingArea;
import eduserver.CourseArea;

import java.math.BigDecimal;
import java.util.List;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BuyCourseTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Handles into the server's areas, taken in setUp; fields of user such as payPwd and balance
     * are changed before login to set up each case.
     */
    private AccountArea.User user;
    private BuyingArea buying;
    private CourseArea courses;
    private ActivityController<MainActivity> main;
    /**
     * details stays null until a test opens a course, so tearDown destroys it only then; main is
     * built by logIn, which every test calls first.
     */
    private ActivityController<CourseDetailsActivity> details;

    @Before
    public void setUp() {
        user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        buying = rule.server.area(BuyingArea.class);
        courses = rule.server.area(CourseArea.class);
    }

    @After
    public void tearDown() {
        if (details != null) {
            details.pause().stop().destroy();
        }
        main.pause().stop().destroy();
    }

    private void logIn(String payPwd) throws Exception {
        // The pay password is set on the server record before login; an empty string makes balance
        // payment start SetPayPwdActivity, as the third test checks.
        user.payPwd = payPwd;
        TestLogin.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static <A extends Activity> A open(Activity from, Class<A> type) throws Exception {
        // CourseFlow.started yields the Intent that from last started for that type, so the built
        // activity receives the extras the app passed.
        return Robolectric.buildActivity(type, CourseFlow.started(from, type)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The buying screen that the course's buy button opens, once its join.info answer is shown. */
    private JoinInfoActivity buy(String title) throws Exception {
        // Once details exists, the title argument is ignored and the same course screen is reused;
        // that is how the last test gets two buying screens for one course.
        if (details == null) {
            details = CourseFlow.openCourse(main, title);
        }
        click(details.get().findViewById(R.id.click_buy));
        JoinInfoActivity join = open(details.get(), JoinInfoActivity.class);
        // The title field stays empty until the join.info answer is shown, so prices and coupon
        // counts are filled in before any assertion reads them.
        await(() -> !text(join, R.id.tv_title).isEmpty());
        return join;
    }

    /** Opens the coupon sheet and picks the coupon of that title (answers the titles it offered). */
    private static List<String> pickCoupon(JoinInfoActivity join, String title) {
        click(join.findViewById(R.id.click_coupons));
        // The popup's content is measured and laid out by hand at 1080x2000 px so the ListView
        // creates its row views; before layout it has no children to read or click.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 1080, 2000);
        ListView list = sheet.findViewById(R.id.lv1);
        List<String> titles = new java.util.ArrayList<>();
        // Titles are collected before the pick, in list order, so the result shows what was
        // offered.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        CourseFlow.clickText(sheet, title, R.id.click_item);
        return titles;
    }

    /** Chooses the balance and presses pay. */
    private static void payFromBalance(JoinInfoActivity join) {
        click(join.findViewById(R.id.yuely));
        click(join.findViewById(R.id.click_pay));
    }

    private static void typePayPwd(String payPwd) throws Exception {
        // The security dialog appears after pay is pressed, so this polls until a showing
        // SercurityDialog is the latest; no button is pressed after typing, only the main looper
        // is idled.
        await(() -> ShadowDialog.getLatestDialog() instanceof SercurityDialog && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_paypwd)).setText(payPwd);
        CourseFlow.idle();
    }

    @Test
    public void buysACourseWithACouponFromTheBalance() throws Exception {
        logIn("123456");
        JoinInfoActivity join = buy("Excel 高效办公");
        assertEquals("Excel 高效办公", text(join, R.id.tv_title));
        assertEquals("¥49.00", text(join, R.id.tv_markprice));
        assertEquals("2张可用", text(join, R.id.tv_couponsnum));
        assertEquals("(当前余额：¥500.00)", text(join, R.id.keyongyue));

        // Both coupons are offered for the 49.00 course; picking the first lowers the payable to
        // 39.00, a 10.00 discount that the success screen repeats.
        assertEquals(List.of("明德课程满40减10", "明德立减10元券"), pickCoupon(join, "明德课程满40减10"));
        assertEquals("¥39.00", text(join, R.id.tv_markprice));
        payFromBalance(join);
        typePayPwd("123456");

        PaySuccessActivity done = open(join, PaySuccessActivity.class);
        assertTrue(join.isFinishing());
        assertEquals("Excel 高效办公", text(done, R.id.tv_title));
        assertEquals("点播课", text(done, R.id.tv_type));
        assertEquals("(已优惠10.00元)", text(done, R.id.tv_preferential));
        assertEquals("¥39.00", text(done, R.id.tv_total));
        // 500.00 - 39.00 = 461.00: only the discounted price leaves the balance, and the newest
        // balance record names the course.
        assertEquals(new BigDecimal("461.00"), user.balance);
        assertEquals("购买课程《Excel 高效办公》", user.balanceRecords.get(0).get("title").getAsString());
        assertTrue(courses.owns(user, "2"));
        BuyingArea.CourseOrder order = buying.orders(user).get(0);
        assertEquals(BuyingArea.PAID, order.state);
        // The order holds coupon "1", now USED; the last test shows the same coupon refused a
        // second time.
        assertEquals("1", order.owned.coupon.id);
        assertEquals(BuyingArea.USED, order.owned.state());
    }

    @Test
    public void aLessonPaidWhollyByACouponIsJoinedAtOnce() throws Exception {
        logIn("123456");
        details = CourseFlow.openCourse(main, "Excel 高效办公");
        View directory = CourseFlow.fragment(details.get(), CourseDirectoryFragment.class).getView();
        await(() -> CourseFlow.withText(directory, "VLOOKUP 实战") != null);
        CourseFlow.clickText(directory, "VLOOKUP 实战", R.id.click_item);
        // The lesson's buy dialog opens the buying screen for that one section rather than the
        // whole course.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy1).performClick();
        JoinInfoActivity join = open(details.get(), JoinInfoActivity.class);
        await(() -> !text(join, R.id.tv_title).isEmpty());
        assertEquals("Excel 高效办公 - VLOOKUP 实战", text(join, R.id.tv_title));
        assertEquals("¥9.90", text(join, R.id.tv_price));

        // Only one coupon is offered for the 9.90 lesson; its 10 off exceeds the price, so the
        // payable shows ¥0 and the success screen reports 9.90 saved, not 10.
        assertEquals(List.of("明德立减10元券"), pickCoupon(join, "明德立减10元券"));
        assertEquals("¥0", text(join, R.id.tv_markprice));
        // No payment route is chosen: with nothing to pay, pressing pay leads to
        // CheckPaySuccessActivity.
        click(join.findViewById(R.id.click_pay));

        CheckPaySuccessActivity done = open(join, CheckPaySuccessActivity.class);
        assertEquals("报名成功", text(done, R.id.titleContentshangcheng));
        assertEquals("(已优惠9.90元)", text(done, R.id.tv_preferential));
        assertEquals("¥0.00", text(done, R.id.tv_total));
        assertTrue(courses.ownsSection(user, "202"));
        // Lesson "202" is owned while course "2" is not, and the balance stays 500.00.
        assertFalse(courses.owns(user, "2"));
        assertEquals(new BigDecimal("500.00"), user.balance);
    }

    @Test
    public void withoutAPayPasswordOrThroughThePaymentAppsTheCourseStaysUnbought() throws Exception {
        logIn("");
        JoinInfoActivity join = buy("Excel 高效办公");
        pickCoupon(join, "明德课程满40减10");
        click(join.findViewById(R.id.click_coupons));
        // Reopening the sheet and pressing click_know drops the coupon: the price returns to 49.00
        // and the discount to "0".
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.click_know));
        assertEquals("¥49.00", text(join, R.id.tv_markprice));
        assertEquals("0", text(join, R.id.tv_preferential));
        assertEquals("不使用优惠券", text(join, R.id.tv_couponsnum1));
        payFromBalance(join);
        // Without a pay password, balance payment starts SetPayPwdActivity; the server already
        // holds an order for course "2" at 49.00 with no coupon.
        CourseFlow.started(join, SetPayPwdActivity.class);
        BuyingArea.CourseOrder order = buying.orders(user).get(0);
        assertEquals("2", order.courseId);
        assertEquals(new BigDecimal("49.00"), order.order.money);
        assertNull(order.owned);

        // The zhifubaoly route ends with the unpaid-order toast, so the order stays unpaid.
        click(join.findViewById(R.id.zhifubaoly));
        click(join.findViewById(R.id.click_pay));
        await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        click(join.findViewById(R.id.weixinly));
        click(join.findViewById(R.id.click_pay));
        // The weixinly route is checked only by Constant.APP_ID taking the expected value.
        await(() -> "wx00000000000000aa".equals(Constant.APP_ID));

        // After all three attempts the one order is still WAITPAY, the course unowned, the balance
        // 500.00 and the buying screen open.
        assertEquals(BuyingArea.WAITPAY, order.state);
        assertFalse(order.order.paid);
        assertFalse(courses.owns(user, "2"));
        assertEquals(new BigDecimal("500.00"), user.balance);
        assertFalse(join.isFinishing());
    }

    @Test
    public void aWrongPayPasswordTooLittleBalanceAndAUsedOrUnmetCouponAreRefused() throws Exception {
        // A 20.00 balance is below the 29.00 payable after the coupon, so a correct password must
        // still be refused.
        user.balance = new BigDecimal("20.00");
        logIn("123456");
        JoinInfoActivity first = buy("PPT 设计精讲");
        // Both buying screens for the same course are opened before either pays, so both start
        // from the same usable coupon.
        JoinInfoActivity second = buy("PPT 设计精讲");
        assertEquals("1张可用", text(first, R.id.tv_couponsnum));
        assertEquals(List.of("明德立减10元券"), pickCoupon(first, "明德立减10元券"));
        assertEquals("¥29.00", text(first, R.id.tv_markprice));
        payFromBalance(first);
        typePayPwd("000000");
        // A wrong password gives its own toast; pay is then pressed again on the same screen.
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(first.findViewById(R.id.click_pay));
        typePayPwd("123456");
        // With the right password, 29.00 > 20.00 is refused; balance and ownership of course "8"
        // are unchanged.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("20.00"), user.balance);
        assertFalse(courses.owns(user, "8"));

        pickCoupon(second, "明德立减10元券");
        click(second.findViewById(R.id.click_pay));
        await(() -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one order carries a coupon: the first screen's, which holds it although its
        // payment failed; the second screen's use of the same coupon was refused.
        assertEquals(1, buying.orders(user).stream().filter(o -> o.owned != null).count());
    }
}
