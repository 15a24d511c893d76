/*
 * Fires chain lightning. shoot gathers living monsters in front of the gun within 1000 units and
 * keeps the nearest few. It bends the bolt once along the barrel line toward the first one, then
 * damages and tints the kept targets. The point chain goes to a LightingActor that onAttach puts
 * on the game stage. The pooled DarkVector points live in anchorPoints and are freed and cleared
 * at the next shot, on detach and on finish; onRenderShapes also draws each actor segment as a
 * black line.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.other.NewWeaponBehavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkVector;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.LightingActor;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class LightGunBehavior extends NewWeaponBehavior {
    public static final String TAG = "LightGunBehavior";
    private static final float effectRemoveTime = 0.25f;
    private static final Color effectColor = new Color(0.5f, 0.5f, 0.5f, 0);
    private static float MAX_TO_TARGET_LEN = 1000f;
    private LightingActor actor;
    /**
     * Bolt points in order: the muzzle at index 0, an optional bend point, then the targets
     * nearest first.
     */
    private Array<DarkVector> anchorPoints = new Array<>();
    /**
     * Keyed by horizontal distance, so of two monsters at the same distance only the later one is
     * kept.
     */
    private OrderedMap<Float, SimpleMonsterLogic> targetsMap = new OrderedMap<>();
    private Array<SimpleMonsterLogic> targetsArr = new Array<>();

    public LightGunBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    private void acceptTargets() {
        // Bounded by anchorPoints.size - 1 so that, once the bend point is inserted, every kept
        // target is hit. When the bend was refused and only the muzzle remains, none are hit.
        for (int i = 0; i < targetsArr.size && i < anchorPoints.size - 1; i++) {
            SimpleMonsterLogic target = targetsArr.get(i);
            //apply effects
            createEffectIfCan(target);

            target.damage(hero.calcDamage(), null, pushForceScaleFactor, Damage.LIGHTING);
        }
    }

    private void clearAndFreeCollections() {
        for (int i = 0; i < anchorPoints.size; i++) {
            anchorPoints.get(i).free();
        }
        anchorPoints.clear();
        targetsMap.clear();
        targetsArr.clear();
    }

    private void createEffectIfCan(SimpleMonsterLogic monster) {
        SpineSkeletonActor actor = monster.ragdoll.getActor();
        MonsterColorEffect ce = monster.go.getBehavior(MonsterColorEffect.class);
        // Monsters that are already tinted are skipped, so hits inside the 0.25 second tint do not
        // stack effects.
        if (ce == null)
            monster.go.addBehavior(MonsterColorEffect.create(actor, effectColor, effectRemoveTime));
    }

    private Array<DarkVector> findPoints() {

        clearAndFreeCollections();

        Vector2 shootPos = getShootPos();
        DarkVector start = DarkVector.create(shootPos);
        anchorPoints.add(start);

        findTargets();

        sordAndLimitTargets();

        tryRotateLighting(start);

        acceptTargets();

        // Only the muzzle remains when no target qualified or the bend was refused, so a straight
        // 1000-unit bolt along the barrel is added.
        if (anchorPoints.size == 1) {
            DarkVector end = DarkVector.create(getShootPos()).add(getShootDir().setLength(MAX_TO_TARGET_LEN));
            anchorPoints.add(end);
        }
        return anchorPoints;
    }

    private void findTargets() {
        Vector2 shootDir = getShootDir();
        // Only the sign of the barrel's x is used; a vertical barrel gives 0, and then only
        // monsters at exactly the same x pass.
        int gunDir = (int) Math.signum(shootDir.x);
        for (int i = 0; i < GameObject.gameObjects.size; i++) {
            float dist;
            GameObject object = GameObject.gameObjects.get(i);
            if (!object.name.equals(GONames.MONSTER)) continue;

            dist = object.position.x - go.position.x;
            int monsterDir = (int) Math.signum(dist);
            SimpleMonsterLogic monsterLogic = object.getBehavior(SimpleMonsterLogic.class);
            if (gunDir != monsterDir || Math.abs(dist) > MAX_TO_TARGET_LEN || monsterLogic.isDie() || !monsterLogic.go.isActive())
                continue;

            targetsMap.put(Math.abs(dist), monsterLogic);
        }
    }

    /**
     * Returns null when |factor|, the cosine of the angle between the barrel and the target, is
     * under 0.8. Otherwise it returns a bend point on the barrel line at half of len / factor from
     * start, e.g. len 600 and factor 0.75 give 400.
     */
    private DarkVector getMidPointsWithWeaponAngle(DarkVector start, DarkVector mid) {
        DarkVector end = DarkVector.create(start).sub(mid);
        float len = end.len();
        float angle = MathUtils.cosDeg(getShootDir().angle() - end.angle());
        float randLen = len / angle;
        if (Math.abs(angle) < 0.8f) return null;
        DarkVector midPoint = DarkVector.create(getShootDir().nor());
        midPoint.scaleToLength(randLen / 2f);
        midPoint.add(start);

        // end is a temporary and goes back to the pool; midPoint is kept in anchorPoints and freed
        // together with it.
        end.free();
        return midPoint;
    }

    private void sordAndLimitTargets() {
        // Sorting the ordered keys makes values() walk the targets nearest first.
        targetsMap.orderedKeys().sort();
        int shootTargets = MathUtils.random(1, 3);
        for (SimpleMonsterLogic target : targetsMap.values()) {
            anchorPoints.add(DarkVector.create(target.go.position));
            targetsArr.add(target);
            // The check comes after the add, so a roll of r keeps up to r + 1 targets; for
            // example, a roll of 2 keeps three.
            if (targetsArr.size > shootTargets) break;
        }
    }

    private void tryRotateLighting(DarkVector start) {
        if (anchorPoints.size > 1) {
            DarkVector mid = getMidPointsWithWeaponAngle(start, anchorPoints.get(1));
            if (mid != null)
                anchorPoints.insert(1, mid);
            else {
                // A bend wider than the cosine limit drops every target point and leaves only the
                // muzzle.
                anchorPoints.clear();
                anchorPoints.add(start);
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        actor = new LightingActor();

        loopIdle = true;
        setIdleAnimation();
        Engine.instance.gameStage.addActor(actor);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearAndFreeCollections();
        actor.remove();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        clearAndFreeCollections();
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapes) {
        super.onRenderShapes(shapes);
        // ShapeRenderer.getColor returns the renderer's own color object, so it is copied before
        // being overwritten with black.
        Color oldColor = shapes.getColor().cpy();
        shapes.setColor(Color.BLACK);
        shapes.set(ShapeRenderer.ShapeType.Filled);
        for (LightingActor.Segment segment : actor.segments) {
            Vector2 startPoint = segment.startPoint;
            Vector2 endPoint = segment.endPoint;
            shapes.rectLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, 3);
        }
        shapes.setColor(oldColor);
    }

    @Override
    public void shoot() {
        super.shoot();
        Array<DarkVector> darkVectors = findPoints();
        actor.execute(darkVectors);
        actor.toFront();
    }
}
