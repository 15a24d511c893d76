/*
 * Runs a melee boss with two attacks. A looping single-fist punch is used whenever the hero stands
 * 120 to 200 units away horizontally. A one-shot super punch with several hit parts fires when a
 * 3-second timer runs out and the hero is not in punch range. Animation events open and close a
 * strike window through isAttack, and onUpdate checks for hits only inside that window. Each hit
 * part damages the hero at most once per swing. When an attack animation completes, the boss
 * returns to moving unless it is still in punch range after a punch.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.AttackPart;
import com.bradario.dungeon.test.MultiPartAttack;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class RockmanBossBehavior extends SimpleBossBehavior {

    public static String TAG = "RockmanBossBehavior";

    private static float PUNCH_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 2;
    private static float SUPER_PUNCH_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 3;
    private static String PUNCH_ATTACK_KEY = "attack2";
    private static String SUPER_PUNCH_ATTACK_KEY = "attack1";

    private static final int PUNCH_ATTACK_STATE = 10;
    private static final int SUPER_PUNCH_ATTACK_STATE = 11;
    private static String PUNCH = "rfist";
    /**
     * Horizontal distance band for punching; the hero is in range when the distance is between 120
     * and 200 units, ends included.
     */
    private static DarkLimit distanceForPunch = new DarkLimit(120, 200);
    private static String START_ATTACK = "START_ATTACK";
    private static String END_ATTACK = "END_ATTACK";
    private static float SUPER_ATTACK_TIME = 3;

    private boolean isAttack = false;
    private AttackPart punchAttack;
    private MultiPartAttack superMPunchAttack;
    /**
     * Only ticks outside the super punch state. On finishing, it starts a super punch only if the
     * boss is not punching and the hero is outside punch range, so a super punch is never used at
     * punching distance.
     */
    private DarkTimer superAttackTimer = new DarkTimer(SUPER_ATTACK_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            if (state != PUNCH_ATTACK_STATE && !isDistanceForPunch()) {
                startSuperPunchAttack();
            }
        }
    });

    public RockmanBossBehavior(MonsterModel model) {
        super(model);
    }

    private void checkPunchAttack() {
        Rectangle rectangle = punchAttack.getRagdollPart().polygon.getBoundingRectangle();
        if (hero.overlaps(rectangle) && !punchAttack.isHit()) {
            heroBehavior.damage(monsterModel.calcDamage().scale(PUNCH_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
            punchAttack.setHit(true);
        }
    }

    private void checkSuperPunchAttack() {
        for (AttackPart ap : superMPunchAttack.parts) {
            Rectangle rect = ap.getRagdollPart().polygon.getBoundingRectangle();
            // Each part tracks its own hit flag. If three parts overlap the hero in one swing, the
            // hero takes three hits of triple damage, each with a hit sound.
            if (!ap.isHit() && hero.overlaps(rect)) {
                heroBehavior.damage(monsterModel.calcDamage().scale(SUPER_PUNCH_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
                ap.setHit(true);
                SoundManager.ins().playSound(AssetPath.ROCKMAN_HIT);
            }
        }
    }

    private void initPunchAttack() {
        punchAttack = new AttackPart(ragdoll, PUNCH, false);
        superMPunchAttack = new MultiPartAttack(ragdoll);
        // The super punch's hit parts come from the monster model, so their number depends on the
        // model.
        superMPunchAttack.createParts(monsterModel.getAttackParts(), false);
    }

    private boolean isDistanceForPunch() {
        // Only horizontal distance counts. Hero at 500 and boss at 350 gives 150, which is in
        // range; 100 is too close and 250 too far.
        float r = Math.abs(hero.position.x - go.position.x);
        return r >= distanceForPunch.min && r <= distanceForPunch.max;
    }

    private void onPunchAttack() {
        punchAttack.update();
        checkPunchAttack();
    }

    private void onSuperPunchAttack() {
        superMPunchAttack.update();
        checkSuperPunchAttack();
    }

    private void startPunchAttack() {
        state = PUNCH_ATTACK_STATE;
        ragdoll.playAnimation(PUNCH_ATTACK_KEY, true);
    }

    private void startSuperPunchAttack() {
        state = SUPER_PUNCH_ATTACK_STATE;
        superMPunchAttack.setHit(false);
        ragdoll.playAnimation(SUPER_PUNCH_ATTACK_KEY, false);
        // Restarts the countdown so the next super punch comes at least 3 seconds of countdown
        // time later.
        superAttackTimer.reset();
    }

    @Override
    protected void moveToHero() {
        // Switches to the punch state but still calls the base movement for this frame.
        if (isDistanceForPunch() && !heroBehavior.isDie()) {
            startPunchAttack();
        }
        super.moveToHero();
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        String name = trackEntry.getAnimation().getName();
        if (name.equals(PUNCH_ATTACK_KEY)) {
            // The punch animation loops, so each completed loop re-checks the distance and only
            // then returns to moving.
            if (!isDistanceForPunch()) {
                startMove();
            }
        } else if (name.equals(SUPER_PUNCH_ATTACK_KEY)) {
            startMove();
        } else if (name.equals("death")) {
            go.remove();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String name = event.getData().getName();

        // Start of a swing: both attacks' hit flags are cleared so the coming strike can land
        // again.
        if (name.contains(START_ATTACK)) {
            isAttack = true;
            superMPunchAttack.setHit(false);
            punchAttack.setHit(false);
            SoundManager.ins().playSound(AssetPath.ROCKMAN_SWING);
        } else if (name.contains(END_ATTACK)) {
            isAttack = false;
            // The punch sound plays at the end of each punch swing, whether or not it hit.
            if (state == PUNCH_ATTACK_STATE) SoundManager.ins().playSound(AssetPath.ROCKMAN_PUNCH);
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapeRenderer) {
        // Copies the renderer colour so it can be restored after the debug outlines: brown for
        // super punch parts, black for the fist.
        Color color = shapeRenderer.getColor().cpy();
        for (AttackPart ap : superMPunchAttack.parts) {
            Rectangle rect = ap.getRagdollPart().polygon.getBoundingRectangle();
            shapeRenderer.setColor(Color.BROWN);
            shapeRenderer.rect(rect.x, rect.y, rect.width, rect.height);
        }

        shapeRenderer.setColor(Color.BLACK);
        Rectangle rect = punchAttack.getRagdollPart().polygon.getBoundingRectangle();
        shapeRenderer.rect(rect.x, rect.y, rect.width, rect.height);

        shapeRenderer.setColor(color);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The boss cannot be pushed.
        movingJumping.setCanPush(false);
        initPunchAttack();
    }

    @Override
    public void onUpdate(float deltaTime) {
        updateHeroTarget(deltaTime);

        if (!heroBehavior.isDie() && !isDie() && state != SUPER_PUNCH_ATTACK_STATE) {
            superAttackTimer.update(deltaTime);
        }

        // Hits are checked only between the START_ATTACK and END_ATTACK events. A punch that
        // already landed skips its update until the next swing clears the flag.
        if (isAttack) {
            if (state == PUNCH_ATTACK_STATE && !punchAttack.isHit()) {
                onPunchAttack();
            }
            if (state == SUPER_PUNCH_ATTACK_STATE) {
                onSuperPunchAttack();
            }
        }

        updateStates(deltaTime);

    }

}
