/*
 * Gives each layout name a fixed int value through 356 public static fields of one final class, so
 * code in this package can pass a layout by name wherever an Android layout resource id is
 * expected. The values rise by exactly one from field to field, from 0x7f0d0000 to 0x7f0d0163. The
 * fields appear in plain character-code order of their names, so a field's value follows from its
 * rank in that order. Nothing is computed at run time: class initialization stores the literals.
 * After that the only state is the fields themselves, shared by every reader in the process.
 */
package com.yandex.ads.mobile.ads.mediation;

/**
 * The class has no instance state and declares no constructor, so Java supplies a public
 * no-argument one. An instance carries nothing, and every use goes through the static fields, as
 * in R$layout.abc_tooltip. Because the class is final, no subclass can add entries or hide one of
 * these names behind a field of its own.
 */
public final class R$layout {
    /**
     * Every field is a static int and none is final, so the Java language does not treat them as
     * constant variables. Other code reads a field's current value each time it runs, and no field
     * can appear as a case label in a switch statement, because case labels need constant
     * expressions. To branch on a layout id, compare with if/else or key a map by these values.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    /**
     * Worked rule for the whole list: subtract 0x7f0d0000 from a value to get the field's
     * zero-based position. Here 0x7f0d0001 gives 1, the second entry. The last field, 0x7f0d0163,
     * gives 355, which matches 356 fields.
     */
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    /**
     * Names are compared character by character and the first difference decides the order. After
     * the shared "abc_action_mode_", 'b' sorts before 'c', so abc_action_mode_bar takes 0x04 and
     * abc_action_mode_close_item_material takes the next value, 0x05.
     */
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * Here "ac" sorts before "ad", so activity_debug comes right after the last abc_ entry.
     * abc_tooltip is position 27 (0x1b), so activity_debug is position 28, and its low bits are
     * 0x1c.
     */
    public static int activity_debug = 0x7f0d001c;
    public static int ad_mob_native_banner_template_basic_layout = 0x7f0d001d;
    public static int ad_mob_native_banner_template_icon_text_layout = 0x7f0d001e;
    public static int ad_mob_native_banner_template_rect_layout = 0x7f0d001f;
    public static int ad_mob_native_banner_template_text_cta_layout = 0x7f0d0020;
    /**
     * The underscore sorts by its character code, 0x5F, which is below the letter 'm', 0x6D. So
     * every name starting "ad_mob_" comes before admob_empty_layout, which takes 0x21 right after
     * the template entry at 0x20. Separators are not skipped when ordering.
     */
    public static int admob_empty_layout = 0x7f0d0021;
    public static int apnxt_banner = 0x7f0d0022;
    /**
     * A name and the same name with "_1" added are two separate entries with separate values. The
     * shorter name comes first in each such pair in this list: banner takes 0x22 and banner_1
     * takes 0x23. The medium_rectangle pair takes 0x27 and 0x28 in the same way.
     */
    public static int apnxt_banner_1 = 0x7f0d0023;
    public static int apnxt_full_screen = 0x7f0d0024;
    public static int apnxt_large_banner = 0x7f0d0025;
    public static int apnxt_large_banner_1 = 0x7f0d0026;
    public static int apnxt_medium_rectangle = 0x7f0d0027;
    public static int apnxt_medium_rectangle_1 = 0x7f0d0028;
    public static int apnxt_s1t1 = 0x7f0d0029;
    /**
     * A name followed by "_item" sorts directly after that name and before the next letter-digit
     * group. s1t1 takes 0x29 and s1t1_item takes 0x2a, so s1t2 moves on to 0x2b. Inserting such a
     * companion entry pushes every later position up by one.
     */
    public static int apnxt_s1t1_item = 0x7f0d002a;
    public static int apnxt_s1t2 = 0x7f0d002b;
    public static int apnxt_s1t2_item = 0x7f0d002c;
    public static int apnxt_s1t3 = 0x7f0d002d;
    public static int apnxt_s1t3_item = 0x7f0d002e;
    public static int apnxt_s2t1 = 0x7f0d002f;
    public static int apnxt_s3t1 = 0x7f0d0030;
    public static int apnxt_s3t2 = 0x7f0d0031;
    public static int apnxt_s3t2_item = 0x7f0d0032;
    public static int apnxt_video_activity = 0x7f0d0033;
    public static int applovin_debugger_list_item_detail = 0x7f0d0034;
    public static int applovin_native_ad_media_view = 0x7f0d0035;
    public static int bigo_ad_activity_form = 0x7f0d0036;
    public static int bigo_ad_activity_interstitial = 0x7f0d0037;
    public static int bigo_ad_activity_interstitial_banner = 0x7f0d0038;
    public static int bigo_ad_activity_interstitial_bottom_card = 0x7f0d0039;
    public static int bigo_ad_activity_interstitial_landingpage = 0x7f0d003a;
    public static int bigo_ad_activity_interstitial_landingpage_7_8 = 0x7f0d003b;
    public static int bigo_ad_activity_interstitial_native_center = 0x7f0d003c;
    public static int bigo_ad_activity_interstitial_native_top = 0x7f0d003d;
    public static int bigo_ad_activity_interstitial_percent_warning = 0x7f0d003e;
    public static int bigo_ad_activity_interstitial_percent_warning_landscape = 0x7f0d003f;
    public static int bigo_ad_activity_interstitial_rich_video = 0x7f0d0040;
    /**
     * Numeric suffixes are compared as characters, not as numbers. "19_29" begins with '1', which
     * is below '2', so rich_video_19_29 takes 0x41 and rich_video_2 follows at 0x42. Suffix order
     * therefore does not match numeric order anywhere in this class.
     */
    public static int bigo_ad_activity_interstitial_rich_video_19_29 = 0x7f0d0041;
    public static int bigo_ad_activity_interstitial_rich_video_2 = 0x7f0d0042;
    public static int bigo_ad_activity_interstitial_rich_video_3 = 0x7f0d0043;
    public static int bigo_ad_activity_interstitial_rich_video_4 = 0x7f0d0044;
    public static int bigo_ad_activity_interstitial_rich_video_5 = 0x7f0d0045;
    /**
     * The component_ entries run from 19 to 26, all two digits, so their character order agrees
     * with numeric order here. They fill 0x46 through 0x4d without a gap.
     */
    public static int bigo_ad_activity_interstitial_rich_video_component_19 = 0x7f0d0046;
    public static int bigo_ad_activity_interstitial_rich_video_component_20 = 0x7f0d0047;
    public static int bigo_ad_activity_interstitial_rich_video_component_21 = 0x7f0d0048;
    public static int bigo_ad_activity_interstitial_rich_video_component_22 = 0x7f0d0049;
    public static int bigo_ad_activity_interstitial_rich_video_component_23 = 0x7f0d004a;
    public static int bigo_ad_activity_interstitial_rich_video_component_24 = 0x7f0d004b;
    public static int bigo_ad_activity_interstitial_rich_video_component_25 = 0x7f0d004c;
    public static int bigo_ad_activity_interstitial_rich_video_component_26 = 0x7f0d004d;
    /**
     * The download_ entries show mixed digit counts. download_10, _11 and _12 take 0x4e, 0x4f and
     * 0x50, and only then does download_6 take 0x51, followed by _7 through _9. Code that picks
     * one of these by a suffix number cannot get the value by adding that number to a base. It has
     * to name the field.
     */
    public static int bigo_ad_activity_interstitial_rich_video_download_10 = 0x7f0d004e;
    public static int bigo_ad_activity_interstitial_rich_video_download_11 = 0x7f0d004f;
    public static int bigo_ad_activity_interstitial_rich_video_download_12 = 0x7f0d0050;
    public static int bigo_ad_activity_interstitial_rich_video_download_6 = 0x7f0d0051;
    public static int bigo_ad_activity_interstitial_rich_video_download_7 = 0x7f0d0052;
    public static int bigo_ad_activity_interstitial_rich_video_download_8 = 0x7f0d0053;
    public static int bigo_ad_activity_interstitial_rich_video_download_9 = 0x7f0d0054;
    /**
     * Under character order "empty_end" sorts before "end" because 'm' is below 'n', so it takes
     * 0x55 just ahead of rich_video_end at 0x56.
     */
    public static int bigo_ad_activity_interstitial_rich_video_empty_end = 0x7f0d0055;
    public static int bigo_ad_activity_interstitial_rich_video_end = 0x7f0d0056;
    public static int bigo_ad_activity_interstitial_rich_video_end_14_15 = 0x7f0d0057;
    public static int bigo_ad_activity_interstitial_rich_video_end_16_17 = 0x7f0d0058;
    public static int bigo_ad_activity_interstitial_rich_video_end_18 = 0x7f0d0059;
    public static int bigo_ad_activity_interstitial_rich_video_end_19 = 0x7f0d005a;
    /**
     * In the end_ series, end_19 at 0x5a is followed by end_2 at 0x5b. No end_5 appears between
     * end_4 (0x5d) and end_6 (0x5e), yet the values stay contiguous. Values follow the names that
     * exist, not the digits inside them.
     */
    public static int bigo_ad_activity_interstitial_rich_video_end_2 = 0x7f0d005b;
    public static int bigo_ad_activity_interstitial_rich_video_end_3 = 0x7f0d005c;
    public static int bigo_ad_activity_interstitial_rich_video_end_4 = 0x7f0d005d;
    public static int bigo_ad_activity_interstitial_rich_video_end_6 = 0x7f0d005e;
    public static int bigo_ad_activity_interstitial_rich_video_end_7 = 0x7f0d005f;
    public static int bigo_ad_activity_interstitial_rich_video_end_8 = 0x7f0d0060;
    public static int bigo_ad_activity_interstitial_rich_video_end_9 = 0x7f0d0061;
    /**
     * Letters sort above digits, so end_landscape (0x62) comes after the numbered end_9 (0x61).
     * end_landscape_2 follows it at 0x63 because it extends that name.
     */
    public static int bigo_ad_activity_interstitial_rich_video_end_landscape = 0x7f0d0062;
    public static int bigo_ad_activity_interstitial_rich_video_end_landscape_2 = 0x7f0d0063;
    public static int bigo_ad_activity_interstitial_rich_video_land_material_31_32 = 0x7f0d0064;
    public static int bigo_ad_activity_interstitial_rich_video_left_material_31 = 0x7f0d0065;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_13 = 0x7f0d0066;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_14 = 0x7f0d0067;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_15 = 0x7f0d0068;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_16 = 0x7f0d0069;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_17 = 0x7f0d006a;
    /**
     * multi_img_item_layout (0x6b) and multi_img_media_layout (0x6c) sort after multi_img_17
     * because 'i' and 'm' are above any digit. Between themselves, 'i' comes before 'm'.
     */
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_item_layout = 0x7f0d006b;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_media_layout = 0x7f0d006c;
    public static int bigo_ad_activity_interstitial_rich_video_right_material_32 = 0x7f0d006d;
    public static int bigo_ad_activity_interstitial_sab = 0x7f0d006e;
    public static int bigo_ad_activity_interstitial_style_landscape_1 = 0x7f0d006f;
    public static int bigo_ad_activity_interstitial_style_landscape_1_full_media = 0x7f0d0070;
    public static int bigo_ad_activity_interstitial_style_landscape_2 = 0x7f0d0071;
    public static int bigo_ad_activity_interstitial_style_landscape_2_full_media = 0x7f0d0072;
    public static int bigo_ad_activity_interstitial_style_landscape_3 = 0x7f0d0073;
    /**
     * Each landscape variant name sorts right after its base. landscape_3 takes 0x73, its
     * no_gp_element variant takes 0x74, and landscape_4 follows at 0x75.
     */
    public static int bigo_ad_activity_interstitial_style_landscape_3_no_gp_element = 0x7f0d0074;
    public static int bigo_ad_activity_interstitial_style_landscape_4 = 0x7f0d0075;
    public static int bigo_ad_activity_interstitial_style_landscape_4_full_media = 0x7f0d0076;
    public static int bigo_ad_activity_interstitial_vpaid = 0x7f0d0077;
    public static int bigo_ad_activity_pop_up_style_1 = 0x7f0d0078;
    public static int bigo_ad_activity_pop_up_style_2 = 0x7f0d0079;
    public static int bigo_ad_activity_pop_up_style_3 = 0x7f0d007a;
    public static int bigo_ad_activity_pop_up_style_4 = 0x7f0d007b;
    public static int bigo_ad_activity_pop_up_style_5 = 0x7f0d007c;
    public static int bigo_ad_activity_pop_up_style_6 = 0x7f0d007d;
    public static int bigo_ad_activity_popup = 0x7f0d007e;
    public static int bigo_ad_activity_popup_banner = 0x7f0d007f;
    public static int bigo_ad_activity_popup_vpaid = 0x7f0d0080;
    public static int bigo_ad_activity_reward = 0x7f0d0081;
    public static int bigo_ad_activity_webview = 0x7f0d0082;
    /**
     * Each field here is an ordinary public static int, readable from any class. The value is
     * meaningful only as a layout id, and it should be passed where the Android platform expects
     * one, such as LayoutInflater.inflate or Activity.setContentView.
     */
    public static int bigo_ad_banner_placeholder_img = 0x7f0d0083;
    public static int bigo_ad_default_loading_layout = 0x7f0d0084;
    public static int bigo_ad_dialog_reward_retain = 0x7f0d0085;
    public static int bigo_ad_download_msg = 0x7f0d0086;
    public static int bigo_ad_download_msg_white = 0x7f0d0087;
    public static int bigo_ad_form_content = 0x7f0d0088;
    public static int bigo_ad_form_content_dark = 0x7f0d0089;
    public static int bigo_ad_form_fill_question = 0x7f0d008a;
    public static int bigo_ad_form_fill_question_dark = 0x7f0d008b;
    public static int bigo_ad_form_layout = 0x7f0d008c;
    public static int bigo_ad_form_layout_dark = 0x7f0d008d;
    public static int bigo_ad_form_notice_privacy = 0x7f0d008e;
    public static int bigo_ad_form_notice_privacy_dark = 0x7f0d008f;
    public static int bigo_ad_form_question = 0x7f0d0090;
    public static int bigo_ad_form_question_dark = 0x7f0d0091;
    public static int bigo_ad_form_select_question = 0x7f0d0092;
    public static int bigo_ad_form_select_question_dark = 0x7f0d0093;
    public static int bigo_ad_item_inter_countdown_bg = 0x7f0d0094;
    public static int bigo_ad_item_interaction_horizontal = 0x7f0d0095;
    public static int bigo_ad_item_interaction_vertical = 0x7f0d0096;
    public static int bigo_ad_item_splash_countdown_bg = 0x7f0d0097;
    public static int bigo_ad_label_layout = 0x7f0d0098;
    public static int bigo_ad_layout_gesture_slide = 0x7f0d0099;
    public static int bigo_ad_layout_gesture_zoom = 0x7f0d009a;
    public static int bigo_ad_layout_ic_item = 0x7f0d009b;
    public static int bigo_ad_layout_interstitial_ad_mark_top_left = 0x7f0d009c;
    public static int bigo_ad_layout_interstitial_ad_warning_bottom = 0x7f0d009d;
    public static int bigo_ad_layout_interstitial_icon_item_cta_des_style1 = 0x7f0d009e;
    public static int bigo_ad_layout_interstitial_icon_item_cta_des_style2 = 0x7f0d009f;
    public static int bigo_ad_layout_interstitial_icon_item_cta_style1 = 0x7f0d00a0;
    public static int bigo_ad_layout_interstitial_icon_item_cta_style2 = 0x7f0d00a1;
    public static int bigo_ad_layout_interstitial_icon_item_style = 0x7f0d00a2;
    public static int bigo_ad_layout_interstitial_icon_view_flow = 0x7f0d00a3;
    public static int bigo_ad_layout_interstitial_mid_page_loading_view = 0x7f0d00a4;
    public static int bigo_ad_layout_interstitial_mid_page_loading_view_landscape = 0x7f0d00a5;
    /**
     * The longest name in the class maps to 0x7f0d00a6 in the same way as a short one. Name length
     * has no effect on the value, only its rank does.
     */
    public static int bigo_ad_layout_interstitial_mid_page_native_fallback_view_download_info_landscape = 0x7f0d00a6;
    public static int bigo_ad_layout_interstitial_mid_page_native_fallback_view_landscape = 0x7f0d00a7;
    public static int bigo_ad_layout_interstitial_mid_page_native_view = 0x7f0d00a8;
    public static int bigo_ad_layout_interstitial_mid_page_native_view_landscape = 0x7f0d00a9;
    public static int bigo_ad_layout_interstitial_rich_video_multi_img_bottom = 0x7f0d00aa;
    public static int bigo_ad_layout_more = 0x7f0d00ab;
    public static int bigo_ad_layout_space = 0x7f0d00ac;
    public static int bigo_ad_layout_space_black = 0x7f0d00ad;
    public static int bigo_ad_layout_word_icon = 0x7f0d00ae;
    public static int bigo_ad_layout_word_icon_first_page = 0x7f0d00af;
    public static int bigo_ad_native_banner_medium = 0x7f0d00b0;
    public static int bigo_ad_native_banner_small = 0x7f0d00b1;
    public static int bigo_ad_optionview_feedback = 0x7f0d00b2;
    public static int bigo_ad_pop_up_ad_msg = 0x7f0d00b3;
    public static int bigo_ad_popup_close_btn = 0x7f0d00b4;
    public static int bigo_ad_splash_ad_label = 0x7f0d00b5;
    public static int bigo_ad_splash_endpage1 = 0x7f0d00b6;
    public static int bigo_ad_splash_endpage1_slide = 0x7f0d00b7;
    public static int bigo_ad_splash_endpage_item_click_guide = 0x7f0d00b8;
    public static int bigo_ad_splash_endpage_item_cta = 0x7f0d00b9;
    public static int bigo_ad_splash_endpage_item_flash = 0x7f0d00ba;
    public static int bigo_ad_splash_endpage_item_slide = 0x7f0d00bb;
    public static int bigo_ad_splash_item_arrow = 0x7f0d00bc;
    public static int bigo_ad_splash_item_click_guide = 0x7f0d00bd;
    public static int bigo_ad_splash_item_cta = 0x7f0d00be;
    public static int bigo_ad_splash_item_cta_bg = 0x7f0d00bf;
    public static int bigo_ad_splash_item_flash = 0x7f0d00c0;
    public static int bigo_ad_splash_item_ripple = 0x7f0d00c1;
    public static int bigo_ad_splash_item_slide = 0x7f0d00c2;
    /**
     * The fields are public and not final, so any code can assign to one, and the new value is
     * seen by later readers everywhere in the process. Nothing here synchronizes such writes, so a
     * write in one thread is not guaranteed to be visible to another thread without outside
     * ordering.
     */
    public static int bigo_ad_splash_style_3_item_cta = 0x7f0d00c3;
    public static int bigo_ad_splash_style_3_multi_img = 0x7f0d00c4;
    public static int bigo_ad_splash_style_4_cta_widget = 0x7f0d00c5;
    public static int bigo_ad_splash_style_5_card_widget = 0x7f0d00c6;
    public static int bigo_ad_splash_style_fullscreen = 0x7f0d00c7;
    public static int bigo_ad_splash_style_fullscreen_immersive = 0x7f0d00c8;
    public static int bigo_ad_splash_style_fullscreen_interaction = 0x7f0d00c9;
    public static int bigo_ad_splash_style_fullscreen_interaction_immersive = 0x7f0d00ca;
    public static int bigo_ad_splash_style_fullscreen_vpaid = 0x7f0d00cb;
    public static int bigo_ad_splash_style_halfscreen = 0x7f0d00cc;
    public static int bigo_ad_splash_style_halfscreen_interaction = 0x7f0d00cd;
    public static int bigo_ad_splash_style_halfscreen_vpaid = 0x7f0d00ce;
    public static int bigo_ad_splash_style_root = 0x7f0d00cf;
    public static int bigo_ad_success_submit = 0x7f0d00d0;
    public static int bigo_ad_success_submit_dark = 0x7f0d00d1;
    public static int bigo_ad_view_click_guide = 0x7f0d00d2;
    public static int bigo_ad_view_click_guide_1 = 0x7f0d00d3;
    public static int bigo_ad_view_click_guide_2 = 0x7f0d00d4;
    public static int bigo_ad_view_click_guide_3 = 0x7f0d00d5;
    public static int bigo_ad_view_click_guide_landscape_1 = 0x7f0d00d6;
    public static int bigo_ad_view_click_guide_landscape_2 = 0x7f0d00d7;
    public static int bigo_ad_view_click_guide_landscape_3 = 0x7f0d00d8;
    public static int bigo_ad_view_slide_gesture = 0x7f0d00d9;
    public static int bigo_ad_webview_loading = 0x7f0d00da;
    public static int browser_actions_context_menu_page = 0x7f0d00db;
    public static int browser_actions_context_menu_row = 0x7f0d00dc;
    public static int creative_debugger_displayed_ad_detail_activity = 0x7f0d00dd;
    public static int custom_dialog = 0x7f0d00de;
    public static int debug_panel_item_action_button = 0x7f0d00df;
    public static int debug_panel_item_ad_unit = 0x7f0d00e0;
    public static int debug_panel_item_ad_units = 0x7f0d00e1;
    public static int debug_panel_item_divider = 0x7f0d00e2;
    public static int debug_panel_item_mediation_adapter = 0x7f0d00e3;
    public static int debug_panel_item_switch = 0x7f0d00e4;
    public static int debug_panel_toolbar = 0x7f0d00e5;
    public static int design_native_ads_layout = 0x7f0d00e6;
    /**
     * These two names are spelled "deubg" as they stand, and code must use that exact spelling.
     * They form their own group after design_native_ads_layout (0xe6) because "deu" sorts after
     * "des". They are separate from the debug_panel_item_ entries at 0xdf to 0xe4.
     */
    public static int deubg_panel_item_header = 0x7f0d00e7;
    public static int deubg_panel_item_key_value = 0x7f0d00e8;
    public static int dt_store_promo_layout = 0x7f0d00e9;
    public static int ia_endcard_container = 0x7f0d00ea;
    public static int ia_layout_activity_internal_store_webpage = 0x7f0d00eb;
    public static int ia_layout_buffering_overlay = 0x7f0d00ec;
    public static int ia_layout_click_overlay = 0x7f0d00ed;
    public static int ia_layout_default_video_end_card = 0x7f0d00ee;
    public static int ia_layout_fullscreen_activity = 0x7f0d00ef;
    public static int ia_layout_fyber_ad_identifier = 0x7f0d00f0;
    public static int ia_layout_fyber_ad_identifier_relative = 0x7f0d00f1;
    public static int ia_layout_rich_media_video = 0x7f0d00f2;
    public static int ia_layout_skip_rewarded_dialog = 0x7f0d00f3;
    public static int ia_layout_video_view = 0x7f0d00f4;
    public static int ia_video_view_remote_ui = 0x7f0d00f5;
    public static int ime_base_split_test_activity = 0x7f0d00f6;
    public static int ime_secondary_split_test_activity = 0x7f0d00f7;
    public static int loading_alert = 0x7f0d00f8;
    /**
     * A single word with no underscore sorts like any other name: "mai" falls between
     * "loading_alert" (0xf8) and the "max_" entries, so it takes 0xf9.
     */
    public static int mainlayout = 0x7f0d00f9;
    public static int max_hybrid_native_ad_view = 0x7f0d00fa;
    public static int max_native_ad_banner_icon_and_text_layout = 0x7f0d00fb;
    public static int max_native_ad_banner_view = 0x7f0d00fc;
    public static int max_native_ad_leader_view = 0x7f0d00fd;
    public static int max_native_ad_media_banner_view = 0x7f0d00fe;
    /**
     * This entry has low bits 0xff, position 255, and the next field carries into the following
     * byte at 0x0100, position 256. The subtraction rule still holds across the carry: 0x7f0d0100
     * minus 0x7f0d0000 is 256.
     */
    public static int max_native_ad_medium_template_1 = 0x7f0d00ff;
    public static int max_native_ad_mrec_view = 0x7f0d0100;
    public static int max_native_ad_recycler_view_item = 0x7f0d0101;
    public static int max_native_ad_small_template_1 = 0x7f0d0102;
    public static int max_native_ad_vertical_banner_view = 0x7f0d0103;
    public static int max_native_ad_vertical_leader_view = 0x7f0d0104;
    public static int max_native_ad_vertical_media_banner_view = 0x7f0d0105;
    public static int mbridge_activity = 0x7f0d0106;
    public static int mbridge_alertview_layout = 0x7f0d0107;
    public static int mbridge_bt_container = 0x7f0d0108;
    public static int mbridge_cm_alertview = 0x7f0d0109;
    public static int mbridge_cm_feedback_notice_layout = 0x7f0d010a;
    public static int mbridge_cm_feedbackview = 0x7f0d010b;
    public static int mbridge_cm_loading_layout = 0x7f0d010c;
    public static int mbridge_interstitial_activity = 0x7f0d010d;
    public static int mbridge_more_offer_activity = 0x7f0d010e;
    public static int mbridge_nativex_fullbasescreen = 0x7f0d010f;
    public static int mbridge_nativex_fullscreen_top = 0x7f0d0110;
    public static int mbridge_nativex_mbmediaview = 0x7f0d0111;
    public static int mbridge_nativex_playerview = 0x7f0d0112;
    public static int mbridge_order_layout_item = 0x7f0d0113;
    public static int mbridge_order_layout_list_landscape = 0x7f0d0114;
    public static int mbridge_order_layout_list_portrait = 0x7f0d0115;
    public static int mbridge_playercommon_player_view = 0x7f0d0116;
    public static int mbridge_reward_activity_video_templete = 0x7f0d0117;
    public static int mbridge_reward_activity_video_templete_transparent = 0x7f0d0118;
    public static int mbridge_reward_clickable_cta = 0x7f0d0119;
    public static int mbridge_reward_end_card_layout_landscape = 0x7f0d011a;
    public static int mbridge_reward_end_card_layout_landscape_1302 = 0x7f0d011b;
    public static int mbridge_reward_end_card_layout_portrait = 0x7f0d011c;
    public static int mbridge_reward_end_card_layout_portrait_1302 = 0x7f0d011d;
    public static int mbridge_reward_end_card_more_offer_item = 0x7f0d011e;
    public static int mbridge_reward_endcard_h5 = 0x7f0d011f;
    public static int mbridge_reward_endcard_native_half_landscape = 0x7f0d0120;
    public static int mbridge_reward_endcard_native_half_portrait = 0x7f0d0121;
    public static int mbridge_reward_endcard_native_hor = 0x7f0d0122;
    public static int mbridge_reward_endcard_native_land = 0x7f0d0123;
    public static int mbridge_reward_endcard_vast = 0x7f0d0124;
    public static int mbridge_reward_layer_floor = 0x7f0d0125;
    public static int mbridge_reward_layer_floor_302 = 0x7f0d0126;
    /**
     * Floor suffixes also follow character order. "302" sorts before "5002010", which sorts before
     * "802", "902" and "904", so the seven-digit suffix sits among the three-digit ones at 0x127.
     * The lettered "bottom" and "half_portrait" come last, at 0x12b and 0x12c.
     */
    public static int mbridge_reward_layer_floor_5002010 = 0x7f0d0127;
    public static int mbridge_reward_layer_floor_802 = 0x7f0d0128;
    public static int mbridge_reward_layer_floor_902 = 0x7f0d0129;
    public static int mbridge_reward_layer_floor_904 = 0x7f0d012a;
    public static int mbridge_reward_layer_floor_bottom = 0x7f0d012b;
    public static int mbridge_reward_layer_floor_half_portrait = 0x7f0d012c;
    public static int mbridge_reward_more_offer_view = 0x7f0d012d;
    public static int mbridge_reward_videoend_cover = 0x7f0d012e;
    public static int mbridge_reward_videoview_item = 0x7f0d012f;
    public static int mbridge_reward_view_tag_item = 0x7f0d0130;
    public static int mbridge_same_choice_one_layout_landscape = 0x7f0d0131;
    public static int mbridge_same_choice_one_layout_portrait = 0x7f0d0132;
    public static int mbridge_splash_landscape = 0x7f0d0133;
    public static int mbridge_splash_portrait = 0x7f0d0134;
    public static int mediation_debugger_ad_unit_detail_activity = 0x7f0d0135;
    public static int mediation_debugger_list_item_right_detail = 0x7f0d0136;
    public static int mediation_debugger_list_section = 0x7f0d0137;
    public static int mediation_debugger_list_section_centered = 0x7f0d0138;
    public static int mediation_debugger_list_view = 0x7f0d0139;
    public static int mediation_debugger_multi_ad_activity = 0x7f0d013a;
    public static int mediation_debugger_text_view_activity = 0x7f0d013b;
    public static int monetization_ads_feed_item = 0x7f0d013c;
    public static int monetization_ads_feed_progressbar = 0x7f0d013d;
    public static int monetization_ads_internal_adtune_container = 0x7f0d013e;
    public static int monetization_ads_internal_divkit = 0x7f0d013f;
    public static int monetization_ads_internal_instream_ctv_skin_landscape = 0x7f0d0140;
    public static int monetization_ads_internal_instream_ctv_skin_portrait = 0x7f0d0141;
    public static int monetization_ads_internal_instream_skin_v1 = 0x7f0d0142;
    public static int monetization_ads_internal_instream_skin_v2 = 0x7f0d0143;
    public static int monetization_ads_internal_multibanner_controls = 0x7f0d0144;
    public static int monetization_ads_internal_native_interstitial_close = 0x7f0d0145;
    public static int monetization_ads_internal_native_interstitial_content = 0x7f0d0146;
    public static int monetization_ads_internal_native_interstitial_landscape_horizontal_media = 0x7f0d0147;
    public static int monetization_ads_internal_native_interstitial_landscape_sponsored_container = 0x7f0d0148;
    /**
     * "vetrical" is the spelling of this field as it stands, and references must match it exactly.
     * It sorts after "sponsored_container" because 'v' is above 's', so it takes 0x149.
     */
    public static int monetization_ads_internal_native_interstitial_landscape_vetrical_media = 0x7f0d0149;
    public static int monetization_ads_internal_native_interstitial_portrait = 0x7f0d014a;
    public static int monetization_ads_internal_native_rewarded_controls = 0x7f0d014b;
    public static int monetization_ads_internal_native_rewarded_portrait = 0x7f0d014c;
    public static int monetization_ads_internal_outstream_controls_default = 0x7f0d014d;
    public static int notification_action = 0x7f0d014e;
    public static int notification_action_tombstone = 0x7f0d014f;
    public static int notification_template_custom_big = 0x7f0d0150;
    public static int notification_template_icon_group = 0x7f0d0151;
    /**
     * Character order puts "chronometer" before "time" within the "part_" names, so they take
     * 0x152 and 0x153.
     */
    public static int notification_template_part_chronometer = 0x7f0d0152;
    public static int notification_template_part_time = 0x7f0d0153;
    public static int offline_ads_dialog = 0x7f0d0154;
    public static int select_dialog_item_material = 0x7f0d0155;
    public static int select_dialog_multichoice_material = 0x7f0d0156;
    public static int select_dialog_singlechoice_material = 0x7f0d0157;
    public static int suggested_apps_regular_layout = 0x7f0d0158;
    public static int suggested_apps_view_layout = 0x7f0d0159;
    public static int suggested_apps_with_image_layout = 0x7f0d015a;
    /**
     * With 0x15b, 347 positions are used. The remaining entries fill 0x15c through 0x163 in name
     * order.
     */
    public static int support_simple_spinner_dropdown_item = 0x7f0d015b;
    public static int zmaticoo_activity_ads = 0x7f0d015c;
    public static int zmaticoo_activity_interstitial_banner = 0x7f0d015d;
    public static int zmaticoo_activity_splash_banner = 0x7f0d015e;
    public static int zmaticoo_layout_close_reason = 0x7f0d015f;
    public static int zmaticoo_layout_close_reason_small = 0x7f0d0160;
    public static int zmaticoo_layout_closed = 0x7f0d0161;
    public static int zmaticoo_layout_closed_small = 0x7f0d0162;
    /**
     * This is the largest value. Positions 0 through 355 are each used exactly once, so no two
     * names share an int. A value in the range 0x7f0d0000 to 0x7f0d0163 therefore maps back to
     * exactly one field name, for example in a reverse lookup built over these fields.
     */
    public static int zmaticoo_layout_native_medium = 0x7f0d0163;
}
