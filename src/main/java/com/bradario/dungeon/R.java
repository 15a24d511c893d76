package com.bradario.dungeon;

public final class R {
  private R() {}

  public static final class color {
    public static int bar_background_color = 2131099709;

    public static int ic_background_color = 2131099791;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher = 2131231123;

    public static int ic_launcher_background = 2131231124;

    public static int ic_launcher_foreground = 2131231125;

    public static int ic_launcher_round = 2131231126;

    public static int notification = 2131231376;

    private drawable() {}
  }

  public static final class string {
    public static int accept_popup_invite = 2131820572;

    public static int admob_app_id = 2131820575;

    public static int admob_reward_ad_id = 2131820576;

    public static int amplitude_id_dev = 2131820580;

    public static int amplitude_id_prod = 2131820581;

    public static int app_id = 2131820594;

    public static int app_misconfigured = 2131820595;

    public static int app_name = 2131820596;

    public static int applovin_sdk_key = 2131820609;

    public static int channel_description = 2131820674;

    public static int channel_name = 2131820675;

    public static int client_reconnect_required = 2131820676;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820677;

    public static int com_google_firebase_crashlytics_version_control_info = 2131820678;

    public static int default_web_client_id = 2131820703;

    public static int error_closing_filename = 2131820728;

    public static int error_closing_metadata = 2131820729;

    public static int error_opening_filename = 2131820730;

    public static int error_opening_metadata = 2131820731;

    public static int facebook_app_id = 2131820741;

    public static int firebase_database_url = 2131820749;

    public static int flurry_id = 2131820750;

    public static int game_problem = 2131820751;

    public static int gamehelper_app_misconfigured = 2131820752;

    public static int gamehelper_license_failed = 2131820753;

    public static int gamehelper_sign_in_failed = 2131820754;

    public static int gamehelper_unknown_error = 2131820755;

    public static int gcm_defaultSenderId = 2131820756;

    public static int google_api_key = 2131820758;

    public static int google_app_id = 2131820759;

    public static int google_crash_reporting_api_key = 2131820760;

    public static int google_license_key = 2131820761;

    public static int google_storage_bucket = 2131820762;

    public static int instructions = 2131820776;

    public static int internal_error = 2131820779;

    public static int inv_popup_text = 2131820780;

    public static int invite_players = 2131820783;

    public static int invite_players_explanation = 2131820784;

    public static int is_inviting_you = 2131820785;

    public static int license_failed = 2131820787;

    public static int match_error_already_rematched = 2131820797;

    public static int match_error_inactive_match = 2131820798;

    public static int match_error_locally_modified = 2131820799;

    public static int network_error_operation_failed = 2131820885;

    public static int please_wait = 2131820901;

    public static int project_id = 2131820902;

    public static int quick_game = 2131820907;

    public static int quick_game_explanation = 2131820908;

    public static int release_admob_fullad_id = 2131820910;

    public static int see_invitations = 2131820926;

    public static int see_invitations_explanation = 2131820927;

    public static int show_snapshots_error = 2131820929;

    public static int sign_in_failed = 2131820931;

    public static int sign_out = 2131820932;

    public static int signin_other_error = 2131820934;

    public static int status_exception_error = 2131820936;

    public static int status_multiplayer_error_not_trusted_tester = 2131820937;

    public static int test_admob_fullad_id = 2131820941;

    public static int test_admob_reward_ad_id = 2131820942;

    public static int unexpected_status = 2131821068;

    public static int unknown_error = 2131821069;

    public static int write_snapshot_error = 2131821073;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131886086;

    public static int GdxTheme = 2131886261;

    private style() {}
  }

  public static final class xml {
    public static int network_security_config = 2132017157;

    private xml() {}
  }
}
