/*
 * A boss that walks toward the hero and, once the horizontal distance lies inside the model's
 * attack range and it faces the hero, switches to an attack state and plays its attack animation.
 * Spine events START_ATTACK and END_ATTACK open and close a damage window. While the window is
 * open, each update advances the multi-part attack and tests its ragdoll parts' bounding
 * rectangles against the hero. onStart must run before any update or render, because it builds the
 * multi-part attack from the model's attack parts.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.test.AttackPart;
import com.bradario.dungeon.test.MultiPartAttack;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;

public class UberBossBehavior extends SimpleBossBehavior {

    public static String TAG = "UberBossBehavior";

    //state
    private static int ATTACK_STATE = 10;

    private MultiPartAttack multiPartAttack;

    //consts
    private static String START_ATTACK = "START_ATTACK";
    private static String END_ATTACK = "END_ATTACK";
    /**
     * Factor passed to scale() on the damage computed for each hit.
     */
    private static float ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 1f;

    private DarkLimit attackRange;

    /**
     * Set by the START_ATTACK event and cleared by END_ATTACK; outside that window, parts are
     * neither updated nor tested.
     */
    private boolean isAttack = false;

    public UberBossBehavior(MonsterModel model) {
        super(model);
    }



    private void checkAttack() {
        // Once the attack reports a hit, no part can deal damage until START_ATTACK calls
        // setHit(false) for the next swing.
        if (multiPartAttack.hasHit()) {
            return;
        }

        // only the first part that touches the hero deals damage per check
        for (AttackPart part : multiPartAttack.parts) {
            Rectangle partRect = part.getRagdollPart().polygon.getBoundingRectangle();

            if (!part.isHit() && hero.overlaps(partRect)) {
                heroBehavior.damage(monsterModel.calcDamage().scale(ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
                part.setHit(true);
                return;
            }
        }
    }

    private float distanceToHero() {
        // Only the x axis counts, so a hero at x 300 is 200 from a boss at x 500 whatever their
        // heights.
        return Math.abs(hero.position.x - go.position.x);
    }

    private boolean isCanAttack() {
        // Both bounds are inclusive: with min 100 and max 250, a distance of 250 attacks and 251
        // does not.
        return distanceToHero() >= attackRange.min && distanceToHero() <= attackRange.max;
    }

    private boolean isClose() {
        // Reads the model's limit on each call rather than the cached attackRange.
        return distanceToHero() < monsterModel.getAttackRangeLimit().min;
    }

    private void onAttackState() {
        if (isAttack) {
            multiPartAttack.update();
            checkAttack();
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer drawer) {
        // Copied so the drawer's colour is restored after the brown part outlines are drawn.
        Color c = drawer.getColor().cpy();

        for (AttackPart part : multiPartAttack.parts) {
            Rectangle partRect = part.getRagdollPart().polygon.getBoundingRectangle();
            drawer.setColor(Color.BROWN);
            drawer.rect(partRect.x, partRect.y, partRect.width, partRect.height);
        }

        drawer.setColor(c);
    }

    @Override
    public void onStart() {
        super.onStart();
        attackRange = monsterModel.getAttackRangeLimit();

        // Built after super.onStart(); onAttackState and onRenderShapes dereference
        // multiPartAttack, so neither may run before onStart.
        multiPartAttack = new MultiPartAttack(ragdoll);
        multiPartAttack.createParts(monsterModel.getAttackParts(), false);
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        // Attack logic runs only while both fighters are alive, so a finished fight stops dealing
        // damage.
        if(state == ATTACK_STATE && !heroBehavior.isDie() && !isDie()) {
            onAttackState();
        }

        updateStates(delta);
    }

    private void setAttackState() {
        state = ATTACK_STATE;
        // Guards against restarting the attack animation each time moveToHero runs during an
        // attack already in progress.
        if (!ragdoll.isPlayingAnimation(ATTACK_ANIM)) {
            playAttackAnimation(true);
        }
    }

    @Override
    protected void moveToHero() {
        if (isCanAttack()){
            if(!heroBehavior.isDie()) {
                if (lookToHero()){
                    setAttackState();
                }
            }
        }
        // Runs even after entering the attack state, so the parent's movement logic still executes
        // on that call.
        super.moveToHero();
    }

    @Override
    protected void updateHeroTarget(float delta) {
        // While the hero is nearer than the minimum attack range, the parent's target update is
        // skipped entirely.
        if (!isClose()) {
            super.updateHeroTarget(delta);
        }
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        String name = trackEntry.getAnimation().getName();
        // Movement resumes when an attack ends with the hero out of range or dead.
        if (name.equals(ATTACK_ANIM) && (!(isCanAttack()) || heroBehavior.isDie())) {
            startMove();
        } else if (name.equals("death")) {
            go.remove();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.getData().getName();
        // Matching uses contains, so any event name holding these words triggers them; START also
        // clears hit flags so each swing can hit again.
        if (eventName.contains(START_ATTACK)) {
            isAttack = true;
            multiPartAttack.setHit(false);
        } else if (eventName.contains(END_ATTACK)) {
            isAttack = false;
        }
    }
}
