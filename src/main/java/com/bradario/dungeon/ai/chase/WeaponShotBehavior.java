/*
 * Enemy shot that damages the hero. Each tick it checks collision with the hero entity found at
 * init. On contact it stops the shot, then passes the ammo type's damage, scaled by ammoScale, to
 * the hero's takeHit.
 */
package com.bradario.dungeon.ai.chase;

import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.Groups;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.hero.MonsterModel;

/**
 * Shot that damages the hero on contact.
 */
public class WeaponShotBehavior extends ShotBehavior {
    private PlayerUnit owner;
    private MonsterModel ammoType;
    private float ammoScale = 1f;

    @Override
    protected void onFire() {
        // The shot is stopped before damage is dealt, and setAmmoType must have been called by
        // then.
        super.onFire();
        DamageLevel damage = ammoType.getRarity();
        damage.scale(ammoScale);
        owner.takeHit(damage);
    }

    @Override
    protected void stop() {
        active = false;
        super.stop();
    }

    public void setAmmoScale(float ammoScale) {
        this.ammoScale = ammoScale;
    }

    public void setAmmoType(MonsterModel ammoType) {
        this.ammoType = ammoType;
    }

    @Override
    public void init() {
        super.init();
        // An entity in the HERO group must exist when init runs.
        owner = Entity.findByGroup(Groups.HERO).getComponent(PlayerUnit.class);
    }


    @Override
    protected void onTick() {
        if (entity.collidesWith(owner.entity)) {
            onFire();
        }
    }

}
