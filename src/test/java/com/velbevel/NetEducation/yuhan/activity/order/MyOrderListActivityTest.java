/*
 * Tests the order list screen's ViewPager tabs, the order detail page and paying a pending order
 * from the account balance, all against the ServerRule server. setUp gives the seeded user a pay
 * password, logs in and opens the Me tab. The page helper switches tabs and returns that tab's
 * fragment; rows and titles read the adapter data, and row reads a bound view. Later screens are
 * built from the intent a click recorded, so their assertions run on a live activity.
 */
package com.velbevel.NetEducation.yuhan.activity.order;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.course.PaySuccessActivity;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.fragment.orderlist.MyOrderListFragment1;
import com.velbevel.NetEducation.yuhan.fragment.orderlist.MyOrderListFragment2;
import com.velbevel.NetEducation.yuhan.fragment.orderlist.MyOrderListFragment5;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.OrderListBean;

import eduserver.AccountArea;
import eduserver.BuyingArea;
import eduserver.CourseArea;

import java.math.BigDecimal;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyOrderListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * These are the server's own objects, so awaiting pending.state or asserting user.balance sees
     * the changes the server makes.
     */
    private AccountArea.User user;
    private List<BuyingArea.CourseOrder> orders;
    private ActivityController<MainActivity> me;

    @Before
    public void setUp() throws Exception {
        user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        // The balance payment dialog later enters this pay password.
        user.payPwd = "123456";
        orders = rule.server.area(BuyingArea.class).orders(user);
        TestLogin.login();
        me = AccountFlow.openMe();
    }

    @After
    public void tearDown() {
        // Tears down the Me-tab MainActivity opened in setUp.
        me.pause().stop().destroy();
    }

    /**
     * Settles pending server work and switches the ViewPager. It then idles so the tab's fragment
     * is created and starts loading, and settles again before looking up the fragment of the given
     * type.
     */
    private static <F extends Fragment> F page(MyOrderListActivity list, int index, Class<F> type) throws Exception {
        ServerRule.settle();
        list.viewPager.setCurrentItem(index);
        CourseFlow.idle();
        ServerRule.settle();
        return CourseFlow.fragment(list, type);
    }

    private static String row(BaseRecyclerFragment list, int position, int id) {
        // Scrolling first makes the RecyclerView bind the position. Otherwise
        // findViewHolderForAdapterPosition can return null.
        list.recyclerView.scrollToPosition(position);
        CourseFlow.idle();
        RecyclerView.ViewHolder holder = list.recyclerView.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<OrderListBean.OrderList> rows(BaseRecyclerFragment list) {
        // Reads the adapter's backing list, which holds the row beans rather than views.
        return list.mAdapter.getData();
    }

    /** The courses of the rows, each once (a tab that loads its first page twice may hold it twice). */
    private static List<String> titles(BaseRecyclerFragment list) {
        // LinkedHashSet keeps the first-seen order while dropping repeated titles.
        Set<String> titles = new LinkedHashSet<>();
        for (OrderListBean.OrderList row : rows(list)) {
            titles.add(row.courseInfo.title);
        }
        return new ArrayList<>(titles);
    }

    /** The first row of the course. */
    private static int at(BaseRecyclerFragment list, String title) {
        return titles(list).indexOf(title);
    }

    /**
     * Settles so the row's data is current, clicks the given button inside the row, then presses
     * confirm on the dialog that appears.
     */
    private static void confirmOn(BaseRecyclerFragment list, int position, int button) throws Exception {
        ServerRule.settle();
        CourseFlow.clickRow(list.recyclerView, position, button);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void ordersByStateAreCancelledDeletedAndShownInDetail() throws Exception {
        AccountFlow.click(me.get(), R.id.click_myorderlist);
        MyOrderListActivity list = AccountFlow.next(me.get(), MyOrderListActivity.class);
        MyOrderListFragment1 all = page(list, 0, MyOrderListFragment1.class);
        await(() -> titles(all).size() == 3);
        ServerRule.settle();
        assertEquals(List.of("PPT 设计精讲", "周末摄影外拍", "英语口语 30 天"), titles(all));
        // Row order is pending, cancelled, paid. Only the paid order's amount is checked, as
        // "99.00元".
        assertEquals("待支付", row(all, 0, R.id.tv_state));
        assertEquals("已取消", row(all, 1, R.id.tv_state));
        assertEquals("已支付", row(all, 2, R.id.tv_state));
        assertEquals("99.00元", row(all, 2, R.id.tv_money));

        // The first order in the server's list is the pending one shown in row 0.
        BuyingArea.CourseOrder pending = orders.get(0);
        confirmOn(all, 0, R.id.click_cancel);
        await(() -> BuyingArea.CANCELLED.equals(pending.state));
        // After the cancel, the order's state on the server changes, and the row's state code
        // becomes "2".
        await(() -> "2".equals(rows(all).get(0).state));
        confirmOn(all, at(all, "周末摄影外拍"), R.id.click_delete);
        await(() -> !titles(all).contains("周末摄影外拍"));
        // Deleting removes the order on the server, taking the user's orders from 3 to 2.
        assertEquals(2, rule.server.area(BuyingArea.class).orders(user).size());

        MyOrderListFragment5 cancelled = page(list, 4, MyOrderListFragment5.class);
        // Tab 4 shows only the order cancelled above, because the order that was already cancelled
        // has been deleted.
        await(() -> titles(cancelled).equals(List.of("PPT 设计精讲")));

        MyOrderListFragment1 again = page(list, 0, MyOrderListFragment1.class);
        await(() -> titles(again).size() == 2);
        ServerRule.settle();
        CourseFlow.clickRow(again.recyclerView, at(again, "英语口语 30 天"), R.id.click_item);
        // The row click only records an intent, so the detail screen is built from that intent.
        MyOrderListDetailsActivity detail = Robolectric.buildActivity(MyOrderListDetailsActivity.class,
                CourseFlow.started(list, MyOrderListDetailsActivity.class)).setup().get();
        TextView state = detail.findViewById(R.id.tv_state);
        await(() -> "已支付".equals(state.getText().toString()));
        // The order number shown is the server id of the paid order at index 2.
        assertEquals(orders.get(2).order.id, ((TextView) detail.findViewById(R.id.tv_ordernum)).getText().toString());
        assertEquals("2024-07-02 09:15:00", ((TextView) detail.findViewById(R.id.tv_joinDate)).getText().toString());
        assertEquals("¥ 99.00", ((TextView) detail.findViewById(R.id.tv_totalmoney)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.joinDately).getVisibility());
        // A paid order shows its join-date row but no refund button.
        assertEquals(View.GONE, detail.findViewById(R.id.click_applyrefund).getVisibility());
    }

    @Test
    public void aPendingOrderIsPaidFromTheBalance() throws Exception {
        AccountFlow.click(me.get(), R.id.click_waitpay);
        MyOrderListActivity list = AccountFlow.next(me.get(), MyOrderListActivity.class);
        // Tab 1 lists only the one pending order.
        MyOrderListFragment2 waiting = page(list, 1, MyOrderListFragment2.class);
        await(() -> titles(waiting).equals(List.of("PPT 设计精讲")));
        ServerRule.settle();
        CourseFlow.clickRow(waiting.recyclerView, 0, R.id.click_pay);
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class,
                CourseFlow.started(list, PayOrderActivity.class)).setup().get();
        TextView title = pay.findViewById(R.id.tv_title);
        await(() -> "PPT 设计精讲".equals(title.getText().toString()));
        // The course price is ¥39.00 and the available balance is 500.00.
        assertEquals("¥39.00", ((TextView) pay.findViewById(R.id.tv_markprice)).getText().toString());
        assertEquals("500.00", ((TextView) pay.findViewById(R.id.keyongyue)).getText().toString());

        // The screen's @OnClick names the coupon row by its number.
        assertEquals(2131230961, R.id.click_coupons);
        CourseFlow.click(pay.findViewById(R.id.click_coupons));
        // Tapping the coupon row starts no activity.
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Alipay leaves it unpaid; the check that follows asks about the order the screen pays.
        CourseFlow.click(pay.findViewById(R.id.zhifubaoly));
        CourseFlow.click(pay.findViewById(R.id.click_pay));
        await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        CourseFlow.click(pay.findViewById(R.id.yuely));
        CourseFlow.click(pay.findViewById(R.id.click_pay));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_paypwd)).setText("123456");
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class,
                CourseFlow.started(pay, PaySuccessActivity.class)).setup().get();
        assertEquals("¥39.00", ((TextView) done.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(BuyingArea.PAID, orders.get(0).state);
        // The balance drops by the course price: 500.00 − 39.00 = 461.00. The server now records
        // the user as owning course "8".
        assertEquals(new BigDecimal("461.00"), user.balance);
        assertTrue(rule.server.area(CourseArea.class).owns(user, "8"));
    }
}
