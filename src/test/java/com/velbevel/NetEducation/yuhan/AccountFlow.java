package com.velbevel.NetEducation.yuhan;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Steps the account tests share: tab "me" of MainActivity, the screen a click started, a confirm dialog. */
public final class AccountFlow {

    private AccountFlow() {
    }

    /** Starts MainActivity, opens tab "me" and waits for its user.infomation answer (started screens forgotten). */
    public static ActivityController<MainActivity> openMe() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.radio4).performClick();
        boolean in = (Boolean) SharedPreferencesUtil.getData("isLogin", false);
        await(() -> main.get().findViewById(R.id.infoly) != null
                && main.get().findViewById(in ? R.id.infoly1 : R.id.infoly).getVisibility() == View.GONE);
        shadowOf(main.get()).clearNextStartedActivities();
        return main;
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes one click per frame). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the text of the EditText. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Builds the activity that the last click on from started, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses the positive button of the confirm dialog on screen. */
    public static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
