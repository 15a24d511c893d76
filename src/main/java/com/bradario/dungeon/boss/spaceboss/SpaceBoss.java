/*
 * Runs a boss that, while in state 0, not busy and with the player not dying, ticks a Countdown
 * and then picks an attack: a dash when the player is horizontally within triggerRange, otherwise
 * a coin flip between the jump attack (attack3) and attack1. States 11, 12 and 13 are the dash,
 * the retreat with sweeping beams, and the jump attack, and update sends each frame to the
 * matching step. Spine animation events and completions drive every transition: they switch the
 * sweeping beams, start gravity and the jump velocity, spawn and launch the laser shot, and end
 * attacks. Beam counts and damage scales come from tables keyed by the model label.
 */
package com.bradario.dungeon.boss.spaceboss;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.game.enemy.weapon.SweepingShot;
import com.bradario.dungeon.physics.JumpCalculator;
import com.bradario.dungeon.physics.JumpResult;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.HitboxGroup;
import com.bradario.dungeon.progress.SpineSlotBinding;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.Range;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

/**
 * Boss with several attacks:
 * broadcast laser attack,
 * jump attack,
 * dash attack.
 */
public class SpaceBoss extends BossBehavior {
    /**
     * These are matched with contains in onAnimationEvent, so any event name that holds one of
     * them as a substring triggers it.
     */
    private static final CharSequence jumpEvent = "JUMP", shootStartEvent = "SHOOT_START", shootEndEvent = "SHOOT_END";
    /**
     * Compared only against the horizontal distance to the player.
     */
    private static float triggerRange = 400;
    /**
     * Name prefix of the entity with the laser behavior.
     */
    public static String behaviorPrefix = "SpaceBossBehavior";
    /**
     * The skeleton bone named here anchors the laser shot and every sweeping beam.
     * attack2StartEvent and attack2EndEvent are used as animation names in the dash, not as event
     * names.
     */
    private static String shootAnchorName = "shoot_anchor",
            /**
             * Spine animation of the first attack.
             */
    attack1Anim = "attack1",
            attack2StartEvent = "attack2_start",
            attack2EndEvent = "attack2_end",
            /**
             * Spine animation of the jump attack.
             */
    attack3Anim = "attack3",
            laserStartEvent = "LASER_START",
            laserEndEvent = "LASER_END";
    /**
     * Also forms part of the laser entity's name in findOrCreateLaser, so every shot from this
     * path reuses one entity name.
     */
    private static String bulletAssetPath = AssetPaths.weaponDir + "bullet_space_boss";
    /**
     * Passed to JumpCalculator.compute when the jump velocity is worked out.
     */
    private static float beamOffsetX = -30, beamOffsetY = 0.5f;
    /**
     * Its sign is flipped when the animation is flipped.
     */
    private static int sweepSpeed = 25;
    /**
     * A label missing from this table makes get return null, and the int unboxing in getBeamCount
     * then throws NullPointerException.
     */
    private static ObjectMap<String, Integer> beamCounts = new ObjectMap<>();

    static {
        beamCounts.put("space_boss_1", 3);
        beamCounts.put("space_boss_2", 4);
        beamCounts.put("space_boss_3", 5);
    }

    /**
     * Scales the jump attack damage in dealBeamDamage. A missing label fails the same way as with
     * beamCounts.
     */
    private static ObjectMap<String, Float> durations = new ObjectMap<>();

    static {
        durations.put("space_boss_1", 2f);
        durations.put("space_boss_2", 2.5f);
        durations.put("space_boss_3", 3f);
    }

