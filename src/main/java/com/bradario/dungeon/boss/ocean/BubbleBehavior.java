/*
 * Moves a bubble fired by the ocean boss in a straight line at 1000 units per second along its
 * rotation. It tests a triangular hitbox against the target unit each frame. On a hit, or on
 * leaving the arena, it fades out and removes its entity. activate() supplies the unit and the
 * owning boss and starts movement. onReset prepares a pooled bubble for reuse.
 */
package com.bradario.dungeon.boss.ocean;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.ai.enemy.EnemySprite;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.debug.Component;

public class BubbleBehavior extends Component {
    private PlayerUnit boss;
    private OceanBossBehavior owner;
    private EnemySprite sprite;
    private Polygon hitbox;
    /**
     * Set by fadeOut, so a bubble damages at most once and checkHit stays inert while it fades.
     */
    private boolean hit = false;
    private boolean active = false;

    /**
     * Touching the ground or leaving the arena gives the slower 0.5 second fade.
     */
    private void checkBounds() {
        if (ArenaBounds.getGround().contains(entity.position)
                || !ArenaBounds.bounds.contains(entity.position)) {
            fadeOut(0.5f);
        }
    }

    private void checkHit() {
        if (overlaps(getHitbox(), boss.entity.getBounds()) && !hit) {
            boss.takeHit(owner.model.getRarity());
            fadeOut(0.1f);
        }
    }

    /**
     * Stops movement at once, but the entity is removed only after the fade action finishes.
     */
    private void fadeOut(float time) {
        hit = true;
        active = false;
        sprite.getActor().addAction(Actions.sequence(Actions.fadeOut(time),
                Actions.run(entity::remove)));
    }

    /**
     * Places the triangle at the bounds' lower-left corner and turns it about the bounds' centre
     * by the entity rotation.
     */
    private Polygon getHitbox() {
        hitbox.setPosition(entity.getBounds().x, entity.getBounds().y);
        hitbox.setRotation(entity.rotation);
        return hitbox;
    }

    private boolean overlaps(Polygon polygon, Rectangle rectangle) {
        // Builds a fresh four-corner polygon from the rectangle, so libGDX's convex-polygon
        // overlap test can compare it with the rotated triangle.
        Polygon rectPolygon = new Polygon(new float[]{0, 0,
                rectangle.width, 0, rectangle.width,
                rectangle.height, 0, rectangle.height});
        rectPolygon.setPosition(rectangle.x, rectangle.y);
        return Intersector.overlapConvexPolygons(rectPolygon, polygon);
    }

    private void move(float deltaTime) {
        float speed = 1000f;
        // Adding 90 degrees makes rotation 0 move straight up (+y). At 60 fps one frame moves
        // about 16.7 units.
        entity.position.add(MathUtils.cosDeg(entity.rotation + 90) * speed * deltaTime,
                MathUtils.sinDeg(entity.rotation + 90) * speed * deltaTime);
    }

    @Override
    public void onReset() {
        // active is left alone here; the next activate() call turns it back on.
        hit = false;
        sprite.getActor().setColor(Color.WHITE);
        sprite.getActor().clearActions();
    }

    @Override
    public void init() {
        sprite = entity.get(EnemySprite.class);
        Rectangle rectangle = entity.getBounds();
        // Triangle with its base along the bottom and its tip at top centre. For 40x60 bounds the
        // points are (0,0), (40,0) and (20,60), turned about (20,30).
        hitbox = new Polygon(new float[]{
                0, 0,
                rectangle.width, 0, rectangle.width / 2, rectangle.height
        });
        hitbox.setOrigin(rectangle.width / 2, rectangle.height / 2);
    }

    @Override
    public void update(float deltaTime) {
        if (active) {
            move(deltaTime);
            checkBounds();
            checkHit();
        }
    }

    public void activate(PlayerUnit boss, OceanBossBehavior owner) {
        this.boss = boss;
        this.owner = owner;
        active = true;
    }

    @Override
    public void renderDebug(ShapeRenderer shapeRenderer) {
    }
}
