/*
 * Drives an enemy with two states that walks toward the player and stops near them. start reads
 * the sprite, actor, Level and AnimationComponent from the owning entity and finds the player, so
 * it must run before update. On each update the enemy drops below the player's view in draw order,
 * then runs the handler for stateTimer. Both handlers decide from distanceToTarget before they
 * call faceTarget, so each decision uses the gap measured on the previous frame.
 */
package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.EntityTypes;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.AnimatedActor;

public class BasicEnemy extends Component {
    protected static String idleAnim = "idle";
    protected static String walkAnim = "walk";
    protected static float mixDuration = 0.2f;

    protected AnimatedSprite enemyView;
    protected AnimatedActor animator;
    protected Level movement;

    protected Entity player;

    private Actor actorView;

    // 0 - idle, 1 - walking to the player; subclasses add their own states
    protected int stateTimer = 0;
    protected float distanceToTarget = 0;

    protected float facingDirection = 0;

    protected AnimationComponent mover;

    public BasicEnemy(WeaponModel equipped) {

    }

    /**
     * Keeps the enemy one layer under the player's Detector view, never below 0. A view at z 5
     * puts the enemy at 4, and a view at 0 leaves it at 0.
     */
    protected void updateZIndex() {
        int zIndex = actorView.getZIndex();
        zIndex = Math.max(0, zIndex - 1);
        animator.setZIndex(zIndex);
    }

    /**
     * facingDirection points away from the player, so its negation steps toward them.
     */
    protected void pushBack() {
        mover.move(-facingDirection * GameBalance.experienceMultiplier);
    }

    /**
     * Only x counts. With the owner at 300 and the target at 100, diffX is 200, so
     * distanceToTarget becomes 200, facingDirection becomes +1 and the sprite is flipped.
     */
    protected void faceTarget(Entity target) {
        float diffX = owner.position.x - target.position.x;
        distanceToTarget = Math.abs(diffX);
        facingDirection = Math.signum(diffX);
        enemyView.setFlipX(facingDirection > 0);
    }

    protected void updateIdle(float delta) {
        // Both tests are strict, so at exactly 100 an idle enemy stays idle and a walking one
        // keeps walking. distanceToTarget starts at 0, so the first idle frame never starts
        // walking.
        if (distanceToTarget > 100) {
            startMoving();
        }
        faceTarget(player);
    }

    protected void updateWalk(float delta) {
        if (distanceToTarget < 100) {
            setIdle();
        } else {
            pushBack();
        }
        faceTarget(player);
    }

    protected void registerAnimTransitions() {
        com.esotericsoftware.spine.AnimationStateData stateData = animator.getStateData().n();
        // Every ordered pair of the idle and walk names is passed with mixDuration, including each
        // name paired with itself.
        stateData.c(walkAnim, idleAnim, mixDuration);
        stateData.c(idleAnim, walkAnim, mixDuration);

        stateData.c(walkAnim, walkAnim, mixDuration);
        stateData.c(idleAnim, idleAnim, mixDuration);
    }

    protected void playIdle() {
        animator.playAnim(idleAnim, true);
    }

    protected void playWalk() {
        animator.playAnim(walkAnim, true);
    }

    protected void setIdle() {
        stateTimer = 0;
        playIdle();
    }

    protected void startMoving() {
        stateTimer = 1;
        playWalk();
    }

    @Override
    public void start() {
        // Order matters here: animator comes from enemyView and actorView comes from the player.
        // Both must be set before registerAnimTransitions, playIdle and the first update.
        enemyView = owner.getComponent(AnimatedSprite.class);
        animator = enemyView.getActor();
        animator.setTouchable(Touchable.disabled);
        movement = owner.getComponent(Level.class);
        mover = owner.getComponent(AnimationComponent.class);

        player = Entity.findFirst(EntityTypes.PLAYER);
        actorView = player.getComponent(Detector.class).getView();
        movement.faceTarget(player.position);

        registerAnimTransitions();
        playIdle();
    }

    @Override
    public void update(float delta) {
        updateZIndex();

        // Codes other than 0 and 1 do nothing here, so subclasses handle them in their own update.
        switch (stateTimer) {
            case 0:
                updateIdle(delta);
                break;
            case 1:
                updateWalk(delta);
                break;
        }
    }

}
