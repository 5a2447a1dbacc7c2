/*
 * Robolectric tests walk the exam screens: MainActivity, category list, paper list, exam details,
 * answer sheet, result and the user's exam records. They check the UI and the ExamsArea state of
 * the ServerRule server (stored answers and collected questions). Screens are reached by finding
 * views by shown text, tapping, letting the main looper run, and building each started activity
 * from its recorded intent. The static started and controller fields carry the last built screen
 * from next() to the test.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.ServerRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.ExamsGoAnswerJson;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import eduserver.AccountArea;
import eduserver.ExamsArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExamsTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own ServerRule; the
     * static fields below are shared and are simply overwritten by next().
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** The intent and the controller of the screen last started. */
    private static Intent started;
    /**
     * Kept so a test can recreate or destroy the details screen it opened.
     */
    private static ActivityController<? extends Activity> controller;

    /** Builds the next screen that `from` starts (passing over the system's own intents). */
    private static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
        // Cleared first, so await cannot succeed on an intent left from an earlier screen.
        started = null;
        await(() -> {
            ShadowActivity.IntentForResult next;
            // Pops recorded starts until the first intent with an explicit component; intents
            // without a component are passed over.
            while (started == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                started = next.intent.getComponent() == null ? null : next.intent;
            }
            return started != null;
        });
        // The first explicit start must be the expected class; a different screen fails here
        // instead of being skipped.
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup runs the lifecycle up to a resumed, visible activity, so its views and network
        // calls start.
        ActivityController<A> built = Robolectric.buildActivity(type, started).setup();
        controller = built;
        return built.get();
    }

    /** The list's footer once every page is loaded. */
    static final String END = "没有更多数据了";

    /** Lays the view out at screen size and answers every shown text, one per line. */
    static String texts(View root) {
        // Measures and lays out at a fixed 1080×1920 so lists create their rows; without a layout
        // pass, recycler views have no child views to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Views that are INVISIBLE or GONE are skipped along with their subtree; a parent's text comes
     * before its children's, depth first.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the shown text's nearest view that takes clicks. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        // Climbs from the text view, which counts itself, to the nearest view with a click
        // listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the CharSequence character by character, so styled text matches
        // its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** MainActivity → discover → exams → the category: its papers. */
    private static ExamsPaperListActivity papers(String category) throws Exception {
        // A fresh MainActivity is built on each call, independent of any screen a test already
        // holds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.radio3));
        // The button appears only once the tab's content has loaded, so the wait comes before the
        // tap.
        await(() -> main.findViewById(R.id.click_exams) != null);
        tap(main.findViewById(R.id.click_exams));
        ExamsCateListActivity cates = next(main, ExamsCateListActivity.class);
        // Waits until a known category entry is shown, meaning the category list has arrived.
        await(() -> texts(cates).contains("计算机等级"));
        click(cates.getWindow().getDecorView(), category);
        ExamsPaperListActivity papers = next(cates, ExamsPaperListActivity.class);
        // Waits for the END footer, so every page of papers is loaded before a title is looked up.
        await(() -> texts(papers).contains(END));
        return papers;
    }

    private static ExamsDetailsActivity openPaper(String category, String paper) throws Exception {
        ExamsPaperListActivity papers = papers(category);
        click(papers.getWindow().getDecorView(), paper);
        return next(papers, ExamsDetailsActivity.class);
    }

    /** The shown view of the exam's page (0-based). */
    private static View page(ExamsDetailsActivity details, int position) {
        // texts is called only for its layout pass, so the pager has created the page before its
        // view is read.
        texts(details);
        return ((BasePageFragmentAdapter) details.viewPager.getAdapter()).getItem(position).getView();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the server-side id of the user created for TestLogin's phone number.
     */
    private String userId() {
        return rule.server.area(AccountArea.class).user(TestLogin.PHONE).id;
    }

    /** "Next question", then the server holds the answers given so far. */
    private void nextQuestion(ExamsDetailsActivity details, int answers) throws Exception {
        tap(details.findViewById(R.id.radio4));
        // Waits until the server holds exactly that many open answers, so each answer is sent on
        // the move to the next question.
        await(() -> rule.server.area(ExamsArea.class).openAnswers(userId()) == answers);
    }

    @Test
    public void takeExamSheetSubmitResultAndAnalysis() throws Exception {
        TestLogin.login();
        ExamsDetailsActivity details = openPaper("会计从业", "会计基础模拟卷（一）");
        // Waits for the question total of 4, which shows the paper has loaded.
        await(() -> "4".equals(text(details, R.id.tv_zongnum)));
        // The three countdown fields are joined as hh:mm:ss.
        assertEquals("00:29:59", text(details, R.id.tv_exams_shi) + ":" + text(details, R.id.tv_exams_minter)
                + ":" + text(details, R.id.tv_exams_second));
        // Opening the sheet before any answer gives a toast instead of starting a screen.
        tap(details.findViewById(R.id.radio2));
        assertEquals("未开始答题", ShadowToast.getTextOfLatestToast());

        click(page(details, 0), "B");
        // Question 1 is answered with B; question 2 is skipped later.
        nextQuestion(details, 1);
        tap(details.findViewById(R.id.radio2));
        ExamsSheetActivity sheet = next(details, ExamsSheetActivity.class);
        await(() -> texts(sheet).contains("多选题"));
        RecyclerView sections = sheet.findViewById(R.id.recyclerView);
        // Rebinding the sections and laying out again must still leave exactly one item decoration
        // on the inner list, so rebinding does not stack decorations.
        sections.getAdapter().notifyDataSetChanged();
        texts(sheet);
        assertEquals(1, ((RecyclerView) sections.getChildAt(0).findViewById(R.id.recyclerView)).getItemDecorationCount());
        // Tapping number 3 on the sheet closes it and moves the pager to index 2 (0-based).
        click(sheet.getWindow().getDecorView(), "3");
        assertTrue(sheet.isFinishing());
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewPager)).getCurrentItem());
        // C is tapped twice, so the last tap acts on an option already chosen.
        for (String option : new String[]{"A", "B", "C", "D", "C"}) {
            click(page(details, 2), option);
        }
        // Question 3 brings the server to 2 answers; question 4 brings it to 3.
        nextQuestion(details, 2);
        click(page(details, 3), "正确");
        nextQuestion(details, 3);
        // radio3 submits the paper.
        tap(details.findViewById(R.id.radio3));

        Exams_JieGuo_Activity result = next(details, Exams_JieGuo_Activity.class);
        await(() -> texts(result).contains("张同学"));
        // Expected result: 50 of 100 points and rank 2, with the ranking list ordered as checked
        // below.
        assertEquals("50", text(result, R.id.examsjieguo_fenshu_text));
        assertEquals("总分：100", text(result, R.id.examsjieguo_zongfen_text));
        assertEquals("2", text(result, R.id.examsjieguo_mypaiming_text));
        String ranking = texts(result);
        assertTrue(ranking.indexOf("李同学") < ranking.indexOf("学员小王") && ranking.indexOf("学员小王") < ranking.indexOf("张同学"));
        // Submitting again from details only brings a toast; no new result screen is expected.
        tap(details.findViewById(R.id.radio3));
        await(() -> "试卷已提交".equals(ShadowToast.getTextOfLatestToast()));

        tap(result.findViewById(R.id.examsjieguo_chakandaan_img));
        assertTrue(result.isFinishing());
        // Robolectric does not route results between these separately built screens, so the result
        // code and intent are handed to details by hand, using the intent kept by next().
        shadowOf(details).receiveResult(started, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        // With the result delivered, details switches to analysis: question 1 shows correct A, the
        // chosen B and an explanation, and the submit button is gone.
        await(() -> "A".equals(text(page(details, 0), R.id.examsfragment_zhengquexuanze_text)));
        assertEquals("B", text(page(details, 0), R.id.examsfragment_userxuanze_text));
        assertTrue(text(page(details, 0), R.id.examsfragment_jiexi_text).contains("会计核算和会计监督"));
        assertEquals(View.GONE, details.findViewById(R.id.radio3).getVisibility());
        tap(details.findViewById(R.id.radio2));
        ExamsSheetActivity review = next(details, ExamsSheetActivity.class);
        // Review counts add up to the 4 questions: questions 3 and 4 right, question 1 wrong,
        // question 2 unanswered.
        assertEquals("正确2", text(review, R.id.click_zhengque));
        assertEquals("错误1", text(review, R.id.click_cuowu));
        assertEquals("未答题1", text(review, R.id.click_weida));
    }

    @Test
    public void submittedPaperIsNotSubmittedAgainWhenTheTimeRunsOut() throws Exception {
        TestLogin.login();
        ExamsDetailsActivity details = openPaper("会计从业", "会计基础模拟卷（二）");
        await(() -> "1".equals(text(details, R.id.tv_zongnum)));
        // This one-question paper shows a 09:59 countdown.
        assertEquals("09:59", text(details, R.id.tv_exams_minter) + ":" + text(details, R.id.tv_exams_second));
        click(page(details, 0), "错误");
        nextQuestion(details, 1);
        tap(details.findViewById(R.id.radio3));
        Exams_JieGuo_Activity result = next(details, Exams_JieGuo_Activity.class);
        await(() -> texts(result).contains("学员小王"));
        // Leaving the result with back still finishes it, and its result is again delivered by
        // hand.
        result.onBackPressed();
        assertTrue(result.isFinishing());
        shadowOf(details).receiveResult(started, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        // The toast count is taken after submission, so any later toast would mean a second submit
        // reply.
        int toasts = ShadowToast.shownToastCount();

        // Advances the main looper clock by 11 minutes, past the countdown shown, and settle lets
        // pending server calls finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        settle();
        assertEquals("second submit answered: " + ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
        // Beyond the unchanged toast count, no new screen may be started after the time runs out.
        assertNull(shadowOf(details).getNextStartedActivityForResult());
    }

    @Test
    public void examPagesAreBuiltAgainWhenTheScreenIsRecreated() throws Exception {
        TestLogin.login();
        ExamsDetailsActivity details = openPaper("会计从业", "会计基础模拟卷（一）");
        await(() -> "4".equals(text(details, R.id.tv_zongnum)));
        click(page(details, 0), "B");
        nextQuestion(details, 1);
        // controller still holds the details screen, because next() last built it; recreate gives
        // a new instance.
        ExamsDetailsActivity again = (ExamsDetailsActivity) controller.recreate().get();
        // The new instance must load the questions and pages again.
        await(() -> "4".equals(text(again, R.id.tv_zongnum)));
        click(page(again, 0), "A");
        // Answering question 1 again with A still leaves exactly 1 open answer on the server.
        nextQuestion(again, 1);
    }

    @Test
    public void examNeedsLogin() throws Exception {
        openPaper("会计从业", "会计基础模拟卷（一）");
        // Without TestLogin.login the paper cannot be taken, and the toast is awaited instead.
        await(() -> "请先登录用户".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectThenMyRecordsWrongAndCollections() throws Exception {
        TestLogin.login();
        String userId = userId();
        ExamsArea exams = rule.server.area(ExamsArea.class);
        ExamsDetailsActivity details = openPaper("会计从业", "会计基础模拟卷（二）");
        // Saved now because the next() call below overwrites controller with the result screen.
        ActivityController<? extends Activity> detailsController = controller;
        await(() -> "1".equals(text(details, R.id.tv_zongnum)));
        // titleRight toggles collecting: the first tap adds question 401, the second removes it,
        // and the third adds it back for the records screen.
        tap(details.findViewById(R.id.titleRight));
        await(() -> exams.collected(userId).contains(401) && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(details.findViewById(R.id.titleRight));
        await(() -> exams.collected(userId).isEmpty() && "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        tap(details.findViewById(R.id.titleRight));
        await(() -> exams.collected(userId).contains(401));
        click(page(details, 0), "错误");
        nextQuestion(details, 1);
        tap(details.findViewById(R.id.radio3));
        next(details, Exams_JieGuo_Activity.class);
        // The details screen is destroyed after submission; the login flag must survive, and the
        // stored "exam" map must hold no entries.
        detailsController.pause().stop().destroy();
        assertTrue((Boolean) SharedPreferencesUtil.getData("isLogin", false));
        assertTrue(SharedPreferencesUtil.getHashMapData("exam", ExamsGoAnswerJson.class).isEmpty());

        // A fresh MainActivity opens the me tab and then the user's exam records.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.radio4));
        await(() -> texts(main).contains("学员小王"));
        tap(main.findViewById(R.id.click_myexams));
        My_Exams_Activity mine = next(main, My_Exams_Activity.class);
        // The records screen shows the single submitted paper with its totals.
        await(() -> texts(mine).contains("做对：0") && texts(mine).contains("1题"));
        assertTrue(texts(mine).contains("会计基础模拟卷（二）") && texts(mine).contains("题数：1"));
        click(mine.getWindow().getDecorView(), "题目收藏");
        await(() -> texts(mine).contains("企业的资产等于负债加所有者权益。"));
        // Cancelling from the collections list must also clear the server's collected set.
        click(mine.getWindow().getDecorView(), "取消收藏");
        await(() -> !texts(mine).contains("企业的资产等于负债加所有者权益。"));
        assertTrue(exams.collected(userId).isEmpty());
    }

    @Test
    public void categoriesThenPapersByLevelAndSubcategory() throws Exception {
        // The paper list holds only the chosen category's papers.
        ExamsPaperListActivity papers = papers("会计从业");
        assertTrue(texts(papers).contains("会计基础模拟卷（一）") && !texts(papers).contains("计算机一级模拟卷"));
        // btn1 opens the level choice; after picking one, the list reloads fully with different
        // papers.
        tap(papers.findViewById(R.id.btn1));
        click(papers.getWindow().getDecorView(), "普通");
        await(() -> !texts(papers).contains("会计基础模拟卷（一）") && texts(papers).contains(END));
        assertTrue(texts(papers).contains("财经法规练习卷"));
        // The subcategory choice opens in a popup window, taken from the application shadow.
        tap(papers.findViewById(R.id.kaoshijiexi_btn2));
        View popup = shadowOf(papers.getApplication()).getLatestPopupWindow().getContentView();
        // texts lays out the popup's content so find can reach its rows.
        texts(popup);
        click(popup, "会计基础");
        await(() -> !texts(papers).contains("财经法规练习卷"));
        assertTrue(texts(papers).contains("会计基础模拟卷（二）"));
        // The button text shows the subcategory chosen.
        assertEquals("会计基础", text(papers, R.id.kaoshijiexi_btn2));
    }
}
