/*
 * Checks the shop home against the test server without a login: the hot goods list, the category
 * tabs with the books page, and a group row that opens a goods list titled with the group's name.
 */
package com.velbevel.NetEducation.yuhan.Shop;

import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.next;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.row;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.text;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopGoodsListActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.fragment.GoodsCategoryListFragment1;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Lets ButterKnife's click debounce re-enable clicks before the looper is reset. */
    @After
    public void idle() {
        ShopTestSteps.idle();
    }

    @Test
    public void homeShowsGroupsHotGoodsAndCategoriesAndAGroupListsItsGoods() throws Exception {
        ShopMainActivity shop = ShopTestSteps.openShop();
        RecyclerView hot = shop.findViewById(R.id.rv_goodsrecommend);
        // The hot list has an adapter only once its data loads, and it then holds two goods.
        await(() -> hot.getAdapter() != null);
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("¥59.00", text(row(hot, 0, R.id.tv_price)));

        // The first child of the SlidingTabLayout is cast to a LinearLayout holding the tab views,
        // so tab 1's text is read from there.
        LinearLayout tabs = (LinearLayout) ((SlidingTabLayout) shop.findViewById(R.id.vptable)).getChildAt(0);
        assertEquals("学习用品", text(tabs.getChildAt(1)));
        // The books page loads on its own, so the test waits for its two rows.
        GoodsCategoryListFragment1 books = ShopTestSteps.books(shop);
        await(() -> books.mAdapter.getData().size() == 2);
        assertEquals("英语词汇手册", text(row(books.recyclerView, 1, R.id.tv_name)));

        RecyclerView groups = shop.findViewById(R.id.rv_hotmarket);
        // Group row 1 opens a goods list titled with that group and listing its two goods.
        row(groups, 1, R.id.click_item).performClick();
        ShopGoodsListActivity list = next(shop, ShopGoodsListActivity.class);
        await(() -> list.mAdapter.getData().size() == 2);
        assertEquals("文具精选", text(list.findViewById(R.id.titleContentshangcheng)));
        assertEquals("学习平板", text(row(list.recyclerView, 1, R.id.tv_name)));
    }
}
