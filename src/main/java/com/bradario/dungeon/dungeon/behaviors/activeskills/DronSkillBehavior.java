/*
 * Spawns a drone that hovers above the hero and fires two lasers on cue from its own animation,
 * for the skill's duration. onStart finds the hero, adds the drone to the stage, builds one ray
 * gun per anchor bone, registers the animation listener and plays the birth animation. When birth
 * completes, the shoot animation loops and the countdown starts; each shoot event fires both guns.
 * When the timer ends the death animation plays, and when that completes the behavior removes
 * itself. onDetach takes the drone off the stage, drops its listeners and disposes the rays.
 */
package com.bradario.dungeon.dungeon.behaviors.activeskills;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.RayAttack;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.ActiveSkill;
import com.bradario.dungeon.test.model.EStats;

import java.util.Iterator;

import com.badlogic.gdx.math.Vector2;

public class DronSkillBehavior extends Behavior {
    private static String SHOOT_KEY = "shoot";
    private static String BIRTH_KEY = "birth";
    private static String DEATH_KEY = "death";
    private static String SHOOT_ANCHOR = "shoot_anchor";
    private static String SHOOT_EVENT_KEY = "SHOOT_EVENT";
    /**
     * The hover point is offset from the hero by 50 sideways, toward the look side, and 250 up.
     */
    private static float DELTA_X_ABOVE_HERO = 50;
    private static float DELTA_Y_ABOVE_HERO = 250;
    /**
     * Fraction of the remaining gap closed on each update, whatever the delta.
     */
    private static float LERP_ALPHA = 0.05f;
    private static float MAX_SHOOT_LEN = 600;
    /**
     * The initial 10 is replaced with the skill's duration in the constructor, which runs after
     * field initializers. The timer advances only while isShooting is true, so the birth animation
     * does not use up the skill's time.
     */
    DarkTimer deathTimer = new DarkTimer(10, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            drone.playAnimation(DEATH_KEY, false);
            // Clearing isShooting stops the timer from updating again while the death animation
            // plays.
            isShooting = false;
        }
    });
    private boolean isShooting = false;
    private SpineSkeletonActor drone = SpineSkeletonActor.create(AssetPath.OTHER + "dron");
    private SimpleHeroBehavior heroBehavior;
    private GameObject heroGO;
    private Vector2 tmpVecForNewDronePos = new Vector2();
    private Vector2 tmpVecHero = new Vector2();
    protected Vector2 shootRayEndPoint = new Vector2();
    private Vector2 tmpVecForShootPos = new Vector2();
    private Vector2 tmpVecShootDir = new Vector2();
    private ActiveSkill skill;

    private void createAnimationStateListener() {
        AnimationState anim = drone.getAnimationState();
        // The event data is fetched once, so the listener can compare events by identity rather
        // than by name.
        EventData shootEvent = drone.getSkeleton().getData().findEvent(SHOOT_EVENT_KEY);
        AnimationState.AnimationStateListener listener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {
                // Both guns fire on the same event, and the laser sound plays once per event, not
                // once per gun.
                if (event.getData() == shootEvent) {
                    Iterator<GunBoneWithRayAttack> iter = guns.iterator();
                    while (iter.hasNext()) {
                        GunBoneWithRayAttack next = iter.next();
                        next.shoot();
                    }
                    SoundManager.ins().playSound(AssetPath.LASER);
                }
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().equals(BIRTH_KEY)) {
                    // Shoot loops, so the guns fire at each shoot event on every loop until the
                    // death animation replaces it.
                    drone.playAnimation(SHOOT_KEY, true);
                    isShooting = true;
                } else if (entry.getAnimation().getName().equals(DEATH_KEY)) {
                    remove();
                }
            }
        };

        anim.addListener(listener);
    }

    private Array guns = new Array();


    public DronSkillBehavior(ActiveSkill skill) {
        this.skill = skill;
        deathTimer.setMaxTimerValue(skill.getDuration());
    }
    /**
     * Example: with the hero at (300, 100) and look side true, the target is (350, 350). A drone
     * at (0, 0) moves to (17.5, 17.5) in one lerped update, and goes straight to the target
     * without lerp.
     */
    private void updateDronTransform(boolean lerpFollowing) {
        boolean side = heroBehavior.getLookSide();
        float xSideOffset = side ? DELTA_X_ABOVE_HERO : -DELTA_X_ABOVE_HERO;
        drone.setFlipX(side);
        // Starts from the drone's current centre, so the lerp continues from where it was last
        // placed.
        tmpVecForNewDronePos.set(drone.getX(Align.center), drone.getY(Align.center));
        tmpVecHero.set(heroGO.position).add(xSideOffset, DELTA_Y_ABOVE_HERO);
        if(lerpFollowing){
            // lerping.
            tmpVecForNewDronePos.lerp(tmpVecHero, LERP_ALPHA);
        }else {
            tmpVecForNewDronePos.set(tmpVecHero);
        }

        drone.setPosition(tmpVecForNewDronePos.x, tmpVecForNewDronePos.y, Align.center);
    }

    @Override
    public void onDetach() {
        drone.remove();
        // Clearing listeners keeps a late animation event from firing the guns or calling remove
        // after detach.
        drone.getAnimationState().clearListeners();
        Iterator<GunBoneWithRayAttack> iter = guns.iterator();
        while (iter.hasNext()) {
            GunBoneWithRayAttack next = iter.next();
            next.dispose();
        }
    }

    @Override
    public void onStart() {
        heroGO = GameObject.find(GONames.HERO);
        heroBehavior = heroGO.getBehavior(SimpleHeroBehavior.class);
        Engine.instance.gameStage.addActor(drone);
        // Builds one gun for each of the bones shoot_anchor1 and shoot_anchor2.
        for (int i = 1; i <= 2; i++) {
            String boneName = SHOOT_ANCHOR + i;
            Bone bone = drone.getSkeleton().findBone(boneName);
            GunBoneWithRayAttack weapon = new GunBoneWithRayAttack(bone);
            guns.add(weapon);

        }

        createAnimationStateListener();

        // Snaps without lerp, so the drone appears at its hover point instead of sliding in from
        // its initial position.
        updateDronTransform(false);
        drone.playAnimation(BIRTH_KEY, false);
    }

    @Override
    public void onUpdate(float delta) {
        updateDronTransform(true);
        if (isShooting) deathTimer.update(delta);
    }

    /**
     * Pairs a skeleton bone with a red ray attack. It uses the outer behavior's temporary vectors,
     * which works because the event handler fires the guns one after another.
     */
    public class GunBoneWithRayAttack {
        public Bone gunBone;
        public DronRayAttack dronRayAttack = new DronRayAttack(MAX_SHOOT_LEN);

        public GunBoneWithRayAttack(Bone gunBone1) {
            gunBone = gunBone1;
            dronRayAttack.setPixelColor(Color.RED);
        }

        public void dispose() {
            dronRayAttack.dispose();
        }

        public void shoot() {
            tmpVecForShootPos.set(gunBone.getWorldX(), gunBone.getWorldY());
            // The (1, 1) start only gives setAngle a non-zero vector; the length is reset next.
            // Example: a bone at (10, 20) with world rotation 90 gives a ray ending at (10, 620).
            tmpVecShootDir.set(1, 1).setAngle(gunBone.getWorldRotationX());
            shootRayEndPoint.set(tmpVecShootDir);
            shootRayEndPoint.setLength(MAX_SHOOT_LEN).add(tmpVecForShootPos);
            dronRayAttack.start(tmpVecForShootPos, shootRayEndPoint);
        }
    }

    public class DronRayAttack extends RayAttack {

        public DronRayAttack(float rayLen) {
            super(rayLen);
        }

        @Override
        protected void onMonsterPartHit(SimpleMonsterLogic logic, SpineRagdollPart hitPart) {
            // Damage is read from the skill's stats on every hit, so a changed stat applies to
            // later shots.
            StatMod damage = (StatMod) skill.getStatsMap().get(EStats.DAMAGE);
            float dmgValue = damage.getValue();
            logic.damage(Damage.COMMON.setValue(dmgValue), hitPart, 0, Damage.LASER);
        }

        @Override
        public void processTargets(Vector2 rayStart, Vector2 rayEnd) {
            // Only the target from getFirstTarget is processed, so each shot works on a single
            // monster.
            SimpleMonsterLogic target = getFirstTarget();
            rayAttackMonsterPart(target, rayStart, rayEnd);
        }
    }
}
