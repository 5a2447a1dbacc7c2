/*
 * Redeems exchange codes on DuiHuanMa_Activity, opened from KeChengVip_Activity, and checks
 * VipArea and CourseArea on the stub server. A known code grants its VIP once. Reusing that code
 * or entering an unknown one keeps the screen open and shows a toast. The short input VIP123
 * leaves the confirm button disabled.
 */
package com.velbevel.NetEducation.yuhan.vip;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;

import eduserver.AccountArea;
import eduserver.CourseArea;
import eduserver.VipArea;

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
public class ExchangeCodeTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestLogin.login();
        main = AccountFlow.openMe();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /**
     * Each call opens a new DuiHuanMa_Activity from the same VIP screen.
     */
    private static DuiHuanMa_Activity exchange(KeChengVip_Activity vip, String code) {
        click(vip, R.id.kecheng_duihuanma_text);
        DuiHuanMa_Activity screen = AccountFlow.next(vip, DuiHuanMa_Activity.class);
        type(screen, R.id.duanhuanma_shuru_edittext, code);
        // The toast is cleared before confirming, so an await on the next toast cannot pass on one
        // left by an earlier attempt.
        ShadowToast.reset();
        click(screen, R.id.duanhuanma_queren_button);
        return screen;
    }

    @Test
    public void aCodeGrantsItsVipOnceAndUnknownCodesAreRefused() throws Exception {
        AccountArea.User user = rule.server.area(AccountArea.class).user(TestLogin.PHONE);
        KeChengVip_Activity vip = VipSteps.openVip(main.get());
        DuiHuanMa_Activity first = exchange(vip, "VIPWORK20240001");
        // A successful exchange closes the screen.
        await(first::isFinishing);
        assertEquals("兑换成功，已开通办公技能VIP", ShadowToast.getTextOfLatestToast());
        // The code grants VIP 1 for 365 days from today, together with course 8.
        assertEquals(LocalDate.now().plusDays(365), rule.server.area(VipArea.class).expiry(user, 1));
        assertTrue(rule.server.area(CourseArea.class).owns(user, "8"));

        // The same code entered a second time is refused, and the screen stays open.
        DuiHuanMa_Activity again = exchange(vip, "VIPWORK20240001");
        await(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        DuiHuanMa_Activity unknown = exchange(vip, "VIPNONE00000000");
        await(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());

        // VIP123 is shorter than the 15-character codes used above, and with it entered the
        // confirm button is disabled.
        type(unknown, R.id.duanhuanma_shuru_edittext, "VIP123");
        assertFalse(unknown.findViewById(R.id.duanhuanma_queren_button).isEnabled());
    }
}
