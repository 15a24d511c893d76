/*
 * Hero projectile drawn as a Spine skeleton, with the same monster hit logic as HeroBullet. Each
 * frame it scans for started, living monsters in the dungeon whose rectangles overlap its own,
 * asks the ragdoll for the struck part, and deals the hero's damage times percent. A kill adds a
 * jiggled impulse. Because it extends SkeletonBullet, stopping plays the death animation instead
 * of removing the object at once.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.Damage;

public class HeroSkeletonBullet extends SkeletonBullet {
    /**
     * Damage multiplier; onResetAfterPool returns it to 1.
     */
    public float percent = 1;

    @Override
    protected void checkTargetsCollision() {
        // Only the first overlapping monster is hit each frame.
        for (GameObject monster : GameObject.gameObjects) {
            if (!monster.name.contains(GONames.MONSTER)) continue;

            if (!DungeonBuilder.contains(monster)) continue;

            SimpleMonsterLogic monsterLogic = monster.getBehavior(SimpleMonsterLogic.class);

            // Every monster-named object must have a SimpleMonsterLogic.
            if (monsterLogic.needStart || monsterLogic.isDie()) continue;

            if (monster.getRectangle().overlaps(go.getRectangle())) {
                hitGo = monster;
                this.onTargetHit();
                break;
            }
        }
    }

    @Override
    public void onResetAfterPool() {
        // SkeletonBullet's reset restores the idle animation, visibility and the disarmed state
        // before percent is reset.
        super.onResetAfterPool();
        percent = 1;
    }

    @Override
    protected void onTargetHit() {
        RagdollBehavior ragdollBehavior = hitGo.getBehavior(RagdollBehavior.class);

        SpineRagdollPart bone = ragdollBehavior.getRagdoll().getBulletHitPart(go);
        // With no part found, the bullet keeps flying and is tested again next frame.
        if (bone == null)
            return;

        SimpleMonsterLogic logic = hitGo.getBehavior(SimpleMonsterLogic.class);
        if (logic != null && !logic.isDie()) {
            Damage damage = hero.calcDamage();
            // Example: hero damage 40 with percent 1.5 deals 60.
            logic.damage(damage.setValue(damage.getValue() * percent), bone, pushScaleFactor, Damage.BULLET);
            // This leads to SkeletonBullet.stopBullet, so the death animation starts here.
            super.onTargetHit();
            if (logic.isDie()) {
                // The impulse reuses shootDir in place: length 15000, turned by -30 to 30 degrees.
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
