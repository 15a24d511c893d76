/*
 * Drives a worm boss made of a chain of separate game objects, with this behaviour acting as the
 * head. Each update, when the head has no curve or has finished its current one, a new Bezier
 * curve is queued in wormPath: a random walk across WALK_RECT, or a bite arc over the hero once
 * the bite timer has switched the state to BITE. Every other part then moves straight toward the
 * part ahead of it, faster the farther behind it is, and its physics body and actor are placed and
 * rotated to match. Hits on any part go to damage, which lowers one shared HP pool, kills all
 * parts together and turns on rage at half HP. onStart must run before onUpdate, because onUpdate
 * reads the first two entries of wormParts, which createWormBody fills.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.DarkLimitFloat;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.BloodActor;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.PopTextActor;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The head follows a path built from BezierSegments.
 * Every body part moves towards the previous part; the further it is,
 * the faster it moves (limited by ACCEL_LIMIT).
 */
public class WormBehavior extends SimpleBossBehavior implements WormPartInterface {
    /**
     * Skeleton names are appended to AssetPath.MONSTER in createWormPartGo; HEAD_SLOT is the
     * ragdoll slot tested against the hero's rectangle in checkBiteDamage.
     */
    static final String WORM_BODY_SKELETON_PATH = "worm_body";
    static final String WORM_TAIL_SKELETON_PATH = "worm_tail";
    static final String HEAD_SLOT = "head";

