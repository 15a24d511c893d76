/*
 * Makes a pet follow the hero along the x axis and keeps it drawn one layer below the hero. Each
 * frame, onUpdate runs a two-state machine, IDLE and WALK, and switches state using the distance
 * measured on the previous frame, then measures it again. onStart must run before any update,
 * because it looks up the sibling skeleton, body and movement behaviors and the hero object that
 * every other method uses.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.esotericsoftware.spine.AnimationStateData;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.model.ThingModel;

public class SimplePetBehavior extends Behavior {
    protected static final int IDLE = 0;

    protected static final int WALK = 1;
    protected static final float MIN_DST_TO_HERO = 100;
    private Actor heroActor;
    protected int state = IDLE;

    protected float targetDst = 0;
    protected float targetDirX = 0;
    protected MovingJumping movingJumping;
    protected BodyBehavior bodyBehavior;
    protected SkeletonBehavior skeletonBehavior;
    protected SpineSkeletonActor petActor;
    public ThingModel thingModel;
    protected GameObject heroGO;
    protected static float MIX_TIME = 0.2f;

    protected static String IDLE_ANIM = "idle";
    protected static String WALK_ANIM = "walk";

    public SimplePetBehavior(ThingModel petModel) {
        thingModel = petModel;
    }

    protected void checkHeroZIndex() {

        // The layer is clamped at 0, so a hero at z-index 5 puts the pet at 4, and a hero at 0
        // leaves the pet at 0.
        int petZIndex = Math.max(0, heroActor.getZIndex() - 1);
        petActor.setZIndex(petZIndex);
    }

    protected void moveToTargetDirX() {
        // targetDirX is the sign of pet x minus hero x, so negating it moves toward the hero: pet
        // at 300 and hero at 100 gives a direction of 1 and move(-PET_MOVE_VALUE).
        movingJumping.move(-targetDirX * Balance.PET_MOVE_VALUE);
    }

    protected void onIdle(float deltaTime) {
        // targetDst still holds last frame's value and starts at 0, so the first frame stays idle;
        // a distance of exactly 100 keeps either state unchanged.
        if (targetDst > MIN_DST_TO_HERO)
            setWalkState();
        setTargetDirAndDst(heroGO);

    }

    @Override
    public void onStart() {
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        petActor = skeletonBehavior.getActor();
        petActor.setTouchable(Touchable.disabled);
        bodyBehavior = go.getBehavior(BodyBehavior.class);
        movingJumping = go.getBehavior(MovingJumping.class);

        // target the hero
        heroGO = GameObject.find(GONames.HERO);
        heroActor = heroGO.getBehavior(RagdollBehavior.class).getActor();
        // The pet spawns on the hero, so its first measured distance is near zero.
        bodyBehavior.setWorldPosition(heroGO.position);
        setUpMix();
        playIdle();
    }

    @Override
    public void onUpdate(float deltaTime) {
        checkHeroZIndex();
        switch (state) {
            case IDLE: {
                onIdle(deltaTime);
                break;
            }
            case WALK: {
                onWalk(deltaTime);
                break;
            }
        }
    }

    protected void onWalk(float deltaTime) {
        // This is the same threshold as onIdle but with a strict opposite test, so the pet leaves
        // WALK only once it is closer than 100.
        if (targetDst < MIN_DST_TO_HERO) {
            setIdleState();
        } else {
            moveToTargetDirX();
        }
        setTargetDirAndDst(heroGO);
    }

    protected void playIdle() {
        petActor.playAnimation(IDLE_ANIM, true);
    }

    protected void playWalk() {
        petActor.playAnimation(WALK_ANIM, true);
    }

    protected void setIdleState() {
        state = IDLE;
        playIdle();
    }

    protected void setTargetDirAndDst(GameObject target) {
        // A positive dX means the pet is to the right of the hero; when both share the same x,
        // signum gives 0, so there is no flip and no movement.
        float dX = go.position.x - target.position.x;
        targetDst = Math.abs(dX);
        targetDirX = Math.signum(dX);
        skeletonBehavior.setFlipX(targetDirX > 0);
    }

    /**
     * Gives every pair of the two looping animations, including an animation to itself, a 0.2
     * second blend.
     */
    protected void setUpMix() {
        AnimationStateData data = petActor.getAnimationState().getData();
        data.setMix(WALK_ANIM, IDLE_ANIM, MIX_TIME);
        data.setMix(IDLE_ANIM, WALK_ANIM, MIX_TIME);
        data.setMix(WALK_ANIM, WALK_ANIM, MIX_TIME);
        data.setMix(IDLE_ANIM, IDLE_ANIM, MIX_TIME);
    }

    protected void setWalkState() {
        state = WALK;
        playWalk();
    }


}
