package com.bradario.dungeon.physics;

import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;

import com.badlogic.gdx.math.Vector2;

/**
 * Calculates shooting velocities and trajectories for reaching targets.
 */
public class PhysicTrajectoryCalculator {
    private static float DT = 1 / 30f;
    /**
     * Shared result that every calculateTrajectory call overwrites.
     */
    static Vector2 resultVel = new Vector2();
    private static float STEP_GRAVITY_Y = DT * DT * Engine.GRAVITY.y;

    /**
     * Calculate shoot velocity values to reach the target
     *
     * @param targetPos target position
     * @param shootPos  position of shooter
     * @param velocity  only x-coord matters, y gonna be calculated
     * @return calculated value of velocity
     */
    public static Vector2 calculateShootVelocity(Vector2 targetPos, Vector2 shootPos, Vector2 velocity) {
        // Works in box units and whole steps. For example, velocity.x 30 with DT 1/30 moves 1 unit
        // per step, so a target 10 units away gives time 10.
        float xdis = (targetPos.x - shootPos.x) * Physics.WORLD_TO_BOX;
        float vx = (velocity.x * DT);
        // A zero x distance or a zero velocity.x gives time 0 and a non-finite y.
        float time = xdis / vx;
        float ydis = (targetPos.y - shootPos.y) * Physics.WORLD_TO_BOX;
        // With stepped gravity the drop after n steps is g*DT²*n(n+1)/2, hence time*time + time.
        // The result is per step, and the next line scales it to per second.
        velocity.y = (ydis - 0.5f * STEP_GRAVITY_Y * (time * time + time)) / time;
        velocity.y *= 30;
        return velocity;
    }

    /**
     * Same method as {@link #calculateTrajectory(float, float, float, float)}, but with {@link GameObject} as arguments.</br>
     * It's just more comfortable.
     *
     * @see #calculateTrajectory(float, float, float, float)
     */
    public static Trajectory calculateTrajectory(GameObject shooter, GameObject target, float defVelocityMag, float minY) {
        return calculateTrajectory(shooter.position.x, target.position.x, defVelocityMag, minY);
    }

    /**
     * Basic method to calculate trajectory by passed values.
     * </br> Algorithm:</br>
     * Trajectory is a parabola with parametric equations.
     * We calculate velocity with which an object flies +-minY height.</br>
     *
     * @param x1           shooter x position
     * @param x2           target x position
     * @param defVelocityX default
     * @param minY         height of trajectory
     * @return trajectory equals ({@link #resultVel}, time of flight)
     */
    public static Trajectory calculateTrajectory(float x1, float x2, float defVelocityX, float minY) {
        float dt = Engine.instance.getDeltaWithTimeScale();
        float timeStepGravityY = dt * dt * Engine.GRAVITY.y;
        float vy = 0, vx = 0;
        float dist = (x2 - x1);
        float time = 0;
        float dx = Physics.WORLD_TO_BOX * dist;
        // Lowers the speed by one on each pass until the vertical speed reaches minY. With minY <=
        // 0 the loop never runs and both velocity and time stay zero.
        while (Math.abs(vy) < minY && defVelocityX != 0) {
            vx = defVelocityX * (dist > 0 ? -1 : 1);
            time = dx / (dt * vx);
            vy = (-0.5f * timeStepGravityY * (time * time + time)) / time;
            defVelocityX = defVelocityX > 0 ? Math.max(defVelocityX - 1, 0) : Math.min(defVelocityX + 1, 0);
        }
        // Converts per step to per second using the live frame delta.
        vy = vy * 1 / dt;
        resultVel.set(vx, vy);
        return new Trajectory(resultVel, dt * time);
    }
}
