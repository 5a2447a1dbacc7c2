/*
 * Drives the cart tab and the me tab of the shop screen against the test server. The cart test
 * raises a line's number up to its stock, checks out one ticked line and then deletes that line in
 * edit mode. After each step it compares the list with the server's buyer record. The me tab test
 * shows that a logged-out tap opens login, and that once logged in the tab shows the user and
 * opens the coupon and address screens.
 */
package com.velbevel.NetEducation.yuhan.Shop;

import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.next;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.text;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.MyAdressListActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopUserCouponListActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;

import eduserver.ShopArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Lets ButterKnife's click debounce re-enable clicks before the looper is reset. */
    @After
    public void idle() {
        ShopTestSteps.idle();
    }

    /**
     * Lays the list out at a fixed 1080 by 2000 before every lookup, because a ListView has child
     * rows only after layout. Laying out again on each call lets a lookup made inside a wait see
     * rows built from the latest data. The position is a child index.
     */
    private static View line(ListView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void cartChangesNumbersUpToStockThenChecksOutOrDeletesTheChosenLines() throws Exception {
        TestLogin.login();
        ShopMainActivity shop = ShopTestSteps.openShop();
        // radio2 switches to the cart tab, and idling lets it load before the list is read.
        shop.findViewById(R.id.radio2).performClick();
        ShopTestSteps.idle();
        ListView list = shop.findViewById(R.id.listView_shop_care);
        // The wait needs both conditions, because the adapter may exist before the buyer's two
        // lines are in it.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ShopArea.Buyer buyer = ShopTestSteps.buyer(rule);

        line(list, 1, R.id.jia).performClick();
        await(() -> "2".equals(text(line(list, 1, R.id.shuliang))));
        line(list, 1, R.id.jia).performClick();
        await(() -> "3".equals(text(line(list, 1, R.id.shuliang))));
        line(list, 1, R.id.jia).performClick();
        await(() -> "商品数量已超过库存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, buyer.cart.get(1).num);

        shop.findViewById(R.id.button_lijigou_mai).performClick();
        assertEquals("没有选择货物哟", ShadowToast.getTextOfLatestToast());
        line(list, 0, R.id.dianpucheck).performClick();
        assertEquals("￥29.90", text(shop.findViewById(R.id.textView_total_money)));
        shop.findViewById(R.id.button_lijigou_mai).performClick();
        ShopConfirmInfoActivity confirm = next(shop, ShopConfirmInfoActivity.class);
        assertEquals(buyer.cart.get(0).id, confirm.getIntent().getStringExtra("cart_ids"));

        shop.findViewById(R.id.bianji).performClick();
        shop.findViewById(R.id.button_lijigou_mai).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> buyer.cart.size() == 1);
        assertEquals("3", buyer.cart.get(0).goodsId);
        await(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void meTabShowsTheUserAndOpensCouponsAndAddresses() throws Exception {
        ShopMainActivity shop = ShopTestSteps.openShop();
        // While logged out, the me tab sends the user to login instead.
        shop.findViewById(R.id.radio4).performClick();
        next(shop, LoginActivity.class);

        TestLogin.login();
        // Going to another tab and back lets the me tab show again, now with a user logged in.
        shop.findViewById(R.id.radio1).performClick();
        shop.findViewById(R.id.radio4).performClick();
        ShopTestSteps.idle();
        await(() -> "13800000000".equals(text(shop.findViewById(R.id.tv_phone))));
        assertEquals("学员小王", text(shop.findViewById(R.id.tv_nick)));
        // infoly1 stays hidden for a logged-in user.
        assertFalse(shop.findViewById(R.id.infoly1).isShown());
        shop.findViewById(R.id.click_mycoupons).performClick();
        next(shop, ShopUserCouponListActivity.class);
        // click_myorderlist opens the address list.
        shop.findViewById(R.id.click_myorderlist).performClick();
        next(shop, MyAdressListActivity.class);
    }
}
