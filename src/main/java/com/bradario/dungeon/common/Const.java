/*
 * Holds the program's shared constant values, grouped into static nested classes that serve only
 * as namespaces. The groups hold string ids and lookup keys, small numeric codes, asset names and
 * map paths, and English and Russian display text. No methods run here. The only work done at
 * class load is filling two libGDX Array lists, in ActiveSkill and Thing.Material, and building
 * one Russian string. Most members are compile-time constants, which javac copies into each class
 * that reads them, so a changed value reaches a caller only after that caller is recompiled. The
 * fields that are static but not final are read at run time and shared by all code in the process.
 */
package com.bradario.dungeon.common;

import com.badlogic.gdx.utils.Array;

/**
 * Every member is static, and no constructor is declared, so the implicit public constructor
 * exists. An instance would carry no state of its own; code refers to the nested classes by name,
 * as in Const.Key.level.
 */
public class Const {

    /**
     * Each value spells its own field name exactly. A behavior name read from data therefore
     * matches only when its case and spelling are identical, because String.equals is
     * case-sensitive.
     */
    public static final class PetBehavior{
        public static final String FlyPetBehavior = "FlyPetBehavior";
        public static final String MozgiFlyPetBehavior = "MozgiFlyPetBehavior";
    }

    public static final class Settings{
        /**
         * This is static but not final, so it is not inlined. Every read sees whatever value was
         * last assigned anywhere in the process, starting from 0.5f. A write from one screen
         * changes the default for all later readers until the process restarts.
         */
        public static float default_sound_volume = .5f;
    }

    public static final class Events{
        /**
         * The value is upper case while the field name is lower case. Comparisons made with
         * String.equals use the value "SHOOT", so "shoot" would not match.
         */
        public static final String shoot = "SHOOT";
    }

    /**
     * These are integer amounts kept side by side so that they can be compared. A boss is worth
     * 30, which is twice a miniboss at 15 and thirty times a plain monster at 1. Raising monster
     * to 2 would halve both of those ratios unless the other two values change with it.
     */
    public static final class Exp{
        public static final int monster = 1;
        public static final int miniboss = 15;
        public static final int boss = 30;
    }

    /**
     * The step codes run from 0 through 10 without gaps, in the order declared, and finished holds
     * the highest value. A new step inserted between two others needs every later value shifted by
     * one so that finished stays last. Any stored progress number would then point at a different
     * step than before.
     */
    public static final class Tutor{
        public static final int enterTheDungeon = 0;
        public static final int openMapPoint2 = 1;
        public static final int upgradeTalant = 2;
        public static final int openChest = 3;
        public static final int equipItem = 4;
        public static final int useSkill = 5;
        public static final int upgradeItem = 6;
        public static final int openAchieves = 7;
        public static final int openClocks = 8;
        public static final int openCollector = 9;
        public static final int finished = 10;
    }

    public static final class Adjust{
        /**
         * Every value in this group, including those in Event, is a plain string literal and so a
         * compile-time constant. Replacing one takes effect in a reading class only after that
         * class is rebuilt.
         */
        public static final String app_token = "YOUR_ADJUST_APP_TOKEN";
        public static final String first_buy = "first_buy";

        /**
         * The name of a preferences store that is kept apart from Key.notifications_prefs and
         * HeroData.hero_data. The four string constants in Event below are separate values, even
         * though they share one naming pattern.
         */
        public static final String prefs_name = "adjust_android_prefs";
        public static final class Event{
            public static final String rew_start = "YOUR_REW_START_EVENT_TOKEN";
            public static final String rew_finish = "YOUR_REW_FINISH_EVENT_TOKEN";
            public static final String unique_pu = "YOUR_UNIQUE_PU_EVENT_TOKEN";
            public static final String revenue_all = "YOUR_REVENUE_ALL_EVENT_TOKEN";
        }
    }

    /**
     * Groups the text for one notification channel with four alarm ids. The ids are distinct and
     * consecutive, from 100 to 103, so any new alarm needs a number not already taken here, or the
     * two would share one id.
     */
    public static final class Notifications{
        public static final String chanel_id = "default_chanel_id";
        public static final String chanel_name = "default_chanel_name";
        public static final String channel_description = "default_chanel_description";
        public static final int ShopUpdateAlarmId = 100;
        public static final int MissionsAlarmId = 101;
        public static final int AttractingAlarmId = 102;
        public static final int LoginRewardAlarmId = 103;
    }

    /**
     * Each nested timer pairs a tag string with a float duration. WoodenChest waits 5 units and
     * GoldenChest waits 90, which is 18 times as long. The tags differ, so the two timers keep
     * separate entries wherever they are stored by tag.
     */
    public static final class InternetTimer{
        public static final class WoodenChest{
            public static final String tag = "wooden_chest_timer";
            public static final float time = 5;
        }
        public static final class GoldenChest{
            public static final String tag = "gold_chest_timer";
            public static final float time = 90;
        }

    }

    /**
     * Groups string keys for video-reward bookkeeping with one numeric daily limit. Equality
     * checks compare the values, not the field names. RESURRECT_REWARD, for example, is matched by
     * its string "RESURECT_REWARD", exactly as written.
     */
    public static final class VideoReward{
        public static final String VIDEOMAN_REWARD = "VIDEOMAN_REWARD";
        public static final String RESURRECT_REWARD = "RESURECT_REWARD";

        /**
         * These two keys name stored "last use day" entries, one for resurrection and one for
         * doubled coins. They are separate, so using one reward does not touch the stored day of
         * the other.
         */
        public static final String RESURRECT_LAST_USE_DAY = "RESURRECT_LAST_USE_DAY";
        public static final String COINS_X2_LAST_USE_DAY = "COINS_X2_LAST_USE_DAY";

        public static final String ROULETTE = "roulette";

        /**
         * The value "battle_coins" does not repeat the field name COINS_REWARD. Any lookup uses
         * the string "battle_coins", so renaming the field alone has no effect on stored or
         * compared data.
         */
        public static final String COINS_REWARD = "battle_coins";
        /**
         * This is static but not final, so the limit of 2 can be overwritten at run time. Because
         * it is not inlined, every reader sees the current value rather than a copy taken at
         * compile time.
         */
        public static int MAX_VIDEOS_PER_DAY=2;

    }

    /**
     * Groups the vocabulary of dialog scenes: parameter names in Param, step kinds in Action,
     * animation names in Animation and avatar ids in Avatar. Each group holds distinct strings, so
     * a value matches exactly one member of its own group.
     */
    public static final class Dialog {

        public static final class Param {
            public static final String animationName = "animationName";
            public static final String animationLoop = "animationLoop";
            public static final String text = "text";
            public static final String tapCount = "tapCount";
        }

        /**
         * say, heroSay and enemySay are three separate kinds. A step tagged "say" does not match
         * heroSay or enemySay, since String.equals compares the whole string.
         */
        public static final class Action {
            public static final String say = "say";
            public static final String changeAnimation = "changeAnimation";
            public static final String heroSay = "heroSay";
            public static final String enemySay = "enemySay";
            public static final String tap = "tap";
        }

        /**
         * Animation names come in three families, the cinematic, introduction and intro2 prefixes.
         * Within each family, a number in the name marks its place in the sequence. For
         * intro2_dialogue1_2_3_4 and intro2_dialogue5_6 the digits are part of one fixed string,
         * not separate entries.
         */
        public static final class Animation {
            public static final String cinematic1 = "cinematic1";
            public static final String cinematic2 = "cinematic2";
            public static final String cinematic3 = "cinematic3";
            public static final String cinematic4_hit = "cinematic4_hit";
            public static final String cinematic5_finishoff = "cinematic5_finishoff";

            public static final String introduction_start = "introduction_start";
            public static final String introduction_goto = "introduction_goto";
            public static final String introduction_dialogue1 = "introduction_dialogue1";
            public static final String introduction_dialogue2 = "introduction_dialogue2";
            public static final String introduction_dialogue3 = "introduction_dialogue3";

            public static final String intro2_boss_appearing = "intro2_boss_appearing";
            public static final String intro2_boss_hit = "intro2_boss_hit";
            public static final String intro2_battle_end = "intro2_battle_end";

            public static final String intro2_dialogue1_2_3_4 = "intro2_dialogue1_2_3_4";
            public static final String intro2_dialogue5_6 = "intro2_dialogue5_6";
            public static final String intro2_dialogue7 = "intro2_dialogue7";

        }

        public static final class Avatar {
            public static final String hero = "hero_head_ending";
            /**
             * The value "p_caty" is the same text as Thing.OTHER.p_caty. A string comparison
             * cannot tell the avatar id from that item id.
             */
            public static final String cat = "p_caty";
            public static final String kachokman = "kachokman";
        }
    }

