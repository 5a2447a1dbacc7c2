/*
 * Drives the course search screens under Robolectric against the server that ServerRule provides.
 * The tests cover hot words, results split into course, teacher and school sections, search
 * history, and the fallback to the hint on an empty query. Responses arrive asynchronously, so
 * every network-driven check goes through await or FindFlow.awaitText. Only the first test opens
 * MainActivity into the main field, which tearDown hands to FindFlow.close; in the second test
 * that field stays null.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.FindFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.activity.school.SchoolDetailsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        FindFlow.close(main);
    }

    /**
     * Waits until the search box's hint becomes the first hot word, which shows that the hot-word
     * request has finished. It returns the same activity so the call can wrap the lookup inline.
     */
    private static SearchActivity awaitHotWords(SearchActivity search) throws Exception {
        EditText box = search.findViewById(R.id.editText);
        await(() -> "会计".equals(String.valueOf(box.getHint())));
        return search;
    }

    /**
     * Types the text and fires the IME search action, the path the keyboard's search key takes.
     * Both SearchActivity and SearchforResultActivity use R.id.editText for the box, so this works
     * on either screen.
     */
    private static void submit(android.app.Activity activity, String text) {
        EditText box = activity.findViewById(R.id.editText);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFromHomeShowsCoursesTeachersAndSchoolsAndKeepsTheTerms() throws Exception {
        main = FindFlow.openMain();
        AccountFlow.click(main.get(), R.id.et_search);
        SearchActivity search = awaitHotWords(AccountFlow.next(main.get(), SearchActivity.class));
        // A fresh app state has no past searches, so the history block stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.historyLay).getVisibility());
        assertTrue(texts(search.findViewById(R.id.hotLayout)).containsAll(Arrays.asList("会计", "英语", "摄影", "Excel")));

        submit(search, "英语");
        // Submitting from the search screen finishes it and starts the results screen in its
        // place.
        assertTrue(search.isFinishing());
        SearchforResultActivity result = AccountFlow.next(search, SearchforResultActivity.class);
        FindFlow.awaitText(result, "英语口语 30 天");
        List<String> shown = texts(result.getWindow().getDecorView());
        assertTrue(shown.contains("林嘉怡"));
        // A query that matches courses and a teacher hides the school section.
        assertEquals(View.GONE, result.findViewById(R.id.schoolly).getVisibility());

        // A second query on the results screen replaces the results. This word matches only a
        // school, so the course and teacher sections are hidden.
        submit(result, "职业");
        FindFlow.awaitText(result, "明德职业学院");
        assertEquals(View.GONE, result.findViewById(R.id.coursely).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.teacherly).getVisibility());
        FindFlow.clickRow(result, "明德职业学院");
        // The school row passes its id to SchoolDetailsActivity as the string extra "id", which is
        // "1" here.
        assertEquals("1", AccountFlow.next(result, SchoolDetailsActivity.class).getIntent().getStringExtra("id"));

        AccountFlow.click(main.get(), R.id.et_search);
        search = AccountFlow.next(main.get(), SearchActivity.class);
        // History lists the newest search first: the second query, then the first. Clicking index
        // 1 reruns the first query and passes it as "searchkey".
        assertEquals(Arrays.asList("职业", "英语"), texts(search.findViewById(R.id.mHistoryFlowLayout)));
        ((ViewGroup) search.findViewById(R.id.mHistoryFlowLayout)).getChildAt(1).performClick();
        assertEquals("英语", AccountFlow.next(search, SearchforResultActivity.class).getIntent().getStringExtra("searchkey"));
    }

    @Test
    public void emptySearchTakesTheHotWordAndWithoutOneIsRefused() throws Exception {
        SearchActivity search = awaitHotWords(Robolectric.buildActivity(SearchActivity.class).setup().get());
        // An empty submit takes the hint, which is the first hot word, as the search key.
        submit(search, "");
        SearchforResultActivity result = AccountFlow.next(search, SearchforResultActivity.class);
        assertEquals("会计", result.getIntent().getStringExtra("searchkey"));
        FindFlow.awaitText(result, "会计实务入门");

        // On the results screen an empty submit puts the hint back into the box instead of
        // searching with nothing.
        submit(result, "");
        assertEquals("会计", ((EditText) result.findViewById(R.id.editText)).getText().toString());

        // With an empty "searchkey" and no hint to fall back on, the results screen refuses and
        // shows its "enter search content" toast.
        Intent noHint = new Intent(RuntimeEnvironment.getApplication(), SearchforResultActivity.class).putExtra("searchkey", "");
        Robolectric.buildActivity(SearchforResultActivity.class, noHint).setup();
        await(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
    }
}
