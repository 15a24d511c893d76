/*
 * Continuous ray weapon. fire starts ray segments at the muzzle along the aim. Every 0.1 seconds
 * of accumulated time, a scan checks each enemy that is neither dying, dead nor carrying an
 * EffectBase against the first live segment. An overlapping enemy takes the weapon's hit level and
 * gets a ColorCycleEffect, which keeps it out of later scans while attached.
 */
package com.bradario.dungeon.weapon.behavior;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.Groups;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.ray.RayManager;
import com.bradario.dungeon.progress.ray.RaySegment;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.GameUtils;

public class RayBehavior extends EnemyBase {
    private static float HIT_TEXT_DURATION = 0.1f;
    private static float TICK_INTERVAL = 0.1f;
    /**
     * Laser segments.
     */
    private RayManager segments = new RayManager();
    /**
     * Runs scanTargets each time the countdown completes. Both update and act advance it by delta.
     */
    private Countdown tickTimer = new Countdown(TICK_INTERVAL, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            scanTargets();
        }
    });

    private Polygon hitArea = new Polygon(new float[8]);

    public RayBehavior(WeaponModel weapon) {
        super(weapon);
    }

    private void applyHit(Entity e, MonsterAi t) {
        Rectangle monsterBounds = e.getBounds();
        GameUtils.setRectangleVertices(monsterBounds, hitArea);
        for (RaySegment segment : segments.getSegments()) {
            if (segment.spent || !segment.active) {
                continue;
            }
            // Only the first active segment is checked.
            if (segment.overlaps(hitArea)) {
                // obtain takes the lifetime first and the colour interval second, so getHitWidth
                // sets how long the effect stays and HIT_TEXT_DURATION how often its colour
                // changes.
                e.addComponent(ColorCycleEffect.obtain(e.getComponent(Detector.class).getSprite(), weapon.getHitWidth(), HIT_TEXT_DURATION));
                // Damage comes from the weapon's hit level, with no slot passed.
                t.onHit(weapon.getHitLevel(),null, angleOffset, DamageLevel.levelSix);
            }
            break;
        }
    }

    private void scanTargets() {
        for (Entity e : Entity.entities) {
            if (e.group.equals(Groups.ENEMY)) {
                MonsterAi t = e.getComponent(MonsterAi.class);
                // An enemy still carrying an effect from an earlier hit is skipped until that
                // component is gone.
                if (!t.dying && !t.isDead() && e.getComponent(EffectBase.class) == null) {
                    applyHit(e, t);
                }
            }
        }

    }


    @Override
    public void fire() {
        super.fire();
        Vector2 muzzle = getMuzzle();
        boolean flip = isFlipped();
        float aim = getAim().angle();
        segments.fire(muzzle.x, muzzle.y, flip, aim);
    }

    @Override
    public void dispose() {
        // Only the segments are cleared; super.dispose is not called here.
        segments.clear();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        tickTimer.tick(delta);
        segments.update(delta);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        tickTimer.tick(delta);
        segments.update(delta);
    }

}