    public static String TAG = "WormBehavior";
    /**
     * WALK and BITE are written to the inherited state field, and onUpdate branches on them.
     */
    private final int WALK = 20;
    private final int BITE = 21;
    private final float WORM_SEGMENT_RADIUS = 50;
    private final float PATH_CIRCLE_RADIUS = 25;
    private final float COMMON_SPEED = 600;
    private final float RAGE_SPEED = 800;
    private final int WORM_SEGMENTS = 20;
    /**
     * Clamp range for the follow-speed multiplier: a part 150 units behind moves at 150 / 75 = 2
     * times the head speed, one 300 behind would get 4 and is clamped to 3, and an overlapping
     * part gets 0.
     */
    private final DarkLimitFloat ACCEL_LIMIT = new DarkLimitFloat(0, 3);
    /**
     * Band for walk waypoints, also drawn in yellow: x runs from -100 to
     * DungeonBuilder.getWidth(), and y runs from -200 to 200.
     */
    private final Rectangle WALK_RECT = new Rectangle(-100, -200, DungeonBuilder.getWidth() + 100, 400);
    private final float RAGE_HP_PERCENT = 0.5f;
    private final float RAGE_BITE_TIMER = 1;
    private final float COMMON_BITE_TIMER = 3;
    /**
     * Bite damage is calcDamage times 5; WormBite gets 3 as its total duration and 1 as the
     * interval between its bleeding ticks.
     */
    private final float BITE_DAMAGE_SCALER = 5;
    private final float BITE_REMOVE_TIME = 3;
    private final float BITE_BLEEDING_TIME = 1;
    /**
     * Step along the curve for the head's target point; moveHead advances the target once the head
     * is within half of this, 50 units, of it.
     */
    private int DST_BETWEEN_POINTS = 100;
    private boolean inRage = false;
    private float speed = COMMON_SPEED;
    /**
     * Rebuilt on each walk curve and kept only so onRenderShapes can draw the last set.
     */
    private Array<Vector2> wayPoints = new Array<>();
    private WormPath wormPath = new WormPath();
    /**
     * Marker for a queued bite arc: non-empty means the arc the head just finished was the bite,
     * so onUpdate clears it and goes back to WALK.
     */
    private com.badlogic.gdx.utils.Array<BezierSegment> bitePathSegments = new com.badlogic.gdx.utils.Array<>();
    /**
     * After createWormBody the head is at index 0 and the tail is last.
     */
    private com.badlogic.gdx.utils.Array<WormPartInterface> wormParts = new com.badlogic.gdx.utils.Array<>();
    /**
     * Position and curve movement of the head; getSegment returns it, so the head fits the same
     * interface as the body parts.
     */
    private WormSegment headSegment = new WormSegment();
    /**
     * Ticks only while walking, so a bite requested here begins only after the current walk curve
     * ends.
     */
    private DarkTimer biteTimer = new DarkTimer(COMMON_BITE_TIMER, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            biteTimer.reset();
            state = BITE;
            SoundManager.ins().playSound(AssetPath.WORM_PREPARE_JUMP);
        }
    });
    private WaypointComparator waypointComparator = new WaypointComparator();
    /**
     * Reused vectors; wayPoints holds the wayPoint0..2 objects themselves, so each call to
     * createWalkSegment overwrites the previous points.
     */
    private Vector2 wayPoint0 = new Vector2(), wayPoint1 = new Vector2(), wayPoint2 = new Vector2(), bitePoint0 = new Vector2(), bitePoint1 = new Vector2(), bitePoint2 = new Vector2();

    public WormBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    /**
     * Empty override, so freezing has no effect on the worm.
     */
    @Override
    public void freeze(boolean isFrozen) {

    }

    @Override
    public void onRenderShapes(ShapeRenderer shape) {
        // Debug drawing: walk band in yellow, queued curve points in red, part positions in green
        // and waypoints in pink; the caller's colour is restored at the end.
        super.onRenderShapes(shape);
        Color tmpColor = shape.getColor().cpy();
        shape.setColor(Color.YELLOW);
        shape.rect(WALK_RECT.x, WALK_RECT.y, WALK_RECT.width, WALK_RECT.height);
        shape.setColor(Color.RED);

        for (int i = 0; i < wormPath.segments.size; i++) {
            BezierSegment b = wormPath.segments.get(i);
            for (Vector2 point : b.getPath()) {
                shape.circle(point.x, point.y, PATH_CIRCLE_RADIUS);
            }
        }
        shape.setColor(Color.GREEN);
        for (int i = 0; i < wormParts.size; i++) {
            Vector2 p = wormParts.get(i).getSegment().position;
            shape.circle(p.x, p.y, WORM_SEGMENT_RADIUS);
        }

        for (Vector2 point : wayPoints) {
            shape.setColor(Color.PINK);
            shape.circle(point.x, point.y, WORM_SEGMENT_RADIUS);
        }

        shape.setColor(tmpColor);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting in WALK makes the first update queue a walk curve. Gravity is zeroed because
        // positions are written directly every frame.
        state = WALK;
        ragdoll.setBoundingBoxFilter((short) 2048, (short) 194);
        bodyBehavior.setGravityScale(0);
        createWormBody();
        ragdoll.getActor().toFront();
    }

    @Override
    public void onUpdate(float delta) {
        // Contact damage to the hero is checked only while both the hero and the worm are alive.
        if (!heroBehavior.isDie() && !isDie()) {
            checkBodyDamage();
            checkBiteDamage();
        }
        WormPartInterface head = wormParts.first();
        WormSegment prevSegment = head.getSegment();
        // Drops at most one old curve per frame, the oldest one.
        wormPath.checkSize();

        if (state == WALK) {
            biteTimer.update(delta);
        }

        // A missing segment happens on the first frame; a finished one means the head needs its
        // next curve.
        if (prevSegment.movement.segment == null || prevSegment.movement.finished()) {
            if (state == BITE) {
                // In BITE, a non-empty marker means the bite arc was just completed; an empty one
                // means the walk curve ended and the bite arc must be queued now.
                int biteSegmentsSize = bitePathSegments.size;
                if (biteSegmentsSize > 0) {
                    bitePathSegments.clear();
                    state = WALK;
                } else if (biteSegmentsSize == 0) {
                    createBiteSegments();
                }
            }
            // Also reached right after a bite ends, so a walk curve is queued in the same frame.
            if (state == WALK) {
                BezierSegment walkSegment = createWalkSegment();
                wormPath.segments.add(walkSegment);
            }
        }
        if (!isDie()) {
            // After death the head and parts stop moving, but their transforms are still applied
            // below.
            wormPath.moveHead(prevSegment, speed * delta, DST_BETWEEN_POINTS);
        }

        // The head faces along the vector from the second part to itself, turned by -90 + 180.
        float rotation = tmp.set(headSegment.position)
                .sub(wormParts.get(1).getSegment().position).angle() - 90 + 180;
        updateWormPartViewTransform(head, rotation);
        // Runs from head to tail, so each part chases the position its predecessor already has
        // this frame.
        for (int i = 1; i < wormParts.size; i++) {
            WormPartInterface wormBehavior = wormParts.get(i);
            WormSegment s = wormBehavior.getSegment();
            // The distance to the part ahead, divided by 75, scales the speed; see ACCEL_LIMIT for
            // the numbers.
            float acceleration = Vector2.dst(prevSegment.position.x, prevSegment.position.y, s.position.x, s.position.y) / 75;
            acceleration = MathUtils.clamp(acceleration, ACCEL_LIMIT.min, ACCEL_LIMIT.max);
            float partSpeed = acceleration * speed * delta;
            if (!isDie()) {
                wormPath.moveSegment(prevSegment, s, partSpeed);
            }
            rotation = tmp.set(s.position)
                    .sub(prevSegment.position).angle() - 90;
            updateWormPartViewTransform(wormBehavior, rotation);
            prevSegment = s;
        }
    }

    /**
     * Shared HP for all parts. The early return keeps hits after death from running startDie
     * again. Pop text and blood appear at `other`, which is the part that was hit.
     */
    public void damage(Damage damage, GameObject other) {
        if (isDie() || !active) return;

        monsterModel.changeHp(-damage.getValue());
        if (isDie()) {
            startDie();
            onMonsterDie(false);
        }

        PopTextActor.create(damage.getValueCharSequence(), damage.getColor(), other.position.x, other.position.y);

        if (monsterModel.hasBlood() && GameManager.getInstance().getShowBloodState()) {
            BloodActor.create(other.position.x, other.position.y);
        }

        // Checked after every hit; it takes effect only once.
        checkRage();
    }

    @Override
    public void startDie() {
        super.startDie();

        for (WormPartInterface p : wormParts) {
            if (p instanceof WormBodyPartBehavior) {
                ((WormBodyPartBehavior) p).startDie();
            }
        }

        SoundManager.ins().playSound(AssetPath.WORM_DIE);
    }

    @Override
    public void damage(Damage damage, SpineRagdollPart part, float impulse, byte collisionType) {
        // Ragdoll hits on the head are placed at the head's game object.
        damage(damage, go);
    }

    @Override
    public BodyBehavior getBody() {
        return bodyBehavior;
    }

    @Override
    public GameObject getGameObject() {
        return go;
    }

    @Override
    public RagdollBehavior getRagdoll() {
        return ragdoll;
    }

    @Override
    public WormSegment getSegment() {
        return headSegment;
    }

    /**
     * No bite while a WormBite is still attached or the hero is invulnerable; a hit attaches a new
     * WormBite, which blocks further bites until it removes itself.
     */
    private void checkBiteDamage() {
        if (hero.getBehavior(WormBite.class) == null && !heroBehavior.isGod()) {
            if (ragdoll.checkSlotCollisionWithRect(HEAD_SLOT, hero.getRectangle())) {
                heroBehavior.damage(monsterModel.calcDamage().scale(BITE_DAMAGE_SCALER));
                hero.addBehavior(new WormBite(monsterModel, BITE_REMOVE_TIME, BITE_BLEEDING_TIME));
                SoundManager.ins().playSound(AssetPath.WORM_BITE);
            }
        }
    }

    /**
     * Starts at index 1, so the head only hurts the hero through the bite. The break limits this
     * to one hit per frame, and no body damage happens while a WormBodyDamageLimit is attached.
     */
    private void checkBodyDamage() {
        if (hero.getBehavior(WormBodyDamageLimit.class) == null) {

            for (int i = 1; i < wormParts.size; i++) {
                GameObject p = wormParts.get(i).getGameObject();

                if (hero.getRectangle().overlaps(p.getRectangle())) {
                    heroBehavior.damage(monsterModel.calcDamage());
                    BloodActor.create(hero.position.x, hero.position.y);
                    hero.addBehavior(new WormBodyDamageLimit(0.5f));
                    break;
                }
            }
        }
    }

    /**
     * Increase speed if hp is lowered specified level.
     */
    private void checkRage() {
        // Example: 40 of 100 HP gives 0.4, which is at most 0.5, so rage starts, the bite interval
        // drops from 3 to 1 and speed rises from 600 to 800.
        if (!inRage) {
            float percent = monsterModel.getCurrentHp() / monsterModel.getMaxHp();
            inRage = percent <= RAGE_HP_PERCENT;
            if (inRage) {
                biteTimer.setMaxTimerValue(RAGE_BITE_TIMER);
                speed = RAGE_SPEED;
                SoundManager.ins().playSound(AssetPath.WORM_ROAR);
            }
        }
    }

    /**
     * Add BezierSegment to bite hero.
     */
    private void createBiteSegments() {
        // Arc from the head, shaped by a point 500 above the hero, ending at y = -100 and 100 to
        // 300 units past the hero on the far side from the head. Example: head at x = 800, hero at
        // x = 500, t = 200 gives toHero.x < 0, so the end x is 300. The same curve goes into both
        // lists.
        WormSegment head = wormParts.first().getSegment();

        Vector2 toHero = bitePoint0.set(hero.position).sub(head.position).nor();
        Vector2 point1 = bitePoint1.set(hero.position).add(0, 500);
        int t = MathUtils.random(100, 300);
        Vector2 point2 = bitePoint2.set(toHero.x < 0 ? hero.position.x - t : hero.position.x + t, -100);

        BezierSegment bS = BezierSegment.create(head.position, point1, point2);
        wormPath.segments.add(bS);
        bitePathSegments.add(bS);
    }

    /**
     * Add BezierSegment to move in this segment.
     *
     * @return movable segment.
     */
    private BezierSegment createWalkSegment() {
        // Normal mode puts the points on the left edge, the centre line and the right edge at
        // random heights; rage mode picks the first and third points at random within the left and
        // right halves. Sorting relative to the head decides which two points are used, since
        // entry 0 is dropped. The caller queues the returned curve.
        WormSegment head = wormParts.first().getSegment();

        wayPoints.clear();
        if (inRage) {
            wayPoints.add(wayPoint0.set(MathUtils.random(WALK_RECT.x, WALK_RECT.x + WALK_RECT.width / 2), WALK_RECT.y + MathUtils.random(0f, WALK_RECT.height)));
            wayPoints.add(wayPoint1.set(WALK_RECT.x + WALK_RECT.width / 2, WALK_RECT.y + MathUtils.random(0f, WALK_RECT.height)));
            wayPoints.add(wayPoint2.set(MathUtils.random(WALK_RECT.x + WALK_RECT.width / 2, WALK_RECT.x + WALK_RECT.width), WALK_RECT.y + MathUtils.random(0f, WALK_RECT.height)));

        } else {
            wayPoints.add(wayPoint0.set(WALK_RECT.x, WALK_RECT.y + MathUtils.random(0f, WALK_RECT.height)));
            wayPoints.add(wayPoint1.set(WALK_RECT.x + WALK_RECT.width / 2, WALK_RECT.y + MathUtils.random(0f, WALK_RECT.height)));
            wayPoints.add(wayPoint2.set(WALK_RECT.x + WALK_RECT.width, WALK_RECT.y + MathUtils.random(0f, WALK_RECT.height)));
        }

        wayPoints.sort(waypointComparator.setTargetPosition(head.position));

        BezierSegment bS = BezierSegment.create(head.position, wayPoints.get(1), wayPoints.get(2));

        return bS;
    }

    /**
     * Builds a MONSTER game object with the named skeleton and MovingJumping, plus a
     * WormBodyPartBehavior linked back to this behaviour so its hits reach the shared HP.
     */
    private WormPartInterface createWormPartGo(String path) {
        GameObject part = GameObject.create(GONames.MONSTER);
        part.addBehavior(RagdollBehavior.create(AssetPath.MONSTER + path, (short) 2048,
                (short) 194, true));
        part.addBehavior(new MovingJumping());
        return part.addBehavior(new WormBodyPartBehavior(monsterModel, this));
    }

    /**
     * The head is this behaviour itself, not a new object.
     */
    public WormPartInterface createHead() {
        return this;
    }

    public WormPartInterface createBodyPart() {
        return createWormPartGo(WORM_BODY_SKELETON_PATH);
    }

    public WormPartInterface createTail() {
        return createWormPartGo(WORM_TAIL_SKELETON_PATH);
    }

    /**
     * Create tail, body parts and head; afterwards the list starts with the head.
     */
    public void createWormBody() {
        // Tail first, then 18 body parts (i from 1 to 18), then the head, for 20 in all; reversing
        // puts the head at index 0 and the tail at 19.
        wormParts.add(createTail());
        for (int i = 1; i < WORM_SEGMENTS - 1; i++) {
            wormParts.add(createBodyPart());
        }
        wormParts.add(createHead());
        wormParts.reverse();
    }

    /**
     * Parts without a body are skipped; otherwise the body is moved to the segment position and
     * the actor is rotated.
     */
    public void updateWormPartViewTransform(WormPartInterface part, float rotation) {
        if (part.getBody() != null) {
            part.getBody().setWorldPosition(part.getSegment().position);
            part.getRagdoll().getActor().setRotation(rotation);
        }
    }
}
