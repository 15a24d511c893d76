/*
 * Drives a thrown boomerang drawn by a Spine skeleton actor. prepare launches it along a direction
 * from an anchor bone, and onMove, called per frame, first checks the distance to the bone and
 * then steps the actor at SPEED units per second. Past 1200 units on the outward leg it turns back
 * and aims each step at the bone's current position, stopping within 25 units. targets records the
 * monsters struck on the current leg, so callers can use isHit to strike each one once; the list
 * is cleared when the boomerang turns back.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.Bone;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Boomerang {

    private static final float SPEED = 2000;
    private static final String FLY_ANIMATION_KEY = "fly";

    private Bone anchorBone = null;
    private SpineSkeletonActor spineSkeletonActor;
    private Vector2 shootPos = new Vector2();
    private Vector2 boomerangPos = new Vector2();
    public Vector2 direction = new Vector2();
    private Array targets = new Array();

    private boolean isMoving = false;
    private boolean isMovingBack = false;
    private float rotation = 0;
    private Rectangle tmpRect = new Rectangle();
    /**
     * Sign of travel: 1 outward and -1 on the way back, multiplied into each step in move.
     */
    private float fromPlayer = 1;

    public Boomerang(String skeletonKey) {
        spineSkeletonActor = SpineSkeletonActor.create(skeletonKey);
        spineSkeletonActor.playAnimation(FLY_ANIMATION_KEY, true);
    }

    private float anchorX() {
        return anchorBone.getWorldX();
    }

    private float anchorY() {
        return anchorBone.getWorldY();
    }

    private void checkLen() {
        if (isFar()) moveBack();
        if (isNearest()) stopMoving();
    }

    private float getLen() {
        // Also refreshes shootPos, which move uses as the return target, so the boomerang follows
        // the anchor bone as it moves.
        shootPos.set(anchorX(), anchorY());
        return Vector2.dst(shootPos.x, shootPos.y, spineSkeletonActor.getX(Align.center), spineSkeletonActor.getY(Align.center));
    }

    private boolean isFar() {
        // The fromPlayer check makes the turn happen only once per throw.
        return getLen() > 1200 && fromPlayer == 1;
    }

    private void moveBack() {
        fromPlayer = -1;
        isMovingBack = true;
        direction.scl(-1);
        // Clearing targets lets monsters hit on the way out be hit again on the way back.
        targets.clear();
    }

    private void stopMoving() {
        isMoving = false;
        isMovingBack = false;
        SoundManager.ins().stopSound(AssetPath.SHURIKEN_FLY);
    }

    public void addTargets(SimpleMonsterLogic monster) {
        targets.add(monster);
    }

    public void attachToAnchor() {
        spineSkeletonActor.setPosition(anchorBone.getWorldX(), anchorBone.getWorldY(), Align.center);
        // Parks the actor, hidden, at the bone until prepare shows it.
        spineSkeletonActor.setVisible(false);
    }

    public Rectangle getRectangle() {
        return tmpRect.set(spineSkeletonActor.getX(), spineSkeletonActor.getY(), spineSkeletonActor.getWidth(), spineSkeletonActor.getHeight());
    }

    public boolean isHit(SimpleMonsterLogic monster) {
        return targets.contains(monster, true);
    }

    public boolean isMoving() {
        return isMoving;
    }

    public boolean isNearest() {
        return getLen() < 25 && isMovingBack;
    }

    public void move(float delta) {
        if (isMovingBack) {
            boomerangPos.set(spineSkeletonActor.getX(Align.center), spineSkeletonActor.getY(Align.center));
            // rotation points from the anchor to the boomerang, and with fromPlayer -1 the step
            // goes the opposite way, toward the anchor. For example, with the boomerang at (300,
            // 0), the anchor at (0, 0) and delta 0.016, rotation is 0, so x drops by 2000 * 0.016
            // = 32.
            rotation = boomerangPos.sub(shootPos).angle();
        }

        float x = spineSkeletonActor.getX(Align.center) + MathUtils.cosDeg(rotation) * fromPlayer * SPEED * delta;
        float y = spineSkeletonActor.getY(Align.center) + MathUtils.sinDeg(rotation) * fromPlayer * SPEED * delta;

        spineSkeletonActor.setPosition(x, y, Align.center);
    }

    public void onMove(float delta) {
        // Checking before moving means a turn or stop takes effect in this same frame's step.
        checkLen();
        move(delta);
    }

    public void prepare(Vector2 direction) {
        this.direction.set(direction);
        this.rotation = direction.angle();
        isMoving = true;
        isMovingBack = false;
        fromPlayer = 1;
        targets.clear();
        spineSkeletonActor.setVisible(true);
        SoundManager.ins().playSound(AssetPath.SHURIKEN_FLY);
    }

    public void remove() {
        targets.clear();
        spineSkeletonActor.remove();
    }

    public void setAnchorBone(Bone bone) {
        this.anchorBone = bone;
        attachToAnchor();
        // anchorBone must be set here before onMove or attachToAnchor are used, since they read it
        // with no null check.
        Engine.instance.gameStage.addActor(spineSkeletonActor);
    }

    public void setVisible(boolean visible) {
        spineSkeletonActor.setVisible(visible);
    }

    public void toFront() {
        spineSkeletonActor.toFront();
    }
}
