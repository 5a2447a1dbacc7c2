package com.velbevel.NetEducation.yuhan.Shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.fragment.GoodsCategoryListFragment1;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.main.ShopMainFragment1;

import eduserver.ShopArea;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The shop's screens reached the way the user reaches them. */
final class ShopTestSteps {

    static final String PHONE = "13800000000";

    private ShopTestSteps() {
    }

    private static ActivityController<ShopMainActivity> shop;

    /** MainActivity, discover tab, shop entry: the Intent it starts, built. */
    static ShopMainActivity openShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.click_shop).performClick();
        shop = Robolectric.buildActivity(ShopMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return shop.get();
    }

    /** The shop comes to the front again, as when the screen it opened closes. */
    static void backToShop() {
        shop.pause().stop().restart().start().resume();
        idle();
    }

    /** Builds the activity that the screen started last. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        return com.velbevel.NetEducation.yuhan.AccountFlow.next(from, type);
    }

    /** A view of the row at that position, after laying the list out. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return id == View.NO_ID ? null : holder.itemView.findViewById(id);
    }

    /** The first category page of the shop home (the books). */
    static GoodsCategoryListFragment1 books(ShopMainActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopMainFragment1) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof GoodsCategoryListFragment1) {
                        return (GoodsCategoryListFragment1) child;
                    }
                }
            }
        }
        throw new AssertionError("no category page");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the paged list out until its footer says there is no more: laying it out asks for the
     * next page, and an action tapped while that page is on its way races with the list's reload.
     */
    static void settle(RecyclerView list) throws Exception {
        com.velbevel.NetEducation.yuhan.ServerRule.await(() -> {
            row(list, 0, View.NO_ID);
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            return footer != null && footer.itemView instanceof TextView && "没有更多数据了".equals(text(footer.itemView));
        });
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static ShopArea.Buyer buyer(com.velbevel.NetEducation.yuhan.ServerRule rule) {
        return rule.server.area(ShopArea.class).buyer(PHONE);
    }
}
