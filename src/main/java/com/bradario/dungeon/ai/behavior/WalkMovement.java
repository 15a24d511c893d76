package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.parts.Segment;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.common.IntervalTimer;
import com.bradario.dungeon.common.SpineActor;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.util.GameUtils;

/**
 * Умеет преследовать цель по оси X и останавливаться на заданном расстоянии.
 * По вертикали держится в заданном диапазоне высоты над землей.
 */
public class WalkMovement extends com.bradario.dungeon.debug.Component {

    /**
     * Параметры анимации.
     */
    private static String
            IDLE_ANIM = "idle",
            WALK_ANIM = "walk";

    /**
     * Режимы работы
     */
    private static final int
            CHASER = 0,
            FLEE = 1;

    /**
     * This field is shared by both states, so walk() keeps whatever speed hover() last set.
     */
    private float verticalSpeed; // скорость по оси Y
    private Polygon ground; // форма земли
    private AnimationComponent body;
    private float
            distanceY, //расстояние по оси Y до цели
            distanceX, //расстояние по оси X до цели
            directionX; //направление на цель по оси X
    private float
            offsetX, //смещение от цели, задается пользователем
            offsetY;
    private float speed;
    private GameObject target; //Ссылка на сущность, которую преследует объект.
    private AnimatedSprite sprite;
    private SpineActor spine;
    private Segment ray = new Segment();
    private Vector2 velocity = new Vector2(0, 0);
    /**
     * Below 175 the unit climbs at 5, above 250 it descends at 5, and in between it drifts up at
     * 1.
     */
    private float minHeight = 175f, maxHeight = 250f, hoverSpeed = 1f, climbSpeed = 5f, height = 0f, reachDistance = 0f;
    private int state = CHASER; //Состояние

    /**
     * Периодически измеряем высоту над землей.
     */
    private IntervalTimer heightTimer = new IntervalTimer(0.25f, new IntervalTimer.Listener() {
        @Override
        public void onComplete() {
            measureHeight();
        }
    });

    public float getDistanceX() {
        return distanceX;
    }

    // Стоим на месте и держим высоту, пока цель не отдалится
    protected void hover(float dt) {
        // The CHASER state hovers in place; once the target moves out of reach it switches to FLEE
        // and walks.
        if (!isReached()) startWalking();
        setVelocity(0f, verticalSpeed = getVerticalSpeed(height));
    }

    protected void walk(float dt) {
        if (isReached()) stop();
        else {
            // directionX > 0 means the unit is to the right of the aim point, so it flips and
            // moves left.
            sprite.setFlipX(directionX > 0);
            // For example, with the unit at x=300, the target at 100 and speed 4, this gives
            // distX=200 and a velocity x of -4.
            setVelocity(-directionX * speed, verticalSpeed);
        }
    }

    /**
     * Вертикальная скорость в зависимости от высоты над землей
     */
    private float getVerticalSpeed(float height) {
        if (height < minHeight) return climbSpeed;
        else if (height > maxHeight) return -climbSpeed;
        else return hoverSpeed;
    }

    private void setVelocity(float x, float y) {
        velocity.set(x, y);
        body.setVelocity(velocity);
    }

    /**
     * Only the X distance is recomputed; distanceY keeps its value from the last followWithOffset
     * call, 0 at first.
     */
    public void follow(GameObject target, float speed, float reachDistance) {
        this.target = target;
        offsetX = 0;
        offsetY = 0;
        this.speed = speed;
        this.reachDistance = reachDistance;
        updateDistanceX();
        // Moves 10% of the way toward the height-based speed on each call; for example, from 0
        // toward 5 it gives 0.5, then 0.95.
        lerpVerticalSpeed(getVerticalSpeed(height));
    }

    public void followWithOffset(GameObject target, float offsetX, float offsetY, float speed, float reachDistance) {
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.speed = speed;
        this.reachDistance = reachDistance;
        updateDistanceX();
        updateDistanceY();
    }

    public boolean isReached() {
        // distanceY is stored signed, so the Y test compares its magnitude against the reach
        // distance.
        return distanceX <= reachDistance && Math.abs(distanceY) <= reachDistance;
    }

    /**
     * вызываем это, чтобы установить расчеты дистанции.
     */
    private void updateDistanceX() {
        // The aim point is target.x - offsetX on X, but target.y + offsetY on Y.
        float distX = entity.position.x - target.position.x + offsetX;
        distanceX = Math.abs(distX);
        directionX = Math.signum(distX);
    }

    private void stop() {
        state = CHASER;
        playIdle();
    }

    private void startWalking() {
        state = FLEE;
        playWalk();
    }

    /**
     * Пускаем луч из текущей позиции и измеряем высоту над землей.
     */
    private void measureHeight() {
        Segment segment = ray;
        Vector2 dPos = entity.position;
        segment.cast(
                dPos.x,
                dPos.y,
                Segment.DOWN,
                500
        );
        // The ray reaches 500 units down from the unit's position.
        height = GameUtils.intersectDistance(ray.start, ray.end, ground);
    }

    private void playIdle() {
        spine.play(IDLE_ANIM, true);
    }

    private void playWalk() {
        spine.play(WALK_ANIM, true);
    }

    /**
     * Подбираем вертикальную скорость, чтобы достичь цели по Y одновременно с X.
     */
    private void updateDistanceY() {
        // Time to close the X gap at the given speed; for example, distanceX=200 and speed 4 give
        // 50, so distY=-100 asks for 2 per unit of time, smoothed by lerp.
        float time = Math.abs(distanceX / speed);
        float distY = distanceY = entity.position.y - target.position.y - offsetY;
        lerpVerticalSpeed(time != 0.0f ? -distY / time : 0.0f);
    }

    private void lerpVerticalSpeed(float value) {
        verticalSpeed = MathUtils.lerp(verticalSpeed, value, 0.1f);
    }

    @Override
    public void init() {
        sprite = entity.getComponent(AnimatedSprite.class);
        body = entity.getComponent(AnimationComponent.class);
        spine = sprite.getSpine();
        // The ground polygon is read once here and must exist by the time init runs.
        ground = Level.getGround();
    }

    //Обновляем состояние, затем двигаем
    @Override
    public void update(float dt) {
        heightTimer.update(dt);
        // Any other state value leaves the unit without movement updates.
        switch (state) {
            case CHASER:
                hover(dt);
                break;
            case FLEE:
                walk(dt);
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
