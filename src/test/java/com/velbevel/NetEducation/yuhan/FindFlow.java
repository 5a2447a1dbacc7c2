package com.velbevel.NetEducation.yuhan;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.StartApp.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the search, school, teacher, news and follow tests share. */
public final class FindFlow {

    private FindFlow() {
    }

    /** Starts MainActivity (privacy dialog already agreed), waits for the home data, forgets started screens. */
    public static ActivityController<MainActivity> openMain() throws Exception {
        SharedPreferencesUtil.putData("isshow", "1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View home = main.get().findViewById(R.id.fragment1_jingxuankecheng_linearlayout);
        await(() -> home.getVisibility() == View.VISIBLE);
        shadowOf(main.get()).clearNextStartedActivities();
        return main;
    }

    public static void close(ActivityController<MainActivity> main) {
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /** Waits until the screen shows the text, letting the clock run for frames and page scrolls. */
    public static void awaitText(Activity activity, String text) throws Exception {
        View decor = activity.getWindow().getDecorView();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(decor).contains(text);
        });
    }

    /** Clicks the view of that id in the list row (its click_item) that shows the text. */
    public static void clickInRow(Activity activity, String text, int id) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view.getId() != R.id.click_item) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown TextView with that text. */
    public static void clickText(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickRow(Activity activity, String text) {
        clickInRow(activity, text, R.id.click_item);
    }

    private static View find(View view, String text) {
        return CourseFlow.withText(view, text);
    }
}
