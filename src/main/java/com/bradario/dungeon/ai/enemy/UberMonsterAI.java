/*
 * Monster AI that adds a melee attack driven by animation events and skeleton hitboxes.
 * updateState starts an attack, setting state to attackCooldown, when the player's x distance lies
 * in the configured range and canAttack allows it. START_ATTACK and END_ATTACK events open and
 * close the hit window. Inside that window, each update advances the hitbox group and lets at most
 * one hitbox strike the player per call, then marks that hitbox enabled so it is skipped
 * afterwards. When the attack animation completes with the player out of range or dead, resetState
 * is called; a completed death animation destroys the entity.
 */
package com.bradario.dungeon.ai.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.HitboxGroup;
import com.bradario.dungeon.progress.SpineSlotBinding;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.util.Range;

public class UberMonsterAI extends MonsterAi {

    public static String NAME = "UberMonsterLogic";

    /**
     * Анимационные события для начала и конца атаки.
     */
    private static String START_ATTACK = "START_ATTACK";
    private static String END_ATTACK = "END_ATTACK";
    /**
     * Used as the state value for attacking; startAttack sets state to it and update compares
     * state against it.
     */
    private static int attackCooldown = 10;
    private HitboxGroup attackRoutine;
    private Range attackConfig;
    private boolean attacking = false;

    public UberMonsterAI(MonsterModel m) {
        super(m);
    }

    private void attackNearbyTargets() {
        // Returns immediately when the group's anyCollided reports true.
        if (attackRoutine.anyCollided()) return;

        // За один вызов наносим не больше одного удара.
        for (SpineSlotBinding point : attackRoutine.hitboxes) {
            Rectangle region = point.getSlot().shape.getBoundingRectangle();
            if (point.getEnabled()) continue;
            // Each hitbox's bounding rectangle is tested with target.overlaps. On the first
            // overlap, the model's damage goes to the player and the hitbox is marked enabled.
            if (target.overlaps(region)) {
                DamageLevel hit = data.getDamage();
                player.takeDamage(hit);
                point.setEnabled(true);
                return;
            }
        }
    }

    private float distanceToTarget() {
        return Math.abs(target.position.x - entity.position.x);
    }

    private boolean isInAttackRange() {
        // Inclusive on both ends: with range 50 to 150, distances of exactly 50 and 150 both
        // qualify.
        return (distanceToTarget() >= attackConfig.min && distanceToTarget() <= attackConfig.max
                && !player.isDead());
    }

    /**
     * Если мы слишком близко, то ничего не делаем
     */
    private boolean isTooFarFromTarget() {
        // True when closer than the model's minimum attack range, in which case move returns
        // without moving.
        return distanceToTarget() < data.getAttackRange().min;
    }

    private void updateAttackRoutine() {
        if (attacking) {
            attackRoutine.update();
            attackNearbyTargets();
        }
    }

    private void startAttack() {
        state = attackCooldown;
        // Keeps an attack animation that is already playing from restarting.
        if (!skeleton.isCurrentAnimation(attackAnimation)) {
            playAttack(true);
        }
    }

    @Override
    protected void updateState() {
        // The attack check runs before the inherited updateState.
        if (isInAttackRange() && !player.isDead() && canAttack()) {
            startAttack();
        }
        super.updateState();
    }

    /**
     * Обрабатываем событие завершения анимации.
     */
    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry s) {
        String event = s.a().d();
        // The state is reset when an attack ends with the player out of range or dead.
        if (event.equals(attackAnimation) && (!isInAttackRange() || player.isDead())) {
            resetState();
        } else if (event.equals("death")) {
            entity.destroy();
        }
    }

    /**
     * Перехватываем события анимации вызванные пользователем.
     */
    @Override
    protected void onAnimationEvent(com.esotericsoftware.spine.Event s) {
        String event = s.a().c();
        if (event.contains(START_ATTACK)) {
            attacking = true;
            // Entering the hit window calls setEnabled(false) on the whole group before hits are
            // counted.
            attackRoutine.setEnabled(false);
        } else if (event.contains(END_ATTACK)) {
            attacking = false;
        }
    }

    @Override
    protected void move(float delta) {
        if (isTooFarFromTarget()) return;
        super.move(delta);
    }

    @Override
    public void debugDraw(ShapeRenderer sr) {
        // The renderer's colour is copied first and restored after drawing, so other debug drawing
        // keeps its colour.
        Color color = sr.getColor().cpy();
        for (SpineSlotBinding point : attackRoutine.hitboxes) {
            Rectangle region = point.getSlot().shape.getBoundingRectangle();
            sr.setColor(Color.BROWN);
            sr.rect(region.x, region.y, region.width, region.height);
        }
        sr.setColor(color);
    }

    @Override
    public void init() {
        super.init();
        attackConfig = data.getAttackRange();
        attackRoutine = new HitboxGroup(skeleton);
        // Needs the skeleton created by super.init, so the order of these calls matters.
        attackRoutine.load(data.getHitboxSlots(), false);
    }

    @Override
    public void update(float delta) {
        updateTarget();
        move(delta);
        // Hitboxes are processed only in the attacking state with both the player and this monster
        // alive, while updateView runs every frame.
        if (state == attackCooldown && !player.isDead() && !isDead()) {
            updateAttackRoutine();
        }
        updateView(delta);
    }
}
