package com.bradario.dungeon.dungeon.behaviors.weapon;

import a3.e_2;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;

import z.o_2;
import z.v_2;
import z.w_2;

/**
 * A thrown weapon drawn as a Spine actor. It flies out from an anchor bone at SPEED units per
 * second and turns back beyond 1200 units. On the way back it stops within 25 units of the anchor.
 */
public class Boomerang {

    private static final float SPEED = 2000;
    private static final String FLY_ANIMATION_KEY = "fly";

    private e_2 anchorBone = null;
    private SpineSkeletonActor spineSkeletonActor;
    private w_2 shootPos = new w_2();
    private w_2 boomerangPos = new w_2();
    public w_2 direction = new w_2();
    private Array targets = new Array();

    private boolean isMoving = false;
    private boolean isMovingBack = false;
    private float rotation = 0;
    private v_2 tmpRect = new v_2();
    /**
     * Sign applied to each movement step: 1 while flying out, -1 while returning.
     */
    private float fromPlayer = 1;

    public Boomerang(String skeletonKey) {
        spineSkeletonActor = SpineSkeletonActor.create(skeletonKey);
        spineSkeletonActor.playAnimation(FLY_ANIMATION_KEY, true);
    }

    private float anchorX() {
        return anchorBone.m();
    }

    private float anchorY() {
        return anchorBone.n();
    }

    /**
     * Order matters. A far boomerang turns back first, and isNearest can only hold once
     * isMovingBack is set.
     */
    private void checkLen() {
        if (isFar()) moveBack();
        if (isNearest()) stopMoving();
    }

    private float getLen() {
        // Refreshes shootPos as a side effect, and move() relies on it when steering back.
        shootPos.set(anchorX(), anchorY());
        return w_2.dst(shootPos.x, shootPos.y, spineSkeletonActor.getX(Align.center), spineSkeletonActor.getY(Align.center));
    }

    private boolean isFar() {
        // The fromPlayer check makes the turn-back happen only once per throw.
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
        spineSkeletonActor.setPosition(anchorBone.m(), anchorBone.n(), Align.center);
        spineSkeletonActor.setVisible(false);
    }

    public v_2 getRectangle() {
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
            // On the way back the heading is recomputed each step from the anchor to the
            // boomerang. fromPlayer = -1 then reverses the step.
            rotation = boomerangPos.sub(shootPos).angle();
        }

        float x = spineSkeletonActor.getX(Align.center) + o_2.f(rotation) * fromPlayer * SPEED * delta;
        float y = spineSkeletonActor.getY(Align.center) + o_2.y(rotation) * fromPlayer * SPEED * delta;

        spineSkeletonActor.setPosition(x, y, Align.center);
    }

    public void onMove(float delta) {
        checkLen();
        move(delta);
    }

    public void prepare(w_2 direction) {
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

    public void setAnchorBone(e_2 bone) {
        // anchorBone starts null, so it must be set here before move, onMove or attachToAnchor.
        this.anchorBone = bone;
        attachToAnchor();
        Engine.instance.gameStage.addActor(spineSkeletonActor);
    }

    public void setVisible(boolean visible) {
        spineSkeletonActor.setVisible(visible);
    }

    public void toFront() {
        spineSkeletonActor.toFront();
    }
}
