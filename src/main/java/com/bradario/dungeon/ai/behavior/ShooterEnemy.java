/*
 * Ranged enemy that picks the monster nearest the player, walks toward it and fires homing shots
 * timed by its attack animation. While the enemy idles or walks, a countdown of one second ticks,
 * and each finish runs findNearestTarget, which enters state 2. State 2 approaches the target and
 * switches to state 3 within 1200; state 3 loops the attack animation. The enemy returns to idle
 * when the target dies or the player unit is dying, and in state 2 also when the hero dies.
 */
package com.bradario.dungeon.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.EntityTypes;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.game.ai.SpriteComponent;
import com.bradario.dungeon.game.ai.weapon.ShotTrail;
import com.bradario.dungeon.ai.chase.HomingShotBehavior;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.Countdown;

public class ShooterEnemy extends BasicEnemy {
    protected MonsterAi target;
    private Entity player2;

    private PlayerUnit playerUnit;

    private Vector2 aimVector = new Vector2();
    private Vector2 shootPosition = new Vector2();

    private int bulletSpeed = 1500;
    private Countdown attackCooldown;
    private com.esotericsoftware.spine.Bone leftAnchor;
    private com.esotericsoftware.spine.Bone rightAnchor;

     com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animationListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {

        // An event matching SHOOT_1 fires from leftAnchor and one matching SHOOT_2 fires from
        // rightAnchor. Other events fire nothing.
        @Override
        public void c(com.esotericsoftware.spine.AnimationState.TrackEntry entry, com.esotericsoftware.spine.Event event) {
            // shots are fired from the animation events
            if (event.a().c().contains("SHOOT_1")) {
                fireFrom(leftAnchor);
            } else if (event.a().c().contains("SHOOT_2")) {
                fireFrom(rightAnchor);

            }
        }
    };

    private Hero gameState = GameData.getInstance().getHero();

    public ShooterEnemy(WeaponModel equipped) {
        super(equipped);
        attackCooldown = new Countdown(1f, new Countdown.CountdownListener() {
            @Override
            public void onFinish() {
                findNearestTarget();
            }
        });
    }

    private boolean isInRange() {
        return distanceToTarget < 1200;
    }

    private boolean isTargetValid() {
        if (target.isDead() || gameState.isDead()) {
            target = null;
            setIdle();
            return false;
        }
        return true;
    }

    private void updateAttack() {
        // This also runs in state 2 through the fall-through in update.
        if (target == null || target.isDead() || playerUnit.isDying()) {
            setIdle();
        }
    }

    private void fireFrom(com.esotericsoftware.spine.Bone anchor) {
        Entity b = obtainBullet("bullet");

        // The muzzle position comes from the anchor bone, and aimVector runs from the muzzle to
        // the target. For example, a muzzle at (100, 50) and a target at (400, 50) give (300, 0).
        shootPosition.set(anchor.m(),
                anchor.n());
        faceTarget(target.owner);
        aimVector.set(target.owner.position).sub(shootPosition);

        HomingShotBehavior bullet = b.getComponent(HomingShotBehavior.class);
        bullet.start(aimVector, shootPosition, bulletSpeed);
        bullet.owner.addComponent(new ShotTrail());
        bullet.setScale(0.15f);
    }

    private Entity obtainBullet(String type) {
        Entity e = Entity.getOrCreate(EntityTypes.BULLET_PREFIX + type, true);
        SpriteComponent sprite;
        HomingShotBehavior hs;
        // An entity flagged as existing already carries both components, while a new one gets both
        // added. The image is set in both cases.
        if (e.existing) {
            sprite = e.getComponent(SpriteComponent.class);
            hs = e.getComponent(HomingShotBehavior.class);
        } else {
            sprite = new SpriteComponent(type);
            e.addComponent(sprite);

            hs = new HomingShotBehavior();
            e.addComponent(hs);
        }
        sprite.getSprite().setImage(type);
        return e;
    }

    protected void findNearestTarget() {
        // Only living ENEMY entities can replace target, and the distance is measured along x from
        // player2, not from this enemy. With the player at 0 and monsters at 300 and -200, the one
        // at -200 wins.
        float minDst = 1e9f;
        float dst;
        for (Entity mob : Entity.all) {
            if (mob.type == EntityTypes.ENEMY) {
                MonsterAi ai = mob.getComponent(MonsterAi.class);
                dst = Math.abs(ai.owner.position.x - player2.position.x);
                if (!ai.isDead() && dst < minDst) {
                    target = ai;
                    minDst = dst;
                }
            }
        }

        if (target != null) {
            startWalking();
        }
    }

    protected void updateShooting(float delta) {
        faceTarget(target.owner);
        if (isTargetValid()) {
            pushBack();
            // faceTarget has just refreshed distanceToTarget, so a target 1500 away keeps the
            // enemy walking.
            if (isInRange() && target != null) {
                startAttack();
            }
        }
    }

    protected void playAttackAnim() {
        animator.playAnim("attack", true);
    }

    protected void startAttack() {
        stateTimer = 3;
        playAttackAnim();
    }

    protected void startWalking() {
        stateTimer = 2;
        playWalk();
    }

    @Override
    public void start() {
        super.start();

        owner.getComponent(AnimatedSprite.class).getActor().getStateData().a(this.animationListener);

        player2 = Entity.findFirst(EntityTypes.PLAYER);
        // These need animator, which super.start sets.
        leftAnchor = animator.skeleton.a("shoot_anchor");
        rightAnchor = animator.skeleton.a("shoot_anchor1");

        animator.skeleton.a("arm");
        animator.skeleton.a("arm1");


        playerUnit = player2.getComponent(PlayerUnit.class);
    }



    @Override
    public void update(float delta) {
        super.update(delta);
        // super.update has already handled states 0 and 1 and the z-index. A switch to state 3
        // made inside updateShooting still lets updateAttack run in this frame.
        switch (stateTimer) {
            case 2:
                updateShooting(delta);
                // falls through
            case 3:
                updateAttack();
        }
    }

    @Override
    protected void updateIdle(float delta) {
        // While the player unit is dying, idle skips both facing and the countdown that picks a
        // new target.
        if (!playerUnit.isDying()) {
            super.updateIdle(delta);
            attackCooldown.tick(delta);
        }
    }

    @Override
    protected void updateWalk(float delta) {
        super.updateWalk(delta);
        attackCooldown.tick(delta);
    }
}
