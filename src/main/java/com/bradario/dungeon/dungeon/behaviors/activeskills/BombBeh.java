/*
 * Turns a pooled game object into a bomb that explodes on its first monster contact. onAttach
 * gives it an image and a dynamic physics body, and onStart and onResetAfterPool place it at the
 * hero. A monster contact only sets the launched flag. The next onUpdate shakes the camera, plays
 * the sound and runs the blast: monsters overlapping a square around the bomb are pushed and
 * damaged, the sprite hides and the body goes inactive. When the explosion animation completes,
 * the listener takes the effect off the stage and removes the object.
 */
package com.bradario.dungeon.dungeon.behaviors.activeskills;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.ActiveSkill;
import com.bradario.dungeon.test.model.EStats;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class BombBeh extends Behavior {
    /**
     * MIN_PUSH_LEN is the fixed length every push is scaled to. MAX_PUSH_UP_POWER is only the
     * vertical part before that scaling, so it sets the push angle, not its strength.
     */
    private static int MAX_PUSH_UP_POWER = 50, MIN_PUSH_LEN = 30;
    private static String EXPLOSION = "blow";
    BodyBehavior bodyBehavior;
    private float KABOOM_SIZE = 250;
    private float KABOOM_HALF_SIZE = KABOOM_SIZE / 2;
    private Vector2 tmp = new Vector2();
    /**
     * Set by a monster contact and cleared by acceptKaboom, so several contacts before the next
     * update still give a single blast.
     */
    private boolean launched = false;
    private Rectangle kaboomRectangle = new Rectangle();
    /**
     * Filled by findTargets and cleared only in onResetAfterPool, so a bomb reused from the pool
     * starts with no old targets.
     */
    private Array targets = new Array();
    private ImageBehavior imageBehavior;
    AnimationState.AnimationStateListener animationStatelistener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry trackEntry) {
            if (trackEntry.getAnimation().getName().equals(EXPLOSION)) {
                // Taken off the stage only: remove() would free this actor, which the bomb keeps
                // for reuse, into the shared actor pool.
                Engine.instance.gameStage.getRoot().removeActor(explosionActor);
                go.remove();
            }
        }
    };
    /**
     * One effect actor per bomb, reused at every blast. It is added to the stage for each
     * explosion and taken off when the animation completes.
     */
    private SpineSkeletonActor explosionActor = new SpineSkeletonActor().init(AssetPath.FX + "explosion");
    private ActiveSkill skill;

    public BombBeh(ActiveSkill skill) {
        this.skill = skill;
    }

    private void acceptKaboom() {
        findTargets();
        imageBehavior.getActor().setVisible(false);
        Engine.instance.gameStage.addActor(explosionActor);
        // The effect's bottom centre sits 50 below the bomb. Example: a bomb at (100, 200) puts it
        // at (100, 150).
        explosionActor.setPosition(go.position.x, go.position.y - 50, Align.bottom);
        // Refreshes the skeleton after the move, so its bones match the new position when the
        // animation starts.
        explosionActor.updateSkeletonWorldTransform();
        explosionActor.playAnimation(EXPLOSION, false);
        for (int i = 0; i < targets.size; i++) {
            addDamageAndPushToTargetMonster((GameObject) targets.get(i));
        }

        // Clearing launched stops the next update from exploding again. The inactive body reports
        // no further contacts until onResetAfterPool reactivates it.
        launched = false;
        bodyBehavior.setActive(false);
    }

    private void addDamageAndPushToTargetMonster(GameObject gameObject) {
        // The push uses the horizontal offset to the monster and a fixed upward part, then is
        // scaled to length 30. Example: a monster 40 to the right gives (40, 50), about 64 long,
        // scaled to about (18.7, 23.4); a monster straight above gets (0, 30).
        tmp.set(gameObject.position.x - go.position.x, MAX_PUSH_UP_POWER);
        tmp.setLength(MIN_PUSH_LEN);
        gameObject.getBehavior(MovingJumping.class).push(tmp);
        SimpleMonsterLogic target = gameObject.getBehavior(SimpleMonsterLogic.class);
        // Every target is pushed, but only a living monster with SimpleMonsterLogic takes damage.
        if (target != null && !target.isDie()) target.damage(calcDamage(), null, 1, Damage.EXPLOSION);
    }

    private Damage calcDamage() {
        // Reads the skill's damage stat at blast time and sets it on the shared Damage.COMMON
        // value.
        float damage = skill.getStat(EStats.DAMAGE).getValue();
        return Damage.COMMON.setValue(damage);
    }

    private void executeKaboom() {
        launched = true;
    }

    private void findTargets() {
        updateKaboomRectangle();

        for (int i = 0; i < GameObject.gameObjects.size; i++) {
            GameObject o = GameObject.gameObjects.get(i);
            // Only objects named as monsters are collected; anything else inside the square is
            // skipped.
            if (o.name.equals(GONames.MONSTER)) {
                if (o.getRectangle().overlaps(kaboomRectangle)) {
                    targets.add(o);
                }
            }
        }
    }

    private void updateKaboomRectangle() {
        // Example: with the bomb at (100, 200) the square spans x from -25 to 225 and y from 75 to
        // 325.
        kaboomRectangle.set(go.position.x - KABOOM_HALF_SIZE, go.position.y - KABOOM_HALF_SIZE, KABOOM_SIZE, KABOOM_SIZE);
    }

    private void updateToHeroPosition() {
        GameObject hero = GameObject.find(GONames.HERO);
        bodyBehavior.setWorldPosition(hero.position);
    }


    @Override
    public void onAttach() {
        explosionActor.getAnimationState().addListener(animationStatelistener);
        imageBehavior = go.addBehavior(new ImageBehavior(skill.getGameSprite()));
        // Dynamic body with fixed rotation, sized from half the object's width and its full
        // height. Its category and mask bits decide what it collides with, and so what can reach
        // onContactBegin.
        Body body = BodyFactory.create()
                .Type(BodyDef.BodyType.DynamicBody)
                .Box(go.size.x / 2, go.size.y)
                .Mat(1, 1, 0.3f)
                .Category((short) 64)
                .Mask((short) 6157)
                .FixedRotation(true)
                .build();

        bodyBehavior = go.addBehavior(new BodyBehavior(body, false));
    }

    @Override
    public void onContactBegin(GameObject target, Object data) {
        // Only arms the bomb. The blast waits for onUpdate because Box2D locks the world during
        // contact callbacks, and acceptKaboom deactivates the body.
        if (target.name.equals(GONames.MONSTER)) {
            executeKaboom();
        }
    }

    @Override
    public void onResetAfterPool() {

        // Undoes what acceptKaboom changed, so a pooled bomb is visible, collidable, unarmed and
        // has no stale targets before it moves to the hero.
        imageBehavior.getActor().setVisible(true);
        bodyBehavior.setActive(true);
        launched = false;
        targets.clear();
        updateToHeroPosition();
    }

    @Override
    public void onStart() {
        updateToHeroPosition();
    }

    @Override
    public void onUpdate(float delta) {
        if (launched) {
            CameraFollow.getInstance().shake();
            SoundManager.ins().playSound(AssetPath.EXPLOSION);
            acceptKaboom();
        }
    }


}
