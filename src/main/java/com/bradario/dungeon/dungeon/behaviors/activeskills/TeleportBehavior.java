/*
 * Dashes the hero 500 to one side, chosen by the ragdoll's flip, toward the ground found below
 * that point. onStart picks the landing point, computes a fixed push toward it, hides the hero and
 * its health bar and starts god mode. onUpdate repeats that push every frame until the timer
 * finishes. onEnd shows the hero again, ends god mode, gives a smaller final push and removes the
 * behavior. A poof effect marks both the start and the end point.
 */
package com.bradario.dungeon.dungeon.behaviors.activeskills;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.Ray;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.PoofActor;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class TeleportBehavior extends Behavior {
    private Polygon groundPolygon;
    /**
     * OUT_TELEPORT_SPEED is both the timer length and the factor that shrinks the final push.
     * Example: a push of length 70 ends as 17.5.
     */
    private static final float IN_TELEPORT_SPEED = 70f, OUT_TELEPORT_SPEED = 0.25f;
    private SimpleHeroBehavior simpleHeroBehavior;
    private Vector2 tmp = new Vector2();
    private Vector2 anchor = new Vector2();
    private Ray ray = new Ray();
    private float BLINK_LENGHT = 500;

    private DarkTimer teleportTimer = new DarkTimer(OUT_TELEPORT_SPEED, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            onEnd();
        }
    });

    public void onEnd() {
        PoofActor.create(go.position.x, go.position.y);
        simpleHeroBehavior.ragdoll.getActor().setVisible(true);
        simpleHeroBehavior.setHealthBarVisible(true);
        simpleHeroBehavior.endGod();
        // tmp still holds the dash push from onStart, so the exit push keeps that direction at a
        // quarter of its length.
        tmp.scl(OUT_TELEPORT_SPEED);
        simpleHeroBehavior.movingJumping.push(tmp);
        remove();
    }

    @Override
    public void onStart() {
        simpleHeroBehavior = go.getBehavior(SimpleHeroBehavior.class);
        groundPolygon = DungeonBuilder.groundPolygon;

        float signedHeroBlink = simpleHeroBehavior.ragdoll.getFlipX() ? BLINK_LENGHT : -BLINK_LENGHT;
        anchor.set(simpleHeroBehavior.go.position.x + signedHeroBlink, 1000);
        // Casts a downward ray 2000 long from height 1000 at the target x, to find the ground
        // polygon below it.
        ray.create(anchor.x, anchor.y, Ray.DIRECTION_BOTTOM, 2000);
        float hitFrac = DarkUtils.intersectSegmentPolygon(ray.start, ray.end, groundPolygon);
        // The hit value is subtracted from the start height and the hero's height is added, which
        // lifts the landing point.
        anchor.set(anchor.x, anchor.y - hitFrac + go.size.y);

        // The direction is fixed here and never recomputed, so every update pushes the same way,
        // even after the hero passes the target.
        tmp.set(anchor).sub(go.position).nor().scl(IN_TELEPORT_SPEED);

        simpleHeroBehavior.movingJumping.push(tmp);
        simpleHeroBehavior.ragdoll.getActor().setVisible(false);
        simpleHeroBehavior.setHealthBarVisible(false);
        simpleHeroBehavior.startGod();
        PoofActor.create(go.position.x, go.position.y);
    }

    @Override
    public void onUpdate(float delta) {
        simpleHeroBehavior.movingJumping.push(tmp);
        teleportTimer.update(delta);
    }
}
