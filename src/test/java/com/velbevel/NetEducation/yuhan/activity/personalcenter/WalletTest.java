/*
 * Exercises the wallet, balance records, withdrawal and recharge screens for a logged-in user. The
 * test keeps the server's record of that user, so it can compare what the screens show with the
 * server's balance. Each test starts from the me tab, which setUp opens, and tearDown takes the
 * main activity down afterwards. Withdrawal screens hold pages in a view pager, one with bank-card
 * fields and one with Alipay fields. Each page has its own confirm button, and clickConfirm picks
 * the page that holds a given field. The assertions rely on a starting balance of 500.00.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.widght.NoScrollWebView;

import eduserver.AccountArea;
import eduserver.JoinArea;
import eduserver.WalletArea;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;
    /**
     * This is the server-side record of the test user. The assertions read its balance and records
     * directly, so they see what the server changed.
     */
    private AccountArea.User user;

    @Before
    public void setUp() throws Exception {
        TestLogin.login();
        main = AccountFlow.openMe();
        user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
    }

    @After
    public void tearDown() {
        // The main activity opened in setUp is taken through pause, stop and destroy after each
        // test.
        main.pause().stop().destroy();
    }

    private MyWalletActivity openWallet() throws Exception {
        click(main.get(), R.id.click_mywallet);
        MyWalletActivity wallet = AccountFlow.next(main.get(), MyWalletActivity.class);
        TextView total = wallet.findViewById(R.id.tv_total);
        // A non-empty total is the sign that the balance request has returned.
        await(() -> total.getText().length() > 0);
        return wallet;
    }

    private ApplyWithdrawalActivity openWithdrawal() throws Exception {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.click_applywithdraw);
        ApplyWithdrawalActivity withdrawal = AccountFlow.next(wallet, ApplyWithdrawalActivity.class);
        TextView money = withdrawal.findViewById(R.id.tv_applymoney);
        // The test waits until the available amount, the service-charge text and the commission
        // text are all filled, because each comes from the server.
        await(() -> money.getText().length() > 0 && withdrawal.findViewById(R.id.tv_servicecharge) != null
                && ((TextView) withdrawal.findViewById(R.id.tv_servicecharge)).getText().length() > 0
                && ((TextView) withdrawal.findViewById(R.id.tv_deliveryStaffWithdrawalCommission)).getText().length() > 0);
        return withdrawal;
    }

    @Test
    public void walletShowsBalanceAndRecords() throws Exception {
        MyWalletActivity wallet = openWallet();
        // 500.00 is the user's starting balance on the server.
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.tv_total)).getText().toString());

        click(wallet, R.id.click_balancerecord);
        BalanceRecordActivity records = AccountFlow.next(wallet, BalanceRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // At least three rows are expected. The first is a 99.00 course purchase shown with a
        // minus sign, and the second is a 4.90 income shown with a plus sign.
        await(() -> list.getAdapter().getItemCount() >= 3);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("购买课程《英语口语 30 天》", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("- ¥99.00", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("+ ¥4.90", ((TextView) second.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void withdrawToBankCardLowersTheBalance() throws Exception {
        ApplyWithdrawalActivity withdrawal = openWithdrawal();
        assertEquals("500.00", ((TextView) withdrawal.findViewById(R.id.tv_applymoney)).getText().toString());
        // This 0.6% rate yields the arrival amount asserted below.
        assertEquals("提现手续费0.6%，到账金额会扣除",
                ((TextView) withdrawal.findViewById(R.id.tv_servicecharge)).getText().toString());
        type(withdrawal, R.id.et_money, "100");
        type(withdrawal, R.id.et_banknum, "6222000011112222");
        type(withdrawal, R.id.et_username, "王小明");
        type(withdrawal, R.id.et_bankname, "工商银行");
        // The bank-card page is chosen by naming one of its fields.
        clickConfirm(withdrawal, R.id.et_banknum);
        await(withdrawal::isFinishing);

        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The full 100 is deducted (500 − 100 = 400.00). The recorded arrival is 100 less 0.6%,
        // that is 100 − 0.60 = 99.40.
        assertEquals(new BigDecimal("400.00"), user.balance);
        // Index 0 holds the newest balance record, which is the withdrawal just made.
        assertEquals("余额提现", user.balanceRecords.get(0).get("title").getAsString());
        WalletArea.Withdrawal w = rule.server.area(WalletArea.class).withdrawals().get(0);
        assertEquals("6222000011112222", w.account);
        assertEquals(new BigDecimal("99.40"), w.arrival);
    }

    @Test
    public void withdrawalChecks() throws Exception {
        ApplyWithdrawalActivity withdrawal = openWithdrawal();
        // A lone "." is no amount once its trailing point is stripped, on either page.
        type(withdrawal, R.id.et_money, ".");
        clickConfirm(withdrawal, R.id.et_banknum);
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
        // Resetting makes sure the Alipay-page toast below is a new one, not the one left from the
        // bank-card page.
        ShadowToast.reset();
        type(withdrawal, R.id.et_money, ".");
        clickConfirm(withdrawal, R.id.et_alipaynum);
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());

        // 600 exceeds the 500 balance shown, so the page refuses before sending anything.
        type(withdrawal, R.id.et_money, "600");
        clickConfirm(withdrawal, R.id.et_alipaynum);
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());

        // Amount and name are valid here, so the missing Alipay account is the only remaining
        // complaint.
        type(withdrawal, R.id.et_money, "100");
        type(withdrawal, R.id.et_alipayname, "王小明");
        clickConfirm(withdrawal, R.id.et_alipaynum);
        assertEquals("请输入支付宝账户", ShadowToast.getTextOfLatestToast());

        // The balance shown was 500; meanwhile 450 of it was spent: the server refuses.
        assertTrue(rule.server.area(AccountArea.class).pay(user, new BigDecimal("450"), "购买课程"));
        type(withdrawal, R.id.et_alipaynum, "wang@example.com");
        ShadowToast.reset();
        clickConfirm(withdrawal, R.id.et_alipaynum);
        // The server's refusal arrives asynchronously with the same text as the local check, so it
        // is awaited after a reset.
        await(() -> "提现金额不能大于账户余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdrawal.isFinishing());
        // 500 − 450 = 50.00: the spend went through, while the refused withdrawal changed nothing
        // and left no entry.
        assertEquals(new BigDecimal("50.00"), user.balance);
        assertTrue(rule.server.area(WalletArea.class).withdrawals().isEmpty());
    }

    /** Clicks the confirm button in the withdrawal page that holds the field. */
    private static void clickConfirm(ApplyWithdrawalActivity withdrawal, int fieldId) {
        View page = withdrawal.findViewById(fieldId);
        // The loop climbs from the field to the ancestor that is a direct child of the pager,
        // which is the page. The field must lie inside the view pager.
        while (page.getParent() != withdrawal.findViewById(R.id.viewPager)) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.click_confirm).performClick();
        // Idling the main looper runs the work posted by the click, such as a local toast, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rechargeThroughAlipayStaysUnpaid() throws Exception {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.click_applywithdrawcash);
        RechargeActivity recharge = AccountFlow.next(wallet, RechargeActivity.class);
        GridView amounts = recharge.findViewById(R.id.gv_config);
        NoScrollWebView web = recharge.findViewById(R.id.web);
        // The test waits for four amount choices and for the recharge description to be loaded
        // into the web view.
        await(() -> amounts.getChildCount() == 4 && shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("充值说明"));
        assertEquals("100.00", ((TextView) amounts.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());

        // The second choice is the 100.00 amount asserted just above.
        amounts.getChildAt(1).performClick();
        click(recharge, R.id.click_recharge);
        // The pay choice is a popup window, found as the latest one the application showed.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        assertEquals("100.00", ((TextView) pay.getContentView().findViewById(R.id.tv_money)).getText().toString());
        // The popup offers no WeChat option; its row is GONE.
        assertEquals(View.GONE, pay.getContentView().findViewById(R.id.weixinly).getVisibility());
        pay.getContentView().findViewById(R.id.btn_confirm).performClick();
        // Paying ends with an unpaid toast, and the balance stays at 500.00 because nothing was
        // credited.
        await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(recharge.isFinishing());
        assertEquals(new BigDecimal("500.00"), user.balance);
    }
}
