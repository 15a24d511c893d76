// Stand-in for com.yandex.mobile.ads.common.AdError of the Yandex Mobile Ads SDK (no registry
// serves it as a jar): the failure to show an ad. No ad ever loads, so none is ever made.
package com.yandex.mobile.ads.common;

public class AdError {
}
