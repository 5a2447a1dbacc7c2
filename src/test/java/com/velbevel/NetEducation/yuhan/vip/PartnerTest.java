/*
 * Drives the partner screen, reached from tab "me", against the stub server behind ServerRule.
 * Each test starts from the screen opened in setUp and checks one path: the VIP order list of
 * invited members, a withdrawal that goes to review and then shows in the records, amount checks
 * on the withdrawal form, and a refusal from the server. Amounts are read off screen text, and the
 * server's own records are read through rule.server.area(...). The flow relies on a shared
 * sequence: the server's pay password is set before login, and the earnings figure has loaded
 * before any test runs.
 */
package com.velbevel.NetEducation.yuhan.vip;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.vip.VipSteps.row;
import static com.velbevel.NetEducation.yuhan.vip.VipSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyMengShang_Activity;

import eduserver.AccountArea;
import eduserver.ExtendArea;
import eduserver.VipArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    /**
     * JUnit builds a new instance of the test class for each test method, so each test gets its
     * own rule as well.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Kept so that tearDown can close MainActivity. The other screens are reached from it through
     * AccountFlow.next.
     */
    private ActivityController<MainActivity> main;
    private MyMengShang_Activity partner;

    /**
     * The pay password is set on the server before login so that submit's typed "123456" matches
     * it.
     */
    @Before
    public void setUp() throws Exception {
        rule.server.area(AccountArea.class).user(TestLogin.PHONE).payPwd = "123456";
        TestLogin.login();
        main = AccountFlow.openMe();
        click(main.get(), R.id.click_mymengshang);
        partner = AccountFlow.next(main.get(), MyMengShang_Activity.class);
        TextView earnings = partner.findViewById(R.id.mymengshang_shouyi_text);
        // The partner figures load asynchronously, and later assertions depend on them, such as
        // the available amount 168.0, so setUp waits for the earnings text.
        await(() -> earnings.getText().length() > 0);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /**
     * Opens the withdrawal screen and types the amount but does not submit it, so each test can
     * fill the remaining fields itself.
     */
    private TiXian_Activity withdrawal(String money) {
        click(partner, R.id.mymengshang_tixian_img);
        TiXian_Activity screen = AccountFlow.next(partner, TiXian_Activity.class);
        type(screen, R.id.tixian_jine_edittext, money);
        return screen;
    }

    private static void submit(TiXian_Activity screen) {
        // The toast record is cleared first, so a later getTextOfLatestToast can only see toasts
        // raised by this press.
        ShadowToast.reset();
        click(screen, R.id.tixian_lijitixian_button);
        VipSteps.typePayPassword("123456");
    }

    @Test
    public void vipOrdersOfTheInvitedMembers() throws Exception {
        click(partner, R.id.mymengshang_vip_relativelayout);
        DingDanList_Activity orders = AccountFlow.next(partner, DingDanList_Activity.class);
        // The list fills asynchronously, so the test waits until both orders are in before it
        // reads any rows.
        await(() -> orders.mAdapter.getData().size() == 2);
        ServerRule.settle();
        View first = row(orders.recyclerView, 0);
        assertEquals("语言学习VIP", text(first, R.id.vipdingdanlist_titl_text));
        assertEquals("购买人：张华", text(first, R.id.vipdingdanlist_goumairen_text));
        assertEquals("有效期至：2025-01-06", text(first, R.id.vipdingdanlist_youxiaoqi_text));
        assertEquals("订单号：202406201840000001", text(row(orders.recyclerView, 1), R.id.vipdingdanlist_dingdanhao_text));
    }

    @Test
    public void aWithdrawalWaitsForReviewAndShowsInTheRecords() throws Exception {
        TiXian_Activity screen = withdrawal("120");
        assertEquals("最低提现金额100", text(screen.findViewById(R.id.tixian_zuidijine_text)));
        click(screen, R.id.tixian_zhifubao_checkbox);
        type(screen, R.id.tixian_name_edittext, "王小明");
        type(screen, R.id.tixian_zhifubao_edittext, "wang@example.com");
        submit(screen);
        // The form finishes only after the server accepts the request, and the review screen opens
        // next.
        await(screen::isFinishing);
        ShengHeZhong_Activity review = AccountFlow.next(screen, ShengHeZhong_Activity.class);
        assertEquals("120", text(review.findViewById(R.id.shenhe_jine_text)));
        assertEquals("支付宝", text(review.findViewById(R.id.shenhe_fangshi_text)));
        assertEquals("48.00", rule.server.area(ExtendArea.class).distributor(TestLogin.PHONE).get("money").getAsString());

        // The partner screen is still alive under the finished form, so the records list is opened
        // from it.
        click(partner, R.id.mymengshang_tixianjilu_relativelayout);
        VipTiXianJiLu_Activity records = AccountFlow.next(partner, VipTiXianJiLu_Activity.class);
        // The list holds three entries: the two withdrawals already on the server and the new one
        // at the top.
        await(() -> records.mAdapter.getData().size() == 3);
        ServerRule.settle();
        RecyclerView list = records.recyclerView;
        assertEquals("支付宝提现", text(row(list, 0), R.id.tixianjilu_fangshi2_text));
        assertEquals("￥120.00", text(row(list, 0), R.id.tixianjilu_jine_text));
        row(list, 0).findViewById(R.id.tixianjilu_item_linearlayout).performClick();
        TiXianXiangQing_Activity pending = AccountFlow.next(records, TiXianXiangQing_Activity.class);
        assertEquals("审核中", text(pending.findViewById(R.id.tixianxiangqing_zhuangtai_text)));
        // The pending request at row 0 has no refusal reason, so that field stays hidden, while
        // the refused bank-card request at row 1 shows its reason.
        assertEquals(View.GONE, pending.findViewById(R.id.tixianxiangqing_yuanyin_text).getVisibility());
        row(list, 1).findViewById(R.id.tixianjilu_item_linearlayout).performClick();
        TiXianXiangQing_Activity refused = AccountFlow.next(records, TiXianXiangQing_Activity.class);
        assertEquals("银行卡", text(refused.findViewById(R.id.tixianxiangqing_fangshi_text)));
        assertEquals("开户行与卡号不符", text(refused.findViewById(R.id.tixianxiangqing_yuanyin_text)));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tixianxiangqing_yuanyin_text).getVisibility());
    }

    @Test
    public void aLonePointIsNoAmount() throws Exception {
        // A lone "." is not a number, so the button stays disabled until a real amount such as 120
        // is typed.
        TiXian_Activity screen = withdrawal(".");
        View button = screen.findViewById(R.id.tixian_lijitixian_button);
        assertFalse(button.isEnabled());
        type(screen, R.id.tixian_jine_edittext, "120");
        assertTrue(button.isEnabled());
    }

    @Test
    public void aWithdrawalIsHeldToWhatIsAvailable() throws Exception {
        TiXian_Activity screen = withdrawal("500");
        // Typing 500, above the 168 available, makes the form replace the amount with the
        // available figure, written as "168.0".
        assertEquals("168.0", text(screen.findViewById(R.id.tixian_jine_edittext)));
        ((EditText) screen.findViewById(R.id.tixian_jine_edittext)).setText("50");
        // 50 is below the minimum of 100, so the form disables the button.
        assertFalse(screen.findViewById(R.id.tixian_lijitixian_button).isEnabled());

        ((EditText) screen.findViewById(R.id.tixian_jine_edittext)).setText("168");
        click(screen, R.id.tixian_yinhangka_checkbox);
        type(screen, R.id.tixian_name_edittext, "王小明");
        type(screen, R.id.tixian_yinhangkehao_edittext, "6222020000000001");
        type(screen, R.id.tixian_shoujihao_edittext, TestLogin.PHONE);
        type(screen, R.id.tixian_kaihuhang_edittext, "工商银行");
        // Meanwhile 100 of the earnings went elsewhere: the server holds the amount to what is left.
        rule.server.area(ExtendArea.class).distributor(TestLogin.PHONE).addProperty("money", "68.00");
        submit(screen);
        await(() -> "提现金额不能大于可提现金额".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the form stays open, and the server still holds only its two earlier
        // withdrawals.
        assertFalse(screen.isFinishing());
        assertEquals(2, rule.server.area(VipArea.class).withdrawals().size());
    }
}
