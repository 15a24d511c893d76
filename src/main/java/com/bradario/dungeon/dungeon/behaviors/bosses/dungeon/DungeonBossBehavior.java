/*
 * Drives a boss that walks toward the hero and picks among three attacks by horizontal distance.
 * When the super-attack timer finishes, it starts the spike attack if the hero is 200–550 units
 * away, or the pony cast if the hero is more than 550 away. Within 200 units, moveToHero starts
 * the looping sword attack instead. Spine animation events open and close the window in which hit
 * boxes are checked, and the CAST event switches to the state where a half-second timer drops pony
 * spells near the hero. Each attack animation's completion hands control back to movement and
 * re-enables flipping.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.dungeon;

import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.PonySpell;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.AttackPart;
import com.bradario.dungeon.test.MultiPartAttack;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/** Boss with a spikes attack, a sword attack and a cast that throws ponies.
 * The sword attack starts while moving to the hero.*/
public class DungeonBossBehavior extends SimpleBossBehavior {
    public static final String TAG = "DungeonBossBehavior";
    //The time between attacks in seconds.
    private static final int SUPER_ATTACK_TIME = 5;
    /**
     * Attack ids stored in the inherited state field; onUpdate dispatches on them.
     */
    private static final int SPIKES_ATTACK_STATE = 10;
    private static final int PREPEAR_CAST_ATTACK_STATE = 11;
    private static final int CAST_ATTACK_STATE = 12;
    private static final int SWORD_ATTACK_STATE = 9;
    /**
     * Maps the monster id to the spell skeleton used by summonPony; ObjectMap.get returns null for
     * any id other than these three.
     */
    private static ObjectMap ponyfall = new ObjectMap();
    /**
     * Part names given to MultiPartAttack.createParts in onStart; "aPart" is also the name of the
     * separate sword part.
     */
    private static String[] aParts = new String[]{"aPart1", "aPart2", "aPart3", "aPart"};

    static {
        ponyfall.put("dungeon_boss_1", AssetPath.FX + "ponyfall");
        ponyfall.put("dungeon_boss_2", AssetPath.FX + "ponyfall_2");
        ponyfall.put("dungeon_boss_3", AssetPath.FX + "ponyfall_3");
    }

    /**
     * Event names are matched with contains, so any event whose name includes one of these strings
     * triggers it, tested in the order START, END, SPIKE_SOUND, CAST.
     */
    private static String START_ATTACK_EVENT = "START_ATTACK";
    private static String END_ATTACK_EVENT = "END_ATTACK";
    private static String SPIKE_SOUND_EVENT = "SPIKE_SOUND";
    private static String CAST_EVENT = "CAST";

    private static String SPIKE_ATTACK_ANIMATION = "attack1";
    private static String CAST_ATTACK_ANIMATION = "attack2";
    private static String SWORD_ATTACK_ANIMATION = "attack3";

    static float MIX_TIME = 0.2f;


    private MultiPartAttack spikesAttack;
    private AttackPart sword;
    private boolean isSuperAttack = false;

    /**
     * Passed to scale on the monster's calculated damage for each spike or sword part that hits.
     */
    private int SPIKE_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 2;
    private int CAST_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 2;

    private float distance;
    private DarkLimit swordRangeLimit = new DarkLimit(0, 200);
    /**
     * Spikes start exactly where the sword range ends, so a distance of 200 satisfies both checks;
     * the super-attack timer tests spikes first and chooses them.
     */
    private DarkLimit spikesRangeLimit = new DarkLimit(swordRangeLimit.max, 550);

    /**
     * Read and cast when the boss is constructed, so Engine.instance.gameStage must already exist
     * at that point.
     */
    private OrthographicCamera camera = (OrthographicCamera) Engine.instance.gameStage.getCamera();
    private Vector2 spellPos = new Vector2();
    private float LANDING_SHAKE_INTENSITY = 50f, LANDING_SHAKE_DURATION = 500;

