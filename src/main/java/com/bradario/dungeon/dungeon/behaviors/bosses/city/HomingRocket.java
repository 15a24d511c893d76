/*
 * A homing rocket spawned by the city boss as its own monster, with gravity off, moving-jumping
 * off and the health bar hidden. In the launch state it rises while its speed falls each update;
 * once the speed drops below zero it switches to the fly state. In the fly state it steers toward
 * the hero at a fixed speed of 15. Contact with a border, ground or the hero, a third damage hit,
 * or the hero's death switches it to the explosion state. That state plays a Spine explosion on
 * the stage, damages and pushes the hero if inside a 300 by 300 square, and removes the rocket.
 * onResetAfterPool restores counters and speed for reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.city;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class HomingRocket extends SimpleMonsterLogic{
    private static final String LAUNCH_ANIMATION = "launch2";
    private static final String FLY_ANIMATION = "idle";
    private static final String START_ANIMATION = "start";

    private static final int LAUNCH_STATE = 10, FLY_STATE = 11, EXPLOSION_STATE = 12;

    private static String EXPLOSION = "blow";
    /**
     * damage ignores the amount and only counts calls; the explosion starts on exactly the third
     * hit.
     */
    private static final int HIT_FOR_DIE = 3;

    /**
     * contains is called with identity true, so another.name must be the same String instance as
     * the GONames constant, not merely equal.
     */
    private static Array VALID_GO_FOR_CONTACT = new Array(new String[]{GONames.BORDER, GONames.GROUND, GONames.HERO});

    private static int MAX_PUSH_UP_POWER = 50;
    /**
     * Push starts as (dx, 50) and is rescaled to length 30. A hero 40 to the right gives (40, 50),
     * length about 64, so the push is about (18.7, 23.4).
     */
    private static int MIN_PUSH_LEN = 30;

    public HomingRocket(MonsterModel monsterModel) {
        super(monsterModel);
    }


    private int state = LAUNCH_STATE;
    private float launchSpeed = 35;
    private Rectangle kaboomRectangle = new Rectangle();
    private float KABOOM_SIZE = 300;
    /**
     * Half the kaboom size, so the damage square is centred on the rocket: 150 each way.
     */
    private float KABOOM_HALF_SIZE = KABOOM_SIZE / 2f;
    private int hitCount = 0;

    private void addDamageAndPushToHero() {
        updateKaboomRectangle();

        if (!kaboomRectangle.overlaps(hero.getRectangle())) {
            return;
        }

        heroBehavior.damage(monsterModel.calcDamage());

        tmp.set(0, MAX_PUSH_UP_POWER);
        tmp.x = hero.position.x - go.position.x;
        tmp.setLength(MIN_PUSH_LEN);
        heroBehavior.go.getBehavior(MovingJumping.class).push(tmp);
    }

    @Override
    public void damage(Damage damage, SpineRagdollPart desc, float impuls, byte type) {
        // Never reset except by onResetAfterPool; hits after the third do not restart the
        // explosion.
        hitCount++;
        if (hitCount == HIT_FOR_DIE) {
            setExplosionState();
            startDie();
        }
    }

    /**
     * Removes the explosion actor from the stage once its blow animation finishes, so the effect
     * does not linger.
     */
    private AnimationState.AnimationStateAdapter animationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            if (entry.getAnimation().getName().equals(EXPLOSION)) {
                explosionActor.remove();
            }
        }
    };
    /**
     * Each rocket owns one explosion actor; onStart clears its listeners before adding this one,
     * so repeated starts don't stack listeners.
     */
    private SpineSkeletonActor explosionActor = new SpineSkeletonActor().init(AssetPath.FX + "explosion");


    private Vector2 heroPosition = new Vector2();

    /**
     * Makes onExplosionState act once; without it every later update would add the actor, hurt the
     * hero and remove the object again.
     */
    private boolean isExplosion = false;

    private void onExplosionState() {
        if (isExplosion) {
            return;
        }
        Engine.instance.gameStage.addActor(explosionActor);
        // alignment 1 is center, 4 is bottom
        explosionActor.setPosition(ragdoll.getActor().getX(1),
                ragdoll.getActor().getY(1) - 50,
                4);
        // Rotation follows the rocket's body rotation offset by 90 degrees.
        explosionActor.setRotation(go.rotation + 90);
        explosionActor.toFront();
        explosionActor.updateSkeletonWorldTransform();
        explosionActor.playAnimation(EXPLOSION, false);
        addDamageAndPushToHero();
        SoundManager.ins().playSound(AssetPath.EXPLOSION);
        go.remove();
        isExplosion = true;
    }

    private void onFlyState() {
        heroPosition.set(hero.position);
        // heroPosition becomes the velocity: the direction to the hero scaled to length 15,
        // whatever the distance.
        Vector2 dir = heroPosition.sub(go.position).nor().scl(15f);
        // Adding 180 turns the sprite to face its travel direction.
        float angle = dir.angle() + 180;
        ragdoll.getActor().setRotation(angle);
        bodyBehavior.setLinearVelocity(dir);
    }

    private void onLaunchState() {
        // Starting at 35, speed drops by 2 down to 25, then 23, then by 1 each update. After 30
        // updates it reaches -1, and the velocity (0, -1) is set once before the switch to fly.
        launchSpeed -= (launchSpeed < 25f) ? 1 : 2;
        bodyBehavior.setLinearVelocity(new Vector2(0f, launchSpeed));
        if (launchSpeed < 0) {
            setFlyState();
        }
    }

    private void setExplosionState() {
        state = EXPLOSION_STATE;
    }

    private void setFlyState() {
        state = FLY_STATE;
        ragdoll.playAnimation(FLY_ANIMATION, true);
    }

    private void setLaunchState() {
        state = LAUNCH_STATE;
        ragdoll.playAnimation(LAUNCH_ANIMATION, false);
        // Body velocity starts straight up at the current launchSpeed; gravity is off, so only
        // these set velocities move it.
        bodyBehavior.setLinearVelocity(new Vector2(0f, launchSpeed));
    }

    private void updateKaboomRectangle() {
        kaboomRectangle.set(go.position.x - KABOOM_HALF_SIZE, go.position.y - KABOOM_HALF_SIZE, KABOOM_SIZE, KABOOM_SIZE);
    }

    @Override
    public void onContactBegin(GameObject another, Object otherRagdollPart) {
        if (VALID_GO_FOR_CONTACT.contains(another.name, true)) {
            setExplosionState();
        }
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        // When the launch animation ends, the looping start animation takes over until fly
        // replaces it.
        if (trackEntry.getAnimation().getName().contains(LAUNCH_ANIMATION)) {
            ragdoll.playAnimation(START_ANIMATION, true);
        }
    }

    @Override
    public void onResetAfterPool() {
        isExplosion = false;
        hitCount = 0;
        launchSpeed = 35;
        // Speed is reset before setLaunchState so the first upward velocity is 35 again.
        setLaunchState();
    }

    @Override
    public void onStart() {
        super.onStart();
        movingJumping.setActive(false);
        // Without gravity, only the velocities set in launch and fly move the body.
        bodyBehavior.body.setGravityScale(0);
        explosionActor.getAnimationState().clearListeners();
        explosionActor.getAnimationState().addListener(animationStateListener);
        healthBar.setVisible(false);
        setLaunchState();
    }

    @Override
    public void onUpdate(float delta) {
        // After startDie only the explosion state keeps running, so a destroyed rocket still
        // explodes.
        if(!isDie() || state == EXPLOSION_STATE) {
            switch (state) {
                case LAUNCH_STATE:
                    onLaunchState();
                    break;
                case FLY_STATE:
                    onFlyState();
                    break;
                case EXPLOSION_STATE:
                    onExplosionState();
                    break;
            }
        }
        // Hero death forces the explosion state, which the switch above handles on a later update.
        if (heroBehavior.isDie()) {
            setExplosionState();
        }

        updateStates(delta);
    }
}
