/*
 * Checks the news list that the Discover tab opens and the article detail page, both against the
 * ServerRule server. The first test follows tab, list, row and detail, then compares the HTML the
 * WebView received with the server's stored article. The second test opens a detail page directly
 * for an id the server has no article for.
 */
package com.velbevel.NetEducation.yuhan.activity.find;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static com.velbevel.NetEducation.yuhan.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.FindFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;

import eduserver.ArticleArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        FindFlow.close(main);
    }

    @Test
    public void newsFromTheDiscoverTabNewestFirstAndEachReadingCounted() throws Exception {
        main = FindFlow.openMain();
        AccountFlow.click(main.get(), R.id.radio3);
        AccountFlow.click(main.get(), R.id.click_news);
        NewsListActivity list = AccountFlow.next(main.get(), NewsListActivity.class);
        FindFlow.awaitText(list, "如何坚持每天学英语");
        // The list is ordered newest first, so the first text in the RecyclerView belongs to a
        // different article than the one awaited above.
        assertEquals("周末摄影外拍活动回顾", texts(list.findViewById(R.id.recyclerView)).get(0));

        FindFlow.clickRow(list, "如何坚持每天学英语");
        NewsDetailsActivity details = AccountFlow.next(list, NewsDetailsActivity.class);
        WebView web = details.findViewById(R.id.web);
        // The detail screen fills the WebView through loadDataWithBaseURL after its request
        // returns. The shadow records that call, so the test polls until it exists.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("如何坚持每天学英语"));
        assertTrue(page.contains("阅读：187"));
        assertTrue(page.contains("每天固定时间、固定时长"));
        // The reading count in the page equals the count the server holds afterwards for this
        // article, which sits at index 1 of the server's list.
        assertEquals(187, rule.server.area(ArticleArea.class).articles().get(1).count);
    }

    @Test
    public void anArticleNoLongerThereShowsTheServersMessage() throws Exception {
        // Id "99" matches no article. The server's error message reaches the user as a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("id", "99");
        Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup();
        await(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
