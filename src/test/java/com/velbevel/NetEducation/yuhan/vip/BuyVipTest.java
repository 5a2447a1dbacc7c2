/*
 * Buys a VIP through KeChengVip_Activity and ZhiFu_Activity using the steps in VipSteps. Results
 * are checked in the stub server's AccountArea, VipArea and CourseArea. setUp gives the test user
 * a pay password, logs in and opens the Me tab; the popup and the unchanged-balance check show a
 * starting balance of 500.00. One test pays from the balance. One is refused for too little
 * balance on the client and then leaves two online payments unpaid. One drains the balance on the
 * server after the popup has shown it, so the server must refuse the payment.
 */
package com.velbevel.NetEducation.yuhan.vip;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;

import eduserver.AccountArea;
import eduserver.CourseArea;
import eduserver.VipArea;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;
    /**
     * The server's own user object; its balance and pay password are read and changed on it
     * directly.
     */
    private AccountArea.User user;
    private VipArea vips;

    @Before
    public void setUp() throws Exception {
        user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        // Must match the password later typed through typePayPassword.
        user.payPwd = "123456";
        vips = rule.server.area(VipArea.class);
        TestLogin.login();
        main = AccountFlow.openMe();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    @Test
    public void payingFromTheBalanceGrantsTheVipAndItsCourses() throws Exception {
        KeChengVip_Activity vip = VipSteps.openVip(main.get());
        ZhiFu_Activity pay = VipSteps.buy(vip, 0);
        // Item 0 is valid for 365 days, which the expiry check below repeats.
        assertEquals("会员有效期365天", ((TextView) pay.findViewById(R.id.zhifu_youxiaoqi_text)).getText().toString());
        VipSteps.fillRecipient(pay);
        assertEquals("广州市天河区五山路1号", ((TextView) pay.findViewById(R.id.zhifu_dizhi_text)).getText().toString());
        View popup = VipSteps.confirm(pay);
        // The popup shows the balance before paying.
        assertEquals("(可用余额：¥500.00)", ((TextView) popup.findViewById(R.id.keyongyue)).getText().toString());

        VipSteps.payWith(popup, R.id.yuely);
        VipSteps.typePayPassword("123456");
        await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 500.00 minus 441.00 means item 0 costs 59.00.
        assertEquals(new BigDecimal("441.00"), user.balance);
        // VIP 1 now runs for 365 days from today, and buying it also grants courses 2 and 8.
        assertEquals(LocalDate.now().plusDays(365), vips.expiry(user, 1));
        CourseArea courses = rule.server.area(CourseArea.class);
        assertTrue(courses.owns(user, "2") && courses.owns(user, "8"));
        // The newest order is the last one in the list and keeps the recipient entered through
        // fillRecipient.
        VipArea.Order order = vips.orders().get(vips.orders().size() - 1);
        assertEquals("王小明", order.consignee);

        KeChengVip_Activity again = VipSteps.openVip(main.get());
        // Reopened, the screen lists one VIP, the one just bought.
        assertEquals(1, again.mAdapter.getData().size());
        View held = VipSteps.row(again.findViewById(R.id.kecheng_weikaitong_recyclerview), 0);
        assertEquals("办公技能VIP", VipSteps.text(held, R.id.kechengvip_titl_text));
    }

    @Test
    public void tooLittleBalanceIsRefusedAndOnlinePaymentsStayUnpaid() throws Exception {
        ZhiFu_Activity pay = VipSteps.buy(VipSteps.openVip(main.get()), 1);
        VipSteps.fillRecipient(pay);
        View popup = VipSteps.confirm(pay);
        VipSteps.payWith(popup, R.id.yuely);
        // The toast is read right after the click, with no await, so the refusal comes without
        // waiting on the server.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // APP_ID is cleared so the await below passes only once the online payment path sets it
        // again.
        Constant.APP_ID = "";
        VipSteps.payWith(popup, R.id.weixinly);
        await(() -> "wx00000000000000aa".equals(Constant.APP_ID));
        // The third option ends with a failure toast and a closed screen.
        VipSteps.payWith(popup, R.id.zhifubaoly);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        // Neither online attempt completes the order or grants VIP 3, the item at index 1, and the
        // balance is untouched.
        assertNull(vips.orders().get(vips.orders().size() - 1).successTime);
        assertNull(vips.expiry(user, 3));
        assertEquals(new BigDecimal("500.00"), user.balance);
    }

    @Test
    public void theServerRefusesWhenTheBalanceRanShort() throws Exception {
        ZhiFu_Activity pay = VipSteps.buy(VipSteps.openVip(main.get()), 0);
        VipSteps.fillRecipient(pay);
        View popup = VipSteps.confirm(pay);
        // 460 is taken on the server after the popup has shown 500.00, which leaves 40.00, below
        // the 59.00 price; the client still sees the old figure, so the server has to refuse.
        assertTrue(rule.server.area(AccountArea.class).pay(user, new BigDecimal("460"), "购买课程"));
        VipSteps.payWith(popup, R.id.yuely);
        VipSteps.typePayPassword("123456");
        await(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Nothing more is taken from the balance and nothing is granted.
        assertEquals(new BigDecimal("40.00"), user.balance);
        assertNull(vips.expiry(user, 1));
        assertFalse(rule.server.area(CourseArea.class).owns(user, "2"));
    }
}
