/*
 * Gets the current time from the Date header of an HTTP reply and hands it to a Response on the
 * application thread. The request URL can be replaced through the dungeon.time.url system
 * property. Every path, including the early exit when no network is available, delivers its
 * callback through Gdx.app.postRunnable. The header is parsed on a new thread under a lock on the
 * class, and the result is posted back afterwards.
 */
package com.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.CalendarUtils;

public class GoogleTime {
    public interface Response {
        void completed(long now);
        void failed();
    }
    /**
     * Only the Date header of the reply from this address is used; its body is never read.
     */
    private static String GOOGLE_TIME_URL = "https://apis.google.com/";
    private static String DATE_HEADER = "date";
    public static void get(Response callback) {
        if (isNetworkAvailable() == false) {
            // The failure is posted rather than called directly, so callers get it on the
            // application thread just as they do on the other paths.
            Gdx.app.postRunnable(callback::failed);
            return;
        }

        Net.HttpRequest httpRequest = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(System.getProperty("dungeon.time.url", GOOGLE_TIME_URL)).build();
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String h = httpResponse.getHeader(DATE_HEADER);
                // The status code is never checked, so an error reply that still carries a Date
                // header yields a time.
                if (h != null) {
                    // the Date header is parsed on a separate thread, the result is posted back to the render thread
                    new Thread(() -> parseAndPost(h, callback)).start();
                } else {
                    Gdx.app.postRunnable(callback::failed);
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(callback::failed);
            }

            @Override
            public void cancelled() {
                Gdx.app.postRunnable(callback::failed);
            }
            private static void parseAndPost(String h, Response response) {
                long now;
                // the shared date format is not thread-safe, and several answers may be parsed at once
                synchronized (GoogleTime.class) {
                    now = CalendarUtils.headerTimeStringToLong(h);
                }
                // now is assigned exactly once inside the lock, which lets the lambda capture it.
                Gdx.app.postRunnable(() -> complete(response, now));
            }

            private static void complete(Response response, long now) {
                response.completed(now);
            }
        });

    }

    /**
     * Delegates to ActionResolver; get checks this before it sends any request.
     */
    public static boolean isNetworkAvailable () {
        return ActionResolver.isNetworkAvailable();
    }
}
