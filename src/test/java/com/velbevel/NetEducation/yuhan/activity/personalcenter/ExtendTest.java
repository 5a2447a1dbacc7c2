/*
 * Robolectric tests that log in, open the personal-center page of MainActivity and drive three
 * screens reached from it. Each test checks what a screen shows against the data held by the
 * ServerRule test server. setUp logs in before opening the page, and tearDown takes the same
 * controller down through pause, stop and destroy. The helpers awaitList and text are shared by
 * all tests: the first waits until a screen's recyclerView holds an expected number of rows with
 * its first row laid out, and the second reads a TextView from a laid-out row.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtendTest {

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
     * Waits on two conditions because the adapter's data can be filled before the layout manager
     * has bound a view for position 0, and text() would then meet a null row. Only position 0 is
     * checked, so reading a later row assumes it was laid out along with the first.
     */
    private static RecyclerView awaitList(android.app.Activity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && list.getLayoutManager().findViewByPosition(0) != null);
        return list;
    }

    /**
     * The position must be on screen: findViewByPosition returns null for rows that are not laid
     * out, and the cast and lookup would then fail.
     */
    private static String text(RecyclerView list, int position, int id) {
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void promotionShowsMembersTheirMembersAndRebates() throws Exception {
        click(main.get(), R.id.click_myextend);
        MyExtendListActivity extend = AccountFlow.next(main.get(), MyExtendListActivity.class);
        // The promotion list is expected to hold two members. awaitList covers only the list, so
        // the header figures get their own wait on the money field.
        RecyclerView members = awaitList(extend, 2);
        TextView money = extend.findViewById(R.id.tv_money);
        await(() -> money.getText().length() > 0);
        assertEquals("¥18.70", money.getText().toString());
        assertEquals("2", ((TextView) extend.findViewById(R.id.tv_extendnum)).getText().toString());
        assertEquals("3", ((TextView) extend.findViewById(R.id.tv_ordernum)).getText().toString());
        assertEquals(TestLogin.PHONE, ((TextView) extend.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("学员小李", text(members, 0, R.id.tv_name));
        assertEquals("推荐：1人", text(members, 0, R.id.tv_extenduser));
        assertEquals("返利笔数 2", text(members, 0, R.id.tv_extendorders));

        // Tapping the first member's invite count opens the list of people that member invited.
        // That count read 1, which matches the single row awaited below.
        members.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_extenduser).performClick();
        OtherExtendListActivity others = AccountFlow.next(extend, OtherExtendListActivity.class);
        RecyclerView invited = awaitList(others, 1);
        assertEquals("学员小陈", text(invited, 0, R.id.tv_name));
        assertEquals("2024-06-05 注册", text(invited, 0, R.id.tv_date));

        // The rebate count of the same row opens that member's rebate orders: two rows, as the
        // row's own count of 2 says.
        members.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_extendorders).performClick();
        MyExtendOrderActivity orders = AccountFlow.next(extend, MyExtendOrderActivity.class);
        RecyclerView rebates = awaitList(orders, 2);
        assertEquals("学员小李 购买《PPT 设计精讲》", text(rebates, 0, R.id.tv_title));
        assertEquals("+3.90", text(rebates, 0, R.id.tv_money));

        // The header order count opens the same order screen with three rows, which matches the
        // header total of 3 rather than the member's 2.
        click(extend, R.id.click_ordernum);
        awaitList(AccountFlow.next(extend, MyExtendOrderActivity.class), 3);
    }

    @Test
    public void shareImageHoldsTheInvitationLink() throws Exception {
        click(main.get(), R.id.click_share);
        ShareImgActivity2 share = AccountFlow.next(main.get(), ShareImgActivity2.class);
        // Deleting any earlier copy first means the file read below must have been written during
        // this run. The result of delete() is ignored because the file may not exist.
        File saved = new File(Environment.getExternalStorageDirectory(), "ShareImg.jpg");
        saved.delete();
        android.widget.ImageView img = share.findViewById(R.id.img);
        await(() -> img.getDrawable() != null);
        click(share, R.id.click_shareimg);
        // The share button shows a PopupWindow, and the application shadow returns the most recent
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnTakePhoto).performClick();
        // The test treats this toast as the end of the tapped share path, so the saved image is
        // read only after the toast appears.
        await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        BufferedImage image = ImageIO.read(saved);
        // Calling getRGB with offset 0 and a scansize equal to the width fills a row-major array,
        // which is the layout RGBLuminanceSource takes. The decoded QR text must equal the
        // server's base URL followed by invite/1.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals(rule.server.baseUrl() + "invite/1", link);
    }

    /**
     * Opens the partner screen and checks its earnings, stock and commission fields once earnings
     * have loaded. It then opens the invitation records and reads the second row, at position 1.
     */
    @Test
    public void partnerInfoAndInvitedMembers() throws Exception {
        click(main.get(), R.id.click_mymengshang);
        MyMengShang_Activity partner = AccountFlow.next(main.get(), MyMengShang_Activity.class);
        TextView earnings = partner.findViewById(R.id.mymengshang_shouyi_text);
        await(() -> earnings.getText().length() > 0);
        assertEquals("168.00", earnings.getText().toString());
        assertEquals("20", ((TextView) partner.findViewById(R.id.mymengshang_kucun_text)).getText().toString());
        assertEquals("15%", ((TextView) partner.findViewById(R.id.mymengshang_ticheng_text)).getText().toString());

        click(partner, R.id.mymengshang_yaoqingjilu_relativelayout);
        RecyclerView invited = awaitList(AccountFlow.next(partner, YaoQing_Activity.class), 2);
        assertEquals("学员小张", text(invited, 1, R.id.yaoqing_username_text));
        assertEquals("2024-05-18", text(invited, 1, R.id.yaoqing_usershijian_text));
    }
}
