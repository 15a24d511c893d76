/*
 * A grenade with a dynamic circular body. It detonates when a 2 second timer runs out or when it
 * touches a monster. executeKaboom only sets launched, and the next onUpdate does the work: it
 * shakes the camera, plays the sound and calls acceptKaboom. acceptKaboom collects the monsters,
 * plus the hero if pushHero is set, whose rectangles overlap a square around the grenade. It then
 * hides the sprite, starts the explosion animation, disables the body and passes each target to
 * processMonster. When the explosion animation completes, the listener removes the game object.
 * onResetAfterPool restores the state for pooled reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class GrenadeBehavior extends Behavior {
    /**
     * The animation played on explosion; the listener also checks this name before removing the
     * object.
     */
    protected String EXPLOSION_ANIMATION_KEY = "blow";
    protected String EXPLOSION_PATH = AssetPath.FX + "explosion";
    protected String EXPLOSION_SOUND = AssetPath.EXPLOSION;
    protected SpineSkeletonActor explosionActor;
    protected ImageBehavior imageBehavior;
    protected BodyBehavior bodyBehavior;
    /**
     * Side length of the square blast area. kaboomHalfSize is cached from it, so changes go
     * through setKaboomSize to keep the two in step.
     */
    private float kaboomSize = 100;
    private float kaboomHalfSize = kaboomSize / 2;
    private Vector2 tmp = new Vector2();
    protected boolean launched = false;
    protected Rectangle kaboomRectangle = new Rectangle();
    private Array<GameObject> targets = new Array<>();

    /**
     * Only advanced in onUpdate while the grenade is not launched.
     */
    private DarkTimer detonatorTimer = new DarkTimer(2f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            executeKaboom();
        }
    });

    AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            String name = entry.getAnimation().getName();
            if (name.equals(EXPLOSION_ANIMATION_KEY)) {
                go.remove();
            }
        }
    };

    Hero hero = GameManager.getInstance().getHero();
    protected boolean pushHero = true;

    public GrenadeBehavior(float cameraShakeIntensity, float cameraShakeTime) {

        this.cameraShakeIntensity = cameraShakeIntensity;
        this.cameraShakeDuration = cameraShakeTime;
    }

    /**
     * Only sets the flag. The explosion itself happens on the next onUpdate, so callbacks such as
     * contacts only mark it.
     */
    protected void executeKaboom() {
        launched = true;

    }

    protected float cameraShakeIntensity;
    protected float cameraShakeDuration;

    /**
     * Appends to targets without clearing the list; onResetAfterPool clears it.
     */
    protected void findTargets() {
        updateKaboomRectangle();

        for (int i = 0; i < GameObject.gameObjects.size; i++) {
            GameObject target = GameObject.gameObjects.get(i);
            if (target.name.equals(GONames.MONSTER) || (pushHero && target.name.equals(GONames.HERO))) {
                Rectangle r = target.getRectangle();
                if (r.overlaps(kaboomRectangle)) {
                    targets.add(target);
                }
            }
        }
    }

    /**
     * No-op hook that receives each target; subclasses put damage and push logic here.
     */
    protected void processMonster(GameObject go) {

    }

    protected void acceptKaboom() {
        findTargets();

        imageBehavior.getActor().setVisible(false);
        Engine.instance.gameStage.addActor(explosionActor);
        // The explosion is placed with its bottom edge 50 units below the grenade's position.
        explosionActor.setPosition(go.position.x, go.position.y - 50, Align.bottom);
        explosionActor.playAnimation(EXPLOSION_ANIMATION_KEY, false);
        bodyBehavior.setActive(false);

        for (int i = 0; i < targets.size; i++) {
            GameObject go = targets.get(i);
            processMonster(go);
        }

    }

    @Override
    public void onAttach() {
        explosionActor = SpineSkeletonActor.create(EXPLOSION_PATH);
        // Existing listeners are cleared first, so only this listener's removal logic reacts to
        // the explosion's animation.
        explosionActor.getAnimationState().clearListeners();
        explosionActor.getAnimationState().addListener(animationStatelistener);
        imageBehavior = go.getBehavior(ImageBehavior.class);

        BodyDef.BodyType dynamicBody = BodyDef.BodyType.DynamicBody;
        // collision category and mask bits
        Body body = BodyFactory.create().Type(dynamicBody).Circle(go.size.x / 2).Mat(1, 1, 0.3f).Category((short) 64).
                Mask((short) 6157).FixedRotation(false).build();
        bodyBehavior = go.addBehavior(new BodyBehavior(body, false));
    }

    @Override
    public void onContactBegin(GameObject go, Object value) {
        if (go.name.equals(GONames.MONSTER)) {
            executeKaboom();
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        // Debug outline of the current blast area.
        updateKaboomRectangle();
        renderer.rect(kaboomRectangle.x, kaboomRectangle.y, kaboomRectangle.width, kaboomRectangle.height);

    }

    @Override
    public void onResetAfterPool() {
        imageBehavior.getActor().setVisible(true);
        bodyBehavior.setActive(true);
        detonatorTimer.reset();
        launched = false;
        targets.clear();
        setActive(true);
    }

    @Override
    public void onUpdate(float delta) {
        if (launched) {
            CameraFollow.getInstance().shake(cameraShakeIntensity, cameraShakeDuration);
            SoundManager.ins().playSound(EXPLOSION_SOUND);
            acceptKaboom();
            // The behavior is deactivated right after the explosion; onResetAfterPool reactivates
            // it.
            setActive(false);
            return;
        }
        detonatorTimer.update(delta);
    }

    public void setKaboomSize(float kaboomSize) {
        this.kaboomSize = kaboomSize;
        kaboomHalfSize = kaboomSize / 2;
    }

    protected void updateKaboomRectangle() {
        // For example, a grenade at (200, 100) with size 100 gives the rectangle x 150, y 50,
        // width 100, height 100.
        kaboomRectangle.set(go.position.x - kaboomHalfSize, go.position.y - kaboomHalfSize, kaboomSize, kaboomSize);
    }
}
