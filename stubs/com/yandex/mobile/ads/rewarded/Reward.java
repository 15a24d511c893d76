// Stand-in for com.yandex.mobile.ads.rewarded.Reward of the Yandex Mobile Ads SDK (no registry
// serves it as a jar).
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
