package com.velbevel.NetEducation.yuhan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velbevel.NetEducation.yuhan.myretrofit.AppClient;

import eduserver.StubServer;

import okhttp3.OkHttpClient;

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

    /**
     * Waits until no request is in flight and every answer has been delivered: screens that load a
     * page twice (on resume and when shown) keep one state for both, so act only once they settle.
     */
    public static void settle() throws Exception {
        OkHttpClient client = (OkHttpClient) AppClient.retrofit().callFactory();
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still in flight");
            }
            Thread.sleep(20);
        }
    }
}
