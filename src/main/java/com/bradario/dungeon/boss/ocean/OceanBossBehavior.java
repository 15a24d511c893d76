/*
 * Runs the ocean boss as a state machine in the inherited state field: 10 walks to random points,
 * 11 and 12 play the two shooting animations, and 13 sweeps across the arena along zigzag
 * waypoints. The idle timer picks an attack while the boss walks. SHOOT_EVENT spawns pooled
 * projectiles that depend on the current state. When damage pushes HP below a falling threshold, a
 * sweep starts, and it repeats as many times as the model label's attack count before the boss
 * walks again. Label-keyed maps set the projectile names, the sweep counts and the sweep speed
 * factors.
 */
package com.bradario.dungeon.boss.ocean;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.ai.enemy.EnemySprite;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.spine.SpineSlot;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.Range;

import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

public class OceanBossBehavior extends BossBehavior {
    public static String behaviorName = "OceanBossBehavior";
    static float transitionTime = 0.2f;
    /**
     * Vertical band for random walk targets; its max is also the high y of the sweep waypoints.
     */
    private static final Range spawnBounds = new Range(400, 950);
    private static ObjectMap<String, String> spikeNames = new ObjectMap<>();
    private static ObjectMap<String, String> projectileNames = new ObjectMap<>();
    /**
     * Number of sweeps in one set; hasAttacksLeft compares attackCount with it.
     */
    private static ObjectMap<String, Integer> attackCounts = new ObjectMap<>();
    /**
     * Multiplies moveSpeed for sweeps: with moveSpeed 10 the speeds are 30, 35 or 40.
     */
    private static ObjectMap<String, Float> attackIntervals = new ObjectMap<>();

    static {
        // Шипы
        spikeNames.put("ocean_boss_1", "spike_easy");
        spikeNames.put("ocean_boss_2", "spike_medium");
        spikeNames.put("ocean_boss_3", "spike_hard");

        // Пузыри
        projectileNames.put("ocean_boss_1", "bubble");
        projectileNames.put("ocean_boss_2", "bubble");
        projectileNames.put("ocean_boss_3", "bullet_ocean_boss_3");

        // Количество атак за сет
        attackCounts.put("ocean_boss_1", 1);
        attackCounts.put("ocean_boss_2", 2);
        attackCounts.put("ocean_boss_3", 3);

        // Множитель скорости проходов
        attackIntervals.put("ocean_boss_1", 3.0f); // медленно
        attackIntervals.put("ocean_boss_2", 3.5f); // средне
        attackIntervals.put("ocean_boss_3", 4.0f); // быстро сложнее
    }

    private int moveSpeed = 10;
    private Vector2 velocity = new Vector2();
    private Vector2 targetPoint = new Vector2();
    /**
     * targetPosition keeps the destination. setTarget uses targetPoint as scratch, and afterward
     * it is the same object as velocity, so arrival checks read targetPosition.
     */
    private Vector2 targetPosition = new Vector2();

    private Bone mouth;

    private Array<Bone> shootAnchors = new Array<>();

    /**
     * HP at the last phase change. It is replaced by model.getMaxHp() in init and by the current
     * HP at each threshold crossing.
     */
    private float maxHp = 100;
    private int phase = 1;
    private int attackCount = 0;

