/*
 * Runs a dungeon boss with three attacks, chosen by horizontal distance to the player. A
 * five-second countdown starts attack1 when the player is 200 to 550 units away and attack2 when
 * they are farther. checkAttack3 starts a looping attack3 when the player is within 200.
 * START_ATTACK and END_ATTACK events bound the damage window, in which update tests the walk
 * hitboxes in state 10 or the single spike slot in state 9. A CAST event moves the boss to state
 * 12, requests spikes, and ticks a half-second timer that drops a falling sprite.
 */
package com.bradario.dungeon.enemy.boss.dungeon;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.Tags;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.ai.enemy.BossController;
import com.bradario.dungeon.game.enemy.SpriteComponent;
import com.bradario.dungeon.boss.behaviors.MeteorFallAttack;
import com.bradario.dungeon.util.Range;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.HitboxGroup;
import com.bradario.dungeon.progress.SpineSlotBinding;
import com.bradario.dungeon.progress.monsters.MonsterData;
import com.bradario.dungeon.ui.Countdown;

import com.esotericsoftware.spine.Event;

public class DungeonBoss extends BossBehavior {
    /**
     * Sprite path of the falling attack for each boss id; spawnSpikeWave looks it up with the
     * boss's own id.
     */
    private static ObjectMap<String, String> attackPatterns = new ObjectMap<>();

    static {
        attackPatterns.put("dungeon_boss_1", AssetPaths.fxDir + "ponyfall");
        attackPatterns.put("dungeon_boss_2", AssetPaths.fxDir + "ponyfall_2");
        attackPatterns.put("dungeon_boss_3", AssetPaths.fxDir + "ponyfall_3");
    }

    /**
     * Slot names turned into walk-attack hitboxes; the last one, aPart, is also the single slot
     * attack3 uses.
     */
    private static String[] animNames = {"aPart1", "aPart2", "aPart3", "aPart"};
    private static String START_ATTACK_EVENT = "START_ATTACK",
            END_ATTACK_EVENT = "END_ATTACK",
            SPIKE_SOUND_EVENT = "SPIKE_SOUND",
            CAST_EVENT = "CAST";
    private static String attack1Anim = "attack1",
            attack2Anim = "attack2",
            attack3Anim = "attack3";
    static float animMixTime = 0.2f;
    private HitboxGroup walkAnim;
    private SpineSlotBinding spikeEffect;
    private boolean attacking = false;
    private int spikeDamage = 2;
    private int spawnDamage = 2;
    /**
     * The ranges share the 200 boundary, so a distance of exactly 200 counts as both near and far;
     * the countdown checks far first.
     */
    private Range nearRange = new Range(0, 200),
            farRange = new Range(nearRange.max, 550);
    private float playerDistance;

