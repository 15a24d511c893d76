/*
 * Controls one falling star. set places it above the ground under a given x and starts the fall
 * animation. It then damages the hero at most once during the window between the animation's
 * start-fall and end-fall events. On landing it shakes the camera, plays a sound and removes its
 * shadow. When the fall animation completes, the star hides and removes its game object. The
 * object can be reused from a pool, so set and onResetAfterPool prepare it for another fall.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.AttackSlot;
import com.bradario.dungeon.test.Damage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class PonySpell extends Behavior {
    private static final String ATTACK_SLOT_NAME = "meteor";
    private static final String END_FALL_EVENT = "END_FALL";
    private static final String START_FALL_EVENT = "START_FALL";
    private static final String FALLING_ANIM_KEY = "fall";


    /**
     * Ground outline taken from DungeonBuilder on attach; set casts a downward ray against it to
     * find where the star lands.
     */
    private Polygon groundPolygon;

    private float LANDING_SHAKE_INTENSITY = 50;
    private float LANDING_SHAKE_DURATION = 500;
    private Vector2 bottomDir = new Vector2(0, -1);
    private Vector2 shootRayEndPoint = new Vector2();
    /**
     * Length of the downward ray; the ground must lie within 2000 units below the spawn point for
     * the intersection to be found.
     */
    private float SHOOT_MIN_LENGTH = 2000;
    private SkeletonBehavior skeletonBehavior;
    private SpineSkeletonActor spineSkeletonActor;
    private AnimationState animationState;
    private AttackSlot attackPart;
    private Damage damage;
    private Shadow shadow;
    private SimpleHeroBehavior heroBehavior;
    /**
     * Hero collision is checked only while true: set turns it on and landing turns it off.
     */
    private boolean isReady;

    /**
     * Reuses one vector and returns it, so each call overwrites the previous result. For example,
     * p1 (300, 2000) and dir (0, -1) give (300, 0).
     */
    private Vector2 calcShootRayEndPoint(Vector2 p1, Vector2 dir) {
        shootRayEndPoint.set(dir);
        shootRayEndPoint.setLength(SHOOT_MIN_LENGTH);
        shootRayEndPoint.add(p1);
        return shootRayEndPoint;
    }

    private AnimationState.AnimationStateListener animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry trackEntry) {
            onAnimationComplete(trackEntry);
        }

        @Override
        public void event(AnimationState.TrackEntry trackEntry, Event event) {
            onAnimationEvent(event);
        }
    };

    private void heroCollision() {
        // The hit flag limits damage to once per fall, however many frames the hero stays inside
        // the star's attack rectangle.
        if (heroBehavior.go.overlaps(attackPart.getRectangle()) && !attackPart.isHit()) {
            heroBehavior.damage(damage);
            attackPart.setHit(true);
        }
    }

    private void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        String name = trackEntry.getAnimation().getName();

        if (name.equals(FALLING_ANIM_KEY)) {
            spineSkeletonActor.setVisible(false);
            go.remove();
        }

    }

    private void onAnimationEvent(Event event) {
        String name = event.getData().getName();

        // Opens the damage window; until this event a hero overlap does nothing because the flag
        // set on landing blocks it.
        if (name.contains(START_FALL_EVENT)) {
            attackPart.setHit(false);
        }
        if (name.contains(END_FALL_EVENT))
            onGroundContact();

    }

    /**
     * Shakes the camera, plays the impact sound and removes the shadow.
     */
    private void onGroundContact() {
        CameraFollow.getInstance().shake(LANDING_SHAKE_INTENSITY, LANDING_SHAKE_DURATION);
        SoundManager.ins().playSound(AssetPath.BRICK_BLOW);
        // Marks the attack as spent so the hero cannot be hurt by a star already on the ground.
        attackPart.setHit(true);
        shadow.remove();
        isReady = false;
    }

    @Override
    public void onAttach() {
        groundPolygon = DungeonBuilder.groundPolygon;
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        skeletonBehavior.getActor().playAnimation(FALLING_ANIM_KEY, false);
        spineSkeletonActor = skeletonBehavior.getActor();
        animationState = spineSkeletonActor.getAnimationState();
        // Hit rectangle follows the skeleton slot named meteor.
        attackPart = new AttackSlot(spineSkeletonActor.skeleton, ATTACK_SLOT_NAME, false);
        animationState.addListener(animationStateListener);
        spineSkeletonActor.playAnimation(FALLING_ANIM_KEY, false);
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapeRenderer) {
        // Debug outlines: the star's hit rectangle and the hero's box centred on its position.
        // This needs set to have supplied the hero first.
        shapeRenderer.rect(
                attackPart.getRectangle().x,
                attackPart.getRectangle().y,
                attackPart.getRectangle().width,
                attackPart.getRectangle().height);

        shapeRenderer.rect(
                heroBehavior.go.position.x - heroBehavior.go.getWidth() / 2,
                heroBehavior.go.position.y - heroBehavior.go.getHeight() / 2,
                heroBehavior.go.getWidth(),
                heroBehavior.go.getHeight());
    }

    @Override
    public void onResetAfterPool() {
        // Clears and re-adds the listener so a reused object has exactly one copy and events are
        // not handled twice.
        animationState.clearListeners();
        animationState.addListener(animationStateListener);
    }

    @Override
    public void onUpdate(float deltaTime) {
        if (!isReady)
            return;
        heroCollision();
    }

    public void set(Vector2 pos, SimpleHeroBehavior heroBehavior, Damage damage) {
        this.damage = damage;
        this.heroBehavior = heroBehavior;
        go.position.set(pos);

        float y = DarkUtils.intersectSegmentPolygon(pos, calcShootRayEndPoint(pos, bottomDir), groundPolygon);
        // Turns the ray result into the star's height. If the spawn y is 2000, the intersection
        // value is 1800 and the object height is 100, then newY = 2000 - 1800 + 50 - 25 = 225.
        float newY = go.position.y - y + go.getHeight() / 2 - 25;
        go.position.set(pos.x, newY);
        spineSkeletonActor.setVisible(true);
        spineSkeletonActor.playAnimation(FALLING_ANIM_KEY, false);
        // Applies the new animation at once so the first frame drawn shows the start of the fall.
        spineSkeletonActor.applyState();

        // A new shadow is created for every fall and is removed when the star lands.
        shadow = new Shadow("upgrading_back", 50);
        shadow.setPosition(pos.x, newY - go.getHeight() / 2 + 25, Align.bottom);
        // One below the star's z-index so the shadow draws behind it.
        shadow.setZIndex(spineSkeletonActor.getZIndex() - 1);

        isReady = true;
    }

    public class Shadow extends DarkImage {

        /**
         * Centres the origin so the scale action grows the shadow evenly from its middle to 2.2 by
         * 1.5 over half a second. Adding it to the game stage makes it visible straight away.
         */
        public Shadow(String textureRegionName, int trance) {
            super(textureRegionName);
            setOrigin(Align.center);
            setTransparent(trance);
            addAction(Actions.scaleTo(2.2f, 1.5f, 0.5f));
            Engine.instance.gameStage.addActor(this);
        }
    }
}
