/*
 * Tests the privacy dialog that MainActivity shows on first start. The dialog text holds two
 * clickable links, which must open the user-agreement and privacy web pages under the server's
 * base URL. Agreeing dismisses the dialog and stores "1" under "isshow", so a second start shows
 * no new dialog. Declining finishes the activity and stores nothing.
 */
package com.velbevel.NetEducation.yuhan.dialog;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YinSiDialogTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private YinSiDialog shownOnFirstStart(MainActivity main) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof YinSiDialog);
        YinSiDialog dialog = (YinSiDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clearing the started activities means the intents read in assertPage come only from the
        // links.
        shadowOf(main).clearNextStartedActivities();
        return dialog;
    }

    private void assertPage(MainActivity main, TextView content, ClickableSpan link, String title, String key) {
        // Calling the span's onClick directly stands in for a tap on the link text.
        link.onClick(content);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(rule.server.baseUrl() + "index.single/" + key, page.getStringExtra("url"));
    }

    @Test
    public void linksOpenThePagesAndAgreeingIsRemembered() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        YinSiDialog dialog = shownOnFirstStart(main);
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links are expected, in text order: user agreement first, privacy second.
        assertEquals(2, links.length);
        assertPage(main, content, links[0], "用户协议", "register");
        assertPage(main, content, links[1], "隐私政策", "privacy");

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Idling the main looper runs the dismissal posted by the click before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("1", SharedPreferencesUtil.getData("isshow", ""));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The count is still 1 after a second start, so the stored flag kept the dialog from
        // showing again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownOnFirstStart(main).findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        // An empty string means nothing was stored, so the dialog would show again on the next
        // start.
        assertEquals("", SharedPreferencesUtil.getData("isshow", ""));
    }
}
