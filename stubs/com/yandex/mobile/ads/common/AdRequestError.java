// Stand-in for com.yandex.mobile.ads.common.AdRequestError of the Yandex Mobile Ads SDK (no
// registry serves it as a jar): the failure a load listener hears.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdRequestError{code=" + code + ", description='" + description + "'}";
    }
}
