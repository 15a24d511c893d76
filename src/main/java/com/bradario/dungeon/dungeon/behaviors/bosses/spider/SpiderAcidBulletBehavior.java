/*
 * Controls one acid projectile fired by the spider. While flying it uses the base bullet update
 * with a looping fall animation, and checkTargets decides its fate. Reaching the ground polygon
 * turns it into a splash. Hitting the hero or leaving the cave rectangle fades it out and removes
 * it, applying the debuff on a hero hit. While splashed it reapplies the acid debuff to an
 * overlapping hero until removeTimer finishes. setNewParams links the boss and sets the splash
 * lifetime, and onResetAfterPool restores flight state for pooled reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.spider;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BulletBehaviour;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SpiderAcidBulletBehavior extends BulletBehaviour {

    private static final String HIT_ANIMATION = "hit";
    private static final String FALL_ANIMATION = "fall";
    /**
     * Used to apply the debuff; it is set only through setNewParams, which must run before any
     * hit.
     */
    private SneakySpiderBehavior bossBehavior;
    private SimpleHeroBehavior heroBehavior;
    private boolean inPlash = false;
    private SkeletonBehavior skeletonBehavior;
    private DarkTimer removeTimer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            removeDrop();
        }
    });
    /**
     * Cleared when removal starts, so onUpdate stops during the 0.1 s fade and the removal cannot
     * be triggered twice.
     */
    private boolean isReady = true;

    private void removeDrop() {
        isReady = false;
        // Fades out over 0.1 s, then stops the bullet and removes the object.
        skeletonBehavior.getActor().addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                stopBullet();
                go.remove();
            }
        })));
    }

    private void startFly() {
        skeletonBehavior.playAnimation(FALL_ANIMATION, true);
        inPlash = false;
        isReady = true;
    }

    private void startPlash() {
        inPlash = true;
        skeletonBehavior.playAnimation(HIT_ANIMATION, false);
        // Zeroing the rotation draws the splash upright whatever the flight angle was.
        go.rotation = 0;
    }

    @Override
    protected void checkTargets() {
        Rectangle rect = go.getRectangle();
        // The hero hit tests only whether the bullet's position lies inside the hero's rectangle,
        // not whether the rectangles overlap.
        boolean heroInRect = heroBehavior.go.getRectangle().contains(go.position);
        // This local variable shadows the field. Landing on the ground takes priority over hitting
        // the hero.
        boolean inPlash = DungeonBuilder.groundPolygon.contains(go.position);
        boolean inCaveRect = DungeonBuilder.borderRect.overlaps(rect);

        if (inPlash) {
            startPlash();
        } else if (!heroInRect && inCaveRect) {
            return;
        } else {
            // Reached when the hero is hit or the bullet has left the cave rectangle.
            removeDrop();
            if (heroInRect) bossBehavior.createAcidDebuff();
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer sr) {
        super.onRenderShapes(sr);

        Rectangle r = go.getRectangle();

        sr.rect(r.x, r.y, r.width, r.height);
    }

    @Override
    public void onResetAfterPool() {
        super.onResetAfterPool();
        removeTimer.reset();
        // Restores full opacity after a previous fadeOut before the pooled bullet flies again.
        skeletonBehavior.getActor().setColor(Color.WHITE);
        startFly();
    }

    @Override
    public void onStart() {
        super.onStart();
        heroBehavior = GameObject.find(GONames.HERO).getBehavior(SimpleHeroBehavior.class);
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        startFly();
    }

    @Override
    public void onUpdate(float dt) {
        if (!isReady) return;

        if (inPlash) {
            if (heroBehavior.go.overlaps(go)) {
                // Runs every frame of overlap. Since an existing debuff is only reset, standing in
                // the splash keeps the debuff from expiring.
                bossBehavior.createAcidDebuff();
            }
            removeTimer.update(dt);
        } else {
            super.onUpdate(dt);
        }
    }

    @Override
    public void set(float stopDistance, Vector2 startPoint, Vector2 shootDir
            , float velocity, boolean rotate) {
        super.set(stopDistance, startPoint, shootDir, velocity, rotate);
        // Adds a quarter turn on top of the rotation the base set.
        go.rotation+=90;
    }

    public void setNewParams(SneakySpiderBehavior bossBehavior, float removeTime) {
        this.bossBehavior = bossBehavior;
        // removeTime becomes the splash lifetime counted in onUpdate.
        removeTimer.setMaxTimerValue(removeTime);
    }
}
