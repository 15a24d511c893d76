/*
 * Moves one hand of a head-and-hands boss. While idle, the hand drifts toward a random point
 * offset from the head. When told to attack, it dives toward the spot the hero occupied at that
 * moment. setup must run before onStart, because entering idle reads the head's position; the head
 * is notified through handDie when this hand starts dying. During an attack the hand keeps a
 * boosted velocity each frame and damages the hero once if its bone-centred hit box touches them.
 * It lands on touching the ground polygon or leaving the border rectangle, which shakes the
 * camera, plays an explosion and returns it to idle.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.headhands;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class HandMonsterBehavior extends SimpleMonsterLogic {
    public static String TAG = "HandMonsterBehavior";
    /**
     * The distance at which the hand is considered to have reached.
     */
    private static final float MIN_REACH_DST = 10f;


    private static final int IDLE_STATE = 20;
    private static final String IDLE_KEY = "idle";

    private static final int ATTACK_STATE = 21;
    private static final String ATTACK_START_KEY = "attack_start", ATTACK_END_KEY = "attack_end";

    /**
     * Used as scl after nor(), so these are the lengths of the velocity vectors.
     */
    private static final float ATTACK_SPEED = 30f;
    private static final float NORMAL_SPEED = 5f;
    /**
     * The attack velocity is scaled per axis. For example, (18, -24) becomes (20.7, -18): faster
     * sideways and slower downward.
     */
    private static final Vector2 VEL_BOOST = new Vector2(1.15f, 0.75f);
    /**
     * The random x distance from the head, multiplied by offsetSign before use.
     */
    private static final DarkLimit MOVE_OFFSET = new DarkLimit(200, 700);

    private static final int HAND_DAMAGE_SCALE = 5;
    private static final float LANDING_SHAKE_INTENSITY = 25, LANDING_SHAKE_DURATION = 250;

    /**
     * This bone indicates where it will be possible to damage the player.
     */
    private static final String HIT_BONE_NAME = "hit_bone";
    private Vector2 offset = new Vector2();
    private Vector2 velocity = new Vector2();
    private Vector2 targetMovePoint = new Vector2();

    /**
     * Multiplies the random x offset; with the default 0 the idle target keeps the head's x.
     */
    private float offsetSign = 0;
    private HeadHandsBossBehavior headBeh;

    /** Hit rectangle is used for collisions checking.
     * To better adjust the rectangle, use hit bone.
     * Hit bone position is taken as the center of the rectangle.*/
    private Rectangle hitRectangle = new Rectangle();
    /**
     * Null until onStart, and getHitRectangle reads it, so neither getHitRectangle nor the state
     * logic may run earlier.
     */
    private Bone hitBone;

    /**
     * Eight floats hold four x,y vertices, refilled from the hit rectangle on each ground check.
     */
    private Polygon hitPolygon = new Polygon(new float[8]);
    private Polygon groundPolygon;
    /**
     * Reset by setAttackState, so each dive damages the hero at most once.
     */
    private boolean isHit = false;

    /**
     * Ensures the death landing shakes and sounds only on the first ground contact.
     */
    boolean shakeWhenDie = false;

    public HandMonsterBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    private void checkGround() {
        hitPolygon = DarkUtils.rectToPoly(getHitRectangle(), hitPolygon, 0.5f, true);
        boolean isCollapsed = DarkUtils.overlapsNonConvexPoygons(hitPolygon, groundPolygon);
        // True while the hand's rectangle still overlaps the border rectangle.
        boolean rightBorderCheck = DungeonBuilder.borderRect.overlaps(go.getRectangle());
        // The hand lands when it touches the ground or leaves the map border.
        if ((isCollapsed || !rightBorderCheck)) {
            CameraFollow.getInstance().shake(LANDING_SHAKE_INTENSITY, LANDING_SHAKE_DURATION);
            // setIdleState starts idle, then attack_end replaces it; onAnimationComplete brings
            // idle back once attack_end finishes.
            setIdleState();
            ragdoll.playAnimation(ATTACK_END_KEY, false);
            SoundManager.ins().playSound(AssetPath.EXPLOSION);
        }
    }

    private void checkHeroAndDamage() {
        if (hero.overlaps(getHitRectangle()) && !isHit) {
            heroBehavior.damage(monsterModel.calcDamage().scale(HAND_DAMAGE_SCALE));
            isHit = true;
        }
    }

    private void generateTargetMovePoint() {
        // With offsetSign -1, a random 400 and a y of 100, the offset is (-400, 100).
        offset.set(MathUtils.random(MOVE_OFFSET.min, MOVE_OFFSET.max) * offsetSign,
                MathUtils.random(-75, 150));

        targetMovePoint.set(headBeh.go.position).add(offset);
    }

    private boolean isReached() {
        return Vector2.dst(go.position.x, go.position.y, targetMovePoint.x, targetMovePoint.y) <= MIN_REACH_DST;
    }

    private void moveFrom(GameObject anchor, float xOffset, float yOffset, float speed) {
        tmp.set(anchor.position.x + xOffset, anchor.position.y + yOffset);

        targetMovePoint.set(tmp);
        // When the hand sits exactly on the target, nor() leaves the zero vector unchanged and the
        // hand stops.
        velocity.set(tmp.sub(go.position).nor().scl(speed));

        bodyBehavior.setLinearVelocity(velocity);
    }

    private void moveToTargetMovePoint(float speed) {
        velocity.set(tmp.set(targetMovePoint).sub(go.position).nor().scl(speed));
        bodyBehavior.setLinearVelocity(velocity);
    }

    private void onAttackState() {
        // The velocity field itself is not changed, so the boost is applied to the original dive
        // velocity each frame rather than compounding.
        bodyBehavior.setLinearVelocity(velocity.x * VEL_BOOST.x, velocity.y * VEL_BOOST.y);
        checkGround();
        checkHeroAndDamage();
        // Brings the hand's actor to the front each frame while it attacks.
        ragdoll.getActor().toFront();
    }

    private void onIdleState() {
        // A new offset is drawn only on arrival; in between, the target moves with the head
        // because moveFrom re-anchors it each frame.
        if (isReached()) {
            generateTargetMovePoint();
        }
        float speed = NORMAL_SPEED;
        moveFrom(headBeh.go, offset.x, offset.y, speed);
    }

    private void setIdleState() {
        // A dead hand keeps its current state and animation.
        if (isDie()) {
            return;
        }
        state = IDLE_STATE;
        ragdoll.playAnimationIfNot(IDLE_KEY, true);
        generateTargetMovePoint();
    }

    public Rectangle getHitRectangle() {
        // The 150×150 box is centred on the bone; a bone at (500, 300) gives a box corner at (425,
        // 225).
        hitRectangle.setPosition(hitBone.getWorldX() - hitRectangle.getWidth() / 2,
                hitBone.getWorldY() - hitRectangle.getHeight() / 2);
        return hitRectangle;
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry event) {
        // Returns to the looping idle animation after the landing animation.
        if (event.getAnimation().getName().contains(ATTACK_END_KEY)) {
            ragdoll.playAnimation(IDLE_KEY, true);
        }
    }

    @Override
    public void onContactBegin(GameObject contactedObject, Object impulse) {
        // Only reacts to ground contacts after death, and only the first one.
        if (contactedObject.name.contains(GONames.GROUND) && isDie() && !shakeWhenDie) {
            CameraFollow.getInstance().shake(LANDING_SHAKE_INTENSITY, LANDING_SHAKE_DURATION);
            SoundManager.ins().playSound(AssetPath.EXPLOSION);
            shakeWhenDie = true;
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer b) {
        // Draws the hit box in black and the ground-test polygon in brown, then restores the
        // renderer's previous colour.
        Color temp = new Color(b.getColor());
        b.setColor(Color.BLACK);
        b.rect(getHitRectangle().x, getHitRectangle().y, getHitRectangle().width, getHitRectangle().height);

        b.setColor(Color.BROWN);
        b.polygon(hitPolygon.getTransformedVertices());
        b.setColor(temp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Jumping movement is switched off and spin stopped; the hand is steered only through
        // setLinearVelocity.
        movingJumping.setActive(false);
        bodyBehavior.body.setAngularVelocity(0);

        // Only the size matters here; getHitRectangle repositions it each call.
        hitRectangle = new Rectangle(0, 0, 150, 150);

        hitBone = ragdoll.getSkeleton().findBone(HIT_BONE_NAME);
        groundPolygon = DungeonBuilder.groundPolygon;

        setIdleState();
        // Fades the hand in from transparent over half a second.
        ragdoll.getActor().addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, .5f)));
    }

    @Override
    public void onUpdate(float deltaTime) {
        // The health bar follows the hand even after death, and inherited state updates also run
        // for a dead hand.
        updateHealthBarPosition();
        if (!isDie()) {
            switch (state) {
                case IDLE_STATE: {
                    onIdleState();
                    break;
                }
                case ATTACK_STATE: {
                    onAttackState();
                    break;
                }
                default: {
                    break;
                }
            }
        }
        updateStates(deltaTime);
    }

    public void setAttackState() {
        if (isDie()) {
            return;
        }
        state = ATTACK_STATE;
        ragdoll.playAnimation(ATTACK_START_KEY, false);
        // The target is the hero's position at this moment; the dive does not steer afterwards.
        targetMovePoint.set(hero.position);
        moveToTargetMovePoint(ATTACK_SPEED);
        isHit = false;
    }



    /**
     * Must be called before onStart; offsetSign picks which side of the head the hand idles on.
     */
    public void setup(HeadHandsBossBehavior headBeh, float offsetSign) {
        this.headBeh = headBeh;
        this.offsetSign = offsetSign;
    }

    @Override
    public void startDie() {
        // The head is told first, then the inherited dying logic runs.
        headBeh.handDie();
        super.startDie();
    }
}
