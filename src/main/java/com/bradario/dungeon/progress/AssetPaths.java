/*
 * Central table of asset path strings, each built once at class initialization by joining a folder
 * prefix with a file name. Folder fields end in a slash so a file name can be appended with no
 * separator. Derived fields copy the prefix value current when the class loads. Most fields are
 * public, static and non-final, so any code may reassign them, but reassigning a folder later does
 * not rebuild the paths already derived from it.
 */
package com.bradario.dungeon.progress;

/**
 * This class contains all paths that we used.
 */

public class AssetPaths {
    //Folders.
    public static String skeletonsDir = "skeletons/"; //Has a slash.
    /**
     * Each subfolder is built by concatenation: "skeletons/" + "fx/" gives "skeletons/fx/".
     * Without the trailing slash on skeletonsDir this would become "skeletonsfx/". Java rejects a
     * forward reference to a static field by simple name in an initializer, so skeletonsDir must
     * stay declared above these lines.
     */
    public static String fxDir = skeletonsDir + "fx/"; //Has a slash.
    public static String heroDir = skeletonsDir + "hero/"; //Has a slash.
    public static String monsterDir = skeletonsDir + "monster/"; //Has a slash.
    public static String otherDir = skeletonsDir + "other/"; //Has a slash.
    public static String petDir = skeletonsDir + "pet/"; //Has a slash.
    public static String weaponDir = skeletonsDir + "weapon/"; //Has a slash.
    public static String storyDir = skeletonsDir + "story/"; //Has a slash.
    /**
     * Music, sounds and shaders sit at the top level, not under skeletonsDir, so changing
     * skeletonsDir leaves them alone.
     */
    public static String musicDir = "music/";//Has a slash.
    public static String soundsDir = "sounds/";//Has a slash.
    public static String shadersDir = "shaders/";//Has a slash.

    //Files.
    public static String menuMusic = musicDir + "menu_music.mp3";
    /**
     * Each file path copies musicDir or soundsDir at class initialization; for example,
     * headshotSound below becomes "sounds/headshot_my_short.mp3". Changing the folder field
     * afterwards does not update these strings.
     */
    public static String hellZoneMusic = musicDir + "hell_zone.mp3";
    public static String dungeonZoneMusic = musicDir + "dungeon_zone.mp3";
    public static String cityZoneMusic = musicDir + "city_zone.mp3";

    public static String explosionSound = soundsDir + "explosion.mp3";
    public static String grenadeShootSound = soundsDir + "grenade_shoot.mp3";
    public static String magnumShootSound = soundsDir + "magnum_shoot.mp3";
    public static String gunReloadSound = soundsDir + "gun_reload.mp3";
    public static String rocketShootSound = soundsDir + "rocket_shoot.mp3";
    public static String gettingDamageSound = soundsDir + "getting_damage.mp3";
    public static String lightingSound = soundsDir + "lighting.mp3";
    public static String collectSound = soundsDir + "collect.mp3";
    public static String levelUpSound = soundsDir + "levelup.mp3";
    public static String headshotSound = soundsDir + "headshot_my_short.mp3";
    public static String laughSound = soundsDir + "laugh.mp3";
    public static String bossKillSound = soundsDir + "bosskill.mp3";
    public static String buySound = soundsDir + "buy.mp3";
    public static String cantBuySound = soundsDir + "cant_buy.mp3";
    public static String openWindowSound = soundsDir + "open_window.mp3";
    public static String laserSound = soundsDir + "laser.mp3";
    public static String minigunCutSound = soundsDir + "minigun_cut.mp3";
    public static String shotgunCutSound = soundsDir + "shotgun_cut.mp3";
    public static String autoShotgunSound = soundsDir + "auto_shotgun.mp3";
    public static String sniperCutSound = soundsDir + "sniper_cut.mp3";
    public static String autorifleCutSound = soundsDir + "autorifle_cut.mp3";
    public static String autorifleICutSound = soundsDir + "autorifle_i_cut.mp3";
    public static String bowShotSound = soundsDir+ "bow_shot.mp3";
    public static String wingsSound = soundsDir + "wings.mp3";
    public static String swordHitSound = soundsDir + "sword_hit.mp3";
    public static String shurikenHitSound = soundsDir + "shuriken_hit.mp3";
    public static String shurikenFlySound = soundsDir + "shuriken_fly.mp3";
    public static String brickBlowSound = soundsDir + "brick_blow.mp3";
    public static String slingshotSound = soundsDir + "slingshot.mp3";
    public static String heySound = soundsDir + "hey.mp3";
    public static String fryingPanHitSound = soundsDir + "frying_pan_hit.mp3";
    public static String kykarekySound = soundsDir + "kykareky.mp3";
    public static String rockmanPunchSound = soundsDir + "rockman_punch.mp3";
    public static String rockmanHitSound = soundsDir + "rockman_hit.mp3";
    public static String silencedShootSound = soundsDir + "silenced_shoot.mp3";
    public static String fireBallSound = soundsDir + "fire_ball.mp3";
    public static String fireBallHitSound = soundsDir + "fire_ball_hit.mp3";
    public static String textSound = soundsDir + "text.mp3";
    /**
     * These four are final, so unlike the fields above they cannot be reassigned. soundsDir is not
     * final, so they are not compile-time constants and are still computed when the class
     * initializes.
     */
    public static final String switchSound = soundsDir + "switch.mp3";
    public static final String positiveSound = soundsDir + "positive.mp3";
    public static final String bubblePopSound = soundsDir + "bubble_pop.mp3";
    public static final String bubblePopBossSound = soundsDir + "bubble_pop_boss.mp3";