    /**
     * At 100 units nothing starts here, since the sword range is handled by moveToHero. At 300
     * units the spikes start, and at 800 units the cast preparation begins.
     */
    private DarkTimer superAttackTimer = new DarkTimer(SUPER_ATTACK_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            if (isDistanceForSpikes()) {
                setSpikesAttackState();
            } else if (!isDistanceForSword()) {
                setPrepearCastAttackState();
            }
        }
    });

    /**
     * Advanced only in CAST_ATTACK_STATE through onCastAttackState; each time it finishes, one
     * pony spell is summoned.
     */
    private DarkTimer ponyFallTimer = new DarkTimer(0.5f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            summonPony();
        }
    });

    /**
     * With the initial 9999, the first heroIsMove call reports movement unless the hero stands
     * within 1 unit of x = 9999.
     */
    private float lastX = 9999;

    public DungeonBossBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    private void checkSpikesAttack() {
        for (AttackPart part : spikesAttack.parts) {
            checkPartAttack(part);
        }

    }

    /**
     * A part damages the hero at most once per attack window, because its hit flag is cleared only
     * by the START_ATTACK event.
     */
    private void checkPartAttack(AttackPart part) {
        Rectangle rectangle = part.getBounds();
        if (!part.isHit() && hero.overlaps(rectangle)) {
            heroBehavior.damage(monsterModel.calcDamage().scale(SPIKE_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
            part.setHit(true);
            SoundManager.ins().playSound(AssetPath.ROCKMAN_HIT);
        }
    }

    /**
     * A pooled object already carries both behaviours and is reused; a fresh one gets a new
     * skeleton built from spellSkelName. That name is null for unmapped boss ids.
     */
    private void createSpell(String spellSkelName, Vector2 targetPosition) {
        GameObject go = GameObject.create(GONames.SPELL, true);
        SkeletonBehavior skeletonBehavior;
        PonySpell spell;
        if (go.fromPool) {
            skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
            spell = go.getBehavior(PonySpell.class);
        } else {
            skeletonBehavior = go.addBehavior(new SkeletonBehavior(spellSkelName));
            spell = go.addBehavior(new PonySpell());
        }
        // The actor is placed at (-1000, -1000) and its skeleton transform refreshed before the
        // spell receives its target.
        skeletonBehavior.getActor().setPosition(-1000, -1000);
        skeletonBehavior.getActor().updateSkeletonWorldTransform();
        spell.set(targetPosition, heroBehavior, monsterModel.calcDamage().scale(CAST_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
    }

    private boolean heroIsMove() {
        // lastX changes only when movement is reported, so small steps add up. For example, 0.6
        // per call gives false and then true on the second call (1.2 > 1).
        boolean isMove =  Math.abs(lastX - hero.position.x) > 1;
        if(isMove){
            lastX = hero.position.x;
        }
        return isMove;
    }

    private boolean isDistanceForSpikes() {
        // Both distance checks overwrite the distance field as a side effect.
        distance = Math.abs(hero.position.x - go.position.x);
        return distance >= spikesRangeLimit.min && distance <= spikesRangeLimit.max;
    }

    private boolean isDistanceForSword() {
        distance = Math.abs(hero.position.x - go.position.x);
        // Also false once the hero is dead, so a dead hero never counts as within sword range.
        return distance >= swordRangeLimit.min && distance <= swordRangeLimit.max && !heroBehavior.isDie();
    }

    /**
     * Called from onAnimationComplete to end whichever attack just finished.
     */
    private void onAttackEnd() {
        setCanFlip(true);
        startMove();
    }

    private void onCastAttackState(float dt) {
        ponyFallTimer.update(dt);
    }

    private void onSpikesAttackState() {
        spikesAttack.update();
        checkSpikesAttack();
    }

    private void onSwordAttackState() {
        sword.update();
        checkPartAttack(sword);
    }

    private void setCastAttackState() {
        // Entered from the animation's CAST event, not when the cast animation starts, so ponies
        // fall only after that point in attack2.
        state = CAST_ATTACK_STATE;
        CameraFollow.getInstance().shake(LANDING_SHAKE_INTENSITY, LANDING_SHAKE_DURATION);
    }

    private void setPrepearCastAttackState() {
        state = PREPEAR_CAST_ATTACK_STATE;
        // Flipping stays locked until attack2 completes and onAttackEnd re-enables it.
        setCanFlip(false);
        ragdoll.playAnimation(CAST_ATTACK_ANIMATION, false);
    }

    private void setSpikesAttackState() {
        state = SPIKES_ATTACK_STATE;
        ragdoll.playAnimation(SPIKE_ATTACK_ANIMATION, false);
        setCanFlip(false);
    }

    private void setSwordAttackState() {
        state = SWORD_ATTACK_STATE;
        // The sword animation loops, so onAnimationComplete fires on each loop and ends the attack
        // only once the hero has left sword range.
        ragdoll.playAnimation(SWORD_ATTACK_ANIMATION, true);
    }

    private void setUpMix() {
        AnimationStateData data = ragdoll.getActor().getAnimationState().getData();
        // Blends over 0.2 s between walk and each attack. No mix is set from attack2 back to walk.
        data.setMix("walk", SPIKE_ATTACK_ANIMATION, MIX_TIME);
        data.setMix(SPIKE_ATTACK_ANIMATION, "walk", MIX_TIME);
        data.setMix("walk", CAST_ATTACK_ANIMATION, MIX_TIME);
        data.setMix("walk", SWORD_ATTACK_ANIMATION, MIX_TIME);
        data.setMix(SWORD_ATTACK_ANIMATION, "walk", MIX_TIME);
    }

    private void summonPony() {
        float cameraCenterX = camera.position.x;
        float cameraWidth = camera.viewportWidth;
        float heroX = heroBehavior.go.position.x;
        float PONY_RANGE = 700;
        // With the hero at x = 1000 the pony lands somewhere in [300, 1700] before clamping.
        float x = MathUtils.random(heroX - PONY_RANGE, heroX + PONY_RANGE);

        float MARGIN = 50;
        // A moving hero keeps the pony inside the view. With the camera centred at 1000 and 1280
        // wide, x is clamped to [410, 1590]. A still hero gets the pony dropped straight onto it.
        if (heroIsMove()) {
            x = MathUtils.clamp(x, cameraCenterX - cameraWidth / 2 + MARGIN
                    ,cameraCenterX + cameraWidth / 2 - MARGIN);
        }else{
            x = heroBehavior.go.position.x;
        }

        // Spells always start at height 2000 above the chosen x.
        spellPos.set(x, 2000);
        createSpell((String) ponyfall.get(monsterModel.getId()), spellPos);
    }

    @Override
    protected void moveToHero() {
        // The sword state is set before the inherited movement runs, and super.moveToHero is
        // called whether or not the sword attack starts.
        if (isDistanceForSword() && !heroBehavior.isDie() && lookToHero()) {
            setSwordAttackState();
        }
        super.moveToHero();
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry event) {
        // Spike and cast completions always end the attack; the looping sword ends only when the
        // hero is out of range.
        if (event.getAnimation().getName().contains(SPIKE_ATTACK_ANIMATION)) {
            onAttackEnd();
        }
        if (event.getAnimation().getName().contains(CAST_ATTACK_ANIMATION)) {
            onAttackEnd();
        }
        if (event.getAnimation().getName().contains(SWORD_ATTACK_ANIMATION) && !isDistanceForSword()) {
            onAttackEnd();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String name = event.getData().getName();
        if (name.contains(START_ATTACK_EVENT)) {
            // Clearing the hit flags here lets every spike part and the sword hit once more in
            // this new attack window.
            isSuperAttack = true;
            spikesAttack.setHit(false);
            sword.setHit(false);
        } else if (name.contains(END_ATTACK_EVENT)) {
            isSuperAttack = false;
        } else if (name.contains(SPIKE_SOUND_EVENT)) {
            SoundManager.ins().playSound(AssetPath.ROCKMAN_PUNCH);
        } else if (name.contains(CAST_EVENT)) {
            setCastAttackState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // spikesAttack and sword stay null until onStart; onUpdate and onAnimationEvent
        // dereference them.
        spikesAttack = new MultiPartAttack(ragdoll);
        spikesAttack.createParts(aParts, false);
        sword = new AttackPart(ragdoll, "aPart", false);
        setUpMix();
    }

    @Override
    public void onUpdate(float deltaTime) {
        updateHeroTarget(deltaTime);
        // The super-attack countdown pauses while either the hero or the boss is dead.
        if (!heroBehavior.isDie() && !isDie()) {
            superAttackTimer.update(deltaTime);
        }

        // Hit boxes are tested only between the START_ATTACK and END_ATTACK events of the current
        // animation.
        if (isSuperAttack) {
            if (state == SPIKES_ATTACK_STATE) {
                onSpikesAttackState();
            }
            if (state == SWORD_ATTACK_STATE) {
                onSwordAttackState();
            }
        }
        if (state == CAST_ATTACK_STATE) {
            onCastAttackState(deltaTime);
        }
        // Inherited state handling runs last, after this boss's own attack updates for the frame.
        updateStates(deltaTime);
    }
}
