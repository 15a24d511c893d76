/*
 * Extends the walking monster with a looping attack that begins when the hero is inside the
 * model's horizontal attack range and the cached direction matches the hero's side. Damage is
 * dealt only between START_ATTACK and END_ATTACK animation events, when a configured ragdoll
 * part's bounding box touches the hero. Each part can hit once per swing. The loop ends when a
 * cycle completes with the hero out of range or dead, and walking resumes. When the hero is nearer
 * than the range minimum, the hero offset stops updating.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.test.AttackPart;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.MultiPartAttack;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;

public class UberMonsterLogic extends SimpleMonsterLogic {
    public static String TAG = UberMonsterLogic.class.getSimpleName();
    private boolean isAttack = false;
    private MultiPartAttack multiPartAttack;
    private DarkLimit attackRange;

    /**
     * Hides the parent's value. updateStates has no case for 10, so the monster stops walking
     * while in this state.
     */
    private static int ATTACK_STATE = 10;
    private static String START_ATTACK = "START_ATTACK";
    private static String END_ATTACK = "END_ATTACK";

    public UberMonsterLogic(MonsterModel monsterModel) {
        super(monsterModel);
    }

    private void checkAttack() {
        if (multiPartAttack.hasHit()) return;
        for (AttackPart p : multiPartAttack.parts) {


            Rectangle r = p.getRagdollPart().polygon.getBoundingRectangle();
            // Parts already hit are skipped, so each part damages at most once until START_ATTACK
            // clears the flags.
            if (p.isHit()) {
                continue;
            }
            boolean intersectsHero = hero.overlaps(r);
            if (intersectsHero) {
                Damage damage = monsterModel.calcDamage();
                heroBehavior.damage(damage);
                p.setHit(true);
                // only one part deals damage per check
                return;
            }
        }
    }

    private float distanceToHero() {
        // Horizontal distance only; height differences are ignored.
        float dst = Math.abs(hero.position.x - go.position.x);
        return dst;
    }

    private boolean isCanAttack() {
        // Inclusive on both ends. Example: a range of 100..300 with the hero 250 away returns
        // true.
        return distanceToHero() >= attackRange.min && distanceToHero() <= attackRange.max && !heroBehavior.isDie();
    }

    private boolean isClose() {
        return distanceToHero() < monsterModel.getAttackRangeLimit().min;

    }

    private void onAttackState() {
        if (isAttack) {
            multiPartAttack.update();
            checkAttack();
        }
    }

    private void setAttackState() {
        state = ATTACK_STATE;
        // Loops the animation, and the guard avoids restarting one already playing.
        if (!ragdoll.isPlayingAnimation(ATTACK_ANIM)) {
            playAttackAnimation(true);
        }
    }

    @Override
    protected void moveToHero() {
        if (isCanAttack() && !heroBehavior.isDie() && lookToHero()) {
            setAttackState();
        }

        // The walk step is still taken in the frame the attack begins.
        super.moveToHero();
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        String name = trackEntry.getAnimation().getName();
        // Attack finished and (hero out of range or hero dead).
        boolean stopAttack = name.equals(ATTACK_ANIM) && (!isCanAttack() || heroBehavior.isDie());
        if (stopAttack) {
            startMove();
        } else if (name.equals(DEATH_ANIM)) {
            go.remove();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.getData().getName();

        // Matches by substring, so any event name containing these markers counts.
        if (eventName.contains(START_ATTACK)) {
            isAttack = true;
            multiPartAttack.setHit(false);
        } else if (eventName.contains(END_ATTACK)) {
            isAttack = false;
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        // Draws each attack part's box in brown instead of the parent's object rectangle, then
        // restores the renderer colour.
        Color curColor = renderer.getColor().cpy();
        for (AttackPart p : multiPartAttack.parts) {
            Rectangle r = p.getRagdollPart().polygon.getBoundingRectangle();
            renderer.setColor(Color.BROWN);
            renderer.rect(r.x, r.y, r.width, r.height);
        }
        renderer.setColor(curColor);
    }

    @Override
    public void onStart() {
        super.onStart();
        attackRange = monsterModel.getAttackRangeLimit();
        // Built after super.onStart because the ragdoll is looked up there.
        multiPartAttack = new MultiPartAttack(ragdoll);
        multiPartAttack.createParts(monsterModel.getAttackParts(), false);
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);
        if (state == ATTACK_STATE) {
            if (!heroBehavior.isDie() && !isDie()) {
                onAttackState();
            }
        }

        updateStates(delta);
    }

    @Override
    protected void updateHeroTarget(float dt) {
        // Inside the minimum range the offset and refresh timer freeze, so the monster keeps its
        // last cached direction and distance.
        if (!isClose()) {
            super.updateHeroTarget(dt);
        }
    }
}
