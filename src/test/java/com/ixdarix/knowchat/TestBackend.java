package com.ixdarix.knowchat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend stand-in for the job tests: one server for the test JVM, on the port of the knowchat.backend setting
 * that surefire passes (ServerConfig reads the same setting), and a wait for replies to reach the main thread.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = new BackendServer();
            try {
                server.start(URI.create(System.getProperty("knowchat.backend")).getPort());
            } catch (Exception e) {
                throw new IllegalStateException("the backend stand-in can't listen", e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds (a reply arrived and was handled), or fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
