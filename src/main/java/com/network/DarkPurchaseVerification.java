/*
 * Asks a verification server about a purchase with a GET whose URL carries the token, package name
 * and product id, and reports the verdict through a Response callback. On a 200 reply the server's
 * own isSuccessful and errorMessage are passed on, and the payload's purchaseType marks a test
 * purchase. A non-200 status, a parse error, a missing payload, a transport failure or a
 * cancellation all report isSuccessful false.
 */
package com.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.text.MessageFormat;

public class DarkPurchaseVerification {

    private static final String payload_key = "payload";
    private static final String purchaseType_key = "purchaseType";
    private static final String errorMessage_key = "errorMessage";
    private static final String isSuccessful_key = "isSuccessful";
    private static final String URL = "https://purchase-verify.example/verify/{0}/{1}/{2}";
    /**
     * A purchaseType equal to this value marks a test purchase; a missing purchaseType defaults to
     * -1 and so counts as real.
     */
    private static final int test_purchase_id = 0;

    public static class Response {
        public void onVerify(boolean isSuccessful, boolean testPurchase, String errorMessage) {

        }

    }

    public static void verify(final String purchaseToken, final String packageName,final String productId, Response response) {
        // MessageFormat fills {0}, {1} and {2} in argument order, so the token comes first in the
        // path, then the package name, then the product id.
        final String url = MessageFormat.format(URL, purchaseToken, packageName, productId);
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() == 200) {
                    try {
                        final String result = httpResponse.getResultAsString();
                        JsonValue jsonValue = new JsonReader().parse(result);

                        boolean isSuccessful = jsonValue.getBoolean(isSuccessful_key, false);
                        // The message is passed on even when isSuccessful is true, and it falls
                        // back to the default text when the key is absent.
                        String errorMessage = jsonValue.getString(errorMessage_key, "no error message");

                        // When the payload object is absent, get returns null and the next line
                        // throws; the catch below reports that as a failure.
                        JsonValue pay_load = jsonValue.get(payload_key);
                        int purchaseType = pay_load.getInt(purchaseType_key,-1);

                        response.onVerify(isSuccessful,purchaseType == test_purchase_id, errorMessage);
                    } catch (Exception exception) {
                        response.onVerify(false,false, exception.toString());
                    }

                } else {
                    // The error message is the status code as text, for example "500".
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
