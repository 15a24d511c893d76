/*
 * Rifle weapon that, on each shoot and after the shell ejector's own handling, spawns a bullet
 * entity. It launches the bullet's HomingShotBehavior from the muzzle toward the target at
 * projectileSpeed, with the weapon's spread, and attaches a BulletHitEffect to it. deactivate sets
 * ready back to true after the base deactivation.
 */
package com.bradario.dungeon.ai.shoot;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.DungeonBuilder;
import com.bradario.dungeon.game.entity.behavior.BulletHitEffect;
import com.bradario.dungeon.ai.chase.HomingShotBehavior;
import com.bradario.dungeon.ai.enemy.weapon.rifle.RifleShellEjector;
import com.bradario.dungeon.hero.WeaponModel;

public class BulletShooter extends RifleShellEjector {
    /**
     * Static, so every instance and subclass shares this name and speed.
     */
    protected static String projectileName = "bullet";
    protected static float projectileSpeed = 2000;

    public BulletShooter(WeaponModel weaponStats) {
        super(weaponStats);
    }

    @Override
    public void shoot() {
        super.shoot();
        Vector2 from = getMuzzlePos();
        Vector2 lastPos = getTargetPos();
        Entity projectile = DungeonBuilder.spawn(projectileName);

        HomingShotBehavior behavior = projectile.get(HomingShotBehavior.class);
        behavior.launch(from, lastPos, projectileSpeed);
        behavior.setAngleOffset(spreadAngle);
        behavior.entity.add(new BulletHitEffect());
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // Runs after super.deactivate, so it replaces whatever ready value that call left.
        ready = true;
    }
}