    /**
     * Holds the string keys used for named values. Eight of them (type, name, val, hidden,
     * upgradePerLevel, up, upLevel and notifications_prefs) are static but not final, so they are
     * read at run time and can be reassigned. Several values differ from their field names:
     * thingLevel is "thing_level", upLevel is "uplv", uId is "u_id" and id is "ID". Lookups see
     * only the values.
     */
    public static final class Key{
        public static final String dark_long_xor = "!";
        public static String type = "type";
        public static String name = "name";
        public static String val = "val";
        public static final String align = "align";
        public static String hidden = "hidden";
        public static final String equipment = "equipment";
        public static final String grade = "grade";
        public static final String res_count = "res_count";
        public static final String reward_count = "reward_count";
        public static final String count = "count";
        public static final String hero_level = "hero_level";
        public static final String thingLevel = "thing_level";
        public static final String upgradeLevel = "upgradeLevel";
        /**
         * The value "useStat0" is the same text as ParamsString.useStat0. Either constant finds
         * the same entry in any map keyed by strings.
         */
        public static final String use_stat_key = "useStat0";
        public static final String level = "level";
        /**
         * The value "xp" matches Texture.exp as well. The field name exp in Texture does not
         * appear in either value.
         */
        public static final String xp = "xp";
        public static final String requiredLevel = "requiredLevel";
        public static String upgradePerLevel = "upgradePerLevel";
        public static String up = "up";
        public static String upLevel = "uplv";
        public static final String x = "x";
        public static final String y = "y";
        public static final String open_points = "open_points";
        public static final String full_ad_reset_time = "full_ad_reset_time";
        public static final String videoman_time = "videoman_time";
        public static final String roulette_battle_count = "roulette_battle_count";
        public static final String hp_upgrade = "hpUpgrade";
        public static final String mp_upgrade = "mpUpgrade";
        public static final String damage_upgrade = "damageUpgrade";
        public static String notifications_prefs = "notifications_prefs";
        /**
         * "material" and "weapon" here equal Thing.Type.MATERIAL and Thing.Type.WEAPON in value.
         * Either constant therefore matches the same stored string.
         */
        public static final String material = "material";
        public static final String proceduralStats = "proceduralStats";
        public static final String weapon = "weapon";
        public static final String scale = "scale";
        public static final String projectile_texture = "projectile_texture";
        /**
         * The value is upper case, "HERO_SKIN". A lookup with "hero_skin" would not find it,
         * because keys compare case-sensitively.
         */
        public static final String hero_skin = "HERO_SKIN";
        public static final String log_one_gun = "log_one_gun";
        public static final String coins_multiple_key = "coins_multiple_key";
        public static final String uId = "u_id";
        public static final String upgrade_bonus_id = "upgradeBonus";
        public static final String otherData = "otherData";
        public static final String active_skills = "activeSkills";
        public static final String passive_skills = "passiveSkills";
        /**
         * Every id in PassiveSkill begins with this text. For example,
         * "ps_damage".startsWith(Key.ps_) is true for each of the thirteen ids listed there.
         */
        public static final String ps_ = "ps_";
        public static final String id = "ID";
    }

    /**
     * Two distinct int codes, with NEVER as 1 and LATER as 0. They are static but not final, so
     * they are read at run time and any assignment changes them for every reader.
     */
    public static final class Rating{
        public static int RATING_NEVER = 1;
        public static int RATING_LATER = 0;
    }

    /**
     * Three distinct control-mode codes, 0, 1 and 2, which are static but not final. A mode number
     * saved under one mapping is read under whatever values these fields hold at that moment.
     */
    public static final class Handling{
        public static int ARCHERO_HANDLING = 2;
        public static int TERR_HANDLING = 1;
        public static int AUTO_AIM_HANDLING = 0;
    }

    /**
     * Each value equals its field name, and all twelve begin with "mag_drop_". Any list of these
     * names can be matched by that prefix without listing each one.
     */
    public static final class Mags{
        public static final String mag_drop_sniper_rifle = "mag_drop_sniper_rifle";
        public static final String mag_drop_rocketlauncher = "mag_drop_rocketlauncher";
        public static final String mag_drop_lightning_gun = "mag_drop_lightning_gun";
        public static final String mag_drop_minigun = "mag_drop_minigun";
        public static final String mag_drop_viktor = "mag_drop_viktor";
        public static final String mag_drop_plazmapistol = "mag_drop_plazmapistol";
        public static final String mag_drop_plazmarifle = "mag_drop_plazmarifle";
        public static final String mag_drop_autopistol = "mag_drop_autopistol";
        public static final String mag_drop_autorifle = "mag_drop_autorifle";
        public static final String mag_drop_autorifle_i = "mag_drop_autorifle_i";
        public static final String mag_drop_autoshotgun = "mag_drop_autoshotgun";
        public static final String mag_drop_scar = "mag_drop_scar";
    }

    /**
     * Two names whose values equal their field names. ParamsString.sleeve_name names the parameter
     * under which such a name is stored.
     */
    public static final class Sleeves{
        public static final String shotgun_sleeve = "shotgun_sleeve";
        public static final String rifle_sleeve = "rifle_sleeve";
    }

    /**
     * Six generic animation names that carry no zone or entity prefix. opened and closed form a
     * pair of states, and appearing, idle, attack and death are separate names.
     */
    public static final class AnimationName{
        public static final String appearing = "appearing";
        public static final String idle = "idle";
        public static final String attack = "attack";
        public static final String death = "death";
        public static final String opened = "opened";
        public static final String closed = "closed";
    }


