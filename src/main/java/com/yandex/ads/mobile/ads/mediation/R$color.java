/*
 * Holds a flat table of named int ids, one public static field per color entry, read through the
 * class name with no methods and no instance state. Every value is distinct, and in the order
 * shown each is larger than the one before, with the entries sorted by the text of their names.
 * The fields are not final, so they are not compile-time constants: readers load them at run time,
 * their values are not copied into other classes when those compile, and they cannot be used as
 * switch case labels.
 */
package com.yandex.ads.mobile.ads.mediation;

/**
 * The dollar sign is part of this top-level class's own simple name, so other code writes
 * R$color.white; it does not mark nesting here, though the binary name equals the one a nested
 * class color inside a class R would get.
 */
public final class R$color {
    /**
     * Each field holds an opaque id, not the color it names, so code that needs the color must
     * look it up by this id rather than use the int directly. Because the field is static and not
     * final, a single assignment anywhere changes what every later reader sees.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static int abc_btn_colored_text_material = 0x7f060003;
    public static int abc_color_highlight_material = 0x7f060004;
    public static int abc_decor_view_status_guard = 0x7f060005;
    public static int abc_decor_view_status_guard_light = 0x7f060006;
    public static int abc_hint_foreground_material_dark = 0x7f060007;
    public static int abc_hint_foreground_material_light = 0x7f060008;
    public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static int abc_primary_text_material_dark = 0x7f06000b;
    public static int abc_primary_text_material_light = 0x7f06000c;
    public static int abc_search_url_text = 0x7f06000d;
    public static int abc_search_url_text_normal = 0x7f06000e;
    public static int abc_search_url_text_pressed = 0x7f06000f;
    public static int abc_search_url_text_selected = 0x7f060010;
    public static int abc_secondary_text_material_dark = 0x7f060011;
    public static int abc_secondary_text_material_light = 0x7f060012;
    public static int abc_tint_btn_checkable = 0x7f060013;
    public static int abc_tint_default = 0x7f060014;
    public static int abc_tint_edittext = 0x7f060015;
    public static int abc_tint_seek_thumb = 0x7f060016;
    public static int abc_tint_spinner = 0x7f060017;
    public static int abc_tint_switch_track = 0x7f060018;
    public static int accent_material_dark = 0x7f060019;
    public static int accent_material_light = 0x7f06001a;
    public static int ad_mob_ad_badge_green = 0x7f06001b;
    public static int ad_mob_button_blue = 0x7f06001c;
    public static int ad_mob_button_light_blue = 0x7f06001d;
    public static int ad_mob_outline = 0x7f06001e;
    public static int ad_mob_white = 0x7f06001f;
    public static int androidx_core_ripple_material_light = 0x7f060020;
    public static int androidx_core_secondary_text_default_material_light = 0x7f060021;
    public static int applovin_sdk_adBadgeTextColor = 0x7f060022;
    public static int applovin_sdk_adControlbutton_brightBlueColor = 0x7f060023;
    public static int applovin_sdk_brand_color = 0x7f060024;
    public static int applovin_sdk_brand_color_dark = 0x7f060025;
    public static int applovin_sdk_checkmarkColor = 0x7f060026;
    public static int applovin_sdk_ctaButtonColor = 0x7f060027;
    public static int applovin_sdk_ctaButtonPressedColor = 0x7f060028;
    public static int applovin_sdk_disclosureButtonColor = 0x7f060029;
    public static int applovin_sdk_grayColor = 0x7f06002a;
    public static int applovin_sdk_greenColor = 0x7f06002b;
    public static int applovin_sdk_highlightListItemColor = 0x7f06002c;
    public static int applovin_sdk_highlightTextColor = 0x7f06002d;
    public static int applovin_sdk_listViewBackground = 0x7f06002e;
    public static int applovin_sdk_listViewSectionTextColor = 0x7f06002f;
    public static int applovin_sdk_orangeColor = 0x7f060030;
    public static int applovin_sdk_starColor = 0x7f060031;
    public static int applovin_sdk_switchThumbColor = 0x7f060032;
    public static int applovin_sdk_switchTrackDisabledColor = 0x7f060033;
    public static int applovin_sdk_textColorPrimary = 0x7f060034;
    public static int applovin_sdk_textColorPrimaryDark = 0x7f060035;
    public static int applovin_sdk_textColorSecondaryDark = 0x7f060036;
    public static int applovin_sdk_warningColor = 0x7f060037;
    public static int applovin_sdk_xmarkColor = 0x7f060038;
    public static int background_floating_material_dark = 0x7f060039;
    public static int background_floating_material_light = 0x7f06003a;
    public static int background_material_dark = 0x7f06003b;
    public static int background_material_light = 0x7f06003c;
    /**
     * Ordering is purely by name text, not by meaning: black lands here after
     * background_material_light, while white sits near the end, so related names may be far apart
     * in value.
     */
    public static int black = 0x7f06003e;
    public static int bright_foreground_disabled_material_dark = 0x7f06003f;
    public static int bright_foreground_disabled_material_light = 0x7f060040;
    public static int bright_foreground_inverse_material_dark = 0x7f060041;
    public static int bright_foreground_inverse_material_light = 0x7f060042;
    public static int bright_foreground_material_dark = 0x7f060043;
    public static int bright_foreground_material_light = 0x7f060044;
    public static int browser_actions_bg_grey = 0x7f060045;
    public static int browser_actions_divider_color = 0x7f060046;
    public static int browser_actions_text_color = 0x7f060047;
    public static int browser_actions_title_color = 0x7f060048;
    public static int button_material_dark = 0x7f060049;
    public static int button_material_light = 0x7f06004a;
    public static int call_notification_answer_color = 0x7f06004b;
    public static int call_notification_decline_color = 0x7f06004c;
    /**
     * Names that share a prefix are still separate entries: this field and its _default,
     * _disabled, _focused and _pressed variants each hold their own id, 0x7f06004d through
     * 0x7f060051, so changing one reference leaves the others untouched.
     */
    public static int common_google_signin_btn_text_dark = 0x7f06004d;
    public static int common_google_signin_btn_text_dark_default = 0x7f06004e;
    public static int common_google_signin_btn_text_dark_disabled = 0x7f06004f;
    public static int common_google_signin_btn_text_dark_focused = 0x7f060050;
    public static int common_google_signin_btn_text_dark_pressed = 0x7f060051;
    public static int common_google_signin_btn_text_light = 0x7f060052;
    public static int common_google_signin_btn_text_light_default = 0x7f060053;
    public static int common_google_signin_btn_text_light_disabled = 0x7f060054;
    public static int common_google_signin_btn_text_light_focused = 0x7f060055;
    public static int common_google_signin_btn_text_light_pressed = 0x7f060056;
    public static int common_google_signin_btn_tint = 0x7f060057;
    public static int debug_panel_black = 0x7f060058;
    public static int debug_panel_dark_gray = 0x7f060059;
    public static int debug_panel_gray = 0x7f06005a;
    public static int debug_panel_green = 0x7f06005b;
    public static int debug_panel_light_gray = 0x7f06005c;
    public static int debug_panel_orange = 0x7f06005d;
    public static int debug_panel_red = 0x7f06005e;
    public static int debug_panel_white = 0x7f06005f;
    public static int dim_foreground_disabled_material_dark = 0x7f060060;
    public static int dim_foreground_disabled_material_light = 0x7f060061;
    public static int dim_foreground_material_dark = 0x7f060062;
    public static int dim_foreground_material_light = 0x7f060063;
    public static int div_accent_color = 0x7f060064;
    public static int div_button_color = 0x7f060065;
    public static int div_indicator_default_color = 0x7f060066;
    public static int div_indicator_selected_color = 0x7f060067;
    public static int div_separator_color = 0x7f060068;
    public static int div_tab_indicator = 0x7f060069;
    public static int div_text_dark_disabled_40 = 0x7f06006a;
    public static int div_text_dark_disabled_50 = 0x7f06006b;
    public static int div_text_dark_disabled_80 = 0x7f06006c;
    public static int div_title_menu_color = 0x7f06006d;
    public static int div_traffic_item_stroke_color = 0x7f06006e;
    public static int dtx_store_promo_bg_fade = 0x7f06006f;
    public static int error_color_material_dark = 0x7f060070;
    public static int error_color_material_light = 0x7f060071;
    public static int foreground_material_dark = 0x7f060072;
    public static int foreground_material_light = 0x7f060073;
    public static int highlighted_text_material_dark = 0x7f060074;
    public static int highlighted_text_material_light = 0x7f060075;
    public static int ia_blank_background = 0x7f060076;
    public static int ia_close_rewarded_button_background_color = 0x7f060077;
    public static int ia_close_rewarded_button_color = 0x7f060078;
    public static int ia_close_rewarded_dialog_background = 0x7f060079;
    public static int ia_close_rewarded_sub_title_color = 0x7f06007a;
    public static int ia_close_rewarded_title_color = 0x7f06007b;
    public static int ia_endcard_background = 0x7f06007c;
    public static int ia_fullscreen_background = 0x7f06007d;
    public static int ia_fyber_accent = 0x7f06007e;
    public static int ia_fyber_identifier_bg_color = 0x7f06007f;
    public static int ia_fyber_white = 0x7f060080;
    public static int ia_mraid_expanded_dimmed_bk = 0x7f060081;
    public static int ia_overlay_bg_color = 0x7f060082;
    public static int ia_overlay_stroke_color = 0x7f060083;
    public static int ia_transparent_background = 0x7f060084;
    public static int ia_video_background_color = 0x7f060085;
    public static int ia_video_overlay_stroke = 0x7f060086;
    public static int ia_video_overlay_text = 0x7f060087;
    public static int ia_video_overlay_text_background = 0x7f060088;
    public static int ia_video_overlay_text_background_pressed = 0x7f060089;
    public static int ia_video_overlay_text_shadow = 0x7f06008a;
    public static int ia_video_progressbar = 0x7f06008b;
    public static int ia_video_progressbar_background = 0x7f06008c;
    public static int ia_video_progressbar_green = 0x7f06008d;
    public static int ia_video_transparent_overlay = 0x7f06008e;
    public static int material_blue_grey_800 = 0x7f060090;
    public static int material_blue_grey_900 = 0x7f060091;
    public static int material_blue_grey_950 = 0x7f060092;
    public static int material_deep_teal_200 = 0x7f060093;
    public static int material_deep_teal_500 = 0x7f060094;
    public static int material_grey_100 = 0x7f060095;
    public static int material_grey_300 = 0x7f060096;
    /**
     * Sorting compares text, not numbers: "50" sorts after "300", so material_grey_50 gets
     * 0x7f060097, one above material_grey_300 at 0x7f060096 and one below material_grey_600 at
     * 0x7f060098.
     */
    public static int material_grey_50 = 0x7f060097;
    public static int material_grey_600 = 0x7f060098;
    public static int material_grey_800 = 0x7f060099;
    public static int material_grey_850 = 0x7f06009a;
    public static int material_grey_900 = 0x7f06009b;
    public static int mbridge_black = 0x7f06009c;
    public static int mbridge_black_66 = 0x7f06009d;
    public static int mbridge_black_alpha_50 = 0x7f06009e;
    public static int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f06009f;
    public static int mbridge_cm_feedback_rb_text_color_color_list = 0x7f0600a0;
    /**
     * The hex-like suffix is only part of the name and says nothing about the value: this field
     * holds 0x7f0600a1, so no code should derive a value from the digits in the name.
     */
    public static int mbridge_color_999999 = 0x7f0600a1;
    public static int mbridge_color_cc000000 = 0x7f0600a2;
    /**
     * This name differs from mbridge_color_cc000000 only by a trailing 1, yet the two fields are
     * separate with separate values, 0x7f0600a2 and 0x7f0600a3; match the exact name when editing
     * references.
     */
    public static int mbridge_color_cc0000001 = 0x7f0600a3;
    public static int mbridge_common_white = 0x7f0600a4;
    public static int mbridge_cpb_blue = 0x7f0600a5;
    public static int mbridge_cpb_blue_dark = 0x7f0600a6;
    public static int mbridge_cpb_green = 0x7f0600a7;
    public static int mbridge_cpb_green_dark = 0x7f0600a8;
    public static int mbridge_cpb_grey = 0x7f0600a9;
    public static int mbridge_cpb_red = 0x7f0600aa;
    public static int mbridge_cpb_red_dark = 0x7f0600ab;
    public static int mbridge_cpb_white = 0x7f0600ac;
    public static int mbridge_dd_grey = 0x7f0600ad;
    public static int mbridge_ee_grey = 0x7f0600ae;
    public static int mbridge_interstitial_black = 0x7f0600af;
    public static int mbridge_interstitial_white = 0x7f0600b0;
    public static int mbridge_more_offer_list_bg = 0x7f0600b1;
    public static int mbridge_nativex_cta_txt_nor = 0x7f0600b2;
    public static int mbridge_nativex_cta_txt_pre = 0x7f0600b3;
    public static int mbridge_nativex_land_cta_bg_nor = 0x7f0600b4;
    public static int mbridge_nativex_por_cta_bg_nor = 0x7f0600b5;
    public static int mbridge_nativex_por_cta_bg_pre = 0x7f0600b6;
    public static int mbridge_nativex_sound_bg = 0x7f0600b7;
    public static int mbridge_purple_200 = 0x7f0600b8;
    public static int mbridge_purple_500 = 0x7f0600b9;
    public static int mbridge_purple_700 = 0x7f0600ba;
    public static int mbridge_reward_black = 0x7f0600bb;
    public static int mbridge_reward_cta_bg = 0x7f0600bc;
    public static int mbridge_reward_desc_textcolor = 0x7f0600bd;
    public static int mbridge_reward_endcard_hor_bg = 0x7f0600be;
    public static int mbridge_reward_endcard_land_bg = 0x7f0600bf;
    public static int mbridge_reward_endcard_line_bg = 0x7f0600c0;
    public static int mbridge_reward_endcard_vast_bg = 0x7f0600c1;
    public static int mbridge_reward_kiloo_background = 0x7f0600c2;
    public static int mbridge_reward_layer_text_bg = 0x7f0600c3;
    public static int mbridge_reward_minicard_bg = 0x7f0600c4;
    /**
     * These three names differ only by a trailing digit or none, and each holds its own id,
     * 0x7f0600c5, 0x7f0600c6 and 0x7f0600c7, with the unsuffixed name sorting first.
     */
    public static int mbridge_reward_six_black_transparent = 0x7f0600c5;
    public static int mbridge_reward_six_black_transparent1 = 0x7f0600c6;
    public static int mbridge_reward_six_black_transparent2 = 0x7f0600c7;
    public static int mbridge_reward_title_textcolor = 0x7f0600c8;
    public static int mbridge_reward_white = 0x7f0600c9;
    public static int mbridge_splash_count_time_skip_text_color = 0x7f0600ca;
    public static int mbridge_teal_200 = 0x7f0600cb;
    public static int mbridge_teal_700 = 0x7f0600cc;
    public static int mbridge_video_common_alertview_bg = 0x7f0600cd;
    public static int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0600ce;
    public static int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0600cf;
    public static int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0600d0;
    public static int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0600d1;
    public static int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0600d2;
    public static int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0600d3;
    public static int mbridge_video_common_alertview_content_textcolor = 0x7f0600d4;
    public static int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0600d5;
    public static int mbridge_video_common_alertview_title_textcolor = 0x7f0600d6;
    public static int mbridge_white = 0x7f0600d7;
    public static int monetization_ads_internal_age_text_color = 0x7f0600d8;
    public static int monetization_ads_internal_app_install_call_to_action_green = 0x7f0600d9;
    public static int monetization_ads_internal_app_install_media_view_foreground = 0x7f0600da;
    public static int monetization_ads_internal_app_install_timer_text_color_dark = 0x7f0600db;
    public static int monetization_ads_internal_app_install_timer_text_color_light = 0x7f0600dc;
    public static int monetization_ads_internal_call_to_action_background_color = 0x7f0600dd;
    public static int monetization_ads_internal_call_to_action_background_color_blue = 0x7f0600de;
    public static int monetization_ads_internal_call_to_action_background_color_yellow = 0x7f0600df;
    public static int monetization_ads_internal_call_to_action_blue = 0x7f0600e0;
    public static int monetization_ads_internal_call_to_action_ripple_highlight_dark_color = 0x7f0600e1;
    public static int monetization_ads_internal_call_to_action_ripple_highlight_light_color = 0x7f0600e2;
    public static int monetization_ads_internal_call_to_action_text_color = 0x7f0600e3;
    public static int monetization_ads_internal_call_to_action_text_color_black = 0x7f0600e4;
    public static int monetization_ads_internal_domain_grey_text_color = 0x7f0600e5;
    public static int monetization_ads_internal_grey_text_color = 0x7f0600e6;
    public static int monetization_ads_internal_header_background_end = 0x7f0600e7;
    public static int monetization_ads_internal_header_background_start = 0x7f0600e8;
    public static int monetization_ads_internal_instream_advertiser_block_color_focused = 0x7f0600e9;
    public static int monetization_ads_internal_instream_advertiser_block_color_unfocused = 0x7f0600ea;
    public static int monetization_ads_internal_instream_background = 0x7f0600eb;
    public static int monetization_ads_internal_instream_background_color = 0x7f0600ec;
    public static int monetization_ads_internal_instream_call_to_action_block_color = 0x7f0600ed;
    public static int monetization_ads_internal_instream_progress_bar_color = 0x7f0600ee;
    public static int monetization_ads_internal_instream_skip_background_color = 0x7f0600ef;
    public static int monetization_ads_internal_instream_skip_text_color = 0x7f0600f0;
    public static int monetization_ads_internal_instream_sponsored_text_color = 0x7f0600f1;
    public static int monetization_ads_internal_price_text_color = 0x7f0600f2;
    public static int monetization_ads_internal_review_count_text_color = 0x7f0600f3;
    public static int monetization_ads_internal_reward_controls_background_gray = 0x7f0600f4;
    public static int monetization_ads_internal_rewarded_close_verification_text_color = 0x7f0600f5;
    public static int monetization_ads_internal_sponsored_text_color = 0x7f0600f6;
    public static int monetization_ads_internal_text_color_white = 0x7f0600f7;
    public static int monetization_ads_internal_warning_text_color = 0x7f0600f8;
    public static int notification_action_color_filter = 0x7f0600f9;
    public static int notification_icon_bg_color = 0x7f0600fa;
    public static int pink = 0x7f0600fb;
    public static int primary_dark_material_dark = 0x7f0600fc;
    public static int primary_dark_material_light = 0x7f0600fd;
    public static int primary_material_dark = 0x7f0600fe;
    public static int primary_material_light = 0x7f0600ff;
    public static int primary_text_default_material_dark = 0x7f060100;
    public static int primary_text_default_material_light = 0x7f060101;
    public static int primary_text_disabled_material_dark = 0x7f060102;
    public static int primary_text_disabled_material_light = 0x7f060103;
    public static int red = 0x7f060104;
    public static int ripple_material_dark = 0x7f060105;
    public static int ripple_material_light = 0x7f060106;
    public static int secondary_text_default_material_dark = 0x7f060107;
    public static int secondary_text_default_material_light = 0x7f060108;
    public static int secondary_text_disabled_material_dark = 0x7f060109;
    public static int secondary_text_disabled_material_light = 0x7f06010a;
    public static int switch_thumb_disabled_material_dark = 0x7f06010b;
    public static int switch_thumb_disabled_material_light = 0x7f06010c;
    public static int switch_thumb_material_dark = 0x7f06010d;
    public static int switch_thumb_material_light = 0x7f06010e;
    public static int switch_thumb_normal_material_dark = 0x7f06010f;
    public static int switch_thumb_normal_material_light = 0x7f060110;
    public static int tooltip_background_dark = 0x7f060111;
    public static int tooltip_background_light = 0x7f060112;
    /**
     * As with the mbridge_color fields, the suffix is not the value: tt_000000 holds 0x7f060113
     * and tt_00000000 holds 0x7f060114, the longer text sorting right after the shorter one it
     * begins with.
     */
    public static int tt_000000 = 0x7f060113;
    public static int tt_00000000 = 0x7f060114;
    public static int tt_1e000000 = 0x7f060115;
    public static int tt_2a90d7 = 0x7f060116;
    public static int tt_4a90e2 = 0x7f060117;
    public static int tt_72000000 = 0x7f060118;
    public static int tt_7f2a90d7 = 0x7f060119;
    public static int tt_88000000 = 0x7f06011a;
    public static int tt_b2000000 = 0x7f06011b;
    public static int tt_e0e0e0 = 0x7f06011c;
    public static int tt_e4ffffff = 0x7f06011d;
    public static int tt_fde6e6e6 = 0x7f06011e;
    public static int tt_fdffffff = 0x7f06011f;
    public static int tt_ff1a1a1a = 0x7f060120;
    public static int tt_ffffff = 0x7f060121;
    public static int white = 0x7f060122;
    public static int zmaticoo_native_text_color = 0x7f060123;
    public static int zmaticoo_native_text_color_2 = 0x7f060124;

    /**
     * Instances carry no state, since every field is static; any instance reaches the same shared
     * fields that the class name already gives.
     */
    public R$color() {
    }
}
