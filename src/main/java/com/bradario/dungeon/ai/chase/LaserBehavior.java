/*
 * Beam shot that refines the inherited overlap scan. Once a target is picked, it tests a short
 * segment around the charge sprite against that target's slots and leaves an OrbitSprite copy of
 * the beam pinned to the slot that was struck. A slot hit removes the entity at once through stop.
 * Reaching the ground area or leaving the arena instead fades the sprite over fadeTime and removes
 * the entity when the fade ends. onAttach must run before any firing so that beamSprite holds the
 * ChargeBehavior's sprite.
 */
package com.bradario.dungeon.ai.chase;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.ai.ChargeBehavior;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.spine.SpineSlot;
import com.bradario.dungeon.ui.HitMap;
import com.bradario.dungeon.ui.UiImage;

/**
 * Child of the homing shot that checks its hit along a short segment of its sprite
 * and fades out over a couple of seconds when it ends.
 */
public class LaserBehavior extends HomingShotBehavior {
    private ChargeBehavior chargeBehavior;
    private UiImage beamSprite;
    private Vector2 origin = new Vector2();
    private Vector2 from = new Vector2(), to = new Vector2();
    private float fadeTime = 2f;

    private Runnable onFadeDone = () -> {
        finish();
    };


    private void finish() {
        // Setting white undoes the alpha left by the fade before the entity goes.
        beamSprite.setColor(Color.WHITE);
        entity.remove();
    }

    private void fadeOut() {
        // Clearing active stops movement and further hit checks during the fade.
        active = false;
        beamSprite.addAction(Actions.sequence(Actions.fadeOut(fadeTime), Actions.run(onFadeDone)));
    }


    @Override
    protected void onTargetHit() {
        fadeOut();
    }

    @Override
    protected void onExpire() {
        fadeOut();
    }

    @Override
    protected void onFire() {
        Detector targetDetector = targetEntity.getComponent(Detector.class);
        // The points are refreshed first so that the scan, and later render, use the sprite's
        // current centre and rotation.
        updateBeamPoints();
        HitMap hitSlots = targetDetector.scanBeam(from, to);
        if (!hitSlots.isEmpty()) {
            // Only the first entry of the scan is used, so at most one slot takes damage per fire.
            ObjectMap.Entry<Float, SpineSlot> firstKey = hitSlots.first();
            SpineSlot slot = firstKey.value;
            MonsterAi targetMonster = targetEntity.getComponent(MonsterAi.class);
            if (targetMonster != null && !targetMonster.isDead()) {
                DamageLevel dmg = weaponStats.rollAttackDamage();
                dmg.setValue(dmg.getValue() * scale);
                targetMonster.onHit(dmg, slot, angleOffset, DamageLevel.levelOne);
                targetEntity.addComponent(new OrbitSprite(beamSprite, to, slot, targetDetector));

                if (targetMonster.isDead()) {
                    direction.setLength(15000f);
                    direction.setAngle(direction.angle() + randomSpread());
                    targetMonster.applyKnockback(slot, direction);
                }
            }
            // Any slot hit ends the shot, even when the monster was missing or already dead. With
            // no slot the shot flies on and may fire again next tick.
            stop();
        }
    }

    /**
     * Computes the beam's end points from the sprite's center and rotation.
     */
    public void updateBeamPoints() {
        // (1, 0) has unit length before scaling, so from lies 20 behind the sprite centre and to
        // 30 ahead. Rotation 0 and centre (100, 50) give from (80, 50) and to (130, 50).
        origin.set(beamSprite.getX(Align.center), beamSprite.getY(Align.center));
        from.set(1f, 0f);
        from.setAngle(beamSprite.getRotation() - 180f).scl(20f);
        from.add(origin);
        to.set(1f, 0f);
        to.setAngle(beamSprite.getRotation()).scl(30f);
        to.add(origin);
    }

    @Override
    public void render(ShapeRenderer sr) {
        sr.setColor(Color.ORANGE);
        sr.line(from, to);
        sr.setColor(Color.RED);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        chargeBehavior = entity.getComponent(ChargeBehavior.class);
        beamSprite = chargeBehavior.getSprite();
    }


    @Override
    public void start(Vector2 dir, Vector2 spawn, float speed0) {
        super.start(dir, spawn, speed0);
        // ShotBehavior.start already set the rotation to aim angle plus 180, so this leaves aim
        // angle plus 360.
        entity.rotation += 180f;
    }
}
