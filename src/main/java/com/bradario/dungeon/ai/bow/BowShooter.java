/*
 * Enemy weapon that fires a projectile each time its spawn animation sends an event whose name
 * contains SHOOT_EVENT. On that event it plays the fire sound and builds a projectile of the type
 * chosen by loadProjectileType. It then launches the projectile's HomingShotBehavior from the
 * muzzle toward the target at arrowSpeed, with the weapon's spread. loadProjectileType must run
 * before the first shoot event, since projectileType is null until then.
 */
package com.bradario.dungeon.ai.bow;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.Constants;
import com.bradario.dungeon.game.entity.Projectile;
import com.bradario.dungeon.weapon.behavior.EnemyBase;
import com.bradario.dungeon.ai.chase.HomingShotBehavior;
import com.bradario.dungeon.ai.chase.LaserBehavior;
import com.bradario.dungeon.ai.chase.ShotBehavior;
import com.bradario.dungeon.hero.WeaponModel;

import com.esotericsoftware.spine.Event;

public class BowShooter extends EnemyBase {
    /**
     * Static, so every BowShooter shares this launch speed and changing it affects all of them.
     */
    protected static float arrowSpeed = 1500;
    private String projectileType;

    public BowShooter(WeaponModel weapon) {
        super(weapon);
        ready = true;
        charging = false;
    }

    public static Entity createProjectile(String projectileType) {
        Entity entity = Entity.load(Constants.PROJECTILE_PATH + projectileType, true);
        Projectile projectile;
        LaserBehavior bow;

        // an already spawned entity keeps its components
        if (entity.spawned) {
            projectile = entity.get(Projectile.class);
            bow = entity.get(LaserBehavior.class);
        } else {
            projectile = new Projectile(projectileType);
            entity.add(projectile);
            bow = new LaserBehavior();
            entity.add(bow);
        }

        // Runs on both the reused and the freshly built path, so a reused entity is relabelled
        // with the requested type.
        projectile.getSprite().setActorName(projectileType);
        return entity;
    }

    @Override
    protected void onSpawnEvent(Event event) {
        String eventName = event.a().c();

        if (eventName.contains("SHOOT_EVENT")) {
            SoundManager.getInstance().play(fireSound);
            Entity hBody = createProjectile(projectileType);
            Vector2 startPos = getMuzzlePos();
            Vector2 endPos = getTargetPos();

            ShotBehavior behavior = hBody.get(HomingShotBehavior.class);
            behavior.launch(startPos, endPos, arrowSpeed);
            behavior.setAngleOffset(spreadAngle);
        }
    }

    @Override
    public void shoot() {
        super.shoot();
    }

    @Override
    public void loadProjectileType() {
        super.loadProjectileType();
        // Falls back to bow_arrow when the weapon data has no projectile key; createProjectile
        // appends the value to PROJECTILE_PATH.
        projectileType = weapon.getData().getString("projectile",
                "bow_arrow");
    }
}
