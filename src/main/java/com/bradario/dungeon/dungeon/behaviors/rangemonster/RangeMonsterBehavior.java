/*
 * Drives a ranged monster that walks toward the hero and, once it is in range, switches to a
 * throwing state that loops the attack animation. Bullets are not fired on entry; a Spine
 * animation event whose name contains SHOOT_EVENT calls shoot, which launches an EnemyBullet from
 * the shoot_anchor bone toward the hero. isThrow is set on entering the throwing state and cleared
 * when an attack animation completes. While throwing, the monster goes back to moving only when it
 * can no longer attack and no throw is under way. initRangeAttack relies on the ragdoll prepared
 * by super.onStart, so it runs after it.
 */
package com.bradario.dungeon.dungeon.behaviors.rangemonster;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Bone;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.EnemyBullet;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.Vector2;

public class RangeMonsterBehavior extends SimpleMonsterLogic {
    public static final String TAG = "RangeMonsterBehavior";
    private static final String SHOOT_ANCHOR_NAME = "shoot_anchor";
    private static final String SHOOT_EVENT_NAME = "SHOOT_EVENT";
    private static final int THROW_STATE = 10;
    protected Bone shootAnchorBone;
    protected Vector2 shootPos = new Vector2();
    protected Vector2 shootDir = new Vector2();
    protected Vector2 tmpPos = new Vector2();
    private boolean isThrow = false;

    public RangeMonsterBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    private void initRangeAttack() {
        shootAnchorBone = ragdoll.getSkeleton().findBone(SHOOT_ANCHOR_NAME);
    }

    private boolean isCanAttack() {
        // Straight-line distance is compared against the model's range, counting equality as in
        // range; the hero must also be alive, and the monster must still be registered with
        // DungeonBuilder.
        return Math.abs(Vector2.dst(go.position.x, go.position.y,
                hero.position.x, hero.position.y)) <= monsterModel.getRange()
                && !heroBehavior.isDie() && DungeonBuilder.containsMonster(go);
    }

    private void onThrowState() {
        // Both conditions must hold, so an attack that has started finishes its animation even if
        // the hero steps out of range.
        if (!isCanAttack() && !isThrow)
            startMove();
    }

    private void setThrowState() {
        state = THROW_STATE;
        playAttackAnimation(true);
        isThrow = true;
    }

    @Override
    protected void moveToHero() {
        if (isCanAttack()) {
            setThrowState();
        }
        super.moveToHero();
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry event) {
        String animName = event.getAnimation().getName();
        if (animName.equals("attack")) {
            isThrow = false;
        }
        // The object is removed from the game only after the death animation finishes playing.
        if (animName.equals("death")) {
            go.remove();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.getData().getName();

        // This is a substring match, so any event whose name includes SHOOT_EVENT fires a shot.
        if (eventName.contains(SHOOT_EVENT_NAME))
            shoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        initRangeAttack();
    }

    @Override
    public void onUpdate(float deltaTime) {
        updateHealthBarPosition();
        updateHeroTarget(deltaTime);
        updateStates(deltaTime);
    }

    protected void shoot() {
        // The bone's world coordinates place the muzzle on the animated skeleton rather than at
        // the object's position.
        shootPos.set(shootAnchorBone.getWorldX(), shootAnchorBone.getWorldY());
        // tmpPos takes a copy so hero.position is left unchanged; for example, a bone at (0,0) and
        // a hero at (30,40) give a direction of (0.6,0.8).
        shootDir.set(tmpPos.set(hero.position).sub(shootPos).nor());
        // The same bullet parameters configure the spawned object and supply the launch speed.
        EnemyBullet bullet = GOFactory.createBullet(monsterModel.getBulletParams()).getBehavior(EnemyBullet.class);
        bullet.setMonsterModel(monsterModel);
        bullet.launch(shootDir, shootPos, monsterModel.getBulletParams().bulletSpeed);
    }

    @Override
    protected void updateStates(float deltaTime) {
        switch (state) {
            case 0: {
                moveToHero();
                break;
            }
            case 2: {
                checkOnGroundAfterDamage();
                break;
            }
            case 3: {
                updateDieTimers(deltaTime);
                break;
            }
            case THROW_STATE: {
                onThrowState();
                break;
            }
        }
    }
}