    /**
     * Runs after 2 seconds of walking. GameUtils.chance(30) selects attack1; otherwise attack2 is
     * chosen.
     */
    private Countdown idleTimer = new Countdown(2f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            if (GameUtils.chance(30)) {
                startAttack1();
            } else {
                startAttack2();
            }
        }
    });

    // --- Sweep / waypoints ---
    private boolean movingRight;
    private Array<Vector2> waypoints = new Array<>();
    private int waypointCount = 4;
    /**
     * Index of the next waypoint to steer to. It may step one past either end, and stepWaypoint
     * reads that as the end of the pass.
     */
    private int waypointIndex = 0;

    public OceanBossBehavior(MonsterModel model) {
        super(model);
        // Waypoints depend on ArenaBounds.getWidth() at construction time, so the arena must
        // already be set up.
        buildWaypoints();
    }

    private void setTarget(float x, float y, float speed) {
        targetPosition.set(x, y);
        targetPoint.set(targetPosition);
        // libGDX Vector2 operations change targetPoint in place, so velocity is a unit direction
        // times speed.
        velocity = targetPoint.sub(entity.position).nor().scl(speed);
    }

    // Строим 5 точек по ширине арены — зигзаг
    private void buildWaypoints() {
        // x runs from 0 to the full width in 4 steps, and y alternates between the top of the band
        // and -200. Example: width 2000 gives (0,950), (500,-200), (1000,950), (1500,-200),
        // (2000,950).
        float width = ArenaBounds.getWidth();
        float step = width / (waypointCount);
        waypoints.add(new Vector2(0, spawnBounds.max));
        waypoints.add(new Vector2(1 * step, -200));
        waypoints.add(new Vector2(2 * step, spawnBounds.max));
        waypoints.add(new Vector2(3 * step, -200));
        waypoints.add(new Vector2(4 * step, spawnBounds.max));
    }

    private boolean isPlayerOverlapping() {
        // Only 80% of the boss's bounds counts, so grazing the sprite edge deals no contact
        // damage.
        return player.overlaps(entity.getScaledBounds(0.8f));
    }

    /**
     * Called when a pass ends: start another sweep if the set has sweeps left, otherwise reset the
     * counter and walk.
     */
    private void nextAttack() {
        if (hasAttacksLeft()) {
            startSweep();
        } else {
            attackCount = 0;
            startWalk();
        }
    }

    private Entity spawnSpike(String name, Bone bone) {
        Entity entity = Entity.findOrCreate(behaviorName + name, true);
        // Spawn position is taken from the bone, and every reuse of the pooled entity moves it
        // there again.
        entity.position.set(bone.m(), bone.n());
        OceanSpikeBehavior component;
        if (!entity.exists) {
            entity.add(new AnimatedSprite(name));
            component = new OceanSpikeBehavior();
            entity.add(component);
        } else {
            entity.get(AnimatedSprite.class);
            component = entity.get(OceanSpikeBehavior.class);
        }
        // Initial horizontal speed points opposite facingSign at 1000 units per second.
        // OceanSpikeBehavior then slows it down.
        float speed = -1000 * facingSign;
        component.init(playerUnit, this, speed);
        return entity;
    }

    private Entity spawnBubble(String name, Bone bone) {
        Entity entity = Entity.findOrCreate(behaviorName + name, true);
        entity.position.set(bone.m(), bone.n());
        // Rotation comes from the anchor bone, and BubbleBehavior moves along it, so each anchor
        // gives its own direction.
        entity.rotation = bone.l();
        BubbleBehavior component;
        if (!entity.exists) {
            entity.add(new EnemySprite(name));
            component = new BubbleBehavior();
            entity.add(component);
        } else {
            entity.get(EnemySprite.class);
            component = entity.get(BubbleBehavior.class);
        }
        component.activate(playerUnit, this);
        return entity;
    }

    private void moveToTarget() {
        physics.setVelocity(velocity);
    }

    private String getProjectileName() {
        return AssetPaths.weaponDir + projectileNames.get(model.getLabel());
    }

    private int getStartWaypointIndex() {
        boolean fromLeft = entity.position.x < ArenaBounds.getWidth() / 2;
        // The left half starts at index 0 and moves right; otherwise it starts at the last index
        // (4) and moves left.
        return fromLeft ? 0 : waypointCount;
    }

    private float getHealthThreshold() {
        // Each phase lowers the next threshold by a further 20% of the last recorded HP. Example:
        // maxHp 1000, phase 1 gives 800; a hit to 790 sets maxHp to 790 and phase to 2, and the
        // next threshold becomes 790 - 790*0.4 = 474.
        return maxHp - (maxHp * 0.2f * phase);
    }

    private int getAttackCount() {
        return attackCounts.get(model.getLabel());
    }

    private float getAttackInterval() {
        return attackIntervals.get(model.getLabel());
    }

    private void collectShootAnchors() {
        // Looks up the thirteen bones shoot_anchor1 to shoot_anchor13, one spawn point each.
        for (int i = 1; i <= 13; i++) {
            Bone anchor = sprite.fetchComponents().findSlot("shoot_anchor" + i);
            shootAnchors.add(anchor);
        }
    }

    private String getSpikeName() {
        return spikeNames.get(model.getLabel());
    }

    private boolean hasAttacksLeft() {
        return attackCount < getAttackCount();
    }

    private boolean isNearTarget() {
        return distanceTo(targetPosition.x, targetPosition.y) < 100;
    }

    private void attackIfNear() {
        if (isNearTarget()) {
            pickNewTarget(false);
        } else {
            moveToTarget();
        }
    }

    private void sweepAttack() {
        // On reaching a waypoint it aims at the next one at sweep speed; stepWaypoint ends the
        // pass once the index leaves the array.
        if (isNearTarget()) {
            stepWaypoint(moveSpeed * getAttackInterval());
        } else {
            moveToTarget();
        }
    }


    private void startAttack2() {
        state = 12;
        sprite.play("attack2", false);
    }

    private void startWalk() {
        state = 10;
        moving = true;
        sprite.play("walk", true);
        pickNewTarget(false);
    }


    private void stepWaypoint(float speed) {
        // The index has moved past the last waypoint in the direction of travel, so this pass is
        // finished.
        if ((movingRight && waypointIndex >= waypoints.size) ||
                (!movingRight && waypointIndex < 0)) {
            nextAttack();
            return;
        }
        Vector2 wp = waypoints.get(waypointIndex);
        targetPosition.set(wp.x, wp.y);
        // setTarget also writes targetPosition, so the set just before it gives the same result
        // either way.
        setTarget(wp.x, wp.y, speed);
        waypointIndex += movingRight ? 1 : -1;
    }

    private void startSweep() {
        state = 13;
        sprite.play("walk", true);
        // movingRight is derived from the start index, so a pass always crosses the whole arena
        // from the nearer side.
        waypointIndex = getStartWaypointIndex();
        movingRight = waypointIndex == 0;
        stepWaypoint(moveSpeed * getAttackInterval());
        // Counted after the first step, so nextAttack sees this sweep as used when the pass ends.
        attackCount++;
    }

    private void pickNewTarget(boolean isBehind) {
        targetPosition.set(entity.position.x, entity.position.y);
        float newX = targetPosition.x;
        float newY = targetPosition.y;
        // The candidate starts at the current position, so at least one random point is drawn, and
        // drawing repeats until it is 500 or more units away.
        while (distanceTo(newX, newY) < 500) {
            //behind player
            if (isBehind) {
                if (!sprite.isFacingRight()) {
                    newX = MathUtils.random(ArenaBounds.getLeft() + sprite.getView().getWidth() / 2f, newX - 400);
                } else {
                    newX = MathUtils.random(newX + 400, ArenaBounds.getRight() - sprite.getView().getWidth() / 2f);
                }
            } else {
                newX = MathUtils.random(ArenaBounds.getLeft() + sprite.getView().getWidth() / 2f, ArenaBounds.getRight() - sprite.getView().getWidth() / 2f);
            }
            newY = MathUtils.random(spawnBounds.min, spawnBounds.max);
        }
        setTarget(newX, newY, moveSpeed);
    }


    private void startAttack1() {
        state = 11;
        sprite.play("attack1", false);
    }

    private void setupAnimationTransitions() {
        // Registers crossfades between walking and each attack animation. A sweep reuses walk, so
        // no extra pair is needed.
        c dataDefaultMix = sprite.getView().getData().n();

        dataDefaultMix.c("walk", "attack2", transitionTime);
        dataDefaultMix.c("attack2", "walk", transitionTime);

        dataDefaultMix.c("walk", "attack1", transitionTime);
        dataDefaultMix.c("attack1", "walk", transitionTime);
    }

    private void shootBubbles() {
        // attack2's shot: one entity at the mouth bone, made through spawnSpike with the label's
        // projectile name.
        spawnSpike(getProjectileName(), mouth);
        SoundManager.getInstance().play(AssetPaths.bubblePopSound);
    }

    private void shootSpikes() {
        SoundManager.getInstance().play(AssetPaths.bubblePopBossSound);
        // attack1's shot: one entity per shoot anchor, made through spawnBubble with the label's
        // spike name.
        for (Bone anchor : shootAnchors) {
            spawnBubble(getSpikeName(), anchor);
        }
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
        // Either attack animation ending returns the boss to walking, which also picks a fresh
        // random destination.
        if (event.a().d().contains("attack2")
                || event.a().d().contains("attack1")) {
            startWalk();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        if (event.a().c().contains("SHOOT_EVENT")) {
            // The state decides which volley a SHOOT_EVENT fires, since both attack animations
            // carry the same event.
            if (state == 12) {
                shootBubbles();
            }
            if (state == 11) {
                shootSpikes();
            }
        }
    }

    @Override
    protected void updateVisual() {
        DamageLevel level = model.getRarity();
        // Contact damage doubles only while the boss is sweeping.
        if (state == 13) {
            level.scale(2);
        }
        playerUnit.takeHit(level);
    }

    @Override
    public void init() {
        super.init();
        enemySprite.setSimulated(false);
        physics.body.setGravityScale(0);

        mouth = sprite.fetchComponents().findSlot("mouth_open");
        collectShootAnchors();

        setupAnimationTransitions();
        // startWalk runs before maxHp is read, so the first threshold uses the model's max HP.
        startWalk();

        maxHp = model.getMaxHp();

        // фильтр слоя
        sprite.setFilter((short) 0x1000, (short) (0x00C0));
    }

    @Override
    public void update(float delta) {
        prepare();
        advance(delta);

        if (!playerUnit.isDying() && !isBusy()) {
            updateHitEffect(delta);
        }

        if (state == 10 && !isBusy()) {
            attackIfNear();
            idleTimer.tick(delta);
        }
        // While the player is dying, any non-walk state falls back to walking.
        if (state != 10 && playerUnit.isDying()) {
            startWalk();
        }

        // Unlike the other states, sweeping keeps moving even while the behavior is busy.
        if (state == 13 && !playerUnit.isDying()) {
            sweepAttack();
        }
        finish(delta);
    }

    @Override
    protected void updateHitEffect(float delta) {
        // Pending contact damage is applied only while the player overlaps the reduced bounds. The
        // timer resumes only once that damage is consumed.
        if (isPlayerOverlapping()) {
            if (visualDirty) {
                visuals.refresh();
                updateVisual();
                visualDirty = false;
            }
        }
        if (!visualDirty) {
            visualTimer.tick(delta);
        }
    }

    @Override
    public void onDamaged(DamageLevel level, SpineSlot fixture, float speed, byte jumpTypeIndex) {
        // The boss takes no damage at all during a sweep, so a sweep can never trigger another
        // phase change.
        if (state == 13) return;
        super.onDamaged(level, fixture, speed, jumpTypeIndex);
        // Crossing the threshold records the current HP as the new base, raises the phase and
        // starts a sweep set.
        if (!isDead() && model.getHp() < getHealthThreshold()) {
            maxHp = model.getHp();
            phase++;
            startSweep();
        }
    }

}
