/*
 * Checks that the me tab's contact entry opens the web page for contacting service. The started
 * intent is used to build a real MyWebViewActivity, whose title and loaded URL are checked. That
 * URL is then fetched from the server, and the page must mention a service phone.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import static com.velbevel.NetEducation.yuhan.AccountFlow.click;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.AccountFlow;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    @Test
    public void contactOpensTheServicePageOfTheConfiguration() throws Exception {
        main = AccountFlow.openMe();
        click(main.get(), R.id.click_contact);
        // The intent starts asynchronously, so the test waits before taking it.
        await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the same intent means it reads exactly the extras the me tab
        // put in.
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();

        assertEquals("联系客服", ((TextView) page.findViewById(R.id.titleContentshangcheng)).getText().toString());
        // The shadow records the URL last passed to loadUrl, so no page has to render.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(rule.server.baseUrl() + "index.single/contact", url);
        // A real HTTP fetch confirms that the server serves the page at that URL, read as UTF-8
        // text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("客服电话"));
        }
    }
}
