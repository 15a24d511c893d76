/*
 * A boss head and two spawned hand monsters run a state machine that onUpdate dispatches on the
 * inherited state field. The head drifts near an anchor point while idle. After a timer it picks a
 * ray attack, a hand attack or a head dive at the hero, and after a dive it flies back to the
 * anchor. The state, targetPoint, velocity and anchorPoint fields are shared by these steps. The
 * head ignores damage until handDie has been called once per hand. onStart must run before any
 * update, because it creates the hands, the rays and the hit box.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.headhands;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.MonsterRayAttack;
import com.bradario.dungeon.dungeon.behaviors.weapon.Ray;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class HeadHandsBossBehavior extends SimpleBossBehavior {
    private static final String HIT_BONE_NAME = "hat";
    private static final float LANDING_SHAKE_INTENSITY = 50;
    private static final float LANDING_SHAKE_DURATION = 500;
    /**
     * Values stored in the inherited state field and switched on in onUpdate.
     */
    private static final int IDLE_STATE = 10;
    private static final int ATTACK_RAY_STATE = 11;
    private static final int ATTACK_HANDS_STATE = 12;
    private static final int ATTACK_HEAD_STATE = 13;
    private static final int MOVE_TO_ANCHOR_STATE = 14;
    public static String TAG = "HeadHandsBossBehavior";
    /**
     * One ray is built per bone, in this order, and setRayDirsWithHands indexes START_DIRS by the
     * same position, so both arrays must keep the same length.
     */
    private final static String[] BONE_NAMES = {"pupil3", "pupil2", "pupil1", "pupil21"};
    private final static Vector2[] START_DIRS = {Ray.DIRECTION_TOP, Ray.DIRECTION_LEFT, Ray.DIRECTION_BOTTOM, Ray.DIRECTION_RIGHT};
    private static final String R_MONSTER_HAND_ID = "rhand";
    private static final String L_MONSTER_HAND_ID = "lhand";
    /**
     * Raises the anchor once both hands are gone.
     */
    private static final float ANCHOR_DELTA_Y_NO_HANDS = 100;
    private static final float RAY_ATTACK_FULL_TIME = 5;
    /**
     * Replaces RAY_ATTACK_FULL_TIME as the ray phase length once no hands are left.
     */
    private static final float RAY_ATTACK_PIU_TIME = 1;
    private static final float SPEED_X = 5;
    /**
     * Used both as the arrival distance in isReached and as the horizontal gap in closeToHero.
     */
    private static final float CLOSE_TO_HERO_DST = 10;
    private static final int HAND_DAMAGE_SCALE = 3;
    private static final int RAY_DAMAGE_SCALE = 2;
    private static final float TIME_TO_LASER_ATTACK = 3;
    private static final float RAY_ROTATE_SPEED = 50;
    private static final float HEAD_ATTACK_SPEED = 20;
    private static final float MOVE_ANCHOR_SPEED = 20;
    private static final float RAY_DST = 1200;
    /**
     * Largest horizontal drift from the anchor allowed while idle.
     */
    private static final float MAX_OFFSET_X = 150;
    /**
     * Compared against MathUtils.random(0, 100), which is inclusive, so 30 wins 30 of 101 possible
     * rolls.
     */
    private static final int LASER_CHANCE_WITH_HANDS = 30;
    private static final int LASER_CHANCE_NO_HANDS = 50;

    private Bone hitBone;
    private Polygon groundPolygon;

    private Array<MonsterRayAttack> rays = new Array<>();
    private HandMonsterBehavior leftHand = null, rightHand = null;

    /**
     * One per hand; each handDie call lowers it.
     */
    private int handsCount = 2;

    /**
     * Advances only during ATTACK_RAY_STATE; when it ends, the rays are hidden and the head goes
     * back to idle.
     */
    private DarkTimer superAttackEndTimer = new DarkTimer(RAY_ATTACK_FULL_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            setVisibleRays(false);
            setIdleState();
        }
    });

    private int laserChance = LASER_CHANCE_WITH_HANDS;
    private Vector2 anchorPoint = new Vector2();
    private boolean canMoveRight = true, canMoveLeft = true;

    private Vector2 velocity = new Vector2();
    private Vector2 targetPoint = new Vector2();
    private Vector2 moveTmp = new Vector2();

    /**
     * Limits a head dive to one hit on the hero; startHeadAttack clears it.
     */
    private boolean isHit = false;

    /**
     * Advances only while idle, so any other state pauses the countdown.
     */
    private DarkTimer superAttackStartTimer = new DarkTimer(TIME_TO_LASER_ATTACK, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            // Example: with laserChance 30, a roll of 29 starts the ray attack, while a roll of 30
            // sends a living hand or, with none left, the head itself.
            int chance = MathUtils.random(0, 100);
            if (chance < laserChance) {
                prepareRayAttack();
            } else {
                if (hasHands()) {
                    startHandsAttack();
                } else {
                    startHeadAttack();
                }
            }
        }
    });
    /**
     * Eight floats hold four vertices; groundCollision passes this buffer to rectToPoly and stores
     * what it returns.
     */
    private Polygon hitPolygon = new Polygon(new float[8]);
    private Rectangle hitRectangle = new Rectangle();

    /**
     * Makes the landing shake after death fire only on the first ground contact.
     */
    private boolean shakeWhenDie = false;

    public HeadHandsBossBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    /**
     * If the preferred hand is dead, it retries once with the other hand and a null fallback, so
     * the recursion is at most two calls deep and does nothing when both hands are dead.
     */
    private void aliveHandAttack(HandMonsterBehavior liveHand, HandMonsterBehavior deadHand) {
        if (liveHand.isDie()) {
            if (deadHand != null) {
                aliveHandAttack(deadHand, null);
            }
        } else {
            liveHand.setAttackState();
        }
    }

    /**
     * A dive ends when the hat-centred hit box touches the ground polygon or the head's rectangle
     * leaves the dungeon border; a dying head stays where it is instead of returning.
     */
    private void checkGround() {
        if (groundCollision() || outOfScreen()) {
            CameraFollow.getInstance().shake(LANDING_SHAKE_INTENSITY, LANDING_SHAKE_DURATION);
            SoundManager.ins().playSound(AssetPath.EXPLOSION);
            setVisibleRays(false);
            if (!isDie()) {
                setMoveToAnchorState();
            }
        }
    }

    private void checkHeroAndDamage() {
        if (go.overlaps(hero.getRectangle()) && !isHit) {
            heroBehavior.damage(monsterModel.calcDamage().scale(HAND_DAMAGE_SCALE));
            isHit = true;
        }
    }

    /**
     * While returning, a head whose rectangle y passes the border's top edge dives at the hero
     * again instead of reaching the anchor.
     */
    private void checkTop() {
        Rectangle dungeonRect = DungeonBuilder.borderRect;
        float topY = dungeonRect.y + dungeonRect.getHeight();
        if (go.getRectangle().y > topY) {
            startHeadAttack();
        }
    }

    /**
     * The hand behavior comes back through addBehavior's return value, and its collision filter
     * values match the ones onStart sets on the boss's own bounding box.
     */
    private HandMonsterBehavior createMonster(String skeletonName, int waveNumber) {
        MonsterModel handMonsterModel = MonsterModel.create(skeletonName, waveNumber);
        GameObject monster = GameObject.create(GONames.MONSTER);
        monster.addBehavior(RagdollBehavior.create(AssetPath.MONSTER + handMonsterModel.getSkeleton(), (short) 2048, (short) 194, handMonsterModel.isRagdollInversionX()));
        monster.addBehavior(new MovingJumping());
        return monster.addBehavior(new HandMonsterBehavior(handMonsterModel));
    }

    /**
     * Targets include both hand objects, so the hands must be created before this is called; the
     * ray stays hidden until setRayAttackState.
     */
    private void createRayAttackForBone(String boneName) {
        MonsterRayAttack ray = new MonsterRayAttack(this, 2f);
        ray.create(go.position.x, go.position.y, Ray.DIRECTION_BOTTOM, RAY_DST);
        ray.addAnchorBone(ragdoll.getSkeleton().findBone(boneName));
        rays.add(ray);
        ray.addTarget(hero);
        ray.addTarget(leftHand.go);
        ray.addTarget(rightHand.go);
        ray.setVisible(false);
    }

    private void createRays() {
        for (String boneName : BONE_NAMES) createRayAttackForBone(boneName);
    }

    /**
     * Centres the fixed-size box, 300 by 300 after onStart, on the hat bone's world position,
     * reusing one Rectangle each call.
     */
    private Rectangle getHitRectangle() {
        hitRectangle.setPosition(hitBone.getWorldX() - hitRectangle.getWidth() / 2, hitBone.getWorldY() - hitRectangle.getHeight() / 2);
        return hitRectangle;
    }

    private boolean groundCollision() {
        hitPolygon = DarkUtils.rectToPoly(getHitRectangle(), hitPolygon);
        return DarkUtils.overlapsNonConvexPoygons(hitPolygon, groundPolygon);
    }

    private boolean hasHands() {
        return handsCount > 0;
    }

    /**
     * Straight-line distance, so a target 6 right and 8 up (distance 10) counts as reached.
     */
    private boolean isReached() {
        return Vector2.dst(go.position.x, go.position.y, targetPoint.x, targetPoint.y) <= CLOSE_TO_HERO_DST;
    }

    /**
     * Direction is fixed once, when the state begins, not re-aimed each frame. Example: a target
     * 30 right and 40 up at speed 20 gives velocity (12, 16). The velocity field then refers to
     * moveTmp itself.
     */
    private void moveToTargetPoint(float speed) {
        velocity = moveTmp.set(targetPoint).sub(go.position).nor().scl(speed);
        bodyBehavior.setLinearVelocity(velocity);
    }

    /**
     * The stored velocity has its x doubled each frame, so (12, 16) is applied as (24, 16). The
     * head can overshoot the target, and checkGround then ends the dive.
     */
    private void onAttackHeadState() {
        if (isReached()) {
            setMoveToAnchorState();
        } else {
            bodyBehavior.setLinearVelocity(velocity.x * 2, velocity.y);

            checkGround();
            checkHeroAndDamage();
        }
    }

    /**
     * The head is held still. Rays sweep only while hands remain; otherwise they keep the
     * direction aimed at the hero when the attack started.
     */
    private void onAttackRayState(float deltaTime) {
        bodyBehavior.setLinearVelocity(0, 0);
        for (int i = 0; i < rays.size; i++) {
            MonsterRayAttack currentRay = rays.get(i);
            currentRay.onUpdate();
            if (hasHands()) currentRay.rotate(deltaTime, RAY_ROTATE_SPEED);
            currentRay.toFront();
            // Restores full length to a ray that hit nothing this frame.
            if (!currentRay.hasTarget()) currentRay.setRayLen(RAY_DST);
        }
    }

    /**
     * Velocity is zeroed first, and only the x component is overridden. Example: anchor x 500,
     * head x 640, negative dirToHeroX gives an x velocity of +5, because 140 is under the 150
     * limit.
     */
    private void onIdleState() {
        bodyBehavior.setLinearVelocity(0, 0);
        if (!closeToHero()) {
            checkRightAndLeft();
            if (dirToHeroX < 0 && canMoveRight) {
                bodyBehavior.setLinearVelocityX(SPEED_X);
            }
            if (dirToHeroX > 0 && canMoveLeft) {
                bodyBehavior.setLinearVelocityX(-SPEED_X);
            }
        }
    }

    /**
     * Flies along the velocity set on entry; arrival within 10 units switches to idle.
     */
    private void onMoveToAnchorState() {
        if (isReached()) {
            setIdleState();
        } else {
            bodyBehavior.setLinearVelocity(velocity);

            checkTop();
        }
    }

    private boolean outOfScreen() {
        return !DungeonBuilder.borderRect.overlaps(go.getRectangle());
    }

    /**
     * Does nothing during a head dive. Otherwise it aims the rays and plays the one-shot "attack"
     * animation; the ray state begins only in onAnimationComplete.
     */
    private void prepareRayAttack() {
        if (state == ATTACK_HEAD_STATE || state == ATTACK_HANDS_STATE) return;

        if (hasHands()) {
            setRayDirsWithHands();
        } else {
            setRayDirsWithoutHands();
        }

        ragdoll.playAnimation("attack", false);
        SoundManager.ins().playSound(AssetPath.MY_LASER);
    }

    /**
     * playAnimationIfNot keeps an already playing idle loop from restarting.
     */
    private void setIdleState() {
        state = IDLE_STATE;
        ragdoll.playAnimationIfNot("idle", true);
        bodyBehavior.setLinearVelocityY(0);
    }

    private void setMoveToAnchorState() {
        state = MOVE_TO_ANCHOR_STATE;
        targetPoint.set(anchorPoint);
        moveToTargetPoint(MOVE_ANCHOR_SPEED);
    }

    private void setRayAttackState() {
        setVisibleRays(true);
        state = ATTACK_RAY_STATE;
    }

    private void setRayDirsWithHands() {
        for (int i = 0; i < rays.size; i++) {
            MonsterRayAttack currentRay = rays.get(i);
            currentRay.setRayDir(START_DIRS[i]);
            currentRay.setHit(false);
        }
    }

    /**
     * All four rays share one direction toward the hero's current position; cpy detaches it from
     * the shared tmp vector.
     */
    private void setRayDirsWithoutHands() {
        Vector2 dir = tmp.set(hero.position).sub(go.position).cpy();
        for (int i = 0; i < rays.size; i++) {
            MonsterRayAttack currentRay = rays.get(i);
            currentRay.setRayDir(dir);
            currentRay.setHit(false);
        }
    }

    private void setVisibleRays(boolean visible) {
        for (int i = 0; i < rays.size; i++) {
            MonsterRayAttack ray = rays.get(i);
            ray.setVisible(visible);
        }
    }

    private void startHandsAttack() {
        // A positive dirToHeroX tries the left hand first, and the right hand is the fallback.
        if (dirToHeroX > 0) {
            aliveHandAttack(leftHand, rightHand);
        } else {
            aliveHandAttack(rightHand, leftHand);
        }
    }

    /**
     * Aims at the hero's position at the moment the dive starts, not a moving target.
     */
    private void startHeadAttack() {
        isHit = false;
        state = ATTACK_HEAD_STATE;
        targetPoint.set(hero.position.x, hero.position.y);
        moveToTargetPoint(HEAD_ATTACK_SPEED);
    }

    public Damage calcRayDamage() {
        return monsterModel.calcDamage().scale(RAY_DAMAGE_SCALE);
    }

    /**
     * Example: anchor x 500, head x 650 gives a delta of 150, so rightward drift stops but
     * leftward drift is still allowed.
     */
    public void checkRightAndLeft() {
        float deltaX = go.position.x - anchorPoint.x;
        canMoveRight = deltaX < MAX_OFFSET_X;
        canMoveLeft = deltaX > -MAX_OFFSET_X;
    }

    public boolean closeToHero() {
        return Math.abs(go.position.x - hero.position.x) < CLOSE_TO_HERO_DST;
    }

    /**
     * The head takes no damage while handsCount is above zero.
     */
    @Override
    public void damage(Damage damage, SpineRagdollPart damageActor, float impulse, byte collisionMask) {
        if (!hasHands()) {
            super.damage(damage, damageActor, impulse, collisionMask);
        }
    }

    /**
     * When the last hand dies, the anchor rises by 100, the ray phase shortens, laser odds rise to
     * 50, the head flies to the new anchor and any active rays are hidden.
     */
    public void handDie() {
        handsCount--;
        if (!hasHands()) {
            anchorPoint.y += ANCHOR_DELTA_Y_NO_HANDS;
            superAttackEndTimer.setMaxTimerValue(RAY_ATTACK_PIU_TIME);
            laserChance = LASER_CHANCE_NO_HANDS;
            setMoveToAnchorState();
            setVisibleRays(false);
        }
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        if (entry.getAnimation().getName().equals("attack")) {
            setRayAttackState();
        }
    }

    /**
     * Uses the physics contact instead of checkGround, which is not run once the head is dying.
     */
    @Override
    public void onContactBegin(GameObject other, Object data) {
        if (other.name.contains(GONames.GROUND) && isDie() && !shakeWhenDie) {
            CameraFollow.getInstance().shake(LANDING_SHAKE_INTENSITY, LANDING_SHAKE_DURATION);
            SoundManager.ins().playSound(AssetPath.EXPLOSION);
            shakeWhenDie = true;
        }
    }

    /**
     * Draws the ray lines, the hit box in black and the last polygon built by groundCollision in
     * blue, then restores the renderer's colour.
     */
    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        for (int i = 0; i < rays.size; i++)
            renderer.line(rays.get(i).ray.start, rays.get(i).ray.end);

        Color color = renderer.getColor().cpy();

        renderer.setColor(Color.BLACK);
        renderer.rect(getHitRectangle().x, getHitRectangle().y, getHitRectangle().width, getHitRectangle().height);

        renderer.setColor(Color.BLUE);
        renderer.polygon(hitPolygon.getVertices());
        renderer.setColor(color);
    }

    /**
     * The order matters. The anchor sits 300 above the hero spawn and the head is placed there.
     * Next, the hands are spawned 450 units to either side. The rays are built last because they
     * target both hands.
     */
    @Override
    public void onStart() {
        super.onStart();
        setCanFlip(false);
        movingJumping.setCanPush(false);
        movingJumping.setActive(false);

        anchorPoint.set(DungeonBuilder.heroSpawnPosition.x, DungeonBuilder.heroSpawnPosition.y + 300);

        bodyBehavior.body.setAngularVelocity(0);
        bodyBehavior.setWorldPosition(anchorPoint);
        setIdleState();

        leftHand = createMonster(L_MONSTER_HAND_ID, monsterModel.getWaveNumber());
        leftHand.setup(this, -1);
        leftHand.onStart();
        leftHand.bodyBehavior.setWorldPosition(go.position.x - 450, go.position.y);
        rightHand = createMonster(R_MONSTER_HAND_ID, monsterModel.getWaveNumber());
        rightHand.setup(this, 1);
        rightHand.onStart();
        rightHand.bodyBehavior.setWorldPosition(go.position.x + 450, go.position.y);
        createRays();

        // fade in on spawn
        ragdoll.getActor().addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f)));

        groundPolygon = DungeonBuilder.groundPolygon;
        // Replaces the empty rectangle so getHitRectangle has a real size.
        hitRectangle = new Rectangle(0, 0, 300, 300);
        hitBone = ragdoll.getSkeleton().findBone(HIT_BONE_NAME);

        ragdoll.setBoundingBoxFilter((short) 2048, (short) 194);
    }

    /**
     * Only the idle and ray states run a timer; dives and anchor returns end through position
     * checks instead.
     */
    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);
        switch (state) {
            case IDLE_STATE:
                onIdleState();
                superAttackStartTimer.update(delta);
                break;
            case ATTACK_RAY_STATE:
                onAttackRayState(delta);
                superAttackEndTimer.update(delta);
                break;
            case ATTACK_HEAD_STATE:
                onAttackHeadState();
                break;
            case MOVE_TO_ANCHOR_STATE:
                onMoveToAnchorState();
                break;
        }

        updateStates(delta);
    }

    @Override
    public void startDie() {
        setVisibleRays(false);
        super.startDie();
    }
}
