package com.velbevel.NetEducation.yuhan.Shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;

import eduserver.ShopArea;

import org.robolectric.Robolectric;

/** The shop's screens reached the way the user reaches them. */
final class ShopTestSteps {

    static final String PHONE = "13800000000";

    private ShopTestSteps() {
    }

    /** MainActivity, discover tab, shop entry: the Intent it starts, built. */
    static ShopMainActivity openShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.click_shop).performClick();
        return next(main, ShopMainActivity.class);
    }

    /** Builds the activity that the screen started last. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A view of the row at that position, after laying the list out. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static ShopArea.Buyer buyer(com.velbevel.NetEducation.yuhan.ServerRule rule) {
        return rule.server.area(ShopArea.class).buyer(PHONE);
    }
}
