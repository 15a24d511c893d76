/*
 * Moves one spike of the ocean boss in a straight line at 1000 units per second along its
 * rotation. The spike ends on touching the ground, on leaving the border rectangle or on hitting
 * the hero. Hero contact is tested by overlapping a rotated triangle with the hero's rectangle as
 * convex polygons, and a hit deals the boss's damage. Ending fades the image and then removes the
 * object. setup arms the spike, and onResetAfterPool restores its colour and clears pending
 * actions for reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.ocean;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

public class SpikeBehavior extends Behavior {
    private static final int SPEED = 1000;
    private SimpleHeroBehavior simpleHeroBehavior;
    private OceanBossBehavior oceanBossBehavior;
    private ImageBehavior imageBehavior;
    /**
     * Blocks a second hit: after a ground hit, checkHeroCollision still runs in the same frame but
     * finds isHit set.
     */
    private boolean isHit = false;
    private boolean isReady = false;
    private Polygon polygon;

    public SpikeBehavior() {
    }

    private void checkGroundCollision() {
        boolean outside = DungeonBuilder.getGround().contains(go.position) || !DungeonBuilder.borderRect.contains(go.position);
        if (outside) {
            death(0.5f);
        }
    }

    private void checkHeroCollision() {
        boolean overlap = isCollision(getCollisionPolygon(), simpleHeroBehavior.go.getRectangle());
        if (overlap && !isHit) {
            simpleHeroBehavior.damage(oceanBossBehavior.monsterModel.calcDamage());
            death(0.1f);
        }
    }

    /**
     * isReady is cleared at once so the spike stops moving while it fades, 0.5 s after a ground
     * hit and 0.1 s after a hero hit. Removal runs only after the fade.
     */
    private void death(float withFade) {
        isHit = true;
        isReady = false;
        imageBehavior.getActor().addAction(Actions.sequence(
                Actions.fadeOut(withFade),
                Actions.run(go::remove)
        ));
    }

    private Polygon getCollisionPolygon() {
        // The triangle sits at the rectangle corner and rotates about its centre origin, so its
        // tip follows the direction of travel.
        polygon.setPosition(go.getRectangle().x, go.getRectangle().y);
        polygon.setRotation(go.rotation);
        return polygon;
    }

    private boolean isCollision(Polygon polygon, Rectangle rectangle) {
        float w = rectangle.width;
        float h = rectangle.height;

        // The hero rectangle becomes an axis-aligned convex quad so that it can be overlapped with
        // the spike triangle.
        float[] vertices = {0, 0, w, 0, w, h, 0, h};
        Polygon poly = new Polygon(vertices);
        poly.setPosition(rectangle.x, rectangle.y);

        return Intersector.overlapConvexPolygons(poly, polygon);
    }

    // Moves along the spike's facing direction
    private void move(float delta) {
        GameObject go = this.go;
        // The heading is rotation + 90 degrees: rotation 0 moves straight up by 1000 * delta, and
        // rotation -90 moves right.
        go.position.add(MathUtils.cosDeg(go.rotation + 90) * SPEED * delta, MathUtils.sinDeg(this.go.rotation + 90) * SPEED * delta);
    }

    @Override
    public void onRenderShapes(com.badlogic.gdx.graphics.glutils.ShapeRenderer renderer) {
    }

    @Override
    public void onResetAfterPool() {
        isHit = false;
        // White with full alpha undoes the earlier fade, and clearing actions drops any pending
        // fade and removal.
        imageBehavior.getActor().setColor(Color.WHITE);
        imageBehavior.getActor().clearActions();
    }

    @Override
    public void onStart() {
        imageBehavior = go.getBehavior(ImageBehavior.class);

        Rectangle r = go.getRectangle();
        float w = r.width;
        float h = r.height;

        // The tip is at the top centre, matching the +90 degree heading at rotation 0; the
        // triangle is sized from the rectangle at start.
        float[] vertices = new float[]{0, 0, w, 0, w / 2, h};
        polygon = new Polygon(vertices);
        polygon.setOrigin(r.width / 2f, r.height / 2f);
    }

    @Override
    public void onUpdate(float delta) {
        if (isReady) {
            move(delta);
            checkGroundCollision();
            checkHeroCollision();
        }
    }

    public void setup(SimpleHeroBehavior simpleHeroBehavior, OceanBossBehavior oceanBossBehavior) {
        this.simpleHeroBehavior = simpleHeroBehavior;
        this.oceanBossBehavior = oceanBossBehavior;
        isReady = true;
    }
}
