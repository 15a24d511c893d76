/*
 * Projectile fired by monsters at the hero. It counts a hit when its game object overlaps the
 * hero's. A hit first stops the bullet, then damages the hero with the monster model's damage
 * scaled by damageScale. The hero is looked up by name in onAttach, and setMonsterModel must be
 * called before a hit can happen.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.MonsterModel;

public class EnemyBullet extends Bullet {

    private SimpleHeroBehavior heroBehavior;

    private MonsterModel monsterModel;
    /**
     * Multiplier applied to the model's damage; 1 leaves it unchanged.
     */
    private float damageScale = 1;

    @Override
    protected void checkTargetsCollision() {
        if (go.overlaps(heroBehavior.go))
            onTargetHit();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The hero's game object must already exist when this bullet is attached.
        heroBehavior = GameObject.find(GONames.HERO).getBehavior(SimpleHeroBehavior.class);
    }

    @Override
    protected void onTargetHit() {
        // The stop comes before the damage. In skeleton subclasses, stopping plays the death
        // animation instead of removing the object.
        super.onTargetHit();
        heroBehavior.damage(monsterModel.calcDamage().scale(damageScale));
    }

    public void setDamageScale(float damageScale) {
        this.damageScale = damageScale;
    }

    public void setMonsterModel(MonsterModel monsterModel) {
        this.monsterModel = monsterModel;
    }

    @Override
    protected void stopBullet() {
        isReady = false;
        super.stopBullet();
    }
}
