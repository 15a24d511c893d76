/*
 * Hero projectile that tests monsters by rectangle. Each frame it scans every game object for a
 * started, living monster inside the dungeon, and stops at the first one whose rectangle overlaps
 * its own. The ragdoll then picks the part the bullet struck. That part takes the hero's computed
 * damage times percent, and a killing hit also throws the body with a strong, randomly turned
 * impulse.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.Damage;

public class HeroBullet extends Bullet {
    /**
     * Damage multiplier; onResetAfterPool returns it to 1.
     */
    public float percent = 1;

    @Override
    protected void checkTargetsCollision() {
        // The scan breaks after the first overlap, so a bullet hits at most one monster per frame.
        for (GameObject monster : GameObject.gameObjects) {
            if (!monster.name.contains(GONames.MONSTER)) continue;

            if (!DungeonBuilder.contains(monster)) continue;

            SimpleMonsterLogic monsterLogic = monster.getBehavior(SimpleMonsterLogic.class);

            // Any object whose name contains the monster name must carry a SimpleMonsterLogic.
            if (monsterLogic.needStart || monsterLogic.isDie()) continue;

            if (monster.getRectangle().overlaps(go.getRectangle())) {
                hitGo = monster;
                onTargetHit();
                break;
            }
        }
    }

    @Override
    public void onResetAfterPool() {
        super.onResetAfterPool();
        percent = 1;
    }

    @Override
    protected void onTargetHit() {
        RagdollBehavior ragdollBehavior = hitGo.getBehavior(RagdollBehavior.class);

        SpineRagdollPart bone = ragdollBehavior.getRagdoll().getBulletHitPart(go);
        // If no part matches, nothing is damaged and the bullet is not stopped, so it flies on and
        // is tested again next frame.
        if (bone == null)
            return;

        SimpleMonsterLogic logic = hitGo.getBehavior(SimpleMonsterLogic.class);
        if (logic != null && !logic.isDie()) {
            Damage damage = hero.calcDamage();
            // Example: hero damage 40 with percent 0.5 deals 20.
            logic.damage(damage.setValue(damage.getValue() * percent), bone, pushScaleFactor, Damage.BULLET);
            // Stops the bullet through Bullet's hook. This only happens when the monster has logic
            // and was alive.
            super.onTargetHit();
            if (logic.isDie()) {
                // shootDir is changed in place to a 15000-long impulse turned by -30 to 30
                // degrees.
                shootDir.setLength(15000);
                shootDir.setAngle(shootDir.angle() + getJiggle());
                logic.addImpulse(bone, shootDir);
            }
        }
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
