package com.velbevel.NetEducation.yuhan.vip;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.AccountFlow.type;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Steps the VIP tests share: the VIP screen from tab "me", list rows, the recipient form, the pay popup. */
final class VipSteps {

    private VipSteps() {
    }

    static KeChengVip_Activity openVip(MainActivity main) throws Exception {
        click(main, R.id.click_kechengvip);
        KeChengVip_Activity vip = AccountFlow.next(main, KeChengVip_Activity.class);
        await(() -> vip.mAdapter.getData().size() > 0);
        ServerRule.settle();
        return vip;
    }

    /** The row at that position once laid out (the clock moves so that row animations end). */
    static View row(RecyclerView list, int position) throws Exception {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getLayoutManager() != null && list.getLayoutManager().findViewByPosition(position) != null;
        });
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the payment screen of the purchasable VIP at that position. */
    static ZhiFu_Activity buy(KeChengVip_Activity vip, int position) throws Exception {
        row(vip.recyclerView, position).findViewById(R.id.click_pay).performClick();
        return AccountFlow.next(vip, ZhiFu_Activity.class);
    }

    /** Fills the recipient through BianJiXinXi_Activity and hands its result back. */
    static void fillRecipient(ZhiFu_Activity pay) {
        click(pay, R.id.zhifu_tianjiashouhuoren_linearlayout);
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        BianJiXinXi_Activity form = Robolectric.buildActivity(BianJiXinXi_Activity.class, started.intent).setup().get();
        type(form, R.id.bianji_dizhi_edittext, "广州市天河区五山路");
        type(form, R.id.bianji_menpaihao_edittext, "1号");
        type(form, R.id.bianji_lianxiren_edittext, "王小明");
        type(form, R.id.bianji_shoujihao_edittext, "13800000000");
        click(form, R.id.bianji_baocun_button);
        assertEquals(2, shadowOf(form).getResultCode());
        shadowOf(pay).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Confirms the order and waits for the pay popup to offer its rows. */
    static View confirm(ZhiFu_Activity pay) throws Exception {
        click(pay, R.id.zhifu_querenzhifu_text);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        await(() -> content.findViewById(R.id.yuely).getVisibility() == View.VISIBLE);
        ServerRule.settle();
        return content;
    }

    /** Picks a row of the pay popup and presses pay. */
    static void payWith(View popup, int rowId) {
        popup.findViewById(rowId).performClick();
        popup.findViewById(R.id.click_pay).performClick();
    }

    static void typePayPassword(String pwd) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_paypwd)).setText(pwd);
    }
}
