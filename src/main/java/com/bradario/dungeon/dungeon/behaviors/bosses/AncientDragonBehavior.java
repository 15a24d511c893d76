/*
 * Boss AI that walks toward the hero and uses one of two randomly chosen attacks. Below 30% health
 * it moves slower and loops a different animation. startAttack applies damage at once and sets
 * state 1. When either attack animation completes, startMove sets state 0 and resumes the movement
 * loop. onStart registers crossfades between the walk, attack and low-health loops, and completion
 * of the death animation removes the object.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;

import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.MathUtils;

/**
 * The AI behavior of Ancient Dragon monster.
 * <li> Attack 1
 * <li> Attack 2
 */
public class AncientDragonBehavior extends SimpleBossBehavior {
    public static final String TAG = "AncientDragonBehavior";
    /**
     * Multipliers passed to scale on calcDamage(), so attack 1 deals twice the base damage and
     * attack 2 three times.
     */
    protected static float ATTACK1_DAMAGE_PERCENT = 2;
    protected static float ATTACK2_DAMAGE_PERCENT = 3;
    protected static float MIX_TIME = 0.2f;
    protected static float LOW_HP_PERCENT = 0.3f;
    /**
     * Fraction of normal move speed used at low health, here 60%.
     */
    protected static float LOW_HP_SPEED_PERCENT_IN_HUNDREDS = 0.6f;
    static String ATTACK1_ANIM = "attack1";
    static String ATTACK2_ANIM = "attack2";
    static String FINISH_HIM_ANIM = "finish_him";


    public AncientDragonBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    private boolean isLowHp() {
        return monsterModel.getCurrentHp() / monsterModel.getMaxHp() < LOW_HP_PERCENT;
    }

    private void moveToHeroWithSpeedScale(float speedPercentInHundreds) {
        //go to hero
        float desiredDeltaX = monsterModel.getMoveSpeed() * speedPercentInHundreds * -dirToHeroX;
        // Caps the step at the remaining gap so the dragon stops at the hero. Example: moveSpeed
        // 10 at 0.6 gives 6; if dstToHeroAbsX is 4, 6 is not below 4, so the step becomes
        // -dstToHeroX.
        float deltaX = Math.abs(desiredDeltaX) < dstToHeroAbsX ? desiredDeltaX : -dstToHeroX;
        movingJumping.move(deltaX);
    }

    @Override
    protected void moveToHero() {
        float speedPercent = isLowHp() ? LOW_HP_SPEED_PERCENT_IN_HUNDREDS : 1;
        moveToHeroWithSpeedScale(speedPercent);
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry event) {
        String animationName = event.getAnimation().getName();
        if (animationName.equals(ATTACK1_ANIM)
                || animationName.equals(ATTACK2_ANIM)) {
            startMove();
        } else if (event.getAnimation().getName().equals("death")) {
            go.remove();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setUpMix();
    }

    protected void setUpMix() {
        // Pairs not registered here, such as finish_him to walk, use the data's default mix.
        AnimationStateData animationStateData = ragdoll.getActor().getAnimationState().getData();

        animationStateData.setMix("walk", ATTACK1_ANIM, MIX_TIME);
        animationStateData.setMix("walk", ATTACK2_ANIM, MIX_TIME);
        animationStateData.setMix("walk", FINISH_HIM_ANIM, MIX_TIME);

        animationStateData.setMix(ATTACK1_ANIM, FINISH_HIM_ANIM, MIX_TIME);
        animationStateData.setMix(ATTACK1_ANIM, "walk", MIX_TIME);

        animationStateData.setMix(ATTACK2_ANIM, FINISH_HIM_ANIM, MIX_TIME);
        animationStateData.setMix(ATTACK2_ANIM, "walk", MIX_TIME);

        animationStateData.setMix(FINISH_HIM_ANIM, ATTACK1_ANIM, MIX_TIME);
        animationStateData.setMix(FINISH_HIM_ANIM, ATTACK2_ANIM, MIX_TIME);

    }

    @Override
    protected void startAttack() {
        state = 1;
        // choose random attack
        boolean nextBoolean = MathUtils.randomBoolean();
        float damagePercent = nextBoolean ? ATTACK1_DAMAGE_PERCENT : ATTACK2_DAMAGE_PERCENT;
        String animation = nextBoolean ? ATTACK1_ANIM : ATTACK2_ANIM;


        ragdoll.playAnimation(animation, false);
        // Damage lands when the animation starts, not when it completes.
        heroBehavior.damage(monsterModel.calcDamage().scale(damagePercent));
    }

    @Override
    protected void startMove() {
        String animationName = isLowHp() ? FINISH_HIM_ANIM : "walk";
        // Leaves a loop that is already running alone, so repeated startMove calls don't restart
        // it.
        if (!ragdoll.isPlayingAnimation(animationName)) {
            ragdoll.playAnimation(animationName, true);
        }
        state = 0;
    }
}
