/*
 * Controls a rocket fired by RocketLauncherBehavior, from flight through explosion to removal.
 * While in flight, onUpdate re-applies the stored velocity to the physics body each frame. The
 * first contact only sets the launched flag. The next update shakes the camera, plays the sound
 * and calls acceptKaboom, then deactivates the behavior. acceptKaboom collects monsters and heroes
 * in a square around the rocket, hides the rocket sprite, plays the explosion animation and
 * damages the targets. The object removes itself when that animation completes, and
 * onResetAfterPool restores it for reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class RocketBehavior extends Behavior {
    /**
     * Name of the explosion animation, shared by playAnimation and the completion listener that
     * removes the object.
     */
    private static String EXPLOSION = "blow";
    private static int MAX_PUSH_UP_POWER = 50;
    /**
     * Used as the exact length of the death impulse, not as a lower bound.
     */
    private static int MIN_PUSH_LEN = 15000;
    private float KABOOM_SIZE = 350f;
    /**
     * Half of the 350 side, so the blast square is centred on the rocket position.
     */
    private float KABOOM_HALF_SIZE = KABOOM_SIZE / 2;
    private Vector2 tmp = new Vector2();
    /**
     * Set by contact and read in onUpdate, so the blast happens inside the update step rather than
     * inside the physics callback.
     */
    private boolean launched = false;
    private Rectangle kaboomRectangle = new Rectangle();
    /**
     * Filled by findTargets and emptied only in onResetAfterPool, so it must be cleared before a
     * pooled rocket explodes again.
     */
    private Array<GameObject> targets = new Array<>();
    AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            // Only the end of the explosion removes the object; other animations on the same state
            // are ignored.
            if (entry.getAnimation().getName().equals(EXPLOSION))
                go.remove();
        }

    };
    /**
     * Own copy set by setVelocity, so the caller's vector can change afterwards without affecting
     * the flight.
     */
    private Vector2 velocity = new Vector2();
    Hero hero = GameManager.getInstance().getHero();
    private SpineSkeletonActor explosionActor = new SpineSkeletonActor().init(AssetPath.FX + "explosion");
    private SkeletonBehavior imageBehavior;
    BodyBehavior bodyBehavior;
    RocketLauncherBehavior weaponBeh;

    public RocketBehavior(RocketLauncherBehavior weaponBeh) {
        this.weaponBeh = weaponBeh;
    }

    /**
     * Targets are gathered before the body is switched off, then each one is damaged while the
     * explosion actor plays.
     */
    private void acceptKaboom() {
        findTargets();
        imageBehavior.getActor().setVisible(false);
        Engine.instance.gameStage.addActor(explosionActor);
        // Anchored at its bottom, 50 units below the rocket, and turned 90° from the rocket
        // rotation.
        explosionActor.setPosition(go.position.x, go.position.y - 50f, Align.bottom);
        explosionActor.setRotation(go.rotation + 90f);
        explosionActor.toFront();
        explosionActor.updateSkeletonWorldTransform();
        explosionActor.playAnimation(EXPLOSION, false);

        // Stops the physics body so the exploding rocket neither moves nor triggers further
        // contacts.
        bodyBehavior.setActive(false);

        for (int i = 0; i < targets.size; i++) {
            GameObject target = targets.get(i);
            addDamageAndPushToTargetMonster(target);
        }
    }

    private void addDamageAndPushToTargetMonster(GameObject target) {
        SimpleMonsterLogic behavior = target.getBehavior(SimpleMonsterLogic.class);
        // Objects without SimpleMonsterLogic, or already dead, take no damage.
        if (behavior == null || behavior.isDie()) return;
        behavior.damage(hero.calcDamage(), null, weaponBeh.pushForceScaleFactor, Damage.EXPLOSION);
        if (behavior.isDie()) {
            // A target 200 right of the rocket gives (200, 50); scaled to length 15000 this is
            // about (14552, 3638), flinging the corpse away and slightly upward.
            tmp.set(target.position.x - go.position.x, MAX_PUSH_UP_POWER);
            tmp.setLength(MIN_PUSH_LEN);
            behavior.addImpulse(null, tmp);
        }
    }

    /**
     * Only raises the flag; the explosion itself runs on the next onUpdate.
     */
    private void executeKaboom() {
        launched = true;

    }

    private void findTargets() {
        updateKaboomRectangle();

        for (int i = 0; i < GameObject.gameObjects.size; i++) {
            GameObject object = GameObject.gameObjects.get(i);
            // Only objects named monster or hero whose rectangle overlaps the blast square are
            // added.
            if ((object.name.equals(GONames.MONSTER) || object.name.equals(GONames.HERO))
                    && object.getRectangle().overlaps(kaboomRectangle)) {
                targets.add(object);
            }
        }
    }

    /**
     * A rocket at (1000, 500) gives a 350×350 square spanning x 825–1175 and y 325–675.
     */
    private void updateKaboomRectangle() {
        kaboomRectangle.set(go.position.x - KABOOM_HALF_SIZE,
                go.position.y - KABOOM_HALF_SIZE,
                KABOOM_SIZE,
                KABOOM_SIZE);
    }

    @Override
    public void onAttach() {
        // Clearing first leaves this adapter as the only listener on the explosion animation.
        explosionActor.getAnimationState().clearListeners();
        explosionActor.getAnimationState().addListener(animationStatelistener);

        imageBehavior = go.getBehavior(SkeletonBehavior.class);


        // Dynamic circle body with a radius of a quarter of the object width; rotation is not
        // fixed, so the body can turn.
        Body body = BodyFactory.create()
                .Type(BodyDef.BodyType.DynamicBody)
                .Circle(go.size.x / 4)
                .Mat(1f, 1f, 0.3f)
                .Category((short) 128)
                .Mask((short) 6157)
                .FixedRotation(false)
                .build();
        this.bodyBehavior = go.addBehavior(new BodyBehavior(body, false));
    }

    @Override
    public void onContactBegin(GameObject go, Object contactBeh) {
        executeKaboom();
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapeRenderer) {
        // Recomputed before drawing, because the rectangle otherwise only updates when targets are
        // searched.
        updateKaboomRectangle();

        shapeRenderer.rect(kaboomRectangle.x, kaboomRectangle.y, kaboomRectangle.width, kaboomRectangle.height);
    }

    @Override
    public void onResetAfterPool() {
        // Undoes acceptKaboom and onUpdate: shows the sprite, reactivates the body and behavior,
        // and drops old targets.
        imageBehavior.getActor().setVisible(true);
        bodyBehavior.setActive(true);
        launched = false;
        targets.clear();
        setActive(true);

    }

    @Override
    public void onUpdate(float delta) {
        // Runs once, because setActive(false) at the end stops further updates until the pool
        // reset.
        if (launched) {
            CameraFollow.getInstance().shake(weaponBeh.cameraShakeIntensity, weaponBeh.cameraShakeDuration);
            SoundManager.ins().playSound(AssetPath.EXPLOSION);
            acceptKaboom();
            setActive(false);
        } else {
            // Re-applied every frame, so the rocket keeps the velocity set by setVelocity.
            bodyBehavior.setLinearVelocity(velocity);
        }
    }

    public void setVelocity(Vector2 velocity) {
        this.velocity.set(velocity);
    }
}
