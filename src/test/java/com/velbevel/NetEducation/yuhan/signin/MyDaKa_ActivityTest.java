/*
 * Walks from the Me tab of MainActivity to MyDaKa_Activity, then into one clock-in's
 * DaKaXiangQing_Activity and on through ShareImgActivity's share popup. Each next screen is built
 * here from the intent the previous one started, since Robolectric records started activities
 * without launching them. The share card is fetched over HTTP from the URL in the intent and only
 * its width is checked.
 */
package com.velbevel.NetEducation.yuhan.signin;

import static com.velbevel.NetEducation.yuhan.CourseFlow.clickText;
import static com.velbevel.NetEducation.yuhan.CourseFlow.withText;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.ShareImgActivity;

import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDaKa_ActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Opened through AccountFlow.openMe and destroyed in tearDown.
     */
    private ActivityController<MainActivity> me;

    @After
    public void tearDown() {
        me.pause().stop().destroy();
    }

    @Test
    public void listsMyClockInsAndSharesTheCardOfOne() throws Exception {
        TestLogin.login();
        me = AccountFlow.openMe();
        AccountFlow.click(me.get(), R.id.click_wodedaka);
        MyDaKa_Activity mine = AccountFlow.next(me.get(), MyDaKa_Activity.class);
        View root = mine.getWindow().getDecorView();
        String content = "跟着登记了一遍明细账，条理清楚多了。";
        // The list loads from the server, so the first check waits; the row's other fields are
        // then read at once.
        await(() -> withText(root, content) != null);
        // The row also shows the course and lesson titles and the clock-in count.
        assertNotNull(withText(root, "会计实务入门登记明细账"));
        assertNotNull(withText(root, "已打卡1天"));
        assertNotNull(withText(root, "1"));

        clickText(root, content, R.id.mydk_dkzong_linearlayout);
        Intent detail = CourseFlow.started(mine, DaKaXiangQing_Activity.class);
        // Entering from this list passes type "3", and with it the card text below is visible;
        // MyPingLun_ActivityTest gets type "1" for the same activity.
        assertEquals("3", detail.getStringExtra("type"));
        DaKaXiangQing_Activity clock = Robolectric.buildActivity(DaKaXiangQing_Activity.class, detail).setup().get();
        View card = clock.findViewById(R.id.kecheng_shengchengkapian_text);
        await(() -> withText(clock.getWindow().getDecorView(), content) != null);
        assertEquals(View.VISIBLE, card.getVisibility());
        CourseFlow.click(card);
        Intent share = CourseFlow.started(clock, ShareImgActivity.class);
        // The share screen gets the same clock-in id as the detail screen.
        assertEquals(detail.getStringExtra("id"), share.getStringExtra("id"));
        // The url extra is a full address; the downloaded image must decode and be 540 pixels
        // wide.
        try (InputStream in = new URL(share.getStringExtra("url")).openStream()) {
            assertEquals(540, ImageIO.read(in).getWidth());
        }

        ShareImgActivity sharing = Robolectric.buildActivity(ShareImgActivity.class, share).setup().get();
        CourseFlow.click(sharing.findViewById(R.id.click_shareimg));
        // The share button opens a popup window, and the btnChooseFromAlbum entry is the option
        // clicked here.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnChooseFromAlbum).performClick();
        // The expected toast is awaited, since it may appear only after the click has returned.
        await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }
}
