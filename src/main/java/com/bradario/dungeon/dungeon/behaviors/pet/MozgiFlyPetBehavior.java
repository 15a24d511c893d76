/*
 * Pet that latches onto the head of a living monster and damages it on a timer. While it has no
 * target, it follows the hero and scans every frame for a monster with a head part. With a target,
 * it moves targetStub to the head bone's world position each frame and either flies toward it or,
 * within 100 units horizontally, pins its body 25 units above the head and attacks. A dead target
 * is dropped, and the search resumes on the next frame.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.esotericsoftware.spine.Bone;

import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.BloodActor;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;

public class MozgiFlyPetBehavior extends FlyPetBehavior {
    protected static final float ATTACK_HERO_PERCENT = 0.15f;


    private RagdollBehavior targetRagdoll = null;
    private SimpleMonsterLogic targetMonster = null;
    private Bone targetBone = null;
    /**
     * Holds a position that is moved onto the target bone each frame, so the fly behavior can
     * follow a bone, which is not a game object.
     */
    private GameObject targetStub = GameObject.create("target_stub");
    private Hero hero;

    public MozgiFlyPetBehavior(ThingModel model) {
        super(model);
        // The hero must already exist in GameManager when this pet is constructed.
        hero = GameManager.getInstance().getHero();
    }

    /**
     * Ticked only while latched on, so each timer period deals 15% of the hero's current damage as
     * melee damage and spawns blood at the head. For example, 40 damage becomes 6 per tick.
     */
    private DarkTimer damageTimer = new DarkTimer(0.5f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            Damage damage = hero.calcDamage();
            damage = damage.setValue(damage.getValue() * ATTACK_HERO_PERCENT);
            targetMonster.damage(damage, null, 0, Damage.MELEE);
            BloodActor.create(targetStub.position.x, targetStub.position.y);
        }
    });

    private void playAttack() {
        if (!petActor.isPlayingAnimation("attack")) {
            petActor.playAnimation("attack", true);
        }
    }

    /**
     * Takes the first living monster, in gameObjects order, that has both RagdollBehavior and
     * SimpleMonsterLogic and a ragdoll part whose slot name contains "head". If none is found, the
     * target and the bone are cleared.
     */
    public void findMonsterWithHead() {

        for (GameObject go : GameObject.gameObjects) {
            RagdollBehavior behavior = go.getBehavior(RagdollBehavior.class);
            SimpleMonsterLogic monster = go.getBehavior(SimpleMonsterLogic.class);

            if (behavior != null && monster != null) {
                if (monster.isDie()) {
                    continue;
                }
                for (SpineRagdollPart p : behavior.getParts()) {
                    if (p.slotName.contains("head")) {
                        targetMonster = monster;
                        targetBone = p.bone;
                        targetRagdoll = behavior;
                        return;
                    }
                }
            }
        }

        targetMonster = null;
        targetBone = null;

    }

    @Override
    public void onUpdate(float delta) {
        checkHeroZIndex();
        if (targetMonster != null) {
            if (targetMonster.isDie()) {
                targetMonster = null;
                return;
            }

            targetStub.position.x = targetBone.getWorldX();
            targetStub.position.y = targetBone.getWorldY();

            // This 100-unit window matches the minDist passed to fly in the other branch.
            if (Math.abs(go.position.x - targetStub.position.x) <= 100) {
                petActor.setFlipX(targetRagdoll.getFlipX());
                bodyBehavior.setWorldTransform(targetStub.position.x, targetStub.position.y + 25, 0);
                damageTimer.update(delta);
                petActor.toFront();
                playAttack();
            } else {
                bodyBehavior.setWorldTransform(go.position.x, go.position.y, 0);
                flyBehavior.fly(targetStub, Balance.PET_MOVE_VALUE, 100);
                playIdle();
            }

        } else {
            bodyBehavior.setWorldTransform(go.position.x, go.position.y, 0);
            moveToHero();
            findMonsterWithHead();
            playIdle();
        }
    }

    @Override
    protected void playIdle() {
        if (!petActor.isPlayingAnimation("idle")) {
            petActor.playAnimation("idle", true);
        }
    }
}
