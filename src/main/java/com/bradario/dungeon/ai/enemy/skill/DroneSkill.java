/*
 * Spawns a drone sprite that hovers beside and above the player and fires two red lasers each time
 * the shoot event fires in its looping shoot animation. onInit adds the sprite to the stage,
 * builds one LaserBeam per anchor bone, registers the animation listener and plays the birth
 * animation. When birth completes, the shoot loop starts and shootTimer begins counting. When the
 * timer runs out the death animation plays; its completion removes the component, and onDestroy
 * then removes the sprite and hides the lasers.
 */
package com.bradario.dungeon.ai.enemy.skill;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ai.EntityType;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.weapon.behavior.BeamBehavior;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.physics.SpineSlot;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.Countdown;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.EventData;

/**
 * Drone that follows the player and fires two lasers on its shoot event for a limited time.
 */
public class DroneSkill extends Component {
    private static String BIRTH_ANIM = "birth";
    private static String DEATH_ANIM = "death";
    private static String SHOOT_ANIM = "shoot";
    private static String SHOOT_ANCHOR_PREFIX = "shoot_anchor";
    /**
     * Name looked up in the skeleton data once in registerListeners; the lookup result is compared
     * by identity, so this must match the skeleton's event name exactly.
     */
    private static String SHOOT_EVENT = "SHOOT_EVENT";

    /**
     * Despite the name, moveDron adds this to the player's y, so the drone hovers 250 units above
     * the player rather than moving at this speed.
     */
    private static float DRON_SPEED = 250;
    private static float DRON_OFFSET_X = 50;
    /**
     * Fraction of the remaining gap closed per update: 200 units away, the drone moves 10 and is
     * left 190 away, so the follow slows as it closes in and depends on the frame rate.
     */
    private static float DRON_LERP = 0.05f;

    /**
     * Used both as the beam's maximum distance and as the length of the aim segment built in
     * aimAndFire.
     */
    private static float LASER_LENGTH = 600;

    private ActiveSkill owner;
    private Entity ownerBody;
    private PlayerUnit ownerComponent;
    private AnimatedActor dronSprite;

    /**
     * Scratch vectors reused every update and every shot so no new vectors are allocated per
     * frame; aimAndFire in the inner class writes anchorPosition, aimVector and aimDirection.
     */
    private Vector2 dronPosition = new Vector2();
    private Vector2 targetPosition = new Vector2();
    protected Vector2 aimDirection = new Vector2();
    private Vector2 anchorPosition = new Vector2();
    private Vector2 aimVector = new Vector2();
    private Array<LaserBeam> lasers = new Array<LaserBeam>();

