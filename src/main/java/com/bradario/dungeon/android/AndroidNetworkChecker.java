/*
 * Tests connectivity with a HEAD request to a 204 endpoint, using 1.5-second connect and read
 * timeouts; only a 204 response counts as online, and any exception or other code returns false.
 */
package com.bradario.dungeon.android;

import java.net.HttpURLConnection;
import java.net.URL;

public class AndroidNetworkChecker {
    public static boolean isNetworkAvailable() {
        boolean result = false;
        try {
            HttpURLConnection urlc = (HttpURLConnection)
                    (new URL("https://google.com/generate_204")
                            .openConnection());
            urlc.setRequestMethod("HEAD");
            urlc.setConnectTimeout(1500);
            urlc.setReadTimeout(1500);
            result = (urlc.getResponseCode() == 204);
        } catch (Exception ignored) {
        }
        return result;
    }
}
