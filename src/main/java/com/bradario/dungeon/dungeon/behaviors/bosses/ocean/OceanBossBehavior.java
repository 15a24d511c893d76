/*
 * Runs a flying boss as a state machine. In the fly state it cruises between random points and,
 * when superAttackTimer finishes, starts either a spike volley (30% chance) or a bubble shot.
 * Attacks are one-shot animations: their SHOOT_EVENT spawns pooled projectiles, and their
 * completion returns the boss to flying. Damage that pushes HP below a falling threshold starts
 * rage sweeps along five zigzag points across the dungeon width, repeated per tier. During a
 * sweep, damage is ignored and contact damage is doubled. Per-tier values come from static maps
 * keyed by the monster id.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.ocean;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class OceanBossBehavior extends SimpleBossBehavior {
    public static String TAG = OceanBossBehavior.class.getSimpleName();

    private static final DarkLimit HEIGHT_LIMITS = new DarkLimit(400, 950);
    private static final float MAX_DST_TO_RANDOM_MOVE_POINT = 500;
    private static final float MIN_CLOSE_DST = 100;

    private static final int FLY_STATE = 10;
    private static final int SPIKES_ATTACK_STATE = 11;
    private static final int BUBBLE_ATTACK_STATE = 12;
    private static final int RAGE_ATTACK_STATE = 13;

    private static final String SHOOT_EVENT = "SHOOT_EVENT";
    private static final String SHOOT_ANCHOR = "shoot_anchor";
    private static final String SHOOT_ANCHOR_NAME = "mouth_open";
    private static final String BUBBLE_ATTACK_ANIM = "attack2";
    private static final String SPIKES_ATTACK_ANIM = "attack1";
    private static final float SPIKES_ATTACK_CHANCE = 30;
    private static final float RAGE_ATTACK_DAMAGE_SCALE = 2;
    private static final int SUPER_ATTACK_DELAY = 2;
    private static final int ANCHORS_COUNT = 13;
    /**
     * Shared by all instances and keyed by ocean_boss_1 to ocean_boss_3; every constructor writes
     * the same entries again.
     */
    private static ObjectMap spikes = new ObjectMap();
    private static ObjectMap bubbleName = new ObjectMap();
    private static ObjectMap rageIterations = new ObjectMap();
    private static ObjectMap rageSpeed = new ObjectMap();

    static float MIX_TIME = .2f;

    private Bone shootAnchorBone;
    private Array spikesAnchors = new Array();
    /**
     * Ticked only in the fly state by onUpdate, so attacks can begin only while flying.
     */
    private DarkTimer superAttackTimer = new DarkTimer(SUPER_ATTACK_DELAY, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            if (DarkUtils.rollChance(SPIKES_ATTACK_CHANCE)) {
                setSpikesAttackState();
            } else {
                setBubbleAttackState();
            }
        }
    });
    /**
     * Base fly speed; rage sweeps multiply it by the tier's rageSpeed, e.g. 10 * 3.5 = 35 for
     * ocean_boss_2.
     */
    private int NORMAL_SPEED = 10;
    private Vector2 flyVelocity = new Vector2();
    /**
     * Scratch copy so that subtracting the position leaves movePoint intact; after
     * calcFlyVelocityToPoint, flyVelocity refers to this same vector.
     */
    private Vector2 tmpMovePoint = new Vector2();
    private Vector2 movePoint = new Vector2();

    private int ragePointIndex = 0;
    private Array ragePoints = new Array();
    private int RAGE_POINTS_COUNT = 4;
    private boolean rageFromRight;
    /**
     * Baseline for the next rage threshold: the model's max HP from onStart, then the current HP
     * each time a rage starts.
     */
    private float maxHp = 100;
    /**
     * Multiplier in getNeedCount; it starts at 1 and grows by one per rage, so each threshold lies
     * further below its baseline.
     */
    private int rageAttackCount = 1;
    /**
     * Sweeps done in the current rage; compared with the tier's rageIterations and reset to 0 when
     * the rage ends.
     */
    private int rageCount = 0;

    public OceanBossBehavior(MonsterModel model) {
        super(model);
        spikes.put("ocean_boss_1", "spike_easy");
        spikes.put("ocean_boss_2", "spike_medium");
        spikes.put("ocean_boss_3", "spike_hard");
        bubbleName.put("ocean_boss_1", "bubble");
        bubbleName.put("ocean_boss_2", "bubble");
        bubbleName.put("ocean_boss_3", "bullet_ocean_boss_3");
        rageIterations.put("ocean_boss_1", 1);
        rageIterations.put("ocean_boss_2", 2);
        rageIterations.put("ocean_boss_3", 3);
        rageSpeed.put("ocean_boss_1", 3f);
        rageSpeed.put("ocean_boss_2", 3.5f);
        rageSpeed.put("ocean_boss_3", 4f);

        calcRagePoints();
    }

    private void calcFlyVelocityToPoint(float x, float y, float speed) {
        movePoint.set(x, y);
        tmpMovePoint.set(movePoint);
        // The velocity is the normalized direction from the current position times speed, fixed at
        // call time and not re-aimed during the flight.
        flyVelocity = tmpMovePoint.sub(go.position).nor().scl(speed);
    }

    private void calcRagePoints() {
        // Example with width 2000: cellWidth is 500, giving points (0,950), (500,-200),
        // (1000,950), (1500,-200) and (2000,950). Runs in the constructor, so it uses the dungeon
        // width at that moment.
        float cellWidth = DungeonBuilder.getWidth() / RAGE_POINTS_COUNT;
        ragePoints.add(new Vector2(0, HEIGHT_LIMITS.max));
        ragePoints.add(new Vector2(cellWidth, -200));
        ragePoints.add(new Vector2(2 * cellWidth, HEIGHT_LIMITS.max));
        ragePoints.add(new Vector2(3 * cellWidth, -200));
        ragePoints.add(new Vector2(4 * cellWidth, HEIGHT_LIMITS.max));

    }

    private boolean checkHeroCollision() {
        Rectangle rect = go.getScaledRectangle(0.8f);
        return hero.overlaps(rect);
    }

    private void checkRageIterations() {
        if (!hasRageIterations()) {
            rageCount = 0;
            setFlyState();
        } else {
            setRageAttackState();
        }
    }

    /**
     * GameObject.create with TAG plus the path may return a pooled object. A fresh one gets its
     * behaviours attached, a pooled one already has them, and setup runs in both cases to arm it.
     */
    private GameObject createBubble(String bulletPath, Bone shootAnchor) {
        GameObject bullet = GameObject.create(TAG + bulletPath, true);
        bullet.position.set(shootAnchor.getWorldX(), shootAnchor.getWorldY());
        BubbleBehavior bubbleBehavior;
        if (!bullet.fromPool) {
            SkeletonBehavior skeletonBehavior = bullet.addBehavior(new SkeletonBehavior(bulletPath));
            bubbleBehavior = bullet.addBehavior(new BubbleBehavior());
        } else {
            SkeletonBehavior skeletonBehavior = bullet.getBehavior(SkeletonBehavior.class);
            bubbleBehavior = bullet.getBehavior(BubbleBehavior.class);
        }

        bubbleBehavior.setup(heroBehavior, this, -dirToHeroX * 1000);

        return bullet;
    }

    private GameObject createSpike(String spikePath, Bone shootAnchor) {
        GameObject spike = GameObject.create(TAG + spikePath, true);
        spike.position.set(shootAnchor.getWorldX(), shootAnchor.getWorldY());
        // SpikeBehavior travels along rotation + 90 degrees, so each spike leaves along its anchor
        // bone's world orientation.
        spike.rotation = shootAnchor.getWorldRotationX();
        SpikeBehavior spikeBehavior;
        if (!spike.fromPool) {
            ImageBehavior imageBehavior = spike.addBehavior(new ImageBehavior(spikePath));
            spikeBehavior = spike.addBehavior(new SpikeBehavior());
        } else {
            ImageBehavior imageBehavior = spike.getBehavior(ImageBehavior.class);
            spikeBehavior = spike.getBehavior(SpikeBehavior.class);
        }

        spikeBehavior.setup(heroBehavior, this);

        return spike;
    }

    private void flyToMovePoint() {
        bodyBehavior.setLinearVelocity(flyVelocity);
    }

    private String getBubblePath() {
        return AssetPath.WEAPON + ((String) bubbleName.get(monsterModel.getId()));
    }

    private int getClosedStartPoint() {
        // The sweep starts at the end nearest the boss: index 0 on the left half, index 4 (the
        // last rage point) otherwise.
        return go.position.x < DungeonBuilder.getWidth() / 2 ? 0 : 4;
    }

    // HP threshold below which the next rage attack starts
    private float getNeedCount() {
        // Example with max HP 1000: the first threshold is 800. Dropping to 790 sets the baseline
        // to 790 and the count to 2, so the next threshold is 790 - 316 = 474. Dropping to 470
        // then gives 470 - 0.2*470*3 = 188.
        return maxHp - 0.2f * maxHp * rageAttackCount;
    }

    /**
     * Only the three ocean boss ids have entries; any other id gives null, which fails when the
     * cast value is unboxed.
     */
    private int getRageIterations() {
        return ((Integer) (rageIterations.get(monsterModel.getId())));
    }

    private float getRageSpeed() {
        return ((Float) (rageSpeed.get(monsterModel.getId())));
    }

    private void getShootAnchors() {
        for (int i = 1; i <= ANCHORS_COUNT; i++) {
            // Collects bones shoot_anchor1 through shoot_anchor13, one per spike in a volley.
            spikesAnchors.add(ragdoll.getSkeleton().findBone(SHOOT_ANCHOR + i));
        }
    }

    private String getSpikePath() {
        return ((String) spikes.get(monsterModel.getId()));
    }

    private boolean hasRageIterations() {
        return rageCount < getRageIterations();
    }

    private boolean isClose() {
        // The boss counts as arrived once within 100 units, since it is never placed on the point
        // exactly.
        return distanceTo(movePoint.x, movePoint.y) < MIN_CLOSE_DST;
    }

    private void onBubbleAttackState() {

    }

    private void onFLyState() {
        if (isClose()) {
            // A new destination is chosen only on arrival; until then the stored velocity is
            // reapplied each frame.
            setRandomMovePoint(false);
        } else {
            flyToMovePoint();
        }
    }

    private void onRageAttackState() {
        if (isClose()) {
            // Each rage point is flown to at NORMAL_SPEED times the tier speed, e.g. 10 * 4 = 40
            // for ocean_boss_3.
            setNextRagePoint(NORMAL_SPEED * getRageSpeed());
        } else {
            flyToMovePoint();
        }
    }

    private void onSpikesAttackState() {

    }

    /**
     * The shot itself spawns from onAnimationEvent on SHOOT_EVENT, and onAnimationComplete returns
     * the boss to flying.
     */
    private void setBubbleAttackState() {
        state = OceanBossBehavior.BUBBLE_ATTACK_STATE;
        ragdoll.playAnimation(OceanBossBehavior.BUBBLE_ATTACK_ANIM, false);
    }

    private void setFlyState() {
        state = OceanBossBehavior.FLY_STATE;
        canFlip = true;
        ragdoll.playAnimation("walk", true);
        setRandomMovePoint(false);
    }

    private void setNextRagePoint(float speed) {
        // The sweep ends once the index runs past an end (upward past the last point, or downward
        // past 0); checkRageIterations then chooses another sweep or flying.
        if (rageFromRight && ragePointIndex >= ragePoints.size || !rageFromRight && ragePointIndex < 0) {
            checkRageIterations();
            return;
        }
        Vector2 point = (Vector2) ragePoints.get(ragePointIndex);
        movePoint.set(point.x, point.y);
        calcFlyVelocityToPoint(point.x, point.y, speed);
        // The index advances after aiming, so it already names the next target while the boss
        // flies to this one.
        ragePointIndex += rageFromRight ? 1 : -1;
    }

    private void setRageAttackState() {
        state = OceanBossBehavior.RAGE_ATTACK_STATE;
        ragdoll.playAnimation("walk", true);
        // rageFromRight is true only when starting at index 0, making setNextRagePoint walk the
        // points upward; starting at 4 it walks downward.
        ragePointIndex = getClosedStartPoint();
        rageFromRight = ragePointIndex == 0;
        setNextRagePoint(NORMAL_SPEED * getRageSpeed());
        // Example for ocean_boss_2 (2 iterations): the first sweep makes rageCount 1.
        // checkRageIterations sees 1 < 2 and starts a second sweep from the end now nearest,
        // making rageCount 2. Then 2 < 2 fails, rageCount returns to 0 and the boss flies again.
        rageCount++;
    }

    private void setRandomMovePoint(boolean alternateDir) {

        // The candidate starts at the current position, at distance 0, so the loop samples at
        // least once and keeps sampling until a point is at least 500 units away.
        movePoint.set(go.position);

        float cx = movePoint.x;
        float cy = movePoint.y;

        float minX;
        float maxX;
        float minY;
        float maxY;

        while (distanceTo(cx, cy) < MAX_DST_TO_RANDOM_MOVE_POINT) {
            // With alternateDir, X is limited to one side at least 400 units from the last
            // candidate, chosen by flipX; otherwise X spans the width inset by half the actor
            // width.
            if (alternateDir) {
                if (!ragdoll.getFlipX()) {
                    minX = DungeonBuilder.getLeftX() + ragdoll.getActor().getWidth() / 2;
                    maxX = cx - 400f;
                } else {
                    minX = cx + 400f;
                    maxX = DungeonBuilder.getRightX() - ragdoll.getActor().getWidth() / 2;
                }
            } else {
                minX = DungeonBuilder.getLeftX() + ragdoll.getActor().getWidth() / 2;
                maxX = DungeonBuilder.getRightX() - ragdoll.getActor().getWidth() / 2;
            }

            minY = HEIGHT_LIMITS.min;
            maxY = HEIGHT_LIMITS.max;

            cx = MathUtils.random(minX, maxX);
            cy = MathUtils.random(minY, maxY);
        }

        calcFlyVelocityToPoint(cx, cy, NORMAL_SPEED);
    }

    private void setSpikesAttackState() {
        state = OceanBossBehavior.SPIKES_ATTACK_STATE;
        ragdoll.playAnimation(OceanBossBehavior.SPIKES_ATTACK_ANIM, false);
    }

    private void setUpMix() {
        AnimationStateData stateData = ragdoll.getActor().getAnimationState().getData();
        // 0.2-second crossfades between walking and each attack, in both directions.
        stateData.setMix("walk", BUBBLE_ATTACK_ANIM, MIX_TIME);
        stateData.setMix(BUBBLE_ATTACK_ANIM, "walk", MIX_TIME);
        stateData.setMix("walk", SPIKES_ATTACK_ANIM, MIX_TIME);
        stateData.setMix(SPIKES_ATTACK_ANIM, "walk", MIX_TIME);
    }

    private void shootBubble() {
        createBubble(getBubblePath(), shootAnchorBone);
        SoundManager.ins().playSound(AssetPath.BUBBLE_POP);
    }

    private void shootSpikes() {
        SoundManager.ins().playSound(AssetPath.BUBBLE_POP_BOSS);
        // One sound plays for the whole volley, then one spike is created at each anchor bone.
        for (Object spikeAnchor : spikesAnchors) {
            createSpike(getSpikePath(), (Bone) spikeAnchor);
        }
    }

    @Override
    protected void checkCommonAttack(float delta) {
        // Contact damage needs an overlap with 80% of the boss rectangle; afterwards canAttack
        // stays false while canAttackTimer is ticked.
        if (checkHeroCollision()) {
            if (canAttack) {
                updateHeroPositionTimer.finish();
                startAttack();
                canAttack = false;
            }
        }
        if (!canAttack) {
            canAttackTimer.update(delta);
        }
    }

    @Override
    public void damage(Damage damage, SpineRagdollPart part, float amount, byte hitDirection) {
        // During a rage sweep all damage is ignored, so HP and the thresholds cannot change
        // mid-sweep.
        if (state != RAGE_ATTACK_STATE) {
            super.damage(damage, part, amount, hitDirection);
            float health = monsterModel.getCurrentHp();
            // When the threshold is crossed while alive, the current HP becomes the new baseline
            // and the multiplier grows before the sweep starts.
            if (!isDie() && health < getNeedCount()) {
                maxHp = monsterModel.getCurrentHp();
                rageAttackCount++;
                setRageAttackState();
            }
        }
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        // Names are matched with contains, so any animation whose name includes attack1 or attack2
        // ends the attack.
        if (trackEntry.getAnimation().getName().contains(BUBBLE_ATTACK_ANIM) || trackEntry.getAnimation().getName().contains(SPIKES_ATTACK_ANIM)) {
            setFlyState();
        }
    }

    @Override
    protected void onAnimationEvent(Event e) {
        // The current state decides what the shared event spawns; in other states the event does
        // nothing.
        if (e.getData().getName().contains(SHOOT_EVENT)) {
            if (state == BUBBLE_ATTACK_STATE) {
                shootBubble();
            }
            if (state == SPIKES_ATTACK_STATE) {
                shootSpikes();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        movingJumping.setActive(false);
        // Zero gravity, so the body moves only by the velocities this class sets.
        bodyBehavior.body.setGravityScale(0);
        shootAnchorBone = ragdoll.getSkeleton().findBone(SHOOT_ANCHOR_NAME);
        getShootAnchors();
        setUpMix();
        setFlyState();
        // This makes the first rage threshold 80% of the model's max HP.
        maxHp = monsterModel.getMaxHp();
        ragdoll.setBoundingBoxFilter((short) 4096, (short) 192);
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        if (!heroBehavior.isDie() && !isDie()) {
            checkCommonAttack(delta);
        }

        if (state == FLY_STATE && !isDie()) {
            onFLyState();
            superAttackTimer.update(delta);
        }

        // If the hero dies during an attack or a rage, the boss is forced back to flying.
        if (state != FLY_STATE && heroBehavior.isDie()) {
            setFlyState();
        }

        if (state == RAGE_ATTACK_STATE && !heroBehavior.isDie()) {
            onRageAttackState();
        }

        updateStates(delta);
    }

    @Override
    protected void startAttack() {
        Damage d = monsterModel.calcDamage();
        if (state == OceanBossBehavior.RAGE_ATTACK_STATE) {
            // Rage contact hits deal twice the rolled damage.
            d.scale(RAGE_ATTACK_DAMAGE_SCALE);
        }
        heroBehavior.damage(d);
    }
}
