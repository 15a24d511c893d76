/*
 * Builds relative asset paths for music, sounds, shaders, maps and Spine skeleton folders by
 * joining a folder prefix with a file or folder name. All paths are static strings. Most are not
 * final, so any code may reassign them at runtime.
 */
package com.bradario.dungeon.test;

public class AssetPath {
    public static final String MAP = "map/";
    /**
     * Sub-folders are joined once, when the class initialises, so reassigning SKELETON later
     * leaves FX, HERO and the rest with the old prefix. Each prefix must be declared above the
     * fields that use it, since Java rejects forward references in static initialisers.
     */
    public static String SKELETON = "skeletons/", FX = SKELETON + "fx/", HERO= SKELETON + "hero/",
            MONSTER = SKELETON + "monster/", OTHER = SKELETON + "other/", PET = SKELETON + "pet/",
            WEAPON = SKELETON + "weapon/", STORY = SKELETON + "story/";
    /**
     * Each prefix ends in a slash so that file names can be appended directly; for example, SOUND
     * + "buy.ogg" gives "sounds/buy.ogg".
     */
    public static String MUSIC = "music/", SOUND = "sounds/", SHADER="shaders/";
    /**
     * There is one music track for the menu and one for each zone, all .ogg files under music/.
     */
    public static String
    MENU_MUSIC = MUSIC + "menu_music.ogg",
    HELL_MUSIC = MUSIC + "hell_zone.ogg",
    DUNGEON_MUSIC = MUSIC + "dungeon_zone.ogg",
    CITY_MUSIC = MUSIC + "city_zone.ogg";
    //OTHER SOUNDS
    public static String EXPLOSION = SOUND + "explosion.ogg",
    GRENADE_SHOOT = SOUND + "grenade_shoot.ogg",
    MAGNUM_SHOOT = SOUND + "magnum_shoot.ogg",
    GUN_RELOAD = SOUND + "gun_reload.ogg",
    ROCKET_SHOOT = SOUND + "rocket_shoot.ogg",
    GETTING_DAMAGE = SOUND + "getting_damage.ogg",
    LIGHTING_SHOOT = SOUND + "lighting.ogg",
    COLLECT = SOUND + "collect.ogg",
    LEVELUP = SOUND + "levelup.ogg",
    HEADSHOT = SOUND + "headshot_my_short.ogg",
    LAUGH = SOUND + "laugh.ogg",
    BOSS_KILL = SOUND + "bosskill.ogg",
    BUY = SOUND + "buy.ogg",
    CANT_BUY = SOUND + "cant_buy.ogg",
    OPEN_WINDOW = SOUND + "open_window.ogg",
    LASER = SOUND + "laser.ogg",
    MINIGUN = SOUND + "minigun_cut.ogg",
    SHOTGUN = SOUND + "shotgun_cut.ogg",
    AUTO_SHOTGUN = SOUND + "auto_shotgun.ogg",
    SNIPER = SOUND + "sniper_cut.ogg",
    FIREGUN = SOUND + "firegun_cut.ogg",
    AUTORIFLE = SOUND + "autorifle_cut.ogg",
    AUTORIFLE_I = SOUND + "autorifle_i_cut.ogg"
    , BOW = SOUND + "bow_shot.ogg",
    LOLHEAD = SOUND + "lolhead.ogg",
    PONY = SOUND + "pony.ogg",
    HAMMER_ATTACK = SOUND + "hummer_attack.ogg";
    /**
     * More sound effects, each resolving to sounds/ followed by its .ogg file name.
     */
    public static String WINGS = SOUND + "wings.ogg",
            BARON_LASER = SOUND + "baron_laser.ogg",
            BARON_PUFF = SOUND + "baron_puff.ogg",
            SWORD_HIT = SOUND + "sword_hit.ogg",
            SWORD_SWING = SOUND + "sword_swing.ogg",
            SHURIKEN_HIT = SOUND + "shuriken_hit.ogg",
            SHURIKEN_FLY = SOUND + "shuriken_fly.ogg";
    public static String
            BRICK_BLOW = SOUND + "brick_blow.ogg",
            SLINGSHOT_SHOOT = SOUND + "slingshot.ogg";
    public static String
            FOOTSTEP = SOUND + "footstep.ogg",
            GRAB = SOUND + "grab.ogg",
            DRILL = SOUND + "drill.ogg";

    //Worm
    public static String THROW = SOUND + "throw.ogg",
    WORM_ROAR = SOUND + "worm_roar.ogg",
    WORM_DIE = SOUND + "worm_die.ogg",
    WORM_BITE= SOUND + "worm_bite.ogg",
    WORM_PREPARE_JUMP= SOUND + "worm_prepare_jump.ogg";



    public static String HEY = SOUND + "hey.ogg",
            MY_LASER = SOUND + "my_laser.ogg";


    public static String MAKARONA_DROP = SOUND + "makarona_drop.ogg",
            STICKY = SOUND + "sticky.ogg",
            MAKARONA_SHOT = SOUND + "makarona_shot.ogg",
            PUNCH = SOUND + "punch.ogg",
            FRYING_PAN_HIT = SOUND + "frying_pan_hit.ogg";
    /**
     * A constant name need not match its file: RAGE_KOKO resolves to sounds/kykareky.ogg. When
     * tracing a file, search by the string value rather than by the constant.
     */
    public static String RAGE_KOKO = SOUND + "kykareky.ogg",
            RAGE_SHOT = SOUND + "rage_shot.ogg";

    //ROCKMAN
    public static String ROCKMAN_PUNCH = SOUND + "rockman_punch.ogg",
    ROCKMAN_SWING = SOUND + "rockman_swing.ogg",
    ROCKMAN_HIT = SOUND + "rockman_hit.ogg";

    public static String  SILENCED_SHOOT = SOUND+"silenced_shoot.ogg",
    PONY_GUN_SHOT = SOUND+"ponygun.ogg";



    public static String FIRE_BALL = SOUND + "fire_ball.ogg",
    FIRE_BALL_HIT = SOUND + "fire_ball_hit.ogg";




    public static String TEXT = SOUND + "text.ogg";

    /**
     * These final fields cannot be reassigned. Their values still depend on SOUND as it stands
     * when the class initialises.
     */
    public static final String SWITCH = SOUND + "switch.ogg";
    public static final String POSITIVE = SOUND + "positive.ogg";
    public static final String BUBBLE_POP = SOUND + "bubble_pop.ogg";
    public static final String BUBBLE_POP_BOSS = SOUND + "bubble_pop_boss.ogg";

    //SHADERS
    public static String STANDART_VERT=SHADER+"standart.vert",
    COLORING_FRAG=SHADER+"coloring.frag",
    RAINBOW_VERT=SHADER+"rainbow.vert",
    RAINBOW_FRAG=SHADER+"rainbow.frag";



//    PETS
    public final static String MEOW = AssetPath.SOUND + "meow.ogg";
    /**
     * Unlike the sound paths, this one has no file extension and gives "skeletons/pet/p_caty".
     */
    public static String PET_CATY = PET+"p_caty";


}
