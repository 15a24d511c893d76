/*
 * Defines every weapon item. createWeaponData builds each entry on ItemDatabase.createData, so
 * weapons do not get the passive stat template; instead it sets the three per-weapon numbers as
 * common stats, adds generated damage and crit percent rolls, and gives the same two skills
 * passive items get. init then chains onto each result a behavior, named either by a string
 * literal or by a behavior class's TAG constant, plus float and string parameters keyed by name.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.dungeon.behaviors.weapon.LaserPistolBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.PlasmaGunBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.ShurikenBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.SlingshotBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.ViktorBehavior;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.Equipment;

public class WeaponDatabase extends ItemDatabase {
    /**
     * Returns the ThingData so init can keep chaining; int literals passed by init widen to float,
     * so w_noobgun's 12 and 2 arrive as 12.0 AMMO and 2.0 RELOAD_DELAY, with 0.4 as SHOT_DELAY.
     */
    private ThingData createWeaponData(String key, float AMMO, float SHOT_DELAY, float RELOAD_DELAY) {
        // Crit rolls here span 1 to 30 where PassiveItemDatabase uses 1 to 10; the ps_hp and
        // ps_defense skills match the passive template exactly.
        return createData(key).Type(Equipment.WEAPON)
                .StatCommon(EStats.AMMO, AMMO, 0, 1, true)
                .StatCommon(EStats.SHOT_DELAY, SHOT_DELAY, 0, 1, true)
                .StatCommon(EStats.RELOAD_DELAY, RELOAD_DELAY, 0, 1, true)
                .GenStatDamage()
                .GenStatPercent(1, EStats.CRIT_DAMAGE, 1, 30, 0)
                .GenStatPercent(1, EStats.CRIT_CHANCE, 1, 30, 0)

                .GenSkill("ps_hp", 50, 1, 5)
                .GenSkill("ps_defense", 50, 1, 5)

                ;
    }

    @Override
    public void init(ObjectMap values) {
        // super.init must come first so createData has the map to write into.
        super.init(values);

        // w_noobgun and w_autoshotgun share ShotgunBehavior; only w_autoshotgun sets shootMaxLen,
        // rayCount and deltaAngle and names a magazine drop.
        createWeaponData("w_noobgun", 12, 0.4f, 2)
                .Behavior("ShotgunBehavior")
                .ParamFloat("pushForceScaleFactor", 1f)
                .ParamFloat("cameraShakeIntensity", 30f)
                .ParamString("shot_sound", AssetPath.SHOTGUN)
                .ParamString("sleeve_name", "shotgun_sleeve");

        // ScarBehaviour is reused by w_autopistol, w_autorifle, w_autorifle_i and w_scar, which
        // differ in numbers, magazine drop and sound; w_autopistol is the one without a
        // shot_sound.
        createWeaponData("w_autopistol", 20, 0.1f, 1)
                .Behavior("ScarBehaviour")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("mag_name", "mag_drop_autopistol");

        // Shares its sound with w_scar, which differs by a 2.5 reload, a camera shake of 20 and
        // its own magazine drop.
        createWeaponData("w_autorifle", 30, 0.2f, 2)
                .Behavior("ScarBehaviour")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("mag_name", "mag_drop_autorifle")
                .ParamString("shot_sound", AssetPath.AUTORIFLE);

        // The glove names no sleeve or magazine drop, only shake and the fireball sound.
        createWeaponData("w_fireglove", 20, 0.3f, 2)
                .Behavior("HellGloveBehavior")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("shot_sound", AssetPath.FIRE_BALL);

        // PlasmaGunBehavior.TAG is shared with w_plazma_rifle; only the pistol also names
        // rifle_sleeve.
        createWeaponData("w_plazma_pistol", 20, 0.1f, 1)
                .Behavior(PlasmaGunBehavior.TAG)
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamString("mag_name", "mag_drop_plazmapistol")
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("shot_sound", AssetPath.LASER);

        // The only weapon with a zero SHOT_DELAY, and the only one that sets animation keys.
        createWeaponData("w_slingshot", 1, 0, 1)
                .Behavior(SlingshotBehavior.TAG)
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("shot_sound", AssetPath.SLINGSHOT_SHOOT)
                .ShootAnimationKey("reload")
                .ReloadAnimationKey("shoot");

        // w_bone_bow and w_bow share BoneBowBehavior and identical numbers, including a
        // RELOAD_DELAY of 0; only the projectile parameter tells them apart.
        createWeaponData("w_bone_bow", 10, 0.5f, 0)
                .Behavior("BoneBowBehavior")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("projectile", "bone_arrow")
                .ParamString("shot_sound", AssetPath.BOW);


        // The one weapon that sets no pushForceScaleFactor.
        createWeaponData("w_grenade_launcher", 6, 1, 3)
                .Behavior("GrenadeLauncherBehavior")
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("shot_sound", AssetPath.GRENADE_SHOOT);

        // rayCount goes in as a float, like every other ParamFloat value.
        createWeaponData("w_autoshotgun", 10, 0.2f, 2)
                .Behavior("ShotgunBehavior")
                .ParamFloat("pushForceScaleFactor", 1f)
                .ParamFloat("cameraShakeIntensity", 30f)
                .ParamFloat("shootMaxLen", 900f)
                .ParamFloat("rayCount", 6f)
                .ParamFloat("deltaAngle", 2f)
                .ParamString("mag_name", "mag_drop_autoshotgun")
                .ParamString("sleeve_name", "shotgun_sleeve")
                .ParamString("shot_sound", AssetPath.AUTO_SHOTGUN)
        ;

        // w_vektor and w_viktor share numbers, sound and the mag_drop_viktor magazine, but use
        // different behaviors and only w_viktor sets lineColor.
        createWeaponData("w_vektor", 25, 0.1f, 1.5f)
                .Behavior("BlackVectorBehavior")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("mag_name", "mag_drop_viktor")
                .ParamString("shot_sound", AssetPath.SILENCED_SHOOT);

        // Smallest ScarBehaviour magazine: AMMO 5 with a 0.5 reload.
        createWeaponData("w_autorifle_i", 5, 0.1f, 0.5f)
                .Behavior("ScarBehaviour")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("mag_name", "mag_drop_autorifle_i")
                .ParamString("shot_sound", AssetPath.AUTORIFLE_I);

        createWeaponData("w_minigun", 40, 0.1f, 3)
                .Behavior("MinigunBehavior")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 30f)
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("mag_name", "mag_drop_minigun")
                .ParamString("shot_sound", AssetPath.MINIGUN)
        ;

        // Shares an AMMO of 1 with w_slingshot, w_shuriken and w_breadrang.
        createWeaponData("w_sniper_rifle", 1, 1, 2)
                .Behavior("SniperBehavior")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 45f)
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("mag_name", "mag_drop_sniper_rifle")
                .ParamString("shot_sound", AssetPath.SNIPER);

        // Only weapon that sets cameraShakeDuration, and its shake of 50 is the highest intensity
        // given to any weapon.
        createWeaponData("w_rocket_launcher", 5, 1f, 3)
                .Behavior("RocketLauncherBehavior")
                .ParamFloat("pushForceScaleFactor", 1f)
                .ParamFloat("cameraShakeIntensity", 50f)
                .ParamFloat("cameraShakeDuration", 2f)
                .ParamString("mag_name", "mag_drop_rocketlauncher")
                .ParamString("shot_sound", AssetPath.ROCKET_SHOOT);

        createWeaponData("w_scar", 30, 0.2f, 2.5f)
                .Behavior("ScarBehaviour")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("mag_name", "mag_drop_scar")
                .ParamString("shot_sound", AssetPath.AUTORIFLE);

        createWeaponData("w_bow", 10, 0.5f, 0)
                .Behavior("BoneBowBehavior")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("projectile", "bow_arrow")
                .ParamString("shot_sound", AssetPath.BOW);

        // Largest AMMO in the list at 50, ahead of w_minigun's 40.
        createWeaponData("w_lightning_gun", 50, 0.1f, 3f)
                .Behavior("LightGunBehavior")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("mag_name", "mag_drop_lightning_gun")
                .ParamString("shot_sound", AssetPath.LIGHTING_SHOOT);

        createWeaponData("w_viktor", 25, 0.1f, 1.5f)
                .Behavior(ViktorBehavior.TAG)
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("mag_name", "mag_drop_viktor")
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("shot_sound", AssetPath.SILENCED_SHOOT)
                .ParamString("lineColor", Colors.RED_LINE_COLOR)
        ;


        // w_shuriken and w_breadrang share ShurikenBehavior and the same 1, 1, 0.1 numbers;
        // w_breadrang adds a fly_skeleton path.
        createWeaponData("w_shuriken", 1, 1, 0.1f)
                .Behavior(ShurikenBehavior.TAG)
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("shot_sound", AssetPath.BOW);

        // Unlike w_plazma_pistol it names no sleeve.
        createWeaponData("w_plazma_rifle", 30, 0.2f, 2)
                .Behavior(PlasmaGunBehavior.TAG)
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamString("mag_name", "mag_drop_plazmarifle")
                .ParamString("shot_sound", AssetPath.LASER);

        createWeaponData("w_breadrang", 1, 1, 0.1f)
                .Behavior(ShurikenBehavior.TAG)
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("fly_skeleton", "skeletons/weapon/breadrang_fly")
                .ParamString("shot_sound", AssetPath.BOW);

        // Names neither a sleeve nor a magazine drop.
        createWeaponData("w_bubpistol", 25, 0.1f, 1f)
                .Behavior("BubpistolBehavior")
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamFloat("cameraShakeIntensity", 20f)
                .ParamString("shot_sound", AssetPath.BUBBLE_POP)
        ;

        // Reuses w_autopistol's magazine drop and numbers (20, 0.1, 1) but uses
        // LaserPistolBehavior and a green line color.
        createWeaponData("w_laser", 20, 0.1f, 1)
                .Behavior(LaserPistolBehavior.TAG)
                .ParamFloat("pushForceScaleFactor", 0f)
                .ParamString("sleeve_name", "rifle_sleeve")
                .ParamString("mag_name", "mag_drop_autopistol")
                .ParamString("shot_sound", AssetPath.LASER)
                .ParamString("lineColor", Colors.GREEN_LINE_COLOR)
        ;
    }
}
