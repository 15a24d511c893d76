/*
 * Rifle-based weapon that, after the rifle's own fire step, spawns a plasma charge projectile from
 * the muzzle along the aim at speed 1500.
 */
package com.bradario.dungeon.weapon.behavior;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.game.DungeonBuilder;
import com.bradario.dungeon.ai.enemy.weapon.rifle.RifleShellEjector;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.hero.WeaponModel;

public class PlasmaGunBehavior extends RifleShellEjector {

    public static String TAG = "PlasmaGunBehavior";

    private static String CHARGE_PATH = AssetPaths.weaponDir + "plasma_charge";

    private static float SPEED = 1500f;

    public PlasmaGunBehavior(WeaponModel weapon) {
        super(weapon);
        // This is set after the super constructor, so any offset it chose is replaced by 0 for
        // spawned charges.
        angleOffset = 0f;
    }

    @Override
    public void fire() {
        super.fire();
        Vector2 aim = getAim(), muzzle = getMuzzle();
        DungeonBuilder.spawnProjectile(CHARGE_PATH, angleOffset, aim, muzzle, SPEED, false);
    }
}
