/*
 * Runs a boss that makes common attacks while a 5-second timer counts toward a special attack.
 * When the timer fires, a hero within 200 units horizontally gets a hammer swing; otherwise a bow
 * animation plays, and its event spawns an arrow aimed at the hero. During the hammer state, each
 * update moves the hammer part's body onto its slot and damages an overlapping hero once per
 * swing. Finishing either attack animation returns the boss to moving. A looping wing sound starts
 * in onStart and stops on death.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdoll;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.MonsterModel;

import java.util.Iterator;

public class KupidonBehavior extends SimpleBossBehavior {
    private static String BOW = "arrow";
    private static String HAMMER = "hammer";
    private static String HAMMER_ATTACK_KEY = "attack2";
    private static String BOW_ATTACK_KEY = "attack1";
    private static String DEFAULT_PROJECTILE_TEXTURE = "kupidon_arrow";
    private static String BOW_EVENT = "bow_event";
    public static String TAG = "KupidonBehavior";
    /**
     * Custom values stored in the inherited state field; only the hammer state pauses the common
     * attack and the timer.
     */
    private static final int HAMMER_ATTACK_STATE = 10;
    private static final int BOW_ATTACK_STATE = 11;
    /**
     * Length of the arrow's velocity vector.
     */
    private static float SHOOT_VELOCITY = 70;
    /**
     * Multipliers passed to scale on the model's calculated damage: 3 for the hammer, 1 for the
     * bow.
     */
    private static float HAMMER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 3;
    private static float BOW_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 1;
    /**
     * Compared against the horizontal distance only.
     */
    private static float NEAR_DISTANCE = 200f;
    private Bone crossbowBone;
    private Attack hammerAttack;
    private DarkTimer superAttackTimer = new DarkTimer(5f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            if (isHeroNear()) {
                startHammerAttack();
            } else {
                startBowAttack();
            }
        }
    });
    private Vector2 heroPosition = new Vector2();

    public KupidonBehavior(MonsterModel mm) {
        super(mm);
    }

    private void checkHammerAttack() {
        // Collision uses the axis-aligned bounding box of the hammer part's polygon.
        Rectangle r = hammerAttack.getRagdollPart().polygon.getBoundingRectangle();
        if (hero.overlaps(r) && !hammerAttack.isHit()) {
            heroBehavior.damage(monsterModel.calcDamage().scale(HAMMER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
            hammerAttack.setHit(true);
        }
    }

    /**
     * Returns a new, unhit Attack for the first part whose slot name contains the substring, or
     * null if none does.
     */
    private Attack getAttack(String slotName) {
        Iterator iterator = ragdoll.getParts().iterator();
        while (iterator.hasNext()) {
            SpineRagdollPart part = (SpineRagdollPart) iterator.next();
            if (part.slotName.contains(slotName)) {
                return new Attack(part, false);
            }
        }
        return null;
    }

    private boolean inSuperAttackState() {
        return state == HAMMER_ATTACK_STATE;
    }

    private void initHammerAttack() {
        // Replaces the hammer Attack with a fresh one whose hit flag is false.
        hammerAttack = getAttack(HAMMER);
    }

    private boolean isHeroNear() {
        return Math.abs(hero.position.x - go.position.x) < NEAR_DISTANCE;
    }

    private void startBowAttack() {
        state = BOW_ATTACK_STATE;
        // No arrow is created here; shootArrow runs on the animation's bow event.
        ragdoll.playAnimation(BOW_ATTACK_KEY, false);
    }

    private void startHammerAttack() {
        state = HAMMER_ATTACK_STATE;
        ragdoll.playAnimation(HAMMER_ATTACK_KEY, false);
        // Re-arms the swing so it can deal damage once.
        hammerAttack.setHit(false);
        SoundManager.ins().playSound(AssetPath.HAMMER_ATTACK);
    }

    private void updatePolyForHammer() {
        initHammerAttack();
        boolean flipX = ragdoll.getFlipX();
        SpineRagdoll.updateBodyFollowSlot(hammerAttack.getRagdollPart(), false, flipX);
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry animationName) {
        String name = animationName.getAnimation().getName();
        if (name.equals(HAMMER_ATTACK_KEY)) {
            startMove();
        } else if (name.equals(BOW_ATTACK_KEY)) {
            startMove();
        }
    }

    @Override
    protected void onAnimationEvent(Event e) {
        // Any event whose name contains BOW_EVENT fires one arrow.
        if (e.getData().getName().contains(BOW_EVENT)) {
            shootArrow();
        }
    }

    @Override
    protected void onMonsterDie(boolean silent) {
        super.onMonsterDie(silent);
        SoundManager.ins().stopLoopSound(AssetPath.WINGS);
    }

    @Override
    public void onStart() {
        super.onStart();
        initHammerAttack();
        // Spine's findBone returns null if no bone has this name.
        crossbowBone = ragdoll.getSkeleton().findBone(BOW);
        SoundManager.ins().playSound(AssetPath.WINGS, true);
    }

    @Override
    public void onUpdate(float dt) {
        updateHealthBarPosition();
        updateHeroTarget(dt);
        if (!heroBehavior.isDie() && !isDie() && !inSuperAttackState()) {
            checkCommonAttack(dt);
            superAttackTimer.update(dt);
        }
        // Once the swing hits, this block is skipped, so the fresh unhit Attack from
        // updatePolyForHammer is created only until the hit is recorded.
        if (state == HAMMER_ATTACK_STATE && !hammerAttack.isHit()) {
            updatePolyForHammer();
            checkHammerAttack();
            updateHeroPositionTimer.reset();
        }
        updateStates(dt);
    }

    public void shootArrow() {
        // The arrow's damage is fixed at creation from the model's current calculated damage.
        float dmg = this.monsterModel.calcDamage().scale(BOW_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS).getValue();
        Vector2 startPosition = tmp.set(this.crossbowBone.getWorldX(), this.crossbowBone.getWorldY());
        // A unit vector from the bow bone to the hero, scaled by 70. With the bone at (0,0) and
        // the hero at (30,40), this gives (0.6,0.8)·70 = (42,56). The heroPosition field holds the
        // result, and the arrow copies it.
        Vector2 shootVelocity = this.heroPosition.set(this.hero.position).sub(startPosition).nor().scl(SHOOT_VELOCITY);
        GameObject bow$$ = KupidonArrowBehavior.createKupidonBowArrow(DEFAULT_PROJECTILE_TEXTURE, shootVelocity, dmg);
        KupidonArrowBehavior bulletBehavior = bow$$.getBehavior(KupidonArrowBehavior.class);
        BodyBehavior bulletBody = bow$$.getBehavior(BodyBehavior.class);
        // The body starts at the bow bone, rotated like it.
        bulletBody.setWorldTransform(startPosition.x, startPosition.y, crossbowBone.getWorldRotationX());
        bulletBehavior.setVelocity(shootVelocity);
        SoundManager.ins().playSound(AssetPath.BOW);
    }

    /**
     * Pairs a ragdoll part with a flag that limits its damage to once per swing.
     */
    private class Attack {
        private SpineRagdollPart ragdollPart;
        private boolean hit;

        public Attack(SpineRagdollPart r, boolean b) {
            ragdollPart = r;
            hit = b;
        }

        private boolean isHit() {
            return hit;
        }

        private void setHit(boolean hit) {
            this.hit = hit;
        }

        public SpineRagdollPart getRagdollPart() {
            return ragdollPart;
        }
    }
}
