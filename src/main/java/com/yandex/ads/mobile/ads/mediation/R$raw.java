/*
 * Holds named int ids for raw entries as public static, non-final fields read through the class
 * name, with no methods or instance state; the values are distinct and rise in the order shown,
 * which follows the names' text order.
 */
package com.yandex.ads.mobile.ads.mediation;

public final class R$raw {
    public static int applovin_consent_flow_unified_cmp = 0x7f100000;
    public static int com_android_billingclient_heterodyne_info = 0x7f100001;
    public static int com_android_billingclient_registration_info = 0x7f100002;
    public static int keep_cronet_api = 0x7f100005;
    public static int mobileads_mytarget_mediation_keep = 0x7f100006;
    public static int monetization_ads_bundled_cert = 0x7f100007;
    public static int monetization_ads_keep = 0x7f100008;
    public static int monetization_ads_sdkinternalca = 0x7f100009;
    public static int omid_session_client_v1_5_7 = 0x7f10000a;
    public static int omsdk_v1 = 0x7f10000b;
    public static int omsdk_v1_4_12 = 0x7f10000c;
    public static int omsdk_v1_5_7 = 0x7f10000d;
    public static int russian_trusted_root_ca = 0x7f10000e;
    public static int russian_trusted_sub_ca = 0x7f10000f;

    public R$raw() {
    }
}
