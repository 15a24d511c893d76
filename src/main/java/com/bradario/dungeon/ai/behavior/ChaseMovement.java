/*
 * Moves its entity toward a target GameObject by setting velocity on the entity's
 * AnimationComponent. chaseWithOffset or follow stores the target and computes distances and a
 * direction vector. update then dispatches on state: while waiting (CHASER), it starts walking as
 * soon as the target is out of reach on either axis; while moving (FLEE), it sets velocity to
 * direction until reached, then zeroes it. A timer casts a ray down every 0.25 seconds to measure
 * height over the ground polygon, and follow uses that height to pick a vertical speed. Distances
 * are recomputed only by chaseWithOffset, follow and setTarget, so isReached changes only when one
 * of these is called again.
 */
package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.MovementTarget;
import com.bradario.dungeon.ai.enemy.parts.Segment;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.common.IntervalTimer;
import com.bradario.dungeon.common.SpineActor;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.util.GameUtils;

/**
 * Умеет преследовать цель по оси OX и OY.
 * Останавливается на заданном расстоянии от нее.
 */
public class ChaseMovement extends com.bradario.dungeon.debug.Component {

    private static String WALK_ANIM = "walk";
    /**
     * Per update's switch, CHASER is the waiting state and FLEE is the moving state.
     */
    private static final int CHASER = 0, FLEE = 1;
    private Vector2 point = new Vector2(), direction = new Vector2();
    private float verticalSpeed;
    private MovementTarget view;
    private AnimationComponent body;
    private SpineActor spine;
    private GameObject target;
    private Polygon ground;
    private Segment ray = new Segment();
    private Vector2 velocity = new Vector2(0, 0);
    /**
     * The default height band is 175 to 300. Below it, follow climbs at climbSpeed 5; above it,
     * follow descends at 5; inside it, follow rises at hoverSpeed 1.
     */
    private float minHeight = 175f, maxHeight = 300f, hoverSpeed = 1f, climbSpeed = 5f, height = 0f, reachDistance = 0f;

    /**
     * Расстояния до цели и смещения, заданные при запуске преследования.
     */
    private float distanceY, distanceX, directionX, offsetX, offsetY;
    private int state = CHASER; //Состояние

    protected void chase(float dt) {
        if (isReached()) stop(); //Если цель достигнута, останавливаемся
        else {
            // Flips when directionX is negative, which happens when the entity's x plus offsetX is
            // less than the target's x.
            view.setFlipX(directionX < 0); //Поворачиваемся к цели
            setVelocity(direction.x, direction.y);
        }
    }

    protected void waitForTarget(float dt) {
        if (!isReached()) startWalking();
    }

    /**
     * Преследуем цель со смещением, двигаясь к точке по прямой.
     */
    public void chaseWithOffset(GameObject target, float offsetX, float offsetY, float speed, float reachDistance) {
        this.target = target;//цель преследования
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.reachDistance = reachDistance;//зона досягаемости для преследования
        // sub, nor and scl all modify point in place, so direction becomes the same Vector2 as
        // point. For example, entity (0,0), point (3,4) and speed 10 give (6,8).
        point.set(target.position.x + offsetX, target.position.y + offsetY);
        direction = point.sub(entity.position).nor().scl(speed);
        updateDistances();
    }

    /**
     * Вертикальная скорость в зависимости от высоты над землей
     */
    private float getVerticalSpeed(float height) {
        // At exactly minHeight or maxHeight the hover speed applies, since both comparisons are
        // strict.
        if (height < minHeight) return climbSpeed;
        else if (height > maxHeight) return -climbSpeed;
        else return hoverSpeed;
    }

    /**
     * Можно ли достичь цели?
     */
    private boolean isReachedX(float targetDistanceX) {
        // Compares the stored distance from the last updateDistances call, not the current
        // position.
        return distanceX <= targetDistanceX;
    }

    private boolean isReachedY(float targetDistanceY) {
        return distanceY <= targetDistanceY;
    }

