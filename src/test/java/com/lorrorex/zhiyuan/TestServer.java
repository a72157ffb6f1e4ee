package com.lorrorex.zhiyuan;

import com.lorrorex.zhiyuan.prefs.ServerConfig;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/** Starts the stub server once, on a free port of this machine, and points ServerConfig's setting at it. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = new StubServer(0, StubServer.SAMPLE_DATA).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(ServerConfig.SERVER_PROPERTY, server.baseUrl());
        }
        return server;
    }
}
