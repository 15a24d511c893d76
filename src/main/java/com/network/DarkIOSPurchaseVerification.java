/*
 * Posts a receipt to a fixed verification endpoint and reports the outcome through a Response
 * callback. A 200 reply is parsed as JSON, and its environment field decides whether the purchase
 * counts as a test. Every other outcome (another status, a parse error, a transport failure or a
 * cancellation) calls onVerify with isSuccessful false.
 */
package com.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class DarkIOSPurchaseVerification {

    private static final String ENVIRONMENT_SANDBOX = "sandbox";
    private static final String ENVIRONMENT = "environment";
    private static final String URL = "https://ios-verify.example/ios_verify";

    /**
     * The default onVerify does nothing, so callers subclass and override it to receive the
     * result.
     */
    public static class Response {
        public void onVerify(boolean isSuccessful, boolean testPurchase, String errorMessage) {

        }

    }

    public static void verify(String receipt, Response response) {
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        String url = URL;
        httpRequest.setUrl(url);
        String content = "receipt="+receipt;
        httpRequest.setContent(content);
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() == 200) {
                    try {
                        String result = httpResponse.getResultAsString();
                        JsonValue jsonValue = new JsonReader().parse(result);
                        // a missing environment is treated as sandbox
                        String ev = jsonValue.getString(ENVIRONMENT, ENVIRONMENT_SANDBOX);
                        // The comparison is exact and case-sensitive, so only the value "sandbox"
                        // or a missing field marks a test purchase.
                        boolean testPurchase = ev.equals(ENVIRONMENT_SANDBOX);
                        // Success here rests only on the 200 status and a body that parses; no
                        // other field of the JSON is read.
                        response.onVerify(true,testPurchase, "");
                    } catch (Exception exception) {
                        response.onVerify(false,false, exception.toString());
                    }

                } else {
                    // The error message is the status code as text, for example "404".
                    response.onVerify(false,false, ""+httpResponse.getStatus().getStatusCode());
                }
            }
            public void failed(Throwable t) {
                response.onVerify(false,false, "failed");

            }

            public void cancelled() {
                response.onVerify(false,false, "cancelled");
            }
        });
    }

}
