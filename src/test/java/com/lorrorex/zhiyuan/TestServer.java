/*
 * Gives every test class in the JVM a shared entry to the stub HTTP server and its chat server.
 * start is synchronized and guarded by the static started flag, so the servers are built at most
 * once per set of statics. server() and chat() call start first so their fields are set before
 * they are read. idleUntil lets tests poll for results that arrive asynchronously while the main
 * looper keeps running.
 */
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

import stubserver.ChatServer;
import stubserver.StubServer;

/**
 * Starts the stub server once, at the address that ServerConfig's setting (zhiyuan.server) names,
 * and beside it its chat server (prosody) on 127.0.0.1 at the port of the setting test.xmpp.port.
 */
public final class TestServer {
    private static boolean started;
    private static StubServer server;
    private static ChatServer chat;

    private TestServer() {
    }

    /** Returns the server's base URL. */
    public static synchronized String start() {
        // The stub server's port is taken from this URL, so the setting must name a port;
        // URI.getPort gives -1 when it does not.
        String url = System.getProperty(ServerConfig.SERVER_PROPERTY, ServerConfig.DEFAULT_SERVER);
        if (!started) {
            try {
                // The chat server is built first because the stub server is given it, but it is
                // started only after the stub server is up.
                chat = new ChatServer(Integer.getInteger("test.xmpp.port", 18222));
                server = new StubServer(URI.create(url).getPort(), StubServer.SAMPLE_DATA, chat).start();
                chat.start();
            } catch (BindException alreadyUp) {
                // another Robolectric sandbox of this JVM started it
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The flag is also set after a BindException, so later calls in this sandbox do not
            // try to bind again.
            started = true;
        }
        return url;
    }

    /** The running stub server, for a test's own calls (recording a payment); starts it when needed. */
    public static StubServer server() {
        start();
        return server;
    }

    /** The stub server's chat server, for a test's own XMPP clients (a teacher); starts it when needed. */
    public static ChatServer chat() {
        start();
        return chat;
    }

    /** Runs the main looper, letting the stub server's answers arrive, until the condition holds (5 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every pass, so the method returns at once if it already
        // holds. Otherwise there are up to 200 passes of 10 ms looper time and 25 ms sleep, and
        // the assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
