package com.bradario.dungeon.ai.chase;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.util.Range;

/**
 * The basic behavior for a straight-flying projectile.
 */
public class ShotBehavior extends Component {
    /**
     * Angle of the flight direction.
     */
    protected float aimAngle;
    /**
     * Flight speed.
     */
    private float speed;
    /**
     * The target.
     */
    protected Entity targetEntity;
    /**
     * Right after fired it is considered active.
     */
    protected boolean active = false;
    protected boolean finished = false;
    /**
     * Direction this is moving along.
     */
    protected Vector2 direction = new Vector2();
    /**
     * Reaching the ground polygon counts as a target hit in checkHit.
     */
    protected Polygon area = ArenaBounds.ground;

    protected Hero weaponStats = GameData.getInstance().getInventory();

    private Vector2 tmpDir = new Vector2();
    protected float angleOffset = 0f;
    /**
     * Degrees added to the knockback direction by randomSpread().
     */
    private Range spreadRange = new Range(-30, 30);




    private void checkRange() {
        if (!ArenaBounds.bounds.contains(entity.position)) {
            onExpire();
        }
    }

    /**
     * Runs onTick, then the ground check, then the arena check. Later checks are skipped once an
     * earlier one has cleared active.
     */
    private void updateState(float delta) {
        onTick();
        if (active) checkHit();
        if (active) checkRange();
    }

    private void moveForward(float delta) {
        // Movement follows aimAngle, not direction. Speed 1500 with delta 0.016 moves 24 units.
        entity.position.add(MathUtils.cosDeg(aimAngle) * speed * delta, MathUtils.sinDeg(aimAngle) * speed * delta);
    }

    /**
     * By default, we immediately stop.
     */
    protected void onTargetHit() {
        stop();
    }


    /**
     * Called when the position leaves ArenaBounds.bounds.
     */
    protected void onExpire() {
        stop();
    }

    /**
     * We immediately stop after hit.
     */
    protected void onFire() {
        stop();
    }

    /**
     * Called on every update while active.
     */
    protected void onTick() {

    }

    public void setAngleOffset(float angleOffset) {
        this.angleOffset = angleOffset;
    }

    protected void stop() {
        active = false;
        entity.remove();
    }

    @Override
    public void act(float delta) {
        // Guard if not active
        if (!active) {
            return;
        }

        moveForward(delta);
        updateState(delta);
    }

    /**
     * Check for hit.
     */
    protected void checkHit() {
        if (area.contains(entity.position)) {
            onTargetHit();
        }
    }

    /**
     * @return Random angle according to range.
     */
    protected float randomSpread() {
        return MathUtils.random(spreadRange.min, spreadRange.max);
    }

    /**
     * Set up data from parameters.
     */
    public void start(Vector2 dir, Vector2 spawn, float speed0) {
        direction.set(dir);
        aimAngle = dir.angle();
        tmpDir.set(spawn);
        speed = speed0;
        entity.position.set(spawn);
        // Rotation faces opposite the flight angle, so aim 30 gives 210.
        entity.rotation = aimAngle + 180f;
        active = true;
    }


}
