package com.velbevel.NetEducation.yuhan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import eduserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/** Starts stubs/server on a free port and points the app's base URL setting at it. */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("edu.base_url", server.baseUrl());
    }

    @Override
    protected void after() {
        // ButterKnife re-enables clicks by a posted task: run it so the next test's first click counts.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("edu.base_url");
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from the io thread). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            Thread.sleep(20);
        }
    }
}