    /*
     *Timer for drone working duration.
     */
    Countdown shootTimer = new Countdown(10, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            // Playing death here does not remove anything yet; the listener's completion branch
            // for DEATH_ANIM calls removeSelf.
            dronSprite.play(DEATH_ANIM, false);
            isShooting = false;
        }
    });

    /**
     * Set only when the birth animation completes, so the timer does not run during birth; cleared
     * when the timer completes, so it stops ticking during death.
     */
    private boolean isShooting = false;

    public DroneSkill(ActiveSkill weapon) {
        dronSprite = AnimatedActor.create(AssetPaths.otherDir + "dron");
        owner = weapon;
        // The working time comes from the skill's getRadius value, replacing the 10 given at
        // construction.
        shootTimer.setDuration(weapon.getRadius());
    }

    private void registerListeners() {
        // Fetched once, before the listener exists, so every shoot callback compares against the
        // same object.
        final EventData shootEvent = dronSprite.getSkeleton().g().c(SHOOT_EVENT);

        com.esotericsoftware.spine.AnimationState.AnimationStateAdapter listener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {

            @Override
            public void c(com.esotericsoftware.spine.AnimationState.TrackEntry entry, com.esotericsoftware.spine.Event ev) {
                // Only the shoot event fires the lasers; both beams fire together and one laser
                // sound plays per event, not one per beam.
                if (ev.a() == shootEvent) {

                    for (LaserBeam l : lasers) {
                        l.aimAndFire();
                    }

                    SoundManager.getInstance().play(AssetPaths.laserSound);
                }
            }

            @Override
            public void d(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
                // Birth is played without looping, so this branch runs once and switches to the
                // looping shoot animation that carries the shoot events.
                if (entry.a().d().equals(BIRTH_ANIM)) {
                    dronSprite.play(SHOOT_ANIM, true);
                    isShooting = true;
                } else if (entry.a().d().equals(DEATH_ANIM)) {
                    // Ends the skill after the death animation finishes, which leads to onDestroy.
                    removeSelf();
                }
            }
        };

        com.esotericsoftware.spine.AnimationState eb = dronSprite.getAnimationState();
        // Must be attached before onInit plays the birth animation, or the birth completion that
        // starts shooting would be missed.
        eb.a(listener);
    }

    private void moveDron(boolean lerp) {
        // The flip and the side the drone sits on both follow ownerComponent.canControl(): true
        // puts it 50 units to +x, false 50 units to -x.
        boolean flipY = ownerComponent.canControl();
        float direction = flipY ? DRON_OFFSET_X : -DRON_OFFSET_X;
        dronSprite.setFlip(flipY);

        dronPosition.set(dronSprite.getX(Align.center), dronSprite.getY(Align.center));
        // Target is the player position plus (±50, 250); with the player at (300, 100) and the
        // flag true, the target is (350, 350).
        targetPosition.set(ownerBody.position).add(direction, DRON_SPEED);

        if (lerp) {
            dronPosition.lerp(targetPosition, DRON_LERP);
        } else {
            // Snapping is used only on the first placement so the drone does not glide in from the
            // sprite's starting position.
            dronPosition.set(targetPosition);
        }

        dronSprite.setPosition(dronPosition.x, dronPosition.y, Align.center);
    }

    @Override
    public void onDestroy() {
        dronSprite.remove();
        dronSprite.getAnimationState().h();
        // Hides every beam, since the lasers are not children of the sprite and would otherwise
        // stay shown.
        for (LaserBeam l : lasers) {
            l.stop();
        }
    }

    @Override
    public void onInit() {
        // Assumes a player entity exists and carries a PlayerUnit; moveDron reads both every
        // update.
        ownerBody = Entity.find(EntityType.PLAYER);
        ownerComponent = ownerBody.getComponent(PlayerUnit.class);

        Config.instance.stage.addActor(dronSprite);

        // Builds exactly two beams, from bones shoot_anchor1 and shoot_anchor2 of the drone
        // skeleton.
        for (int i = 1; i <= 2; i++) {
            String nodeName = SHOOT_ANCHOR_PREFIX + i;
            lasers.add(new LaserBeam(dronSprite.getSkeleton().a(nodeName)));
        }

        registerListeners();
        // Placed at its target before the first frame, then the birth animation starts there.
        moveDron(false);
        dronSprite.play(BIRTH_ANIM, false);
    }

    @Override
    public void onUpdate(float delta) {
        moveDron(true);
        // Timer time counts only while the shoot loop runs.
        if (isShooting) {
            shootTimer.tick(delta);
        }
    }

    public class LaserBeam {
        public Bone anchor;
        public DroneLaser laser;

        public LaserBeam(Bone anchor) {
            laser = new DroneLaser(LASER_LENGTH);
            this.anchor = anchor;
            laser.setColor(Color.RED);
        }

        public void stop() {
            laser.hide();
        }

        /** Aims the laser along the anchor bone's rotation and fires it. */
        public void aimAndFire() {
            // Anchor position and angle are read at the moment of the shoot event, so each beam
            // follows the bone's current pose.
            anchorPosition.set(anchor.m(), anchor.n());
            // Starting from (1,1) only gives a non-zero vector to rotate; setAngle keeps its
            // length, and the length is replaced on the next lines.
            aimVector.set(1, 1).setAngle(anchor.l());

            aimDirection.set(aimVector);
            aimDirection.setLength(LASER_LENGTH);
            // The end point is the anchor plus a 600-unit step along the angle: an anchor at (10,
            // 20) with angle 0 gives an end of (610, 20).
            aimDirection.add(anchorPosition);
            laser.aim(anchorPosition, aimDirection);
        }
    }

    public class DroneLaser extends BeamBehavior {

        public DroneLaser(float maxDst) {
            super(maxDst);
        }

        @Override
        protected void onBeamHit(MonsterAi enemy, SpineSlot shape) {
            // Damage is read from the owning skill's stat map on every hit, so stat changes apply
            // to later shots.
            float damage = ((Stat) owner.getStatMap().get(StatNames.DAMAGE)).getCurrent();
            DamageLevel weaponRarity = DamageLevel.COMMON;
            weaponRarity.setValue(damage);
            enemy.onHit(weaponRarity, shape, 0, DamageLevel.levelThree);
        }

        @Override
        public void onBeamEnd(Vector2 startPosition, Vector2 endPosition) {
            // Only the nearest hit along the beam is handed on, so one beam damages at most the
            // first enemy it meets.
            applyFirstHit(getNearestHit(), startPosition, endPosition);
        }
    }
}
