/*
 * Drives the app's start under Robolectric with native graphics on a 360x720dp xhdpi screen: it
 * builds MainActivity against the stub server from the rule, confirms a start dialog if one is
 * showing, waits for the home section, then lets frames run before capturing. It prints every
 * shown text of the window and draws the window into a PNG. texts and collect walk the view tree
 * depth first, and texts is public, so other tests can read a screen the same way.
 */
package com.velbevel.NetEducation.yuhan;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (start.sh runs it with -Dtest=StartApp; its name keeps it out of the test
 * suite): MainActivity against stubs/server, the texts it shows printed and a PNG of it written to
 * edu.start.png (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    /**
     * The rule backs MainActivity with the stub server for this run, and await polls against it.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the latest dialog is looked at; confirming it uncovers the home screen beneath.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
            dialog.findViewById(R.id.tv_confirm).performClick();
        }
        View home = activity.findViewById(R.id.fragment1_jingxuankecheng_linearlayout);
        // Capturing waits for the home section to be visible, so the picture is not taken while
        // the page is still loading.
        await(() -> home.getVisibility() == View.VISIBLE);
        settle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen:");
        for (String text : texts(decor)) {
            System.out.println(text);
        }
        // At xhdpi each dp is 2 px, so a full-window decor of 360x720dp gives a 720x1440 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The system property overrides the default path; mkdirs creates missing parent folders
        // such as target, and its result is not checked.
        File png = new File(System.getProperty("edu.start.png", "target/start.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    /** Lets frames run and images arrive for a moment. */
    static void settle() throws InterruptedException {
        // 40 rounds move the main looper clock 2 seconds in 50 ms steps and give background
        // threads about 1 second of real time, so results they post, such as loaded images, are
        // handled before the capture.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // whole hidden subtrees, including pages that are not shown.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field with a hint yields the hint in brackets, e.g. text "" and hint "code"
            // give "[code]"; text " 12 " gives "12"; empty text with no hint gives "", which is
            // dropped below.
            String text = textView.getText().length() > 0 || textView.getHint() == null
                    ? textView.getText().toString().trim() : "[" + textView.getHint() + "]";
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, which gives the order of the returned list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
