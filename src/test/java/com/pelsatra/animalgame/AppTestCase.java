/*
 * Base class for Robolectric tests. Its static block starts the local API server once per JVM on a
 * free port and sets the api.base_url system property to its address. whileServerIsDown stops the
 * server around a check and restarts it on the same port. freshSettings clears the AppConfig
 * singleton before each test. waitUntil drives the main looper until a condition holds or ten
 * seconds pass.
 */
package com.pelsatra.animalgame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelsatra.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Runs the app from its manifest against the web API stand-in, started once on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static HttpServer server;
    protected static int port;

    static {
        // Port 0 lets the OS pick a free port; the actual port is read back so later restarts can
        // reuse it.
        startServer(0);
        port = server.getAddress().getPort();
        System.setProperty("api.base_url", "http://127.0.0.1:" + port + "/");
    }

    protected static void startServer(int atPort) {
        try {
            server = ApiServer.start(atPort, Paths.get("stubs/server/data"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void whileServerIsDown(Runnable check) {
        server.stop(0);
        try {
            check.run();
        } finally {
            // Restarted in finally, so a failing check still leaves the server up on the same port
            // for the tests that follow.
            startServer(port);
        }
    }

    /** A new process would build its settings anew: the singleton still holds an earlier test's. */
    @Before
    public void freshSettings() throws Exception {
        java.lang.reflect.Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void waitUntil(BooleanSupplier done) {
        // Ten-second limit: a condition that never holds fails the test after roughly a thousand
        // rounds of idle plus a 10 ms sleep.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle() runs the work queued on the main looper, such as posted runnables and
            // delivered replies, which Robolectric otherwise leaves pending.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