    private void setVelocity(float targetVelX, float targetVelY) {
        velocity.set(targetVelX, targetVelY);
        body.setVelocity(velocity);
    }

    public float getDistanceX() {
        return distanceX;
    }

    public GameObject getTarget() {
        return target;
    }

    public void playWalk() {
        spine.play(WALK_ANIM, true);
    }

    /**
     * Задаем допустимый диапазон высоты над землей.
     */
    public void setHeightRange(float minHeight, float maxHeight) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    /**
     * Меняем цель и пересчитываем дистанцию.
     */
    public void setTarget(GameObject target) {
        this.target = target;
        updateDistances();
    }

    private void stop() {
        // Stopping plays no animation and zeroes the velocity.
        setVelocity(0, 0);
        state = CHASER;//Состояние
    }

    public boolean isReached() {
        // The same reachDistance is used for both axes.
        return isReachedX(reachDistance) && isReachedY(reachDistance);
    }

    /**
     * Рассчитываем дистанцию по Ox и Oy.
     */
    private void updateDistances() {
        // offsetX is added on x while offsetY is subtracted on y. Example: entity x 10, target x
        // 30, offsetX 5 gives distX -15, distanceX 15 and directionX -1.
        float distX = entity.position.x - target.position.x + offsetX;
        distanceX = Math.abs(distX);
        directionX = Math.signum(distX);

        float distY = entity.position.y - target.position.y - offsetY;
        distanceY = Math.abs(distY);
    }

    private void lerpVerticalSpeed(float value) {
        // Moves 10% of the way toward value on each call, then clamps the result to -10..5. For
        // example, going from 0 toward 5 gives 0.5.
        verticalSpeed = MathUtils.lerp(verticalSpeed, value, 0.1f);
        verticalSpeed = MathUtils.clamp(verticalSpeed, -10, 5f);
    }

    private void startWalking() {
        state = FLEE;
        playWalk();
    }

    /**
     * Периодически измеряем высоту над землей.
     */
    private IntervalTimer heightTimer = new IntervalTimer(0.25f, new IntervalTimer.Listener() {
        @Override
        public void onComplete() {
            measureHeight();
        }
    });

    /**
     * Пускаем луч из текущей позиции и измеряем высоту над землей.
     */
    private void measureHeight() {
        Segment segment = ray;
        Vector2 dPos = entity.position;
        // Casts a 2500-unit segment straight down from the entity. height becomes whatever
        // GameUtils.intersectDistance returns for that segment against ground.
        segment.cast(
                dPos.x,
                dPos.y,
                Segment.DOWN,
                2500
        );
        height = GameUtils.intersectDistance(ray.start, ray.end, ground);
    }

    /**
     * Преследуем цель по оси X, держа высоту над землей.
     */
    public void follow(GameObject target, float speed, float reachDistance) {
        this.target = target;
        offsetX = 0;
        offsetY = 0;
        this.reachDistance = reachDistance;

        updateDistances();
        lerpVerticalSpeed(getVerticalSpeed(height));
        // directionX is +1 when the entity is to the right of the target, so the sign is flipped
        // to head toward it. For example, speed 4 gives -4.
        direction.set(-directionX * speed,
                verticalSpeed);
    }

    @Override
    public void init() {
        view = entity.getComponent(MovementTarget.class);
        body = entity.getComponent(AnimationComponent.class);
        spine = view.getSpine();
        // ground may be null. debugDraw checks for that, while measureHeight passes ground on
        // unchanged.
        ground = Level.getGround();
    }

    @Override
    public void update(float dt) {
        // Height is sampled before the state step, so a timer completion affects this frame's
        // movement.
        heightTimer.update(dt);
        switch (state) {
            case CHASER:
                waitForTarget(dt);
                break;
            case FLEE:
                chase(dt);
                break;
        }
    }

    @Override
    public void debugDraw(ShapeRenderer renderer) {
        if (ground != null) renderer.polyline(ground.getTransformedVertices());
        renderer.line(ray.start,
                ray.end
        );
    }
}
