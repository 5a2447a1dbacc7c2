/*
 * Follows coupons from the goods details to checkout against the test server. On the details
 * screen a dialog claims one coupon and refuses coupons the buyer already holds. The buyer's
 * coupons then show in the user's coupon list under three tabs. The checkout opened from the
 * details offers one usable coupon, and choosing it lowers the total. Submitting the order carries
 * the lowered amount to the pay screen and to the server, which marks the coupon used.
 */
package com.velbevel.NetEducation.yuhan.Shop;

import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.next;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.row;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.text;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopSelectPayActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopUserCouponListActivity;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;

import eduserver.ShopArea;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCouponsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Lets ButterKnife's click debounce re-enable clicks before the looper is reset. */
    @After
    public void idle() {
        ShopTestSteps.idle();
    }

    /**
     * The coupon tab at that page, swiped to. A tab asks for its first page both when it resumes
     * and when it becomes visible, so a page may show up twice: the test looks at the first row.
     * A next page still on its way when the tab shows would land as the refresh: settle first.
     */
    private static BaseRecyclerFragment tab(ShopUserCouponListActivity coupons, int index) throws Exception {
        ServerRule.settle();
        coupons.viewPager.setCurrentItem(index);
        ShopTestSteps.idle();
        Fragment page = ((BasePageFragmentAdapter) coupons.viewPager.getAdapter()).getItem(index);
        BaseRecyclerFragment list = (BaseRecyclerFragment) page;
        // A tab is ready once its adapter holds rows; while it is empty, row 0 would not exist.
        await(() -> list.mAdapter != null && !list.mAdapter.getData().isEmpty());
        return list;
    }

    @Test
    public void couponsAreClaimedOnceFromTheGoodsAndListedByState() throws Exception {
        // Claiming coupons needs a logged-in user.
        TestLogin.login();
        ShopMainActivity shop = ShopTestSteps.openShop();
        RecyclerView hot = shop.findViewById(R.id.rv_goodsrecommend);
        await(() -> hot.getAdapter() != null);
        row(hot, 0, R.id.click_item).performClick();
        GoodsDetailsActivity details = next(shop, GoodsDetailsActivity.class);
        // The details show the number of coupons on offer once loaded, and the dialog below lists
        // the same two.
        await(() -> "2".equals(text(details.findViewById(R.id.tv_coupon))));
        details.findViewById(R.id.couponly).performClick();
        RecyclerView offered = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupons);
        await(() -> offered.getAdapter() != null);
        assertEquals("2张优惠券", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)));
        // Row 0 is claimed. Row 1 is refused because the buyer already holds it, and a second
        // claim on row 0 is refused the same way. One new claim leaves the buyer with three
        // coupons.
        row(offered, 0, R.id.click_get).performClick();
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        row(offered, 1, R.id.click_get).performClick();
        await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        row(offered, 0, R.id.click_get).performClick();
        await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, ShopTestSteps.buyer(rule).coupons.size());
        ShadowDialog.getLatestDialog().findViewById(R.id.click_close).performClick();

        // Buy opens the spec popup, and for this goods the popup's buy button opens checkout at
        // once.
        details.findViewById(R.id.click_buy).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.buy).performClick();
        ShopConfirmInfoActivity confirm = next(details, ShopConfirmInfoActivity.class);
        // Checkout counts the coupons usable on this order, which is one of the buyer's three.
        await(() -> "1张可用".equals(text(confirm.findViewById(R.id.tv_discount))));

        shop.findViewById(R.id.radio4).performClick();
        ShopTestSteps.idle();
        shop.findViewById(R.id.click_mycoupons).performClick();
        ShopUserCouponListActivity coupons = next(shop, ShopUserCouponListActivity.class);
        // Each call to tab settles the server first, so a page requested for the previous tab
        // cannot land in this one.
        assertEquals("满50减5", text(row(tab(coupons, 0).recyclerView, 0, R.id.tv_title)));
        assertEquals("满100.00元可用", text(row(tab(coupons, 1).recyclerView, 0, R.id.tv_limit)));
        assertEquals("新人券", text(row(tab(coupons, 2).recyclerView, 0, R.id.tv_title)));

        // At checkout the chosen coupon lowers the total and goes with the order.
        await(() -> "¥54.00".equals(text(confirm.findViewById(R.id.totalprice))));
        // The checkout opened earlier still shows 54.00. Picking coupon row 0 in its popup lowers
        // the total by 5.00, to 49.00.
        confirm.findViewById(R.id.couponsly).performClick();
        ListView offeredAtCheckout = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv1);
        // getView builds the row straight from the adapter, so the popup's list needs no layout
        // before the tap.
        offeredAtCheckout.getAdapter().getView(0, null, offeredAtCheckout).findViewById(R.id.click_item).performClick();
        await(() -> "¥49.00".equals(text(confirm.findViewById(R.id.totalprice))));
        // Idling lets the click debounce re-enable clicks, so the submit tap right after the
        // coupon tap is not dropped.
        ShopTestSteps.idle();
        confirm.findViewById(R.id.tv_submit).performClick();
        // Submitting finishes checkout and opens the pay screen, which shows the same 49.00.
        await(confirm::isFinishing);
        ShopSelectPayActivity pay = next(confirm, ShopSelectPayActivity.class);
        assertEquals("¥49.00", text(pay.findViewById(R.id.tv_paymoney)));
        ShopArea.Buyer buyer = ShopTestSteps.buyer(rule);
        // BigDecimal.equals also compares scale, so the server's newest order must carry 49.00
        // with two places. The buyer's third coupon is the one marked used.
        assertEquals(new BigDecimal("49.00"), buyer.orders.get(buyer.orders.size() - 1).amount());
        assertTrue(buyer.coupons.get(2).used);
    }
}
