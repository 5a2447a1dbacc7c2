/*
 * Runs the shop checkout against the stub server: buying one textbook at once with points and
 * paying from the balance, buying a cart item when the balance is too small and trying the WeChat
 * and Alipay paths, and refusing an order without an address. logIn sets the stub user's pay
 * password and keeps its buyer record before logging in, so the tests can check the orders,
 * points, stock and balance the server holds. buyTextbook and submit carry a purchase from the
 * shop home to the confirm screen and then to the pay screen, waiting on each screen's server
 * answer before returning.
 */
package com.velbevel.NetEducation.yuhan.Shop;

import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.next;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.row;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.text;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.SelectAdressListActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopSelectPayActivity;

import eduserver.AccountArea;
import eduserver.ShopArea;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Lets ButterKnife's click debounce re-enable clicks before the looper is reset. */
    @After
    public void idle() {
        ShopTestSteps.idle();
    }

    /**
     * The stub's account record, whose balance the pay step changes.
     */
    private AccountArea.User user;
    /**
     * The stub's buyer record; its orders, cart, addresses and points change in place as the app
     * calls the server.
     */
    private ShopArea.Buyer buyer;

    @Before
    public void logIn() throws Exception {
        user = rule.server.area(AccountArea.class).user(ShopTestSteps.PHONE);
        // Set before login so the password typed into the pay dialog matches.
        user.payPwd = "123456";
        buyer = ShopTestSteps.buyer(rule);
        TestLogin.login();
    }

    /** Home, first hot goods (the textbook), buy one at once. */
    private ShopConfirmInfoActivity buyTextbook() throws Exception {
        ShopMainActivity shop = ShopTestSteps.openShop();
        RecyclerView hot = shop.findViewById(R.id.rv_goodsrecommend);
        // The hot goods adapter is set only once the answer arrives; row 0 is the textbook.
        await(() -> hot.getAdapter() != null);
        row(hot, 0, R.id.click_item).performClick();
        GoodsDetailsActivity details = next(shop, GoodsDetailsActivity.class);
        await(() -> !text(details.findViewById(R.id.tv_title)).isEmpty());
        details.findViewById(R.id.click_buy).performClick();
        // Buying opens a popup window, not an activity, so its buy button is reached through the
        // application's latest popup.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.buy).performClick();
        ShopConfirmInfoActivity confirm = next(details, ShopConfirmInfoActivity.class);
        // The total stays empty until the order preview answer arrives.
        await(() -> !text(confirm.findViewById(R.id.tv_totalprice)).isEmpty());
        return confirm;
    }

    private ShopSelectPayActivity submit(ShopConfirmInfoActivity confirm) throws Exception {
        // Idles so the debounce from the previous click has ended and the submit click counts.
        ShopTestSteps.idle();
        confirm.findViewById(R.id.tv_submit).performClick();
        await(confirm::isFinishing);
        ShopSelectPayActivity pay = next(confirm, ShopSelectPayActivity.class);
        // keyongyue stays empty until the pay screen's balance answer arrives.
        await(() -> !text(pay.findViewById(R.id.keyongyue)).isEmpty());
        return pay;
    }

    @Test
    public void buyingAtOnceUsesPointsTakesStockAndPaysFromTheBalance() throws Exception {
        ShopConfirmInfoActivity confirm = buyTextbook();
        assertEquals("张三", text(confirm.findViewById(R.id.receiver_name)));
        assertEquals("¥59.00", text(confirm.findViewById(R.id.tv_totalprice)));
        // Points arrive in a separate answer from the price; with 500 points the amount due falls
        // from ¥59.00 to ¥54.00, a 5.00 deduction.
        await(() -> "可使用积分500分".equals(text(confirm.findViewById(R.id.tv_integral))));
        assertEquals("¥54.00", text(confirm.findViewById(R.id.totalprice)));

        confirm.findViewById(R.id.address_Layout).performClick();
        SelectAdressListActivity select = next(confirm, SelectAdressListActivity.class);
        await(() -> select.mAdapter.getData().size() == 1);
        row(select.recyclerView, 0, R.id.click_item).performClick();
        // Picking a row sets result code 200 with the address; Robolectric does not deliver it, so
        // the test hands that result to the confirm screen itself.
        assertEquals(200, shadowOf(select).getResultCode());
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                200, shadowOf(select).getResultIntent());
        assertEquals("广东省广州市天河区五山街道五山路1号", text(confirm.findViewById(R.id.receiver_address)));

        ShopSelectPayActivity pay = submit(confirm);
        assertEquals("¥54.00", text(pay.findViewById(R.id.tv_paymoney)));
        // Submitting creates an unpaid order of 54.00 and takes one unit from stock, leaving 19,
        // while the buyer's points still read 500.
        ShopArea.Order order = buyer.orders.get(buyer.orders.size() - 1);
        assertEquals(ShopArea.WAITPAY, order.state);
        assertEquals(new BigDecimal("54.00"), order.amount());
        assertEquals(500, buyer.integral);
        assertEquals(19, rule.server.area(ShopArea.class).goods("1").stock());

        pay.findViewById(R.id.yuely).performClick();
        ShopTestSteps.idle();
        pay.findViewById(R.id.click_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_paypwd)).setText("123456");
        await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ShopArea.WAITSHIPPING, order.state);
        assertEquals(new BigDecimal("446.00"), user.balance);
    }

    @Test
    public void tooLittleBalanceIsRefusedAndTheOnlinePaymentsLeaveTheOrderUnpaid() throws Exception {
        ShopMainActivity shop = ShopTestSteps.openShop();
        shop.findViewById(R.id.radio2).performClick();
        ShopTestSteps.idle();
        ListView cart = shop.findViewById(R.id.listView_shop_care);
        await(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
        // A ListView builds its row views only during layout, so it is measured and laid out by
        // hand before getChildAt can reach row 1.
        cart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cart.layout(0, 0, 1080, 2000);
        // Only the second cart row is checked; the confirm screen then shows ¥2009.00 with no
        // points to use.
        cart.getChildAt(1).findViewById(R.id.dianpucheck).performClick();
        shop.findViewById(R.id.button_lijigou_mai).performClick();
        ShopConfirmInfoActivity confirm = next(shop, ShopConfirmInfoActivity.class);
        await(() -> "暂无可用积分".equals(text(confirm.findViewById(R.id.tv_integral))));
        assertEquals("¥2009.00", text(confirm.findViewById(R.id.totalprice)));
        ShopSelectPayActivity pay = submit(confirm);
        // After submitting, the cart holds one item, down from the two rows shown before.
        assertEquals(1, buyer.cart.size());

        pay.findViewById(R.id.yuely).performClick();
        ShopTestSteps.idle();
        pay.findViewById(R.id.click_pay).performClick();
        // ¥2009.00 exceeds the 500.00 balance, so balance payment is refused with a toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        ShopTestSteps.idle();
        pay.findViewById(R.id.weixinly).performClick();
        ShopTestSteps.idle();
        pay.findViewById(R.id.click_pay).performClick();
        // Waits for Constant.APP_ID to take the stub's value, a sign the WeChat payment answer was
        // handled.
        await(() -> "wx0000000000000000".equals(Constant.APP_ID));
        ShopTestSteps.idle();
        pay.findViewById(R.id.zhifubaoly).performClick();
        ShopTestSteps.idle();
        pay.findViewById(R.id.click_pay).performClick();
        // The Alipay path ends in a failure toast; neither online path pays, so the order stays
        // unpaid and the balance stays 500.00.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        ShopArea.Order order = buyer.orders.get(buyer.orders.size() - 1);
        assertEquals(ShopArea.WAITPAY, order.state);
        assertEquals(new BigDecimal("500.00"), user.balance);
    }

    @Test
    public void anOrderWithoutAnAddressIsNotSubmittedUntilOneIsPicked() throws Exception {
        // The addresses are copied and cleared so the confirm screen opens without one; they are
        // restored before picking.
        List<ShopArea.Address> addresses = new ArrayList<>(buyer.addresses);
        buyer.addresses.clear();
        ShopConfirmInfoActivity confirm = buyTextbook();
        assertTrue(confirm.findViewById(R.id.addaddress_Layout).isShown());
        ShopTestSteps.idle();
        confirm.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // The refused submit adds no order, so the count stays at the three the buyer already had.
        assertEquals(3, buyer.orders.size());

        buyer.addresses.addAll(addresses);
        ShopTestSteps.idle();
        confirm.findViewById(R.id.addaddress_Layout).performClick();
        SelectAdressListActivity select = next(confirm, SelectAdressListActivity.class);
        await(() -> select.mAdapter.getData().size() == 1);
        row(select.recyclerView, 0, R.id.click_item).performClick();
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                200, shadowOf(select).getResultIntent());
        submit(confirm);
        // Once an address is picked, submitting adds the fourth order.
        assertEquals(4, buyer.orders.size());
    }
}
