package com.lorrorex.zhiyuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrorex.zhiyuan.prefs.ServerConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server once, at the address that ServerConfig's setting (zhiyuan.server) names. */
public final class TestServer {
    private static boolean started;
    private static StubServer server;

    private TestServer() {
    }

    /** Returns the server's base URL. */
    public static synchronized String start() {
        String url = System.getProperty(ServerConfig.SERVER_PROPERTY, ServerConfig.DEFAULT_SERVER);
        if (!started) {
            try {
                server = new StubServer(URI.create(url).getPort(), StubServer.SAMPLE_DATA).start();
            } catch (BindException alreadyUp) {
                // another Robolectric sandbox of this JVM started it
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            started = true;
        }
        return url;
    }

    /** The running stub server, for a test's own calls (recording a payment); starts it when needed. */
    public static StubServer server() {
        start();
        return server;
    }

    /** Runs the main looper, letting the stub server's answers arrive, until the condition holds (5 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