    /**
     * The annotation only silences an IDE access-level inspection. javac ignores suppression names
     * it does not recognize, so the annotation has no effect on the compiled class.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Strings{
        /**
         * Typed as CharSequence, not String, and not final. It can be reassigned to any
         * CharSequence, such as a StringBuilder, and every reader sees the new object.
         */
        public static CharSequence error = "error";
        /**
         * The value includes a trailing space. Concatenation such as Strings.x_ + 3 gives "X 3",
         * not "X3".
         */
        public static final String x_ = "X ";
    }

    /**
     * aPart is a bare prefix, and aPart0 to aPart4 extend it with an index. Each of the ten values
     * is a distinct string, so no two part names collide.
     */
    public static final class AttackParts {
        public static final String aPart = "aPart";
        public static final String head = "head";
        public static final String body = "body";
        public static final String shin = "shin";
        public static final String shin1 = "shin1";
        public static final String aPart0 = "aPart0";
        public static final String aPart1 = "aPart1";
        public static final String aPart2 = "aPart2";
        public static final String aPart3 = "aPart3";
        public static final String aPart4 = "aPart4";
    }

    public static final class Skeletons {
        /**
         * Unlike the other four values, "fly" holds no "skeletons/" path. It reads as a single
         * name, whereas the others are relative paths under skeletons/weapon or skeletons/other.
         */
        public final static String fly = "fly";
        public final static String breadrang_fly = "skeletons/weapon/breadrang_fly";
        public final static String battle_portal = "skeletons/other/battle_portal";
        public final static String map_portal = "skeletons/other/map_portal";
        public final static String hell_portal = "skeletons/other/hell_portal";
    }

    /**
     * Holds parameter names only, not the numbers themselves. The group name says float, but each
     * constant here is a String key under which a number is stored.
     */
    public static final class ParamsFloat {
        public static final String deltaAngle = "deltaAngle";
        public static final String cameraShakeDuration = "cameraShakeDuration";
        public static final String cameraShakeIntensity = "cameraShakeIntensity";
        public static final String pushForceScaleFactor = "pushForceScaleFactor";
        public static final String shootMaxLen = "shootMaxLen";
        public static final String rayCount = "rayCount";
    }

    public static final class ParamsString {
        /**
         * Has the same value as Key.use_stat_key, so the two constants are interchangeable in any
         * string comparison.
         */
        public static final String useStat0 = "useStat0";
        public static final String lineColor = "lineColor";
        public static final String shot_sound = "shot_sound";
        public static final String fly_skeleton = "fly_skeleton";
        public static final String mag_name = "mag_name";
        public static final String sleeve_name = "sleeve_name";
        public static final String projectile = "projectile";
    }

    /**
     * Holds five zone prefixes (space, hell, city, dungeon and ocean). Each zone has four
     * categories, exp, gold, hash and bonus, numbered 0 to 4, plus one boss0, which makes 21 ids
     * per zone and 105 in all. Every value is zone_category plus index, as in "hell_gold3". Source
     * order is irrelevant because each id is a separate field.
     */
    public static final class MapPoint{
        public static final String space_exp3 = "space_exp3";
        public static final String space_exp4 = "space_exp4";
        public static final String space_exp0 = "space_exp0";
        public static final String space_exp1 = "space_exp1";
        public static final String space_exp2 = "space_exp2";

        public static final String hell_exp2 = "hell_exp2";
        public static final String hell_exp3 = "hell_exp3";

        public static final String hell_exp0 = "hell_exp0";
        public static final String hell_exp1 = "hell_exp1";
        public static final String hell_exp4 = "hell_exp4";

        public static final String city_gold3 = "city_gold3";
        public static final String city_gold4 = "city_gold4";
        public static final String city_gold0 = "city_gold0";
        public static final String city_gold1 = "city_gold1";
        public static final String city_gold2 = "city_gold2";

        public static final String dungeon_gold0 = "dungeon_gold0";
        public static final String dungeon_gold1 = "dungeon_gold1";
        public static final String dungeon_gold2 = "dungeon_gold2";
        public static final String dungeon_gold3 = "dungeon_gold3";
        public static final String dungeon_gold4 = "dungeon_gold4";

        public static final String hell_gold0 = "hell_gold0";
        public static final String hell_gold1 = "hell_gold1";
        public static final String hell_gold2 = "hell_gold2";
        public static final String hell_gold3 = "hell_gold3";
        public static final String hell_gold4 = "hell_gold4";

        public static final String space_gold0 = "space_gold0";
        public static final String space_gold1 = "space_gold1";
        public static final String space_gold2 = "space_gold2";
        public static final String space_gold3 = "space_gold3";
        public static final String space_gold4 = "space_gold4";

        public static final String city_exp2 = "city_exp2";
        public static final String city_exp3 = "city_exp3";
        public static final String city_exp4 = "city_exp4";
        public static final String city_exp0 = "city_exp0";
        public static final String city_exp1 = "city_exp1";
        public static final String city_hash2 = "city_hash2";
        public static final String city_hash3 = "city_hash3";
        public static final String city_hash4 = "city_hash4";

        public static final String city_hash0 = "city_hash0";
        public static final String city_hash1 = "city_hash1";

        public static final String dungeon_exp2 = "dungeon_exp2";
        public static final String dungeon_exp3 = "dungeon_exp3";
        public static final String dungeon_exp4 = "dungeon_exp4";
        public static final String dungeon_exp0 = "dungeon_exp0";
        public static final String dungeon_exp1 = "dungeon_exp1";
        public static final String dungeon_hash2 = "dungeon_hash2";
        public static final String dungeon_hash3 = "dungeon_hash3";
        public static final String dungeon_hash4 = "dungeon_hash4";

        public static final String dungeon_hash0 = "dungeon_hash0";
        public static final String dungeon_hash1 = "dungeon_hash1";

        public static final String hell_hash0 = "hell_hash0";
        public static final String hell_hash1 = "hell_hash1";
        public static final String hell_hash2 = "hell_hash2";
        public static final String hell_hash3 = "hell_hash3";
        public static final String hell_hash4 = "hell_hash4";

        public static final String space_hash3 = "space_hash3";
        public static final String space_hash4 = "space_hash4";
        public static final String space_hash0 = "space_hash0";
        public static final String space_hash1 = "space_hash1";
        public static final String space_hash2 = "space_hash2";

        public static final String city_bonus3 = "city_bonus3";
        public static final String city_bonus4 = "city_bonus4";
        public static final String city_bonus0 = "city_bonus0";
        public static final String city_bonus1 = "city_bonus1";
        public static final String city_bonus2 = "city_bonus2";

        public static final String hell_bonus3 = "hell_bonus3";
        public static final String hell_bonus4 = "hell_bonus4";

        public static final String hell_bonus0 = "hell_bonus0";
        public static final String hell_bonus1 = "hell_bonus1";
        public static final String hell_bonus2 = "hell_bonus2";

        public static final String space_bonus3 = "space_bonus3";
        public static final String space_bonus4 = "space_bonus4";
        public static final String space_bonus0 = "space_bonus0";
        public static final String space_bonus1 = "space_bonus1";
        public static final String space_bonus2 = "space_bonus2";

        public static final String dungeon_bonus3 = "dungeon_bonus3";
        public static final String dungeon_bonus4 = "dungeon_bonus4";
        public static final String dungeon_bonus0 = "dungeon_bonus0";
        public static final String dungeon_bonus1 = "dungeon_bonus1";
        public static final String dungeon_bonus2 = "dungeon_bonus2";

        /**
         * Each zone has a single boss id, numbered 0, while the other categories run from 0 to 4.
         * For example, city_boss0 exists but city_boss1 does not.
         */
        public static final String city_boss0 = "city_boss0";
        public static final String dungeon_boss0 = "dungeon_boss0";
        public static final String hell_boss0 = "hell_boss0";
        public static final String ocean_exp0 = "ocean_exp0";
        public static final String ocean_exp1 = "ocean_exp1";
        public static final String ocean_exp2 = "ocean_exp2";
        public static final String ocean_exp3 = "ocean_exp3";
        public static final String ocean_exp4 = "ocean_exp4";
        public static final String ocean_gold0 = "ocean_gold0";
        public static final String ocean_gold1 = "ocean_gold1";
        public static final String ocean_gold2 = "ocean_gold2";
        public static final String ocean_gold3 = "ocean_gold3";
        public static final String ocean_gold4 = "ocean_gold4";
        public static final String ocean_hash0 = "ocean_hash0";
        public static final String ocean_hash1 = "ocean_hash1";
        public static final String ocean_hash2 = "ocean_hash2";
        public static final String ocean_hash3 = "ocean_hash3";
        public static final String ocean_hash4 = "ocean_hash4";

        public static final String ocean_bonus0 = "ocean_bonus0";
        public static final String ocean_bonus1 = "ocean_bonus1";
        public static final String ocean_bonus2 = "ocean_bonus2";
        public static final String ocean_bonus3 = "ocean_bonus3";
        public static final String ocean_bonus4 = "ocean_bonus4";
        public static final String ocean_boss0 = "ocean_boss0";
        public static final String space_boss0 = "space_boss0";
    }

    /**
     * Holds texture region names. Some values are shared or differ from their field names:
     * black_quad is "quad", exp is "xp", bitcoin_x2 is "bitcoinx2", and question_mark is
     * "question_circle". Any lookup uses the value.
     */
    public static final class Texture{
        public static final String bos_locker = "bos_locker";
        public static final String white_quad = "white_quad";
        public static final String black_quad = "quad";
        public static final String tap_circle = "tap_circle";


        public static final String bone_arrow = "bone_arrow";
        public static final String bow_arrow = "bow_arrow";
        /**
         * rare_key, common_key and bitcoin are the same text as Thing.Material.rare_key,
         * common_key and coin. A material id compares equal to the texture name with the same
         * value.
         */
        public static final String rare_key = "rare_key";
        public static final String common_key = "common_key";
        public static final String bitcoin = "bitcoin";
        public static final String exp = "xp";
        public static final String question_mark = "question_circle";

        public static final String teleport_skill = "teleport_skill";
        public static final String grenade_skill = "grenade_skill";
        public static final String kryogrenade_skill = "kryogrenade_skill";
        public static final String alarm_dot = "alarm_dot";
        public static final String exp_icon = "exp_icon";
        public static final String add_exp = "add_exp";
        public static final String add_gold = "add_gold";
        public static final String bitcoin_icon = "bitcoin_icon";
        public static final String bitcoin_x2 = "bitcoinx2";
        public static final String video_reward_icon = "video_reward_icon";
        public static final String recharge_time = "recharge_time";
        public static final String menu_chest_btn = "menu_chest_btn";
        public static final String mine_game = "mine_game";
        public static final String mine_skill = "mine_skill";
        public static final String hash_icon = "hash_icon";
        /**
         * chest_btn and menu_chest_btn both hold "menu_chest_btn". Either constant refers to the
         * same name, and editing only one would separate them.
         */
        public static final String chest_btn = "menu_chest_btn";
        public static final String headshot = "headshot";
        public static final String dron_skill = "dron_skill";
        public static final String upgrade_arrow = "upgrade_arrow";
        public static final String pistols_atk = "pistols_atk";
        public static final String rifles_atk = "rifles_atk";
        public static final String strike_weapons_atk = "strike_weapons_atk";
        public static final String fraction = "fraction";
        public static final String defense = "defense";
        public static final String aim_ability = "aim_ability";
        public static final String cooldown  = "cooldown";
        public static final String crystal = "crystal";
        public static final String contract  = "contract";
        public static final String max_health  = "max_health";
        public static final String dodge  = "dodge";
        public static final String max_mana = "max_mana";
        public static final String mp_recovery = "mp_recovery";
        public static final String hp_recovery = "hp_recovery";
        public static final String critical_strike = "critical_strike";
        public static final String strike_time = "strike_time";
    }

    public static final class HeroData{
        /**
         * This is the only constant in its group. Its value names a stored entry that is separate
         * from Key.otherData and the preferences names in other groups.
         */
        public static final String hero_data = "hero_data";
    }

    /**
     * Holds five active-skill ids, which all begin with "as_". The all list holds the same five in
     * a fixed order.
     */
    public static final class ActiveSkill{
        public static final String as_mine = "as_mine";
        public static final String as_grenade = "as_grenade";
        public static final String as_drone = "as_drone";
        public static final String as_kryo_grenade = "as_kryo_grenade";
        public static final String as_teleport = "as_teleport";

        /**
         * The list is filled once, when ActiveSkill is initialized. Order is index 0 as_mine, 1
         * as_grenade, 2 as_drone, 3 as_kryo_grenade and 4 as_teleport. The field is final, but the
         * Array itself is mutable and raw-typed. Items added or removed later change the list for
         * every reader, and elements read out come back as Object.
         */
        public static final Array all = new Array(new String[]{
                as_mine,
                as_grenade,
                as_drone,
                as_kryo_grenade,
                as_teleport,
        });
    }

    /**
     * Holds thirteen passive-skill ids, all prefixed "ps_". Unlike ActiveSkill, this group has no
     * list of all ids, so code that needs every id must name each constant.
     */
    public static final class PassiveSkill{
        public static final String ps_damage = "ps_damage";
        public static final String ps_cooldown = "ps_cooldown";
        public static final String ps_accuracy = "ps_accuracy";
        public static final String ps_shot_delay = "ps_shot_delay";
        public static final String ps_reload = "ps_reload";
        public static final String ps_critical_dmg = "ps_critical_dmg";
        public static final String ps_headshot_dmg = "ps_headshot_dmg";
        public static final String ps_mp = "ps_mp";
        public static final String ps_defense = "ps_defense";
        public static final String ps_hp = "ps_hp";
        public static final String ps_dodge = "ps_dodge";
        public static final String ps_xp = "ps_xp";
        public static final String ps_gold = "ps_gold";

    }

    /**
     * Each path follows grounds/<zone>_zone/<n>/var<k>.tmx. City has zones 1 to 5 and dungeon
     * zones 1 to 7, each with var1 and var2. Hell has a tutor map, zone 1 with two variants and
     * zones 2 to 5 with var1 only. Space and ocean each have zone 1 var1 only. Paths are relative.
     */
    public static final class TMXPath{
        public static final String grounds_city_zone1_var1 = "grounds/city_zone/1/var1.tmx";
        public static final String grounds_city_zone1_var2 = "grounds/city_zone/1/var2.tmx";
        public static final String grounds_city_zone2_var1 = "grounds/city_zone/2/var1.tmx";
        public static final String grounds_city_zone2_var2 = "grounds/city_zone/2/var2.tmx";
        public static final String grounds_city_zone3_var1 = "grounds/city_zone/3/var1.tmx";
        public static final String grounds_city_zone3_var2 = "grounds/city_zone/3/var2.tmx";
        public static final String grounds_city_zone4_var1 = "grounds/city_zone/4/var1.tmx";
        public static final String grounds_city_zone4_var2 = "grounds/city_zone/4/var2.tmx";
        public static final String grounds_city_zone5_var1 = "grounds/city_zone/5/var1.tmx";
        public static final String grounds_city_zone5_var2 = "grounds/city_zone/5/var2.tmx";

        public static final String grounds_dungeon_zone1_var1 = "grounds/dungeon_zone/1/var1.tmx";
        public static final String grounds_dungeon_zone1_var2 = "grounds/dungeon_zone/1/var2.tmx";
        public static final String grounds_dungeon_zone2_var1 = "grounds/dungeon_zone/2/var1.tmx";
        public static final String grounds_dungeon_zone2_var2 = "grounds/dungeon_zone/2/var2.tmx";
        public static final String grounds_dungeon_zone3_var1 = "grounds/dungeon_zone/3/var1.tmx";
        public static final String grounds_dungeon_zone3_var2 = "grounds/dungeon_zone/3/var2.tmx";
        public static final String grounds_dungeon_zone4_var1 = "grounds/dungeon_zone/4/var1.tmx";
        public static final String grounds_dungeon_zone4_var2 = "grounds/dungeon_zone/4/var2.tmx";
        public static final String grounds_dungeon_zone5_var1 = "grounds/dungeon_zone/5/var1.tmx";
        public static final String grounds_dungeon_zone5_var2 = "grounds/dungeon_zone/5/var2.tmx";
        public static final String grounds_dungeon_zone6_var1 = "grounds/dungeon_zone/6/var1.tmx";
        public static final String grounds_dungeon_zone6_var2 = "grounds/dungeon_zone/6/var2.tmx";
        public static final String grounds_dungeon_zone7_var1 = "grounds/dungeon_zone/7/var1.tmx";
        public static final String grounds_dungeon_zone7_var2 = "grounds/dungeon_zone/7/var2.tmx";

        /**
         * The tutor path puts the word tutor where the other hell paths put a zone number, so it
         * does not follow the numbered pattern.
         */
        public static final String grounds_hell_tutor = "grounds/hell_zone/tutor/var1.tmx";
        public static final String grounds_hell_zone1_var1 = "grounds/hell_zone/1/var1.tmx";
        public static final String grounds_hell_zone1_var2 = "grounds/hell_zone/1/var2.tmx";
        public static final String grounds_hell_zone2_var1 = "grounds/hell_zone/2/var1.tmx";
        public static final String grounds_hell_zone3_var1 = "grounds/hell_zone/3/var1.tmx";
        public static final String grounds_hell_zone4_var1 = "grounds/hell_zone/4/var1.tmx";
        public static final String grounds_hell_zone5_var1 = "grounds/hell_zone/5/var1.tmx";

        public static final String grounds_space_zone1_var1 = "grounds/space_zone/1/var1.tmx";

        public static final String grounds_ocean_zone1_var1 = "grounds/ocean_zone/1/var1.tmx";

    }

    /**
     * Holds monster ids by zone, together with display text in Description and Names, each split
     * into EN and RU. Most regular monsters have a paired id with a "_boss" suffix, and each zone
     * has numbered boss ids from 1 to 3. The zone classes are declared static but not final,
     * unlike most groups here.
     */
    public static final class Monster{

        /**
         * The zone class is not final, so it could be subclassed. Its members are all static, so a
         * subclass would add names rather than change these values.
         */
        public static class HELL{
            public static final String hell_boss_1 = "hell_boss_1";
            public static final String hell_boss_2 = "hell_boss_2";
            public static final String hell_boss_3 = "hell_boss_3";

            public static final String bull = "bull";
            public static final String bull_boss = "bull_boss";
            public static final String doggi = "doggi";
            public static final String doggi_boss = "doggi_boss";
            public static final String fire = "fire";
            public static final String fire_boss = "fire_boss";
            public static final String golem = "golem";
            public static final String golem_boss = "golem_boss";
            public static final String imp= "imp";
            public static final String imp_boss = "imp_boss";

            /**
             * For HELL, the Description texts match the Names texts, with one exception, the RU
             * imp entry. Name text fields use hell_boss, while the ids are hell_boss_1 to
             * hell_boss_3.
             */
            public static final class Description{

                public static final class EN{
                    public static final String bull = "Bull";
                    public static final String doggi = "Doggi";
                    public static final String fire = "Fire";
                    public static final String golem = "Lava golem";
                    public static final String hell_boss = "Korova";
                    public static final String imp = "Imp";
                }

                public static final class RU{
                    public static final String bull = "Бычара";
                    public static final String doggi = "Цербер";
                    public static final String fire = "Огонек";
                    public static final String golem = "Голем";
                    public static final String hell_boss = "Корова";
                    /**
                     * This RU description is a full sentence, while the RU name for imp is a
                     * single short word. A text slot sized for names would need room for this
                     * longer string.
                     */
                    public static final String imp = "волшебный териоморфный дух, согласно средневековым западноевропейским поверьям, служивший ведьмам, колдунам и другим практикующим магию.";
                }
            }

            public static final class Names{

                public static final class EN{
                    public static final String bull = "Bull";
                    public static final String doggi = "Doggi";
                    public static final String fire = "Fire";
                    public static final String golem = "Lava golem";
                    public static final String hell_boss = "Korova";
                    public static final String imp = "Imp";
                }

                public static final class RU{
                    public static final String bull = "Бычара";
                    public static final String doggi = "Цербер";
                    public static final String fire = "Огонек";
                    public static final String golem = "Голем";
                    public static final String hell_boss = "Корова";
                    public static final String imp = "Имп";
                }
            }
        }

        public static class CITY{
            public static final String burger = "burger";
            /**
             * The three homing-rocket ids share a single text entry, homing_rocket, in Description
             * and Names. Those entries hold the raw id-like text in EN.
             */
            public static final String homing_rocket_1 = "homing_rocket_1";
            public static final String homing_rocket_2 = "homing_rocket_2";
            public static final String homing_rocket_3 = "homing_rocket_3";

            public static final String burger_boss = "burger_boss";
            public static final String cigarette = "cigarette";
            public static final String cigarette_boss = "cigarette_boss";
            public static final String city_boss_1 = "city_boss_1";
            public static final String city_boss_2 = "city_boss_2";
            public static final String city_boss_3 = "city_boss_3";
            public static final String gopnik = "gopnik";
            public static final String gopnik_boss = "gopnik_boss";
            public static final String maddog = "maddog";
            public static final String maddog_boss = "maddog_boss";
            public static final String robotsop = "robotsop";
            public static final String robotsop_boss= "robotsop_boss";

            public static final class Description{

                public static final class EN{
                    public static final String burger = "Burger";
                    public static final String cigarette = "Cigarette";
                    public static final String city_boss = "Big brobot";
                    public static final String gopnik = "Gopnik";
                    public static final String homing_rocket = "homing_rocket";
                    public static final String maddog = "Mad dog";
                    public static final String robotsop = "Trianglecop";
                }

                public static final class RU{
                    public static final String burger = "Бургер";
                    public static final String cigarette = "Сижка";
                    public static final String city_boss = "Биг робот";
                    public static final String gopnik = "Гопник";
                    public static final String homing_rocket = "Дохлый лич";
                    public static final String maddog = "Помойный пес";
                    public static final String robotsop = "Робостоп";
                }
            }

            public static final class Names{

                public static final class EN{
                    public static final String burger = "Burger";
                    public static final String cigarette = "Cigarette";
                    public static final String city_boss = "Big brobot";
                    public static final String gopnik = "Gopnik";
                    public static final String homing_rocket = "homing_rocket";
                    public static final String maddog = "Mad dog";
                    public static final String robotsop = "Trianglecop";
                }

                public static final class RU{
                    public static final String burger = "Бургер";
                    public static final String cigarette = "Сижка";
                    public static final String city_boss = "Биг робот";
                    public static final String gopnik = "Гопник";
                    public static final String homing_rocket = "Дохлый лич";
                    public static final String maddog = "Помойный пес";
                    public static final String robotsop = "Робостоп";
                }
            }
        }

        /**
         * SPACE has ids and only a Names group, with one entry for the boss. A lookup into a SPACE
         * Description group would find nothing, because none is declared.
         */
        public static class SPACE{
            public static final String space_boss_1 = "space_boss_1";
            public static final String space_boss_2 = "space_boss_2";
            public static final String space_boss_3 = "space_boss_3";

            public static final String alien = "alien";
            public static final String alien_boss = "alien_boss";
            public static final String bubblea_bossl= "bubblea_bossl";
            public static final String bubbleal = "bubbleal";
            public static final String dish = "dish";
            public static final String dish_boss = "dish_boss";
            public static final String geek = "geek";
            public static final String geek_boss = "geek_boss";
            public static final String glassbrain = "glassbrain";
            public static final String glassbrain_boss = "glassbrain_boss";

            public static final class Names{

                public static final class EN{
                    public static final String space_boss = "Mozgi";
                }

                public static final class RU{
                    public static final String space_boss = "Мозг";
                }
            }
        }

        public static class OCEAN{
            public static final String ocean_boss_1 = "ocean_boss_1";
            public static final String ocean_boss_2 = "ocean_boss_2";
            public static final String ocean_boss_3 = "ocean_boss_3";

            public static final String horse = "horse";
            public static final String horse_boss = "horse_boss";
            public static final String mermaid = "mermaid";
            public static final String mermaid_boss = "mermaid_boss";
            public static final String sharky = "sharky";
            public static final String sharky_boss = "sharky_boss";
            public static final String shell = "shell";
            public static final String shell_boss = "shell_boss";
            public static final String sponge = "sponge";
            public static final String sponge_boss = "sponge_boss";

            /**
             * The OCEAN Description group holds only the boss text, while OCEAN Names also covers
             * each regular monster and its boss variant. The texts for ocean_boss are identical in
             * both groups.
             */
            public static final class Description{

                public static final class EN{
                    public static final String ocean_boss = "Spike fish";
                }

                public static final class RU{
                    public static final String ocean_boss = "Шипастая рыба";
                }
            }

            public static final class Names{

                public static final class EN{
                    public static final String ocean_boss = "Spike fish";
                    public static final String horse = "horse";
                    public static final String horse_boss = "horse boss";
                    public static final String mermaid = "mermaid";
                    /**
                     * Names text does not always repeat its id. For mermaid_boss the EN name is
                     * "mermaidos", and for sharky the EN name is "sharkydad".
                     */
                    public static final String mermaid_boss = "mermaidos";
                    public static final String sharky = "sharkydad";
                    public static final String sharky_boss = "sharky_boss";
                    public static final String shell = "shell";
                    public static final String shell_boss = "shell boss";
                    public static final String sponge = "sponge";
                    public static final String sponge_boss = "sponge boss";
                }

                public static final class RU{
                    public static final String ocean_boss = "Шипастая рыба";
                    public static final String horse = "конь";
                    public static final String horse_boss = "конь босс";
                    public static final String mermaid = "мермейд";
                    public static final String mermaid_boss = "мермейдос";
                    public static final String sharky = "шарки";
                    public static final String sharky_boss = "шаркибатя";
                    public static final String shell = "шел";
                    public static final String shell_boss = "шел босс";
                    public static final String sponge = "губка";
                    public static final String sponge_boss = "губка босс";
                }
            }
        }

        /**
         * DUNGEON lists regular ids with "_boss" pairs first and the numbered dungeon bosses
         * after. Its Description and Names groups hold identical strings, keyed by the shorter
         * name dungeon_boss.
         */
        public static class DUNGEON{
            public static final String snail = "snail";
            public static final String snail_boss = "snail_boss";
            public static final String skeletal = "skeletal";
            public static final String skeletal_boss = "skeletal_boss";
            public static final String skeletal_mage = "skeletal_mage";
            public static final String skeletal_mage_boss = "skeletal_mage_boss";
            public static final String ghost = "ghost";
            public static final String ghost_boss = "ghost_boss";
            public static final String knight = "knight";
            public static final String knight_boss = "knight_boss";

            public static final String dungeon_boss_1 = "dungeon_boss_1";
            public static final String dungeon_boss_2 = "dungeon_boss_2";
            public static final String dungeon_boss_3 = "dungeon_boss_3";

            public static final class Description{

                public static final class EN{
                    public static final String ghost = "ghost";
                    public static final String knight = "Live armory";
                    public static final String skeletal = "Skeleton";
                    public static final String skeletal_mage = "Lich";
                    public static final String snail = "Great SLime";
                    public static final String dungeon_boss = "Dungeon Kepper";
                }

                public static final class RU{
                    public static final String ghost = "Призрак";
                    public static final String knight = "Живая броня";
                    public static final String skeletal = "Скелет воин";
                    public static final String skeletal_mage = "Дохлый лич";
                    public static final String snail = "Слизняк";
                    public static final String dungeon_boss = "Хранитель костей";
                }
            }

            public static final class Names{

                public static final class EN{
                    public static final String ghost = "ghost";
                    public static final String knight = "Live armory";
                    public static final String skeletal = "Skeleton";
                    public static final String skeletal_mage = "Lich";
                    public static final String snail = "Great SLime";
                    public static final String dungeon_boss = "Dungeon Kepper";
                }

                public static final class RU{
                    public static final String ghost = "Призрак";
                    public static final String knight = "Живая броня";
                    public static final String skeletal = "Скелет воин";
                    public static final String skeletal_mage = "Дохлый лич";
                    public static final String snail = "Слизняк";
                    public static final String dungeon_boss = "Хранитель костей";
                }
            }
        }
    }

    /**
     * Holds item data: slot kinds in Type, material ids in Material, and per-zone item ids in
     * OTHER, CITY, DUNGEON, HELL, OCEAN and SPACE. Zone groups except SPACE carry Names and
     * Descriptions, in EN and RU.
     */
    public static final class Thing {

        /**
         * Seven slot kinds, each lower case. WEAPON and MATERIAL have the same values as
         * Key.weapon and Key.material.
         */
        public static final class Type {
            public static final String WEAPON = "weapon";
            public static final String HELMET = "helmet";
            public static final String MATERIAL = "material";
            public static final String RING = "ring";
            public static final String AMULET = "amulet";
            public static final String BOOTS = "boots";
            public static final String PET = "pet";
        }

        public static final class Material {
            public static final String hash = "hash";
            /**
             * The field is named coin, but its value is "bitcoin", the same text as
             * Texture.bitcoin.
             */
            public static final String coin = "bitcoin";
            public static final String common_key = "common_key";
            public static final String rare_key = "rare_key";

            /**
             * Static and not final, so both the reference and the list contents can change at run
             * time. The list starts empty, and the static block below fills it when Material is
             * initialized.
             */
            public static Array all = new Array();

            static {
                // These adds run once, in textual order after the field initializer, so all reads
                // hash, bitcoin, common_key, rare_key at indices 0 to 3. The block must stay after
                // the declaration of all, because reading the field earlier in the class body is
                // an illegal forward reference. Reading only the string constants does not
                // initialize Material, since javac inlines them, so all is filled on first use of
                // the list.
                all.add(hash);
                all.add(coin);
                all.add(common_key);
                all.add(rare_key);
            }
        }

        /**
         * Holds 27 item ids. Names and Descriptions cover 26 of them, omitting p_caty, so a text
         * lookup for that id finds no field.
         */
        public static final class OTHER{
            public static final String p_caty = "p_caty";
            public static final String h_armyhelmet = "h_armyhelmet";
            public static final String w_noobgun = "w_noobgun";
            public static final String w_autorifle = "w_autorifle";
            public static final String w_grenade_launcher = "w_grenade_launcher";
            public static final String w_lightning_gun = "w_lightning_gun";
            public static final String w_viktor = "w_viktor";
            public static final String w_minigun = "w_minigun";
            public static final String b_grind = "b_grind";
            public static final String b_sox = "b_sox";
            public static final String w_plazma_rifle = "w_plazma_rifle";
            public static final String h_horse = "h_horse";
            public static final String w_autopistol = "w_autopistol";
            public static final String w_bow = "w_bow";
            public static final String w_sniper_rifle = "w_sniper_rifle";
            public static final String w_rocket_launcher = "w_rocket_launcher";
            public static final String r_plastic = "r_plastic";
            public static final String r_watches = "r_watches";
            public static final String a_bone= "a_bone";
            public static final String w_autoshotgun= "w_autoshotgun";
            public static final String a_spinner = "a_spinner";
            public static final String w_plazma_pistol = "w_plazma_pistol";
            public static final String w_breadrang = "w_breadrang";
            public static final String w_autorifle_i = "w_autorifle_i";
            public static final String w_scar = "w_scar";
            public static final String w_shuriken = "w_shuriken";
            public static final String w_slingshot = "w_slingshot";

            /**
             * Names and Descriptions use the same 26 field names, but their EN values differ in
             * places. For example, w_autorifle is "AUTO GUN" as a name and "autorifle" as a
             * description.
             */
            public static final class Names{

                public static final class EN{
                    public static final String h_armyhelmet = "armyhelmet";
                    public static final String w_noobgun = "noobgun";
                    public static final String w_autorifle = "AUTO GUN";
                    public static final String w_grenade_launcher = "G-launcher";
                    public static final String w_lightning_gun = "lightning_gun";
                    public static final String w_viktor = "viktor";
                    public static final String w_minigun = "machine gun";
                    public static final String b_grind = "grind";
                    public static final String b_sox = "Sox";
                    public static final String w_plazma_rifle = "plazmarifle";
                    public static final String h_horse = "Horse";
                    public static final String w_autopistol = "Z GUN";
                    public static final String w_bow = "bow";
                    public static final String w_sniper_rifle = "sniper rifle";
                    public static final String w_rocket_launcher = "rocket_launcher";
                    public static final String r_plastic = "plastic";
                    public static final String r_watches = "Watches";
                    public static final String a_bone= "bone";
                    public static final String w_autoshotgun = "autoshotgun";
                    public static final String a_spinner = "Spinner";
                    public static final String w_plazma_pistol = "plazmapistol";
                    public static final String w_breadrang = "breadrang";
                    public static final String w_autorifle_i = "auto rifle";
                    public static final String w_scar = "scar";
                    public static final String w_shuriken = "shuriken";
                    public static final String w_slingshot = "slingshot";
                }

                public static final class RU{
                    public static final String h_armyhelmet = "Нато";
                    public static final String w_noobgun = "нубган";
                    public static final String w_autorifle = "Калаш";
                    public static final String w_grenade_launcher = "гранатомет";
                    public static final String w_lightning_gun = "лайтинг ган";
                    public static final String w_viktor = "виктор";
                    public static final String w_minigun = "миниган";
                    public static final String b_grind = "Гриндара";
                    public static final String b_sox = "Носки";
                    public static final String w_plazma_rifle = "плазмарайфл";
                    public static final String h_horse = "Лошадка";
                    public static final String w_autopistol = "Z GUN";
                    public static final String w_bow = "боу";
                    public static final String w_sniper_rifle = "снайперка";
                    public static final String w_rocket_launcher = "рокет лаунчер";
                    public static final String r_plastic = "Пластик";
                    public static final String r_watches = "Часики";
                    public static final String a_bone= "Кость";
                    public static final String w_autoshotgun = "автошутган";
                    public static final String a_spinner = "Спинер";
                    public static final String w_plazma_pistol = "плазмапистол";
                    public static final String w_breadrang = "хлебец";
                    public static final String w_autorifle_i = "автомат";
                    public static final String w_scar = "скар";
                    public static final String w_shuriken = "звезданинйа";
                    public static final String w_slingshot = "рогатуля";
                }
            }

            public static final class Descriptions{

                public static final class EN{
                    public static final String h_armyhelmet = "armyhelmet";
                    public static final String w_noobgun = "noobgun";
                    public static final String w_autorifle = "autorifle";
                    public static final String w_grenade_launcher = "grenade_launcher";
                    public static final String w_lightning_gun = "lightning_gun";
                    public static final String w_viktor = "viktor";
                    public static final String w_minigun = "minigun";
                    public static final String b_grind = "grind";
                    public static final String b_sox = "Sox";
                    public static final String w_plazma_rifle = "plazmarifle";
                    public static final String h_horse = "Horse";
                    public static final String w_autopistol = "autopistol";
                    public static final String w_bow = "bow";
                    public static final String w_sniper_rifle = "sniper_rifle";
                    public static final String w_rocket_launcher = "rocket_launcher";
                    public static final String r_plastic = "plastic";
                    public static final String r_watches = "Watches";
                    public static final String a_bone= "bone";
                    public static final String w_autoshotgun = "autoshotgun";
                    public static final String a_spinner = "Spinner";
                    public static final String w_plazma_pistol = "plazmapistol";
                    public static final String w_breadrang = "breadrang";
                    public static final String w_autorifle_i = "autorifle_i";
                    public static final String w_scar = "scar";
                    public static final String w_shuriken = "shuriken";
                    public static final String w_slingshot = "slingshot";
                }

                /**
                 * Several RU descriptions hold Latin text identical to the EN description, such as
                 * w_noobgun and w_minigun. Others hold RU text.
                 */
                public static final class RU{
                    public static final String h_armyhelmet = "armyhelmet";
                    public static final String w_noobgun = "noobgun";
                    public static final String w_autorifle = "autorifle";
                    public static final String w_grenade_launcher = "grenade_launcher";
                    public static final String w_lightning_gun = "лайтинг ган";
                    public static final String w_viktor = "виктор";
                    public static final String w_minigun = "minigun";
                    public static final String b_grind = "grind";
                    public static final String b_sox = "Носки";
                    public static final String w_plazma_rifle = "плазмарайфл";
                    public static final String h_horse = "Лошадка";
                    public static final String w_autopistol = "autopistol";
                    public static final String w_bow = "боу";
                    public static final String w_sniper_rifle = "sniper_rifle";
                    public static final String w_rocket_launcher = "рокетлаунчер";
                    public static final String r_plastic = "plastic";
                    public static final String r_watches = "Часики";
                    public static final String a_bone= "bone";
                    public static final String w_autoshotgun = "автошутган";
                    public static final String a_spinner = "Спинер";
                    public static final String w_plazma_pistol = "плазмапистол";
                    public static final String w_breadrang = "хлебец";
                    public static final String w_autorifle_i = "autorifle_i";
                    public static final String w_scar = "c\u043a\u0430\u0440";
                    public static final String w_shuriken = "звезданинйа";
                    public static final String w_slingshot = "рогатка";
                }
            }
        }

        /**
         * Six ids, one for each prefix p, h, w, b, a and r. The EN and RU texts are identical
         * between Names and Descriptions, so editing one group without the other makes them
         * differ.
         */
        public static final class CITY{
            public static final String p_roby = "p_roby";
            public static final String h_mask = "h_mask";
            public static final String w_vektor = "w_vektor";
            public static final String b_berts = "b_berts";
            public static final String a_dynamite = "a_dynamite";
            public static final String r_moon_ring = "r_moon_ring";

            public static final class Descriptions{

                public static final class EN{
                    public static final String p_roby = "Roby";
                    public static final String h_mask = "Mask";
                    public static final String w_vektor = "Black Viktor";
                    public static final String b_berts = "berts";
                    public static final String a_dynamite = "dynamite";
                    public static final String r_moon_ring = "moon ring";
                }

                public static final class RU{
                    public static final String p_roby = "Роби";
                    public static final String h_mask = "Маска";
                    public static final String w_vektor = "Черный Витя";
                    public static final String b_berts = "Берцы";
                    public static final String a_dynamite = "Динамит";
                    public static final String r_moon_ring = "Месяц";
                }
            }

            public static final class Names{

                public static final class EN{
                    public static final String p_roby = "Roby";
                    public static final String h_mask = "Mask";
                    public static final String w_vektor = "Black Viktor";
                    public static final String b_berts = "berts";
                    public static final String a_dynamite = "dynamite";
                    public static final String r_moon_ring = "moon ring";
                }

                public static final class RU{
                    public static final String p_roby = "Роби";
                    public static final String h_mask = "Маска";
                    public static final String w_vektor = "Черный Витя";
                    public static final String b_berts = "Берцы";
                    public static final String a_dynamite = "Динамит";
                    public static final String r_moon_ring = "Месяц";
                }
            }
        }

        /**
         * Same layout as CITY: six ids, with matching Names and Descriptions text in EN and RU.
         */
        public static final class DUNGEON{
            public static final String p_skelety = "p_skelety";
            public static final String h_suckinghelmet = "h_suckinghelmet";
            public static final String b_metalboots = "b_metalboots";
            public static final String w_bone_bow = "w_bone_bow";
            public static final String a_cross = "a_cross";
            public static final String r_skulring = "r_skulring";

            public static final class Descriptions{

                public static final class EN{
                    public static final String p_skelety = "skelety";
                    public static final String h_suckinghelmet = "Metal hat";
                    public static final String b_metalboots = "Metal boots";
                    public static final String w_bone_bow = "bone bow";
                    public static final String a_cross = "cross";
                    public static final String r_skulring = "skul ring";
                }

                public static final class RU{
                    public static final String p_skelety = "Скелетик";
                    public static final String h_suckinghelmet = "Шлем";
                    public static final String b_metalboots = "Латные";
                    public static final String w_bone_bow = "костяной лук";
                    public static final String a_cross = "Крест";
                    public static final String r_skulring = "Черепок";
                }
            }

            public static final class Names{

                public static final class EN{
                    public static final String p_skelety = "skelety";
                    public static final String h_suckinghelmet = "Metal hat";
                    public static final String b_metalboots = "Metal boots";
                    public static final String w_bone_bow = "bone bow";
                    public static final String a_cross = "cross";
                    public static final String r_skulring = "skul ring";
                }

                public static final class RU{
                    public static final String p_skelety = "Скелетик";
                    public static final String h_suckinghelmet = "Шлем";
                    public static final String b_metalboots = "Латные";
                    public static final String w_bone_bow = "костяной лук";
                    public static final String a_cross = "Крест";
                    public static final String r_skulring = "Черепок";
                }
            }
        }

        /**
         * Same layout as CITY. Each of the six ids has equal text in Names and Descriptions for
         * both languages.
         */
        public static final class HELL{
            public static final String p_pooka = "p_pooka";
            public static final String w_fireglove = "w_fireglove";
            public static final String h_flamehat = "h_flamehat";
            public static final String b_hooves = "b_hooves";
            public static final String a_dollar = "a_dollar";
            public static final String r_firering = "r_firering";

            public static final class Descriptions{

                public static final class EN{
                    public static final String p_pooka = "Pooka";
                    public static final String w_fireglove = "fire glove";
                    public static final String h_flamehat = "flame hat";
                    public static final String b_hooves = "Hooves";
                    public static final String a_dollar = "dollar";
                    public static final String r_firering = "fire ring";
                }

                public static final class RU{
                    public static final String p_pooka = "Пука";
                    public static final String w_fireglove = "Зажигалка";
                    public static final String h_flamehat = "Шапуля";
                    public static final String b_hooves = "Копыта";
                    public static final String a_dollar = "Долар";
                    public static final String r_firering = "Огненное";
                }
            }

            public static final class Names{

                public static final class EN{
                    public static final String p_pooka = "Pooka";
                    public static final String w_fireglove = "fire glove";
                    public static final String h_flamehat = "flame hat";
                    public static final String b_hooves = "Hooves";
                    public static final String a_dollar = "dollar";
                    public static final String r_firering = "fire ring";
                }

                public static final class RU{
                    public static final String p_pooka = "Пука";
                    public static final String w_fireglove = "Зажигалка";
                    public static final String h_flamehat = "Шапуля";
                    public static final String b_hooves = "Копыта";
                    public static final String a_dollar = "Долар";
                    public static final String r_firering = "Огненное";
                }
            }
        }

        /**
         * Same layout as CITY. In EN, w_bubpistol is shown as "bubbl", in both Names and
         * Descriptions.
         */
        public static final class OCEAN{
            public static final String p_rogalik = "p_rogalik";
            public static final String w_bubpistol = "w_bubpistol";
            public static final String h_seahat = "h_seahat";
            public static final String b_seaweed = "b_seaweed";
            public static final String a_fish = "a_fish";
            public static final String r_searing = "r_searing";

            public static final class Descriptions{

                public static final class EN{
                    public static final String p_rogalik = "rogalik";
                    public static final String w_bubpistol= "bubbl";
                    public static final String h_seahat = "seahat";
                    public static final String b_seaweed = "seaweed";
                    public static final String a_fish = "fish";
                    public static final String r_searing = "searing";
                }

                public static final class RU{
                    public static final String p_rogalik = "рогалик";
                    public static final String w_bubpistol = "буббл";
                    public static final String h_seahat = "Плавник";
                    public static final String b_seaweed = "Водоросли";
                    public static final String a_fish = "Рыбка";
                    public static final String r_searing = "гребешок";
                }
            }

            public static final class Names{

                public static final class EN{
                    public static final String p_rogalik = "rogalik";
                    public static final String w_bubpistol= "bubbl";
                    public static final String h_seahat = "seahat";
                    public static final String b_seaweed = "seaweed";
                    public static final String a_fish = "fish";
                    public static final String r_searing = "searing";
                }

                public static final class RU{
                    public static final String p_rogalik = "рогалик";
                    public static final String w_bubpistol = "буббл";
                    public static final String h_seahat = "Плавник";
                    public static final String b_seaweed = "Водоросли";
                    public static final String a_fish= "Рыбка";
                    public static final String r_searing = "гребешок";
                }
            }
        }

        /**
         * The six ids here carry no Names or Descriptions groups. Any code reading text for a
         * SPACE item has no field to read here.
         */
        public static final class SPACE{
            public static final String r_lighttube = "r_lighttube";
            public static final String a_crowsun = "a_crowsun";
            public static final String b_gravityboots = "b_gravityboots";
            public static final String p_crangy = "p_crangy";
            public static final String h_starhat = "h_starhat";
            public static final String w_laser = "w_laser";
        }
    }

    /**
     * Holds UI text, with EN and RU as parallel classes of fields. The two sets are not identical:
     * RU defines bosses, monsters and kryo_grenade, which EN lacks, and EN defines critical_dmg,
     * which RU lacks. Strings with %d or %s slots are for String.format. Strings with {0} slots
     * are for a formatter that reads numbered braces, because String.format leaves "{0}" as
     * literal text.
     */
    public static final class Translation{

        public static final class EN{

            public static final String rifles_dmg = "RIFLES DMG";
            public static final String pistols_dmg = "PISTOLS DMG";
            public static final String weapons_dmg = "WEAPONS DMG";
            public static final String accuracy="ACCURACY";
            /**
             * One declaration statement introduces four constants, and each is static final String
             * in its own right. Adding a name to the list makes it a constant as well.
             */
            public static final String damage="Damage",
                    reload_time="RELOAD TIME",
                    shot_delay="SHOT DELAY",
                    critical_dmg="CRITICAL DMG";
            public static final String reset_timer="Reset timer";
            public  static final String spine="SPINE";
            public  static final String hero_lvl="hero lvl";
            public  static final String bonus="Bonus";
            public  static final String upgrade="Upgrade";
            public  static final String home="HOME";
            public  static final String aim="Aim";
            public  static final String metal="METAL";
            public  static final String sun="SUN";
            public  static final String dodge="DODGE";
            public  static final String hp_regen="HP REGEN";
            public  static final String gold="Gold";
            public  static final String exp_added="Experience +";
            public static final String hash_added="hashes added";
            public static final String coins_added="coins added";

            public static final String     reward_x2="COINS X2",
                    bow="Bow",
                    mururu="Mururu",
                    unknown="UNKNOWN",
                    cylinder="Cylinder",
                    notification="Notification",
                    skill="skill",
                    shake_camera="shake camera",
                    no_video_try_later="No video! Try later :)",
                    skeleton="Skeleton";
            public static final String     ok="OK",
                    missions="Missions",
                    daily_reward="Daily reward",
                    rank="Rank",
                    world_rank="World Rank";
            /**
             * buy_lootbox, buy_lootbox10 and offline_mine_reward_msg use a numbered {0} slot,
             * while you_got_coins and offline_mining_time use %d. The two kinds need different
             * formatters, and swapping them leaves the placeholder text visible.
             */
            public static final String     buy_lootbox="Buy lootbox for {0}",
                    buy_lootbox10="Buy 10 lootboxes for {0}",
                    open_videochest1="Watch a video to get the chest",
                    you_got_coins="You got %d coins",
                    offline_mine_reward_msg="Received {0} coins",
                    offline_mining_time="Offline mining (max %d h)";
            public static final String     score="Score",
                    working_time="Work time:\n{0}";
            public static final String     sure="Sure",
                    wave_time_reward_coins="Wave: %s\nTime: %s\nreward %d coins!";
            public static final String     lang="Lang",
                    good_boy="Good boy :)";
            /**
             * s and h are single-letter units that are probably appended to numbers. Concatenating
             * 5 + EN.h gives "5H", since no space is included.
             */
            public static final String      empty="Empty",
                    gifts="gifts",
                    s="s",
                    h="H";
            public static final String     you_only_have_one_weapon ="YOU ONLY HAVE ONE WEAPON";
            public static final String     watch="WATCH";
            public static final String     pause = "Pause";
            public static final String     vibro="Vibro",
                    new_items_in_shop="Brought new items to the store!",
                    restart ="Restart";
            /**
             * The declaration spans two lines, but the value is a single string with no line break
             * in it.
             */
            public static final String     no_hashes_to_earn_go_to_mine
                    ="NO HASHES. TO EARN KILL BOSSES, COMPLETE MISSIONS";
            public static final String     leaders="leaders",
                    victory="Victory";
            public static final String     reward="REWARD",
                    battle="Battle";
            public static final String     defeat="DEFEAT",
                    choose_controls="Choose controls",
                    touch_the_screen_to_throw="TOUCH THE SCREEN\nTO THROW",
                    sell="SELL";
            public static final String     never="Never";
            public static final String     lv="LV";
            public static final String     coins="coins";
            public static final String     cats="cats";
            public static final String     yes="yes",
                    no="no",
                    time="Time",
                    disabled="Disabled";
            public static final String     wave="Wave";
            public static final String     remove="remove";
            public static final String     max="MAX";
            public static final String     later="Later";
            public static final String     get="get";
            /**
             * Two constants are declared in one statement, videorecording and show. Each is its
             * own static final String.
             */
            public static final String     videorecording = "Videorecording",show="show";
            public static final String      sent_gifts="Reward sent to gifts";
            public static final String     bitcoin_mine="Bitcoin mine";
            /**
             * The embedded newline separates the request from the thanks, and ":)" is plain text,
             * not a format code.
             */
            public static final String     please_rate_our_game_for_5_stars="Write a review about the game!:)\nThank you!",
                    ask_on_launch="Ask on launch",
                    do_you_like_our_game="Do you like our game?";
            public static final String        reset="Reset",
                    cloud_saves="Saves";
            public static final String      blood="blood";
            public static final String     to_earn_things_kill_boss_on_the_map
                    ="TO EARN THINGS KILL BOSS ON THE MAP";
            public static final String        options="Options";
            public static final String     hero_level_is_too_low="HERO LEVEL IS TOO LOW";
            public static final String     resurrect="RESURRECT";
            public static final String     inventory_is_full="INVENTORY IS FULL";
            public static final String     gold_monster="Gold Monster";
            public static final String     the_item_was_sent_to_inventory="THE ITEM WAS SENT TO INVENTORY";
            public static final String     mode="Mode",
                    tap_to_unlock = "Tap to unlock";
            public static final String     difficult="difficult",
                    watch_video_double_coins="Watch the video - get {0} times more coins";
            public static final String   equip="equip";
            public static final String       do_you_want_a_tutorial="Do you want a tutorial?)",
                    nope="nope";
            public static final String     elite_chests="Elite Chests";
            public static final String not_enough_skill_points = "NOT ENOUGH SKILL POINTS";
            public static final String not_enough_coins = "NOT ENOUGH COINS";
            public static final String unequip = "unequip";
            public static final String select_language = "Select language";
            public static final String select_skill = "Select skill";
            public static final String item_quality = "Item quality";
            public static final String passive_skills_have_been_reset = "Passive skills will be reset";
            public static final String not_enough_mp = "NOT ENOUGH MP";
            public static final String sign_in = "Sign In";
            public static final String sign_out = "Sign Out";
            public static final String site_dialog = "Go to our site with games?";
            public static final String closed = "[Closed]";
            public static final String boss = "BOSS";
            /**
             * Takes two numbered values: {0} is placed first and {1} second. Filling them with 10
             * and 4 gives "Mine gives you 10 bitcoins each 4 h".
             */
            public static final String mine_gives_you_bitcoins_each_h = "Mine gives you {0} bitcoins each {1} h";
            public static final String no_internet_no_offline_mining = "No internet\nno offline mining";
            /**
             * Uses %d, so String.format(buy_line_for_coins, 200) gives "Buy line for 200 coins".
             */
            public static final String buy_line_for_coins = "Buy line for %d coins";
            /**
             * This text holds a bare percent sign followed by ")". It must be shown as is, because
             * String.format reads "%)" as a conversion and throws
             * UnknownFormatConversionException.
             */
            public static final String no_contracts_earn_kill_bosses = "NO CONTRACTS. TO EARN KILL BOSSES(40%) IN BATTLE MODE";
            public static final String no_internet_cant_update_time = "NO INTERNET";
            public static final String all_points_are_captured = "All points are captured";
            public static final String body = "Body";
            public static final String controls = "Controls";
            /**
             * The trailing space means concatenation with a number reads naturally: EN.day + 3
             * gives "Day 3". The RU day text keeps a trailing space as well.
             */
            public static final String day = "Day ";
            public static final String defense = "Defense";
            public static final String double_coins_msg = "Good :) \nYour coins are doubled!";
            public static final String grade = "grade";
            public static final String green = "GREEN";
            public static final String hashes = "hashes";
            public static final String hell = "Hell";
            public static final String low = "low";
            public static final String map = "Map";
            public static final String max_hp = "Max Hp";
            public static final String music = "Music";
            public static final String open_chest1 = "Open 1 chest";
            public static final String open_chest10 = "Open 10 chests";
            public static final String open_common_chest = "Open\nCommon Chest";
            public static final String open_elite_chest = "Open\nElite Chest";
            public static final String restore_purchase = "Restore purchases";
            public static final String sounds = "Sounds";
            /**
             * Both captured messages start with the same first line and differ only after the
             * newline. One is for a raised difficulty and the other for the maximum.
             */
            public static final String the_point_was_captured = "The point was captured!\n The difficulty of the point is increased!";
            public static final String the_point_was_captured_max = "The point was captured!\n On the maximum difficulty!";
            public static final String views = "Views:";
        }

        /**
         * Mirrors EN for most names, one field per declaration. Multi-line and format slots appear
         * in the same places, so the same formatter works for both classes.
         */
        public static final class RU{

            public static final String rifles_dmg = "Урон от винтовки";
            public static final String pistols_dmg = "Урон от пистолетов";
            public static final String weapons_dmg = "Урон от оружия";
            public static final String accuracy="Точность";
            public static final String damage = "Урон";
            public static final String reload_time = "Время перезарядки";
            public static final String shot_delay = "Время выстрела";
            public static final String reset_timer= "Таймер сброса";
            public  static final String spine="ПОЗВОНОК";
            public  static final String hero_lvl="ур героя";
            public  static final String bonus="Бонус";
            public  static final String upgrade="Улучш";
            public  static final String home="Домой";
            public  static final String aim="Прицел";
            public  static final String metal="МЕТАЛ";
            public  static final String sun="СОЛНЦЕ";
            public  static final String dodge="Уклонение";
            public  static final String hp_regen="Реген здоровья";
            public  static final String gold="Монеты";
            public  static final String gold_monster="Золотой Монстр";
            public  static final String exp_added="Опыт +";
            public static final String reward="НАГРАДА";
            public static final String battle="Битва";
            public static final String cylinder = "Цилиндр";
            public static final String not_enough_skill_points = "Недостаточно очков умений";
            public static final String not_enough_coins = "НЕДОСТАТОЧНО МОНЕТ";
            public static final String not_enough_mp = "НЕДОСТАТОЧНО MP";
            public static final String hash_added="хэши добавлены";
            public static final String coins_added="монеты добавлены";
            public static final String coins="монеты";
            public static final String show = "Показ";
            /**
             * The replace call runs when RU is initialized and substitutes the second character
             * for every occurrence of the first. Because the initializer is a method call, this
             * field is not a compile-time constant. Other classes read it at run time instead of
             * holding an inlined copy.
             */
            public static final String mururu = "Мурурy".replace('y', 'у');
            public static final String empty = "Пусто";
            public static final String lv="LV";
            public static final String max="MAX";
            public static final String cats="котов";
            public static final String yes="да";
            public static final String no="нет";
            public static final String time="Время";
            public static final String disabled="Выключено";
            public static final String videorecording="Записать видео";
            public static final String pause = "Пауза";
            public static final String restart = "Заново";
            public static final String remove="убрать";
            public static final String later="Позже";
            public static final String rank="Место";
            public static final String get="взять";
            public static final String bosses="Боссы";
            /**
             * A single-character unit label, the RU counterpart of EN.s. It is appended directly
             * to numbers with no space.
             */
            public static final String s="c";
            public static final String resurrect="ВОСКРЕСИТЬ";
            public static final String inventory_is_full = "Нет места в инвентаре!";
            public static final String leaders="лидеры";
            public static final String victory="ПОБЕДА";
            public static final String defeat="ПОРАЖЕНИЕ";
            public static final String unknown="ЧТО ТО";
            public static final String bow="Лук";
            public static final String difficult="сложность";
            public static final String options="Опции";
            public static final String tap_to_unlock = "Купить";
            public static final String gifts="дары";
            public static final String watch="Смотреть";
            public static final String skill="умение";
            public static final String sell="Продать";
            public static final String vibro="Вибро";
            public static final String music="Музыка";
            public static final String sounds="Звуки";
            public static final String new_items_in_shop="В магазин завезли новые товары!";
            public static final String do_you_want_a_tutorial="Хочешь туториал?)";
            public static final String nope="Неа";
            public static final String sure="Ага";
            public static final String buy_line_for_coins="Купить линию за %d монет";
            public static final String day="День ";
            public static final String wave="Волна";
            public static final String equip = "надеть";
            public static final String unequip = "снять";
            public static final String hero_level_is_too_low="УРОВЕНЬ ГЕРОЯ МАЛ";
            public static final String boss = "БОСС";
            /**
             * Takes the same three arguments in the same order as the EN version: two %s, then one
             * %d. The spaces around the newlines differ from EN, so lines can start or end with a
             * space.
             */
            public static final String wave_time_reward_coins="Волна: %s\n Время: %s \nнаграда %d монет!";
            public static final String lang = "Язык";
            public static final String good_boy="Хороший мальчик :)";
            public static final String bitcoin_mine="Биткоин шахта";
            public static final String you_only_have_one_weapon = "У ВАС ТОЛЬКО ОДНО ОРУЖИЕ";
            public static final String site_dialog = "Перейти на сайт с нашими играми?";
            public static final String map="Карта";
            public static final String elite_chests="Элитные Сундуки";
            public static final String h="Ч";
            public static final String cloud_saves = "Сохр";
            public static final String ask_on_launch="Спрашивать при запуске";
            public static final String do_you_like_our_game="Тебе нравится наша игра?";
            public static final String choose_controls = "Выберите управление";
            public static final String score="Очки";
            public static final String blood="кровь";
            public static final String all_points_are_captured = "Все точки захвачены";
            public static final String body = "Фигура";
            public static final String buy_lootbox = "Купить лутбокс за {0}";
            public static final String buy_lootbox10 = "Купить 10 лутбоксов за {0}";
            public static final String closed = "[Выполнено]";
            public static final String controls = "Управл";
            public static final String daily_reward = "Ежедневная награда";
            public static final String double_coins_msg = "Отлично :) \n В два раза больше монеток!";
            public static final String green = "ЗЕЛЕНЬ";
            public static final String hashes = "хэши";
            public static final String hell = "Ужас";
            public static final String item_quality = "Класс предмета";
            /**
             * Defined only in RU; EN has no kryo_grenade field. Code that picks text by field name
             * needs a value for EN from elsewhere.
             */
            public static final String kryo_grenade = "Мороженка";
            public static final String low = "дно";
            public static final String max_hp = "Макс Здоровье";
            /**
             * Uses {0} and {1} like the EN version but splits the text over four lines with
             * newlines. A label sized for the single-line EN text may need room for the extra
             * lines.
             */
            public static final String mine_gives_you_bitcoins_each_h = "Шахта добывает\n{0} биткоинов\nкажд {1} ч";
            public static final String missions = "Миссия";
            public static final String mode = "Режим";
            public static final String monsters = "Монстры";
            public static final String never = "Никогда";
            /**
             * Holds a bare "%)" like its EN counterpart, so it must not go through String.format,
             * which would throw UnknownFormatConversionException.
             */
            public static final String no_contracts_earn_kill_bosses = "Нет контрактов. Чтобы получить, убей босса(40%) в режиме Битва";
            public static final String no_hashes_to_earn_go_to_mine = "Нет хэшей. Получить - боссы, миссии;";
            public static final String no_internet_cant_update_time = "Нет интернета";
            public static final String no_internet_no_offline_mining = "Включите интернет для\nоффлайн добычи";
            public static final String no_video_try_later = "Нет видео! Попробуйте позже :)";
            public static final String notification = "Нотификации";
            public static final String offline_mine_reward_msg = "Получено {0} монет";
            /**
             * Uses %d, so the hours argument must be an integer type for String.format. A float
             * here throws IllegalFormatConversionException.
             */
            public static final String offline_mining_time = "Офлайн добыча (макс %d ч)";
            public static final String ok = "OK";
            public static final String open_chest1 = "Открыть 1 сундук";
            public static final String open_chest10 = "Открыть 10 сундуков";
            public static final String open_common_chest = "Открыть\nОбычный";
            public static final String open_elite_chest = "Открыть\nЭлитный";
            public static final String open_videochest1 = "Смотри видео получи сундук";
            public static final String passive_skills_have_been_reset = "Пассивные навыки будут сброшены";
            public static final String please_rate_our_game_for_5_stars = "Напиши отзыв о нашей игре!:)\nСпасибо!";
            public static final String reset = "Сброс";
            public static final String restore_purchase = "Восстан. покупки";
            public static final String reward_x2 = "МОНЕТЫ X2";
            public static final String select_language = "Выберите язык";
            public static final String select_skill = "Выберите скилл";
            public static final String sent_gifts = "Награда отправлена в подарки";
            public static final String shake_camera = "трясти камеру";
            public static final String sign_in = "Войти";
            public static final String sign_out = "Выйти";
            public static final String skeleton = "Любитель йогурта";
            public static final String the_item_was_sent_to_inventory = "Предмет отправлен в инвентарь";
            public static final String the_point_was_captured = "Точка захвачена! \n Сложность точки увеличена!";
            public static final String the_point_was_captured_max = "Точка захвачена! \n На максимальной сложности!";
            public static final String to_earn_things_kill_boss_on_the_map = "Чтобы получить предмет, убей босса на карте";
            public static final String touch_the_screen_to_throw = "КОСНИСЬ ЭКРАНА\nЧТОБЫ БРОСИТЬ";
            public static final String views = "Просмотры:";
            /**
             * Uses the same single {0} slot as EN.watch_video_double_coins, so one argument fills
             * both language versions.
             */
            public static final String watch_video_double_coins = "Смотри видео - получи в {0} раза больше монет";
            public static final String working_time = "Время работы:\n{0}";
            public static final String world_rank = "Мировой Рейтинг";
            /**
             * Uses %d like EN.you_got_coins, so the same integer argument works for either
             * language through String.format.
             */
            public static final String you_got_coins = "Вы получили %d монет";
        }
    }

}
