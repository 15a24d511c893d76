package com.bradario.dungeon.desktop;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the internet time source that com.network.GoogleTime asks (a web server whose HTTP "Date" header
 * gives the current time). It listens on this machine only and answers every GET with status 204 and a Date
 * header holding this machine's clock.
 */
public final class TimeServer {
    /** The system property GoogleTime reads for its address. */
    public static final String URL_PROPERTY = "dungeon.time.url";

    private static HttpServer server;

    private TimeServer() {
    }

    /** Starts the server once (on a free port) and points GoogleTime at it, unless the setting is already given. */
    public static synchronized void startIfUnset() {
        if (server != null || System.getProperty(URL_PROPERTY) != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("time server", e);
        }
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(Instant.now().atOffset(ZoneOffset.UTC)));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
