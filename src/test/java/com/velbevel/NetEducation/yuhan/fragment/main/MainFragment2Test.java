/*
 * Drives the course list tab of MainActivity in Robolectric against the stub server. It covers
 * paging, the teaching-mode and category filters, switching to the grid adapter, and the taps that
 * open a course and the search screen. Class setup copies one seeded course six times into a
 * temporary seed file and points the server at it through a system property, so the catalog is
 * larger than the first page of ten; class teardown removes both. Expected titles come from the
 * server's CatalogArea, narrowed by the predicate each filter should apply, and are compared as
 * sorted sets with the adapter's data after the list is scrolled to its end.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import static com.velbevel.NetEducation.yuhan.CourseFlow.clickRow;
import static com.velbevel.NetEducation.yuhan.CourseFlow.clickText;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.CourseFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.course.SearchActivity;
import com.velbevel.NetEducation.yuhan.adapter.Main2Adapter2;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourselistBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import eduserver.CatalogArea;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainFragment2Test {

    private static Path seed;

    /** Six more video courses, so that the list has a second page. */
    @BeforeClass
    public static void moreCourses() throws Exception {
        // The copies are built from the seeded catalog, so each one carries every field of the
        // course at index 7 and only its id and title differ.
        JsonObject all = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
        JsonArray courses = all.getAsJsonObject("catalog").getAsJsonArray("courses");
        for (int i = 0; i < 6; i++) {
            // deepCopy is needed because addProperty on a shared JsonObject would also rename the
            // original entry at index 7 and every earlier copy.
            JsonObject c = courses.get(7).getAsJsonObject().deepCopy();
            // Ids come out as "90" to "95" and titles end in 0 to 5, so each copy stays distinct
            // in the TreeSet built by titles().
            c.addProperty("id", "9" + i);
            c.addProperty("title", "PPT 进阶 " + i);
            courses.add(c);
        }
        seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, all.toString());
        // Set in class setup, before the per-test ServerRule runs, so every test in this class
        // uses the enlarged seed.
        System.setProperty("edu.server.seed", seed.toString());
    }

    @AfterClass
    public static void plainSeed() throws Exception {
        // Cleared, and the temporary file deleted, once all tests here are done, so other test
        // classes run against the plain seed file.
        System.clearProperty("edu.server.seed");
        Files.delete(seed);
    }

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Built inside the test and released in tearDown.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy so the next test starts from a fresh
        // MainActivity.
        main.pause().stop().destroy();
    }

    private static Set<String> titles(MainFragment2 tab) {
        // The adapter's data is read as an untyped list and each element is cast to
        // CourselistBean.Courselist; collecting into a TreeSet makes the comparison ignore order
        // and merges repeated titles.
        return ((java.util.List<?>) tab.mAdapter.getData()).stream()
                .map(c -> ((CourselistBean.Courselist) c).title).collect(Collectors.toCollection(TreeSet::new));
    }

    /** Scrolled to its end, the list shows these courses and has asked for its last page (no request is out). */
    private static boolean shows(MainFragment2 tab, Set<String> titles) {
        // Every call scrolls again to the current last item, so when this runs as an await
        // condition the list can reach each page added since the last call.
        tab.recyclerView.scrollToPosition(tab.mAdapter.getItemCount() - 1);
        // True only when the titles match exactly and the end-of-list text is on screen, so a
        // partial list that happens to hold the right titles still fails.
        return titles(tab).equals(titles) && CourseFlow.withText(tab.recyclerView, "没有更多数据了") != null;
    }

    private Set<String> titles(java.util.function.Predicate<CatalogArea.Course> filter) {
        // Expected titles straight from the stub server's catalog, narrowed by the same predicate
        // the chosen filter is meant to apply.
        return rule.server.area(CatalogArea.class).courses(filter).stream().map(c -> c.title)
                .collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    public void pagesFiltersSwitchesAndOpensACourse() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainFragment2 tab = CourseFlow.coursesTab(main);
        // The first page holds ten items, fewer than the catalog with its six extra copies, so the
        // full set below can only match after later pages load.
        assertEquals(10, tab.mAdapter.getData().size());
        await(() -> shows(tab, titles(c -> true)));

        // Choosing the live option under teaching mode should leave exactly the courses whose type
        // equals CatalogArea.TYPE_LIVE.
        clickText(tab.view, "授课方式", 0);
        clickText(tab.lv1, "直播课", 0);
        await(() -> shows(tab, titles(c -> CatalogArea.TYPE_LIVE.equals(c.type))));
        // The category is picked in two levels in lv2, parent then child, and together with the
        // live filter still in force it narrows the list to one course.
        clickText(tab.view, "课程分类", 0);
        clickText(tab.lv2, "语言学习", 0);
        clickText(tab.lv2, "日语", 0);
        await(() -> shows(tab, Set.of("日语五十音直播课")));
        // The category button takes the chosen child category's name as its label.
        assertEquals("日语", ((TextView) tab.view.findViewById(R.id.btn2)).getText().toString());

        // Switching the layout replaces the adapter with Main2Adapter2; the await also requires
        // the filtered content to survive the switch.
        CourseFlow.click(main.get().findViewById(R.id.click_switchlist));
        await(() -> tab.mAdapter instanceof Main2Adapter2 && shows(tab, Set.of("日语五十音直播课")));
        assertTrue(tab.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        // Tapping the only row starts CourseDetailsActivity with that course's id "4" as a string
        // extra.
        clickRow(tab.recyclerView, 0, R.id.click_item);
        Intent details = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("id"));

        // The titleRight view on the activity opens SearchActivity.
        CourseFlow.click(main.get().findViewById(R.id.titleRight));
        assertEquals(SearchActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