    /**
     * The name is spelled "standart.vert" and resolves to "shaders/standart.vert", so the asset
     * file has to carry exactly that name.
     */
    public static String standardVertShader = shadersDir + "standart.vert";
    public static String coloringFragShader = shadersDir + "coloring.frag";
    public static String rainbowVertShader = shadersDir + "rainbow.vert";
    public static String rainbowFragShader = shadersDir + "rainbow.frag";

    /**
     * Written as a full literal rather than built from a folder field, so reassigning any
     * directory field does not move it.
     */
    public static String comicUiSkin = "skins/comic-ui.json";

    /**
     * Carries no file extension and resolves to "skeletons/pet/p_caty". It is a base name in the
     * same form as BloodEffect's fxDir + "blood", which is passed to loadSkeleton.
     */
    public static String petCatyTexture = petDir+"p_caty";

    static {
        //Sound paths that are built but not kept anywhere.
        String firegunCutSound = soundsDir + "firegun_cut.mp3";
        // Static initializers and static blocks run in textual order, so soundsDir is already set
        // when this block runs. Each string here is a local and lives only inside the block.
        String lolheadSound = soundsDir + "lolhead.mp3";
        String ponySound = soundsDir + "pony.mp3";
        String hummerAttackSound = soundsDir + "hummer_attack.mp3";
        String baronLaserSound = soundsDir + "baron_laser.mp3";
        String baronPuffSound = soundsDir + "baron_puff.mp3";
        String swordSwingSound = soundsDir + "sword_swing.mp3";
        String footstepSound = soundsDir + "footstep.mp3";
        String grabSound = soundsDir + "grab.mp3";
        String drillSound = soundsDir + "drill.mp3";
        String throwSound = soundsDir + "throw.mp3";
        String wormRoarSound = soundsDir + "worm_roar.mp3";
        String wormDieSound = soundsDir + "worm_die.mp3";
        String wormBiteSound = soundsDir + "worm_bite.mp3";
        String wormPrepareJumpSound = soundsDir + "worm_prepare_jump.mp3";
        String myLaserSound = soundsDir + "my_laser.mp3";
        String makaronaDropSound = soundsDir + "makarona_drop.mp3";
        String stickySound = soundsDir + "sticky.mp3";
        String makaronaShotSound = soundsDir + "makarona_shot.mp3";
        String punchSound = soundsDir + "punch.mp3";
        String rageShotSound = soundsDir + "rage_shot.mp3";
        String rockmanSwingSound = soundsDir + "rockman_swing.mp3";
        String ponygunSound = soundsDir + "ponygun.mp3";
        String meowSound = soundsDir + "meow.mp3";
    }
}
