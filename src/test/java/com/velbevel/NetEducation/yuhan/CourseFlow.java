package com.velbevel.NetEducation.yuhan;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.fragment.main.MainFragment2;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourselistBean;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the course and clock-in tests share: rows found by their text, the courses tab, a course opened from it. */
public final class CourseFlow {

    private CourseFlow() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text, or its nearest ancestor with that id (0: the view itself). */
    public static void clickText(View root, String text, int id) {
        View view = withText(root, text);
        assertNotNull("not shown: " + text, view);
        while (id != 0 && view.getId() != id) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Scrolls the list to the row and clicks its child view with that id. */
    public static void clickRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row not laid out: " + position, holder);
        View view = holder.itemView.getId() == id ? holder.itemView : holder.itemView.findViewById(id);
        view.performClick();
        idle();
    }

    /** Waits for the screen of that class to be started from the activity (other started screens are passed over). */
    public static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found[0] == null;
                 next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Opens the courses tab of MainActivity and waits for its first page. */
    public static MainFragment2 coursesTab(ActivityController<MainActivity> main) throws Exception {
        main.get().findViewById(R.id.radio2).performClick();
        idle();
        MainFragment2 tab = fragment(main.get(), MainFragment2.class);
        await(() -> tab.mAdapter.getData().size() > 0);
        return tab;
    }

    /** From the courses tab, opens the course of that title in CourseDetailsActivity and waits for its tabs. */
    public static ActivityController<CourseDetailsActivity> openCourse(ActivityController<MainActivity> main, String title) throws Exception {
        MainFragment2 tab = coursesTab(main);
        @SuppressWarnings("unchecked")
        List<CourselistBean.Courselist> rows = ((BaseQuickAdapter<CourselistBean.Courselist, ?>) tab.mAdapter).getData();
        int position = 0;
        while (!rows.get(position).title.equals(title)) {
            position++;
        }
        clickRow(tab.recyclerView, position, R.id.click_item);
        ActivityController<CourseDetailsActivity> details = Robolectric.buildActivity(CourseDetailsActivity.class,
                started(main.get(), CourseDetailsActivity.class)).setup();
        await(() -> details.get().viewPager != null && details.get().viewPager.getAdapter() != null);
        return details;
    }
}
