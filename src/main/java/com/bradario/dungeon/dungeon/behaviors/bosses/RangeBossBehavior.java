/*
 * Runs a ranged boss that walks toward the hero until it is in range, then plays a looping attack
 * animation. Each shoot event in that animation fires a bullet from an anchor bone toward the
 * hero. When an attack loop completes, the boss keeps attacking if the hero is still in range and
 * alive, and otherwise goes back to moving. It overrides updateStates so that the throw state runs
 * no per-frame logic and the animation events do all the work.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.EnemyBullet;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.test.model.MonsterModel;

public class RangeBossBehavior extends SimpleBossBehavior {
    private static final String SHOOT_EVENT_NAME = "SHOOT_EVENT";
    private static final String SHOOT_ANCHOR_NAME = "shoot_anchor";
    /**
     * A state value the switch in updateStates does not handle, so the boss does nothing per frame
     * while throwing.
     */
    private static final int THROW_STATE = 10;
    protected Vector2 tmpPos, shootPos, shootDir;
    protected Bone shootAnchorBone;
    public static final String TAG = "RangeBossBehavior";

    public RangeBossBehavior(MonsterModel model) {
        super(model);
        tmpPos = new Vector2();
        shootPos = new Vector2();
        shootDir = new Vector2();
        DarkUtils.log(TAG);
    }

    private void initRangeAttack() {
        // The skeleton must have a bone named shoot_anchor; it is looked up once per start and
        // read on every shot.
        shootAnchorBone = ragdoll.getSkeleton().findBone(SHOOT_ANCHOR_NAME);

    }

    /**
     * Range is the straight-line distance between centres compared with the model's range. The
     * boss must also still be listed in the dungeon.
     */
    private boolean isCanAttack() {
        //hero is within range and alive, monster is still in the dungeon
        return Math.abs(Vector2.dst(go.position.x, go.position.y, hero.position.x, hero.position.y)) <= monsterModel.getRange()
                && !heroBehavior.isDie()
                && DungeonBuilder.containsMonster(go);
    }

    private void setThrowState() {
        state = THROW_STATE;
        ragdoll.playAnimation(ATTACK_ANIM, true);
    }

    @Override
    protected void moveToHero() {
        if (isCanAttack()) {
            // The animation loops, so shots keep coming until a completed loop finds the hero out
            // of range.
            setThrowState();
        }
        super.moveToHero();
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        String name = trackEntry.getAnimation().getName();
        if (name.equals(ATTACK_ANIM)) {
            if (!isCanAttack())
                startMove();
        } else if (name.equals("death"))
            go.remove();
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String name = event.getData().getName();
        // Matches with contains, so any event whose name includes SHOOT_EVENT fires a bullet.
        if (name.contains(SHOOT_EVENT_NAME))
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
        shootPos.set(shootAnchorBone.getWorldX(), shootAnchorBone.getWorldY());
        // Unit vector from the anchor to the hero. Anchor (100, 50) and hero (400, 450) give a
        // difference of (300, 400) and direction (0.6, 0.8).
        shootDir.set(tmpPos.set(hero.position).sub(shootPos).nor());
        EnemyBullet bullet = GOFactory.createBullet(monsterModel.getBulletParams()).getBehavior(EnemyBullet.class);
        bullet.setMonsterModel(monsterModel);
        bullet.launch(shootDir, shootPos, monsterModel.getBulletParams().bulletSpeed);
    }

    @Override
    protected void updateStates(float deltaTime) {
        // 0 means moving, 2 means waiting to land after a hit and 3 means dying; any other state,
        // including throwing, does nothing here.
        switch (state) {
            case 3:
                updateDieTimers(deltaTime);
                break;
            case 0:
                moveToHero();
                break;
            case 2:
                checkOnGroundAfterDamage();
                break;
        }
    }
}
