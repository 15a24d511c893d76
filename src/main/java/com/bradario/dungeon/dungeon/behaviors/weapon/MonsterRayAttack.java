/*
 * A boss beam made of a Ray for geometry and a red PixelLine actor on the game stage, which every
 * setter keeps in step. Each onUpdate moves the start to the anchor bone if one is set, intersects
 * the ray with the rectangles of the registered targets, and attacks the one with the smallest
 * key. With no target, the beam is drawn at length 1200. Hero damage is latched by isHit, so a
 * hero takes one hit until the ray stops touching them.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.Bone;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.SkeletonCollisionOutputArray;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Polygon;

public class MonsterRayAttack {
    Bone anchorBone;
    Array<GameObject> avaliableTargets = new Array<>();
    protected OrderedMap<Float, GameObject> targets = new OrderedMap<>();
    /**
     * One 8-float polygon (four corners) is refilled for each target instead of allocating a new
     * one.
     */
    Polygon tarPoly = new Polygon(new float[8]);
    /**
     * Set after hero damage and cleared when the ray misses a hero target, so damage lands once
     * per contact.
     */
    boolean isHit = false;
    private int MAX_LEN = 1200;
    private float damageScale;
    private SimpleBossBehavior bossBehavior;
    public Ray ray;
    public PixelLine pixelLine;

    public MonsterRayAttack(SimpleBossBehavior bossBehavior, float damageScale) {
        this.bossBehavior = bossBehavior;
        ray = new Ray();
        pixelLine = new PixelLine(Color.RED, 10f);
        this.damageScale = damageScale;
        Engine.instance.gameStage.addActor(pixelLine);
    }

    private OrderedMap<Float, GameObject> findTargets(OrderedMap<Float, GameObject> targets, Vector2 start, Vector2 end) {
        targets.clear();

        for (GameObject target : avaliableTargets) {

            tarPoly = DarkUtils.rectToPoly(target.getRectangle(), tarPoly);

            // The returned value serves as both the map key and the sort order; targets with equal
            // values overwrite each other.
            float rot = DarkUtils.intersectSegmentPolygon(start, end, tarPoly);
            if (rot == DarkUtils.NO_INTERSECTION) {
                if (target.name.contains(GONames.HERO)) isHit = false;
                continue;
            }
            // Dead monsters are skipped, so they do not stop the beam.
            if (target.name.contains(GONames.MONSTER) && target.getBehavior(SimpleMonsterLogic.class).isDie())
                continue;
            targets.put(rot, target);
        }

        this.targets.orderedKeys().sort();
        return targets;
    }

    public void addAnchorBone(Bone b) {
        this.anchorBone = b;
    }

    public void addTarget(GameObject target) {
        this.avaliableTargets.add(target);
    }

    public void create(float x, float y, Vector2 dir, float len) {
        ray.create(x, y, dir, len);
        pixelLine.setWidth(len);
        pixelLine.setPosition(x, y);
        pixelLine.setRotation(dir.angle());
    }

    public void create(float x, float y, float rot, float len) {
        ray.create(x, y, rot, len);
        pixelLine.setWidth(len);
        pixelLine.setPosition(x, y);
        pixelLine.setRotation(rot);
    }

    public Vector2 getEnd() {
        return ray.end;
    }

    public GameObject getFirstTarget() {
        // Needs at least one target, because Array.first throws on an empty array; call hasTarget
        // first.
        return targets.get(targets.orderedKeys().first());
    }

    public float getRotation() {
        return pixelLine.getRotation();
    }

    public boolean hasTarget() {
        return (targets.size > 0);

    }

    public void onUpdate() {
        if (anchorBone != null) {
            setRayStart(anchorBone.getWorldX(), anchorBone.getWorldY());
        }

        findTargets(targets, ray.start, ray.end);
        if (targets.size > 0) {
            GameObject target = getFirstTarget();

            rayAttack(target, ray.start, ray.end);

        } else {
            setRayLen(MAX_LEN);
        }
    }

    protected void rayAttack(GameObject target, Vector2 origin, Vector2 end) {
        RagdollBehavior monster = target.getBehavior(RagdollBehavior.class);
        if (monster != null) {
            SkeletonCollisionOutputArray collisions = monster.checkCollision(origin, end);
            // If the ragdoll reports no collision, the beam keeps its previous length.
            if (!collisions.isEmpty()) {
                // The first collision's key becomes the drawn beam length.
                Float d = collisions.first().key;
                onPartHit(target);
                pixelLine.setWidth(d);
            }
        }
    }

    public void rotate(float dt, float rot) {
        // rot is a rate in degrees per second; for example, 90 with dt 0.02 passes the current
        // angle plus 1.8.
        ray.rotate(ray.getAngle() + rot * dt);
        pixelLine.setRotation(ray.getAngle());
    }

    private void onPartHit(GameObject target) {
        // Only non-monster targets take damage: the boss model's damage scaled by damageScale, so
        // 0.5 halves it.
        if (!target.name.contains(GONames.MONSTER) && !isHit) {
            target.getBehavior(SimpleHeroBehavior.class).damage(bossBehavior.monsterModel.calcDamage().scale(damageScale));
            isHit = true;
        }
    }

    public void setHit(boolean hit) {
        isHit = hit;
    }

    public void setRayDir(Vector2 dir) {
        ray.setRayDir(dir);
        pixelLine.setRotation(dir.angle());
    }

    public void setRayLen(float len) {
        ray.setRayLen(len);
        pixelLine.setWidth(len);
    }

    public void setRayStart(float x, float y) {
        ray.setRayStart(x, y);
        pixelLine.setPosition(x, y);
    }

    public void setRotation(int rot) {
        ray.rotate(rot);
        pixelLine.setRotation(rot);
    }

    public void setVisible(boolean b) {
        pixelLine.setVisible(b);
    }

    public void toFront() {
        pixelLine.toFront();
    }
}