    private Camera camera = Config.instance.stage.getCamera();
    private Vector2 spawnPos = new Vector2();
    private float spikeSpacing = 50;
    private float spikeRange = 500;
    /**
     * On completion, 200 to 550 units gives attack1 and more than 550 gives attack2. Below 200
     * nothing starts here, because attack3 is left to checkAttack3. For example, 600 units away
     * gives attack2.
     */
    private Countdown attackTimer = new Countdown(5, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            if (isPlayerFar()) {
                startAttack1();
            } else if (!isPlayerNear()) {
                startAttack2();
            }
        }
    });
    /**
     * Half a second of ticking, which happens only in state 12.
     */
    private Countdown castTimer = new Countdown(0.5f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            spawnSpikeWave();
        }
    });

    public DungeonBoss(MonsterData data) {

        super(data);
    }

    private void hitPlayerSpikes() {
        // A hitbox's enabled flag means it has already landed in this attack, so each hitbox hurts
        // the player at most once until START_ATTACK clears it.
        for (SpineSlotBinding spike : walkAnim.hitboxes) {
            Rectangle bounds = spike.getBoundingRectangle();
            if (!spike.getEnabled() && target.overlaps(bounds)) {
                DamageLevel damageLevel = data.getDamage();
                // The monster's damage level is scaled by spikeDamage (2) before the hit.
                damageLevel.scale(spikeDamage);
                player.takeHit(damageLevel);
                spike.setEnabled(true);
                SoundManager.getInstance().play(AssetPaths.rockmanHitSound);
            }

        }

    }

    private void spawnSpike(String pattern, Vector2 spawnPoint) {
        //spawn AoE entity which damage the target
        Entity ponyFall = Entity.load(Tags.METEOR, true);

        SpriteComponent spriteComponent;
        MeteorFallAttack fallAttack;
        // A loaded meteor entity keeps its sprite and attack components; a new one receives them
        // with this boss's pattern.
        if (ponyFall.exists) {
            spriteComponent = ponyFall.getComponent(SpriteComponent.class);
            fallAttack = ponyFall.getComponent(MeteorFallAttack.class);
        } else {
            ponyFall.addComponent(spriteComponent = new SpriteComponent(pattern));
            ponyFall.addComponent(fallAttack = new MeteorFallAttack());
        }
        // The sprite is parked off screen at (-1000, -1000) and its animation is reset before
        // launch is called.
        spriteComponent.getActor().setPosition(-1000, -1000);
        spriteComponent.getActor().resetAnimation();
        DamageLevel damageLevel = data.getDamage();
        damageLevel.scale(spawnDamage);
        fallAttack.launch(spawnPoint, player, damageLevel);

    }

    private boolean hasPlayerMoved() {
        // Counts as moved when x differs by more than 1 from the last record. The record updates
        // only then, and it starts at 9999, so the first check almost always counts as moved.
        boolean result = Math.abs(lastPlayerX - target.transform.x) > 1;
        if (result) {
            lastPlayerX = target.transform.x;
        }
        return result;
    }

    private float lastPlayerX = 9999;

    private boolean isPlayerFar() {
        playerDistance = Math.abs(target.transform.x - owner.transform.x);
        return playerDistance >= farRange.min && playerDistance <= farRange.max;
    }

    private boolean isPlayerNear() {
        playerDistance = Math.abs(target.transform.x - owner.transform.x);
        // Also false while the player is dying, which blocks attack3 from starting or continuing.
        return playerDistance >= nearRange.min
                && playerDistance <= nearRange.max
                && !player.isDying();
    }

    @Override
    protected void checkAttack3() {
        if (isPlayerNear()
                && !player.isDying()
                && canAttack()
        ) startAttack3();
        super.checkAttack3();
    }

    private void finishAttack() {
        // Shared end of all three attacks.
        setDisabled(true);
        idle();
    }

    private void updateDelayTimer(float delta) {
        castTimer.tick(delta);
    }

    private void updateWalkAttack() {
        walkAnim.update();
        hitPlayerSpikes();
    }

    private void updateCastAttack() {
        spikeEffect.update();
        // Attack 3 hits with the spikeEffect slot only; its enabled flag marks the hit until the
        // next START_ATTACK.
        if (!spikeEffect.getEnabled() && target.overlaps(spikeEffect.getBoundingRectangle())) {
            DamageLevel damageLevel = data.getDamage();
            damageLevel.scale(spikeDamage);
            player.takeHit(damageLevel);
            spikeEffect.setEnabled(true);
            SoundManager.getInstance().play(AssetPaths.rockmanHitSound);
        }
    }

    private void beginSpikeAttack() {
        state = 12;
        // The spike request uses spacing 50 and range 500; the falling sprite comes later, from
        // castTimer.
        BossController.getInstance().spawnSpikes(spikeSpacing, spikeRange);
    }

    private void startAttack2() {
        state = 11;
        setDisabled(false);
        skeleton.playAnim(attack2Anim, false);
    }

    private void startAttack1() {
        state = 10;
        skeleton.playAnim(attack1Anim, false);
        setDisabled(false);
    }

    private void startAttack3() {
        state = 9;
        // attack3 loops, so it keeps running until onAnimEnd finds the player no longer near.
        skeleton.playAnim(attack3Anim, true);
    }

    @Override
    protected void onAnimEnd(com.esotericsoftware.spine.AnimationState.TrackEntry event) {

        // Matched with contains: attack1 and attack2 always finish, while attack3 finishes only
        // once the player has left near range.
        if (event.a().d().contains(attack1Anim)) finishAttack();
        if (event.a().d().contains(attack2Anim)) finishAttack();
        if (event.a().d().contains(attack3Anim)) {
            if (!isPlayerNear()) finishAttack();
        }
    }

    @Override
    protected void onAnimEvent(Event event) {
        String eventName = event.a().c();
        if (eventName.contains(START_ATTACK_EVENT)) {
            // Opens the damage window that update checks; clearing the enabled flags lets every
            // hitbox land once more.
            attacking = true;
            //reset spikes walk attack
            walkAnim.setEnabled(false);
            spikeEffect.setEnabled(false);
        } else if (eventName.contains(END_ATTACK_EVENT)) {
            attacking = false;
        } else if (eventName.contains(SPIKE_SOUND_EVENT)) {
            SoundManager.getInstance().play(AssetPaths.fireBallSound);
        } else if (eventName.contains(CAST_EVENT)) {
            beginSpikeAttack();
        }
    }

    private void setupAnimTransitions() {
        com.esotericsoftware.spine.AnimationStateData animData = skeleton.getActor().getAnimationState().n();

        // Each walk/attack pair gets animMixTime (0.2); this runs once, from init.
        animData.c("walk", attack1Anim, animMixTime);
        animData.c(attack1Anim, "walk", animMixTime);
        animData.c("walk", attack2Anim, animMixTime);
        animData.c("walk", attack3Anim, animMixTime);
        animData.c(attack3Anim, "walk", animMixTime);
    }

    private void spawnSpikeWave() {
        // Visible horizontal span of the camera, used to keep the drop on screen.
        float leftX = camera.position.x - camera.viewportWidth / 2;
        float rightX = camera.position.x + camera.viewportWidth / 2;
        // Random x within 700 of the player. A moving player gets it clamped 50 inside the view: a
        // camera centred at 1000 with width 800 limits it to 650..1350. A still player gets the
        // drop right at their x.
        float spawnX = MathUtils.random(player.owner.transform.x - 700, player.owner.transform.x + 700);
        if (hasPlayerMoved()) {
            float border = 50;
            spawnX = MathUtils.clamp(spawnX, leftX + border, rightX - border);
        } else {
            spawnX = player.owner.transform.x;
        }
        // The drop starts at height 2000.
        spawnPos.set(spawnX, 2000);
        spawnSpike(attackPatterns.get(data.getId()), spawnPos);

    }

    @Override
    public void init() {
        super.init();
        // Hitboxes and the spike slot are built from the skeleton after the base init.
        walkAnim = new HitboxGroup(skeleton);
        walkAnim.addHitboxArray(animNames, false);
        spikeEffect = new SpineSlotBinding(skeleton, "aPart", false);
        setupAnimTransitions();
    }

    @Override
    public void update(float delta) {
        updateTarget(delta);

        //attack only while both are alive
        if (!player.isDying() && !isDead()) {
            attackTimer.tick(delta);
        }

        //collect hit boxes after attack starts (10 = attack1, 9 = attack3)
        if (attacking) {
            if (state == 10) updateWalkAttack();
            if (state == 9) updateCastAttack();
        }

        //12 = spike attack
        if (state == 12) updateDelayTimer(delta);

        updateState(delta);
    }
}
