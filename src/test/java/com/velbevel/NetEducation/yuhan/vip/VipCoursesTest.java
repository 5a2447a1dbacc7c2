/*
 * Walks the VIP screen from tab "me" against the stub server. It checks the purchasable and held
 * VIP lists, the detail screen each one opens, the course a detail row launches, and the payment
 * screen reached from the details. Rows are read through VipSteps, which waits until a row is laid
 * out before returning it.
 */
package com.velbevel.NetEducation.yuhan.vip;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.vip.VipSteps.row;
import static com.velbevel.NetEducation.yuhan.vip.VipSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VipCoursesTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Kept so that tearDown can close MainActivity. The VIP screens are opened from it through
     * AccountFlow.next.
     */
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

    @Test
    public void vipsToBuyAndHeldLeadToTheirCourses() throws Exception {
        // openVip returns only after the purchasable list has data, so row 0 can be read at once.
        KeChengVip_Activity vip = VipSteps.openVip(main.get());
        View first = row(vip.recyclerView, 0);
        assertEquals(2, vip.mAdapter.getData().size());
        assertEquals("办公技能VIP", text(first, R.id.kechengvip_titl_text));
        assertEquals("会员有效期：365天", text(first, R.id.kechengvip_youxiaoqi_text));
        assertEquals("59.00元", text(first, R.id.kechengvip_jiage_text));
        assertEquals("立即购买", text(first, R.id.kechengvip_anniu_text));
        // Held VIPs sit in a second list. Their rows show an expiry date instead of a duration and
        // lead to details that offer renewal rather than purchase.
        View held = row(vip.findViewById(R.id.kecheng_weikaitong_recyclerview), 0);
        assertEquals("语言学习VIP", text(held, R.id.kechengvip_titl_text));
        assertEquals("会员有效期至：2024-12-31", text(held, R.id.kechengvip_youxiaoqi_text));

        held.findViewById(R.id.kechengvip_xiangqing_linearlayout).performClick();
        VipKeChengXiangQing_Activity renew = AccountFlow.next(vip, VipKeChengXiangQing_Activity.class);
        assertEquals("立即续费", ((TextView) renew.findViewById(R.id.vipxiangqing_lijigoumai_text)).getText().toString());

        first.findViewById(R.id.kechengvip_xiangqing_linearlayout).performClick();
        VipKeChengXiangQing_Activity details = AccountFlow.next(vip, VipKeChengXiangQing_Activity.class);
        TextView title = details.findViewById(R.id.vipxiangqing_title_text);
        // The details load asynchronously, so the test waits for the title text before reading the
        // read count and the course list.
        await(() -> title.getText().length() > 0);
        assertEquals("办公技能VIP", title.getText().toString());
        assertEquals("128", ((TextView) details.findViewById(R.id.vipxiangqing_yueduliang_text)).getText().toString());
        RecyclerView courses = details.findViewById(R.id.vipxiangqing_xiangqinglist_recyclerview);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("PPT 设计精讲", text(row(courses, 1), R.id.xiangqinglist_name_text));

        row(courses, 1).performClick();
        // Robolectric only records the started intent without launching it, so the test checks the
        // target class and the "id" extra of the course at row 1, which is "8".
        Intent course = shadowOf(details).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("8", course.getStringExtra("id"));

        AccountFlow.click(details, R.id.click_pay);
        ZhiFu_Activity pay = AccountFlow.next(details, ZhiFu_Activity.class);
        // The payment screen shows the same 59.00 price as the purchasable row, now formatted with
        // a currency sign.
        assertEquals("￥59.00", ((TextView) pay.findViewById(R.id.zhifu_jiage_text)).getText().toString());
    }
}