    private Bone anchorBone;
    /**
     * Shin slot hitboxes that deal contact damage during the jump attack.
     */
    private HitboxGroup shinRig;
    private SpaceBossBeam laser;
    private boolean laserActive = false;
    private Vector2 laserTarget = new Vector2();
    private Array<SweepingShot> beams = new Array<>();
    /**
     * The arc in degrees that beams are spread over and wrap around within.
     */
    private Range angleRange = new Range(179, 359);
    private Vector2 velocity = new Vector2();
    /**
     * Scratch vector, so that the sub/nor/scl chain in setDashVelocity leaves targetPosition
     * unchanged.
     */
    private Vector2 tempPosition = new Vector2();
    private Vector2 targetPosition = new Vector2();
    private Countdown attackTimer = new Countdown(2f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            // Picks the next attack when the countdown completes. It is ticked only in state 0.
            if (isPlayerInRange()) {
                startDashAttack();
            } else {
                if (MathUtils.randomBoolean()) {
                    startAttack3();
                } else {
                    startAttack1();
                }
            }
        }
    });

    public SpaceBoss(MonsterModel model) {
        super(model);
    }

    private void setDashVelocity(float x, float y, float speed) {
        targetPosition.set(x, y);
        tempPosition.set(targetPosition);
        // velocity ends up referring to tempPosition itself. For example, boss at (0,0), target
        // (300,400) and speed 20 give the direction (0.6,0.8) and the velocity (12,16).
        velocity = tempPosition.sub(entity.position).nor().scl(speed);
    }

    /**
     * @param path Path to the sprite.
     * @return Returns the laser of the existing entity with name = {@link SpaceBoss#behaviorPrefix} plus path
     * or of a new entity created with the sprite at the specified path.
     */
    private SpaceBossBeam findOrCreateLaser(String path) {
        // The name is behaviorPrefix plus the path. The exists flag decides whether the components
        // already on the entity are reused or new ones are added.
        Entity beamEntity = Entity.getOrCreate(behaviorPrefix + path, true);
        SpaceBossBeam beam;
        if (beamEntity.exists) {
            AnimatedSprite animation = beamEntity.getComponent(AnimatedSprite.class);

            beam = beamEntity.getComponent(SpaceBossBeam.class);
        } else {
            AnimatedSprite animation = new AnimatedSprite(path);
            beamEntity.addComponent(animation);
            SpaceBossBeam beam1 = new SpaceBossBeam();
            beamEntity.addComponent(beam1);
            beam = beam1;
        }
        return beam;
    }

    /**
     * Adds a laser beam and places it on a bone with the specified name.
     *
     * @param boneName
     */
    private void addBeam(String boneName, int index) {
        // Each beam starts disabled and gets an evenly spaced angle. It is enabled only when a
        // LASER_START event arrives.
        SweepingShot beam = new SweepingShot(this, 2f);
        placeBeam(beam, index);
        beam.setBone(animation.getSkeleton().a(boneName));
        beam.setTarget(player);
        beam.setEnabled(false);
        beams.add(beam);
    }

    /**
     * moves with the dash velocity
     */
    private void moveWithVelocity() {
        // Reapplied every frame in state 11 until the target is near.
        movement.setVelocity(velocity);
    }

    private float getDuration() {
        return durations.get(model.getLabel());
    }

    private int getBeamCount() {
        return beamCounts.get(model.getLabel());
    }

    private boolean isNearTarget() {
        // Coming within 100 units of the dash target ends the dash.
        return (distanceTo(targetPosition.x, targetPosition.y) < 100);
    }

    private boolean isPlayerInRange() {
        // Example: player at x=900 and boss at x=600 gives 300, which is under 400, so the next
        // attack is a dash.
        return Math.abs(player.position.x - entity.position.x) < triggerRange;
    }

    private void fitLaserScale() {
        // Sets the jump velocity, then scales animation speed so that two thirds of the attack3
        // animation fill the flight time. For example, a 1.5 s animation and a 0.5 s flight give
        // (1.5-0.5)/0.5 = 2, and the result is clamped to 0.5..2.
        JumpResult result = JumpCalculator.compute(entity, player, beamOffsetX, beamOffsetY);
        jumper.setVelocity(result.velocity);
        float duration = animation.getAnimationSet().e(attack3Anim).c();
        float speed = (duration - duration / 3f) / result.time;
        speed = MathUtils.clamp(speed, 0.5f, 2);
        speedControl.setScale(speed);
    }

    private void dealBeamDamage() {
        shinRig.resetAll(); //reset rig

        for (SpineSlotBinding hitbox : shinRig.hitboxes) { //iterate over hitboxes

            Rectangle hitbox_bound = hitbox.getSlot().owner.getBoundingRectangle(); //get bound of current hitbox

            // A hitbox damages the player only while its enabled flag is false. A hit sets the
            // flag, so a slot is not used again until it is re-enabled.
            if (!hitbox.getEnabled() && player.overlaps(hitbox_bound)) { //if player is touching
                // The rarity level is scaled by the label's duration; for example space_boss_2
                // scales it by 2.5.
                DamageLevel damage = model.getRarity();
                damage.scale(getDuration());
                playerUnit.takeHit(damage); //take hit
                hitbox.setEnabled(true); //slot is used for damage
                SoundManager.getInstance().play(AssetPaths.rockmanHitSound);
            }
        }

    }

    /**
     * Moves beams
     *
     * @param delta
     */
    private void sweepBeams(float delta) {
        // Beams move only between LASER_START and LASER_END.
        if (laserActive) {
            for (SweepingShot beam : beams) {
                beam.tick(); //update beam
                float rotationDirection = animation.isFlipped() ? -sweepSpeed : sweepSpeed; //move beams in sweepSpeed degrees/sec
                beam.move(delta, rotationDirection);
                // Wraps the angle: moving forward past 359 jumps back to 179, and moving backward
                // below 179 jumps to 359, so the beams keep cycling over the arc.
                if (beam.getAngle() >= angleRange.max && rotationDirection > 0) {
                    beam.setAngle(angleRange.min);
                }
                if (beam.getAngle() <= angleRange.min && rotationDirection < 0) {
                    beam.setAngle(angleRange.max);
                }
            }
        }
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
        // Compares the name of the finished animation. attack3 completion undoes fitLaserScale and
        // the gravity turned on by JUMP.
        String val = event.a().d();
        if (val.equals(attack1Anim)) {
            onAttackFinished();
        }
        if (val.equals(attack3Anim)) {
            speedControl.setScale(1);
            jumper.setGravityEnabled(false);
            onAttackFinished();
        }
        if (val.equals(attack2EndEvent)) {
            onAttackFinished();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        // Uses separate ifs, not else-ifs, so one event name that contains several markers
        // triggers each of them.
        String val = event.a().c();
        if (val.contains(laserStartEvent)) {
            laserActive = true;
            // Beams are re-placed from the boss's current position before they are enabled.
            placeAllBeams();
            setBeamsEnabled(true);
        }
        if (val.contains(laserEndEvent)) {
            laserActive = false;
            // Turns physics and the body back on; startDashAttack and startRetreat had turned them
            // off.
            jumper.setPhysicsEnabled(true);
            movement.body.setActive(true);
            setBeamsEnabled(false);
        }
        if (val.contains(jumpEvent)) {
            jumper.setGravityEnabled(true);
            fitLaserScale();
        }
        // SHOOT_START must come before SHOOT_END, because launchLaser uses the laser that
        // startLaser assigns.
        if (val.contains(shootStartEvent)) {
            startLaser();
        }
        if (val.contains(shootEndEvent)) {
            launchLaser();
        }
    }

    private void reactToTarget() {
        if (isNearTarget()) {
            startRetreat();
        } else {
            moveWithVelocity();
        }
    }

    private void startAttack1() {
        // setAttacking(false) here is undone by onAttackFinished when attack1 completes.
        state = 10; // attack 1
        animation.setAnimation(attack1Anim, false);
        setAttacking(false);
    }

    private void startAttack3() {
        state = 13; // jump attack
        animation.setAnimation(attack3Anim, false);
        // Disables every shin hitbox, so that each one can deal a hit during this jump.
        shinRig.setAllEnabled(false);
    }

    private void startRetreat() {
        state = 12; // end of dash, beams sweep
        // Stops the boss and deactivates its body while the attack2_end animation plays. Its
        // completion ends the attack.
        jumper.setGravityEnabled(false);
        setAttacking(false);
        movement.setVelocity(Vector2.Zero);
        animation.setAnimation(attack2EndEvent, false);
        movement.body.setActive(false);
    }

    private void startDashAttack() {
        state = 11; // dash
        animation.setAnimation(attack2StartEvent, false);
        // Physics off and gravity on while the boss dashes at speed 20 toward the arena's center x
        // and y 900.
        jumper.setPhysicsEnabled(false);
        jumper.setGravityEnabled(true);
        setDashVelocity(ArenaBounds.getCenterX(), 900, 20);
    }

    /**
     * set beams evenly across the arc
     *
     * @param beam
     * @param i
     */
    private void placeBeam(SweepingShot beam, int i) {
        // The step is the arc width divided by the beam count. With 3 beams it is 60, giving 179,
        // 239 and 299, so the last step never reaches max.
        float alpha = (angleRange.max - angleRange.min) / getBeamCount();
        float beamAngle = angleRange.min + alpha * i;
        beam.place(entity.position.x, entity.position.y, beamAngle, 1200);
    }

    private void setBeamsEnabled(boolean enabled) {
        for (int i = 0; i < beams.size; i++) {
            beams.get(i).setEnabled(enabled);
        }
    }

    private void placeAllBeams() {
        for (int i = 0; i < beams.size; i++) {
            placeBeam(beams.get(i), i);
        }
    }

    private void startLaser() {
        setLocked(true);
        laser = findOrCreateLaser(bulletAssetPath);
        laser.setOwner(model);
        // The shot starts on the anchor bone and mirrors when the boss is flipped. Its target is
        // set to (-attackOffset, 0).
        laser.start(anchorBone, animation.isFlipped());
        laserTarget.set(-attackOffset, 0);
    }

    @Override
    public void resetBoss() {
        // Beams are disabled before the base reset.
        setBeamsEnabled(false);
        super.resetBoss();
    }

    /**
     * Called on events;
     */
    @Override
    protected void onAttackFinished() {
        super.onAttackFinished();
        setAttacking(true);
    }

    public void launchLaser() {
        // Needs startLaser to have run first, because laser stays null until then.
        laser.launch(laserTarget, 750);
        SoundManager.getInstance().play(AssetPaths.laserSound);
    }

    @Override
    public void drawDebug(ShapeRenderer renderer) {
        for (int i = 0; i < beams.size; i++) {
            renderer.line(beams.get(i).segment.start, beams.get(i).segment.end);
        }
        shinRig.drawHitboxes(renderer);
    }

    @Override
    public void init() {
        super.init();
        // super.init runs first because the skeleton comes from animation. The beams are created
        // once here, with the count taken from the label table.
        anchorBone = animation.getSkeleton().a(shootAnchorName);

        for (int i = 0; i < getBeamCount(); i++) {
            addBeam(shootAnchorName, i);
        }
        shinRig = new HitboxGroup(animation);
        shinRig.addHitboxesNoFlag("shin", "shin1");
    }

    @Override
    public void update(float delta) {
        // The state steps run in order and physics runs last, so the velocity set in state 11 is
        // applied in the same frame.
        tickTimers();
        updateVisuals(delta);
        if (!playerUnit.isDying() && !isBusy() && isState(0)) {
            attackTimer.tick(delta);
        }

        if (isState(11)) {
            reactToTarget();
        }

        if (isState(12)) {
            sweepBeams(delta);
        }

        if (isState(13)) {
            dealBeamDamage();
        }
        updatePhysics(delta);
    }
}
