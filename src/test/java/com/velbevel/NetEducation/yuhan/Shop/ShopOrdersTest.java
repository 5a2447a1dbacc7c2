/*
 * Walks a logged-in buyer's orders through each state change the orders tab offers, against the
 * test server. page() swipes the orders pager and finds the page fragment. rowOf and order() find
 * an order's row by its sn, since positions shift as orders change, and confirmOn taps a row
 * button and confirms its dialog. The test checks the pay amount, cancels and deletes the unpaid
 * order, and applies for and withdraws a refund. It then confirms receipt from the details screen
 * and posts an evaluation that then appears on the goods details. Waits read the Order objects the
 * server changes, so they see each state change.
 */
package com.velbevel.NetEducation.yuhan.Shop;

import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.next;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.row;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.text;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.MyShopOrderListDetailsActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ReleaseShopEvaluationActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopSelectPayActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.fragment.GoodsCategoryListFragment1;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.main.ShopMainFragment3;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment1;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment3;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean;

import eduserver.ShopArea;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Lets ButterKnife's click debounce re-enable clicks before the looper is reset. */
    @After
    public void idle() {
        ShopTestSteps.idle();
    }

    /** Swipes the orders tab to that page, once no next page is on its way, and answers its fragment. */
    private static <F extends Fragment> F page(ShopMainActivity shop, int index, Class<F> type) throws Exception {
        ServerRule.settle();
        // The orders pager lives in ShopMainFragment3 and its pages are that fragment's children,
        // so the search goes through both fragment managers. The first child of the wanted type
        // wins.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopMainFragment3) {
                ((ShopMainFragment3) f).viewPager.setCurrentItem(index);
                ShopTestSteps.idle();
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        // Reached when no ShopMainFragment3 is attached or none of its children has the wanted
        // type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static int rowOf(MyShopOrderListFragment1 list, String sn) {
        List<ShopOrderListBean.ShopOrderList> rows = list.mAdapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).order_sn.equals(sn)) {
                return i;
            }
        }
        return -1;
    }

    /** The order's row as the list holds it (waits look at the data: laying the list out asks for more pages). */
    private static ShopOrderListBean.ShopOrderList order(MyShopOrderListFragment1 list, String sn) {
        int position = rowOf(list, sn);
        // getData is unchecked here, hence the cast. Answering null lets a wait poll until the row
        // appears.
        return position < 0 ? null : (ShopOrderListBean.ShopOrderList) list.mAdapter.getData().get(position);
    }

    /** Taps a row's button and confirms its dialog. */
    private static void confirmOn(MyShopOrderListFragment1 list, String sn, int button) throws Exception {
        ShopTestSteps.settle(list.recyclerView);
        row(list.recyclerView, rowOf(list, sn), button).performClick();
        // Each row action here asks for a confirmation, and tapping tv_confirm on the latest
        // dialog accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void ordersAreCancelledRefundedReceivedEvaluatedAndDeletedByState() throws Exception {
        TestLogin.login();
        ShopMainActivity shop = ShopTestSteps.openShop();
        // radio3 opens the orders tab. The to-receive page at index 3 is read first, then the all
        // page at index 0.
        shop.findViewById(R.id.radio3).performClick();
        ShopTestSteps.idle();
        MyShopOrderListFragment3 toReceive = page(shop, 3, MyShopOrderListFragment3.class);
        await(() -> !toReceive.mAdapter.getData().isEmpty());
        assertEquals("待收货", text(row(toReceive.recyclerView, 0, R.id.tv_state)));
        MyShopOrderListFragment1 all = page(shop, 0, MyShopOrderListFragment1.class);
        // The all page must hold at least the buyer's three orders, and its row 0 is the unpaid
        // one.
        await(() -> all.mAdapter.getData().size() >= 3);
        List<ShopArea.Order> orders = ShopTestSteps.buyer(rule).orders;
        // orders is the server's own list, so it shrinks when an order is deleted below. Entries 0
        // and 2 are the shipped and the unpaid orders.
        ShopArea.Order shipped = orders.get(0);
        ShopArea.Order unpaid = orders.get(2);
        assertEquals("待支付", text(row(all.recyclerView, 0, R.id.tv_state)));
        assertEquals(View.VISIBLE, row(all.recyclerView, 0, R.id.click_pay).getVisibility());
        // The pay screen asks for what the server charges: 59.00 less 500 points.
        ShopTestSteps.settle(all.recyclerView);
        row(all.recyclerView, 0, R.id.click_pay).performClick();
        ShopSelectPayActivity pay = next(shop, ShopSelectPayActivity.class);
        assertEquals("¥54.00", text(pay.findViewById(R.id.tv_paymoney)));
        ShopTestSteps.backToShop();

        // Cancelling the unpaid order sets its server state, after which goods 1 has a stock of
        // 21. The row then reports a delete button through its DelBtn flag.
        confirmOn(all, unpaid.sn, R.id.click_cancel);
        await(() -> ShopArea.CANCELLED.equals(unpaid.state));
        assertEquals(21, rule.server.area(ShopArea.class).goods("1").stock());
        await(() -> order(all, unpaid.sn) != null && "1".equals(order(all, unpaid.sn).DelBtn));
        assertEquals("已取消", text(row(all.recyclerView, rowOf(all, unpaid.sn), R.id.tv_state)));
        // Deleting removes the order from both the list and the server, leaving two of each.
        confirmOn(all, unpaid.sn, R.id.click_delete);
        await(() -> all.mAdapter.getData().size() == 2);
        assertEquals(2, orders.size());

        // Applying for a refund moves the shipped order to RETURNING, and cancelling the
        // application returns it to WAITRECEIVE.
        confirmOn(all, shipped.sn, R.id.click_applyrefund);
        await(() -> ShopArea.RETURNING.equals(shipped.state));
        await(() -> "1".equals(order(all, shipped.sn).CancelReturnBtn));
        confirmOn(all, shipped.sn, R.id.click_cancelapply);
        await(() -> ShopArea.WAITRECEIVE.equals(shipped.state));

        // The ReceiveBtn flag shows the row has refreshed to the to-receive state before it is
        // opened.
        await(() -> "1".equals(order(all, shipped.sn).ReceiveBtn));
        ShopTestSteps.settle(all.recyclerView);
        row(all.recyclerView, rowOf(all, shipped.sn), R.id.click_item).performClick();
        MyShopOrderListDetailsActivity details = next(shop, MyShopOrderListDetailsActivity.class);
        await(() -> "待收货".equals(text(details.findViewById(R.id.tv_status_text))));
        assertEquals("广东省广州市天河区五山街道五山路1号", text(details.findViewById(R.id.tv_adress)));
        // The details show an order total of 59.80, not the goods price of 59.00.
        assertEquals("¥59.80", text(details.findViewById(R.id.tv_order_amount)));
        // Confirming receipt through the dialog closes the details and moves the order to
        // WAITCOMMENT.
        details.findViewById(R.id.click_confirmgoods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(details::isFinishing);
        assertEquals(ShopArea.WAITCOMMENT, shipped.state);
        ShopTestSteps.backToShop();

        // After returning, the test waits for the comment flag, then opens the details again to
        // reach the evaluate button.
        await(() -> order(all, shipped.sn) != null && "1".equals(order(all, shipped.sn).CommentBtn));
        ShopTestSteps.settle(all.recyclerView);
        row(all.recyclerView, rowOf(all, shipped.sn), R.id.click_item).performClick();
        MyShopOrderListDetailsActivity received = next(shop, MyShopOrderListDetailsActivity.class);
        await(() -> received.findViewById(R.id.click_evaluate).getVisibility() == View.VISIBLE);
        received.findViewById(R.id.click_evaluate).performClick();
        ReleaseShopEvaluationActivity evaluate = next(received, ReleaseShopEvaluationActivity.class);
        ListView lines = evaluate.findViewById(R.id.lv_evaluation);
        // The evaluation list is laid out by hand so that its first row view exists to take the
        // rating and the text.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 1500);
        ((SimpleRatingBar) lines.getChildAt(0).findViewById(R.id.rb)).setRating(4);
        ((EditText) lines.getChildAt(0).findViewById(R.id.et_content)).setText("词汇很全");
        evaluate.findViewById(R.id.click_commit).performClick();
        await(evaluate::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Commit finishes the screen with a success toast, and the order becomes FINISH.
        assertEquals(ShopArea.FINISH, shipped.state);

        // Back on the home tab, books row 1 is the goods whose comments now include the new
        // evaluation; its bracketed count reads (1) once loaded.
        shop.findViewById(R.id.radio1).performClick();
        ShopTestSteps.idle();
        GoodsCategoryListFragment1 books = ShopTestSteps.books(shop);
        row(books.recyclerView, 1, R.id.click_item).performClick();
        GoodsDetailsActivity goods = next(shop, GoodsDetailsActivity.class);
        await(() -> "(1)".equals(text(goods.findViewById(R.id.tv_couponnum))));
        ListView comments = goods.findViewById(R.id.lv_goodsdetailscomment);
        // The list is laid out 800 high so its first row exists. That row carries the buyer's
        // nick, the evaluation text and a non-empty date.
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 800);
        assertEquals("学员小王", text(comments.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("词汇很全", text(comments.getChildAt(0).findViewById(R.id.tv_content)));
        assertTrue(text(comments.getChildAt(0).findViewById(R.id.tv_date)).length() > 0);
    }
}
