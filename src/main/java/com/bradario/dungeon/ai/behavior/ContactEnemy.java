/*
 * Melee enemy that charges its target at triple speed. When it touches the target's owner, it
 * knocks back every ENEMY entity that overlaps a square area around itself. speedMultiplier is
 * shared state: beginAttack sets it to 3, pushBack multiplies it in, and it returns to 1 when the
 * target leaves range or the hit lands. update runs the inherited logic first, then attack state
 * 3, then moves the area to the owner's position.
 */
package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.EntityTypes;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.hero.WeaponModel;

public class ContactEnemy extends AttackBehavior {
    // every enemy inside this area is knocked back when the attack lands
    private SizedBounds detectionArea;

    private int speedMultiplier = 1;
    private Vector2 knockbackVector = new Vector2(1, 1);
    private float attackRange = 200;

    public ContactEnemy(WeaponModel equipped) {
        super(equipped);
        detectionRange = 3f;
        detectionArea = new SizedBounds(200);
    }

    /**
     * The knockback sign comes from the mob's x relative to attackAnim. A mob at 80 with
     * attackAnim at 100 gives -20, so the push is (-15, 25); an equal x pushes right. One vector
     * is reused for every push.
     */
    private void pushPlayer(Entity mob) {
        MonsterAi ai = mob.getComponent(MonsterAi.class);
        if (ai == null || ai.isDead()) return;

        float x = mob.position.x - attackAnim.position.x;
        int dir = x < 0 ? -1 : 1;

        knockbackVector.set(15 * dir, 25);
        ai.animComponent.push(knockbackVector);
    }

    private void finishAttackIfDone() {
        // The attack ends only on contact. Until then updateAttack keeps moving the enemy at the
        // boosted speed while the target is in range.
        if (owner.touches(target.owner)) {
            hitOverlappingTargets();
            target = null;
            speedMultiplier = 1;
            setIdle();
        }
    }

    @Override
    protected void updateAttack(float delta) {
        faceTarget(target.owner);
        if (isTargetInRange()) {
            pushBack();
            finishAttackIfDone();
        } else {
            speedMultiplier = 1;
        }
    }

    @Override
    protected void onTargetFound() {
        // With the default attackRange, "near" means under 400 from attackAnim.
        if (target.animComponent.enabled && isPlayerNear() && !target.isComboStep(1)) {
            beginAttack();
        } else {
            setIdle();
        }
    }

    @Override
    protected void beginAttack() {
        stateTimer = 3;
        speedMultiplier = 3;
        playAttackAnim();
    }

    private void hitOverlappingTargets() {
        // Set again here because pushBack may have moved the owner earlier in this frame, after
        // update last placed the area.
        detectionArea.setPosition(owner.position.x, owner.position.y);

        for (int i = 0; i < Entity.all.size; i++) {
            Entity it = Entity.all.get(i);
            if (!it.type.equals(EntityTypes.ENEMY)) continue;
            if (it.getBounds().overlaps(detectionArea.bounds)) {
                pushPlayer(it);
            }
        }
    }

    private boolean isPlayerNear() {
        float dst = Vector2.dst(attackAnim.position.x, attackAnim.position.y, target.owner.position.x, target.owner.position.y);
        // This is a straight-line distance in both axes, unlike the x-only gap that faceTarget
        // uses.
        return dst < attackRange * 2;
    }

    private void updateAttackState(float delta) {
        switch (stateTimer) {
            case 3:
                updateAttack(delta);
                break;
        }

    }

    @Override
    public void debugDraw(ShapeRenderer sr) {
        Rectangle r = detectionArea.bounds;

        sr.rect(r.x, r.y, r.width, r.height);
    }


    @Override
    public void update(float delta) {
        super.update(delta);

        updateAttackState(delta);
        detectionArea.setPosition(owner.position.x, owner.position.y);
    }

    @Override
    protected void pushBack() {
        mover.move(-facingDirection * GameBalance.experienceMultiplier * speedMultiplier);
    }

}
