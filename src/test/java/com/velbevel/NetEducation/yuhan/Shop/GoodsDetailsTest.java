/*
 * Drives the goods details screen under Robolectric against the test server held by ServerRule.
 * The first test opens a hot goods row from the shop home, checks its title, price, bracketed
 * count and comments, and then opens the full comment list. The second test logs in and opens the
 * spec sheet popup, which it lays out by hand so its tag views exist. It then steps through a
 * refused add with no spec, two adds that land on one cart line, the stock limit on both add and
 * buy, and a buy at exactly the stock. Cart results are read from the server's buyer record.
 */
package com.velbevel.NetEducation.yuhan.Shop;

import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.next;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.row;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.text;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopCommentListActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.yuhan.shuxing.SingleTagView;

import eduserver.ShopArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Lets ButterKnife's click debounce re-enable clicks before the looper is reset. */
    @After
    public void idle() {
        ShopTestSteps.idle();
    }

    /**
     * Opens a fresh shop, taps the hot row at position and answers the details screen once its
     * title is filled. An empty title means the goods data has not arrived, so reading fields
     * before that wait would see blank views.
     */
    private GoodsDetailsActivity openHotGoods(int position) throws Exception {
        ShopMainActivity shop = ShopTestSteps.openShop();
        RecyclerView hot = shop.findViewById(R.id.rv_goodsrecommend);
        // The hot list gets its adapter only after its data loads, so row() would find no rows
        // before this.
        await(() -> hot.getAdapter() != null);
        row(hot, position, R.id.click_item).performClick();
        GoodsDetailsActivity details = next(shop, GoodsDetailsActivity.class);
        await(() -> !text(details.findViewById(R.id.tv_title)).isEmpty());
        return details;
    }

    /**
     * Looks up the latest popup on every call, so a wait can poll until the sheet appears.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the spec sheet with the add-to-cart button and answers its content. */
    private View specSheet(GoodsDetailsActivity details) throws Exception {
        details.findViewById(R.id.click_addcar).performClick();
        await(() -> popup() != null
                && popup().isShowing());
        PopupWindow sheet = popup();
        View content = sheet.getContentView();
        // The content is measured and laid out by hand because its ListView creates child rows
        // only during layout. A width of 1080 with unbounded height is enough for the first spec
        // row to exist for tag().
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return content;
    }

    /**
     * Answers the tag at index in the first spec row. It works only on a sheet already laid out by
     * specSheet, since getChildAt(0) is null before layout.
     */
    private static View tag(View sheet, int index) {
        ListView specs = sheet.findViewById(R.id.listView1);
        SingleTagView tags = specs.getChildAt(0).findViewById(R.id.secondName);
        return tags.getChildAt(index);
    }

    @Test
    public void detailsShowTheGoodsAndItsCommentsWhichOpenInFull() throws Exception {
        // Hot row 0 has two comments, and the full list opened below must agree.
        GoodsDetailsActivity details = openHotGoods(0);
        assertEquals("教师资格证考试教材", text(details.findViewById(R.id.tv_title)));
        assertEquals("¥59.00", text(details.findViewById(R.id.tv_price)));
        assertEquals("(2)", text(details.findViewById(R.id.tv_couponnum)));
        ListView comments = details.findViewById(R.id.lv_goodsdetailscomment);
        assertEquals(2, comments.getAdapter().getCount());

        details.findViewById(R.id.click_evation_more).performClick();
        ShopCommentListActivity all = next(details, ShopCommentListActivity.class);
        // The full comment list loads on its own, so the test waits on its adapter data before
        // reading the title and the first row.
        await(() -> all.mAdapter.getData().size() == 2);
        assertEquals("全部评价(2)", text(all.findViewById(R.id.titleContentshangcheng)));
        assertEquals("李同学", text(row(all.recyclerView, 0, R.id.tv_name)));
        assertEquals("内容全面，讲解清楚", text(row(all.recyclerView, 0, R.id.tv_content)));
    }

    @Test
    public void aChosenSpecGoesToTheCartTwiceAsOneLineAndAboveTheSpecsStockIsRefused() throws Exception {
        // Adding to the cart and buying need a logged-in user, so login comes before the details
        // open.
        TestLogin.login();
        GoodsDetailsActivity details = openHotGoods(1);
        View sheet = specSheet(details);

        // With no tag chosen, adding is refused by a toast.
        sheet.findViewById(R.id.addcar).performClick();
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());

        // After tapping tag 1 the label still prompts for a choice; only after tag 0 does it name
        // the chosen value.
        tag(sheet, 1).performClick();
        assertEquals("请选择 颜色", text(sheet.findViewById(R.id.chima)));
        tag(sheet, 0).performClick();
        assertEquals("已选择 “蓝色” ", text(sheet.findViewById(R.id.chima)));
        // The same spec is added twice. The server keeps both adds as one line, the third in the
        // cart, with num 2 rather than two lines of 1.
        sheet.findViewById(R.id.addcar).performClick();
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared so that the second wait cannot pass on the first add's toast.
        ShadowToast.reset();
        sheet.findViewById(R.id.addcar).performClick();
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        ShopArea.Buyer buyer = ShopTestSteps.buyer(rule);
        assertEquals(3, buyer.cart.size());
        assertEquals("11", buyer.cart.get(2).itemId);
        assertEquals(2, buyer.cart.get(2).num);

        // Tag 2 is a spec with its own price and a stock of 3. Three taps on plus take the
        // quantity from 1 to 4, which is one over that stock.
        tag(sheet, 2).performClick();
        assertEquals("￥13.50", text(sheet.findViewById(R.id.price)));
        assertEquals("库存3", text(sheet.findViewById(R.id.kucun)));
        for (int i = 0; i < 3; i++) {
            sheet.findViewById(R.id.jia).performClick();
        }
        // Adding above the stock is refused, and the cart still holds three lines.
        sheet.findViewById(R.id.addcar).performClick();
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, buyer.cart.size());
        // Started activities are cleared so the null check below sees only what this buy tap
        // starts.
        shadowOf(details).clearNextStartedActivities();
        sheet.findViewById(R.id.buy).performClick();
        assertEquals("商品数量已超过库存", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        // One tap on minus brings the quantity back to 3, equal to the stock, so buy now opens
        // checkout with item 13 and quantity 3.
        sheet.findViewById(R.id.jian).performClick();
        sheet.findViewById(R.id.buy).performClick();
        ShopConfirmInfoActivity confirm = next(details, ShopConfirmInfoActivity.class);
        assertEquals("13", confirm.getIntent().getStringExtra("item_id"));
        assertEquals("3", confirm.getIntent().getStringExtra("goods_num"));
    }
}
