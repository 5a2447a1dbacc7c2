/*
 * Checks the update notification that MainActivity posts once the privacy dialog is confirmed; the
 * class comment takes 1.0 as the installed version. Instead of ServerRule, each test rewrites the
 * seed's account.upgrade entry with a server version and a relative apk path, starts its own
 * StubServer on that seed and points the app at it through the edu.base_url property. A newer
 * server version must give exactly one notification whose tap opens the apk URL. An equal version
 * must give none within about a second.
 */
package com.velbevel.NetEducation.yuhan.update;

import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;

import eduserver.StubServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The update check that confirming the privacy dialog on the home tab starts (installed 1.0). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * Started per test in the helper and stopped in tearDown.
     */
    private StubServer server;
    private ActivityController<MainActivity> controller;

    /** Starts the server with the seed's upgrade set to that version, then confirms the dialog. */
    private NotificationManager confirmPrivacyWithServerVersion(String versionName) throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
        JsonObject upgrade = seed.getAsJsonObject("account").getAsJsonObject("upgrade");
        upgrade.addProperty("versionName", versionName);
        // The url is relative; the expected intent data below is the server's baseUrl followed by
        // this path.
        upgrade.addProperty("url", "files/app.apk");
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed to StubServer.start, and the address in use is read back through
        // baseUrl.
        server = StubServer.start(0, file);
        // Set before the activity is built, so the app's requests go to this server.
        System.setProperty("edu.base_url", server.baseUrl());

        // Precondition: isshow is still empty before the launch, and confirming the dialog sets it
        // to "1".
        assertTrue(((String) SharedPreferencesUtil.getData("isshow", "")).isEmpty());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("1", SharedPreferencesUtil.getData("isshow", ""));
        // Returned so each test can count the notifications that were posted.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        // The activity goes first; the property is then cleared so no later test inherits this
        // server's address, and the server stops last.
        controller.pause().stop().destroy();
        System.clearProperty("edu.base_url");
        server.stop();
    }

    @Test
    public void newerVersionOnTheServerIsNotified() throws Exception {
        // Server version 1.10 against installed 1.0 is the newer case.
        NotificationManager manager = confirmPrivacyWithServerVersion("1.10");
        await(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification title carries the server's version name.
        assertEquals("发现新版本 1.10", shadowOf(notification).getContentTitle().toString());
        assertEquals(server.baseUrl() + "files/app.apk",
                shadowOf(notification.contentIntent).getSavedIntent().getData().toString());
    }

    @Test
    public void sameVersionIsNotNotified() throws Exception {
        NotificationManager manager = confirmPrivacyWithServerVersion("1.0");
        // Absence cannot be awaited, so the main looper is idled every 20 ms for one second; a
        // late check then has time to post before zero notifications is asserted.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, shadowOf(manager).size());
    }
}
