/*
 * Launches the player toward a ground point 500 units ahead in the facing direction while hiding
 * the player's skeleton and bar, then shows them again after 0.25 s and slows the launch. onInit
 * finds the landing point by casting a ray down onto the arena ground polygon and sets the launch
 * velocity. onUpdate reapplies that velocity and ticks retractTimer. When the timer completes,
 * releaseHook runs and the component removes itself.
 */
package com.bradario.dungeon.ai.enemy.skill;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.weapon.behavior.MovingSegment;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.progress.PoofEffect;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.GameUtils;

/**
 * Hides the player and launches him toward a point on the ground ahead, then shows him again after a short time.
 */
public class GrappleSkill extends Component {

    private PlayerUnit playerComponent;
    private Polygon hookPolygon;
    private Vector2 hookVelocity = new Vector2();
    private Vector2 hookTarget = new Vector2();
    private MovingSegment raycastResult = new MovingSegment();
    /**
     * Horizontal distance from the player to the landing point, signed by the facing direction.
     */
    private float hookRange = 500;

    /**
     * Fixed flight time; releaseHook is reached only through this timer.
     */
    private Countdown retractTimer = new Countdown(0.25f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            releaseHook();
        }
    });


    @Override
    public void onInit() {
        playerComponent = gameObject.getComponent(PlayerUnit.class);
        hookPolygon = ArenaBounds.ground;

        float tx = playerComponent.skeleton.isFacingRight() ?
                hookRange :
                -hookRange;
        // Ray origin sits at height 1000 above the target x, with the player at x 200 facing right
        // giving (700, 1000).
        hookTarget.set(playerComponent.gameObject.position.x + tx, 1000);
        // Cast a ray down to find the ground below the target point.
        raycastResult.setFromVector(hookTarget.x, hookTarget.y, MovingSegment.DOWN, 2000);
        // Ray goes straight down for 2000 units; the returned distance tells how far below 1000
        // the ground polygon is.
        float intersection = GameUtils.rayPolygonDistance(raycastResult.origin, raycastResult.end, hookPolygon);

        // Landing y is 1000 minus that distance plus the object's height: a distance of 800 and
        // height 60 give y 260.
        hookTarget.set(hookTarget.x, hookTarget.y - intersection + gameObject.size.y);
        // Only the direction to the landing point matters; speed is fixed at 70 regardless of
        // distance.
        hookVelocity.set(hookTarget).sub(gameObject.position).nor().scl(70);
        playerComponent.movement.setVelocity(hookVelocity);
        playerComponent.skeleton.getView().setVisible(false);

        playerComponent.setBarVisible(false);
        playerComponent.flash();
        PoofEffect.obtain(gameObject.position.x, gameObject.position.y);
    }

    @Override
    public void onUpdate(float delta) {
        // Reapplied every update so the player keeps the launch velocity for the whole flight.
        playerComponent.movement.setVelocity(hookVelocity);
        retractTimer.tick(delta);
    }

    public void releaseHook() {
        PoofEffect.obtain(gameObject.position.x, gameObject.position.y);

        playerComponent.skeleton.getView().setVisible(true);
        playerComponent.setBarVisible(true);
        playerComponent.clearFlash();

        // Leaves the player moving on at a quarter of the launch speed (70 becomes 17.5) instead
        // of stopping dead.
        hookVelocity.scl(0.25f);
        playerComponent.movement.setVelocity(hookVelocity);
        // One-shot component: it removes itself after restoring the player's visibility.
        removeSelf();
    }
}
