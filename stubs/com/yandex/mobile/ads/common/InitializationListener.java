// Stand-in for com.yandex.mobile.ads.common.InitializationListener of the Yandex Mobile Ads SDK
// (no registry serves it as a jar).
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
