/*
 * Pet that shoots at the monster nearest the hero. While idle or walking, a one-second timer picks
 * the closest living monster by horizontal distance to the hero and switches to moving toward it.
 * Once within 1200 units, it enters the attack state and loops the attack animation. Shots come
 * from Spine animation events: names containing SHOOT_1 fire from the shoot_anchor bone and
 * SHOOT_2 from shoot_anchor1. Attacking returns to idle when the target is gone or dead or the
 * hero dies.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.TrailBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroBullet;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class RangeAttackPet extends SimplePetBehavior {

    protected static final int ATTACK = 3;
    protected static final String ATTACK_ANIM = "attack";
    protected static final int MOVE_TO_TARGET = 2;
    protected static final float CHECK_TARGET_TIME_OUT = 1;

    protected static final String EVENT_1 = "SHOOT_1";
    protected static final String EVENT_2 = "SHOOT_2";
    protected static final float DST_TO_TARGET_FOR_ATTACK = 1200;

    public static final String TAG = "RangeAttackPet";
    protected static final float ATTACK_HERO_PERCENT = 0.15f;

    /**
     * Hides the base class field of the same name; it is set in onStart from the object named HERO
     * and is what checkTargets measures from.
     */
    private GameObject heroGO;
    protected SimpleMonsterLogic targetMonster;
    private Vector2 tmpDir = new Vector2();
    private Vector2 shootPos = new Vector2();
    private int BULLET_SPEED = 1500;

    /**
     * Ticked only from onIdle (while the hero lives) and from onWalk, so targets are not re-chosen
     * while moving or attacking.
     */
    private DarkTimer checkTargetsTimer = new DarkTimer(CHECK_TARGET_TIME_OUT, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            checkTargets();
        }
    });
    private Bone firstWeapon, secondWeapon, arm1, arm2;
    private Hero hero;

    AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {

        @Override
        public void event(AnimationState.TrackEntry entry, Event event) {
            if (event.getData().getName().contains(EVENT_1)) {
                shoot(firstWeapon);
            } else if (event.getData().getName().contains(EVENT_2)) {
                shoot(secondWeapon);
            }
        }
    };

    public RangeAttackPet(ThingModel model) {
        super(model);
        hero = GameManager.getInstance().getHero();

    }

    /**
     * Clears the target and goes idle when either the monster or the hero is dead, and returns
     * false so callers skip movement.
     */
    private boolean checkTargetNotDieAndResetIfYes() {
        if (targetMonster.isDie() || hero.isDie()) {
            targetMonster = null;
            setIdleState();
            return false;
        }
        return true;
    }

    /**
     * GameObject.create with true may return a pooled object. Pooled bullets already carry their
     * ImageBehavior and HeroBullet, while new ones get them attached here; either way the image is
     * reset to the given type.
     */
    private GameObject createBullet(String type) {
        GameObject bullet = GameObject.create(GONames.BULLET + type, true);
        ImageBehavior imageBehavior;
        HeroBullet heroBullet;
        if (bullet.fromPool) {
            imageBehavior = bullet.getBehavior(ImageBehavior.class);
            heroBullet = bullet.getBehavior(HeroBullet.class);
        } else {
            imageBehavior = bullet.addBehavior(new ImageBehavior(type));
            heroBullet = bullet.addBehavior(new HeroBullet());
        }
        imageBehavior.getActor().set(type);
        return bullet;
    }

    private boolean goodLenToTarget() {
        return targetDst < DST_TO_TARGET_FOR_ATTACK;
    }

    private void onAttackState() {
        if (targetMonster == null || targetMonster.isDie() || simpleHeroBehavior.isDie()) {
            setIdleState();
        }
    }

    /**
     * The direction runs from the weapon bone's world position to the target's position; the speed
     * is 1500, and damage is 15% of the hero's through setPercent.
     */
    private void shoot(Bone weapon) {
        GameObject bullet = createBullet("bullet");
        shootPos.set(weapon.getWorldX(), weapon.getWorldY());
        setTargetDirAndDst(targetMonster.go);
        Vector2 dir = tmpDir.set(targetMonster.go.position).sub(shootPos);
        HeroBullet heroBullet = bullet.getBehavior(HeroBullet.class);
        heroBullet.launch(dir, shootPos, BULLET_SPEED);
        heroBullet.go.addBehavior(new TrailBehavior());
        heroBullet.setPercent(ATTACK_HERO_PERCENT);
    }


    /**
     * Picks the nearest monster by horizontal distance to the hero, not to the pet: monsters at
     * 300 and 800 give the one at 300. Only distances below 1E9 qualify.
     */
    protected void checkTargets() {
        float minDst = 1E09F;
        float dst = Float.MAX_VALUE;
        for (GameObject go : GameObject.gameObjects) {
            if (go.name == GONames.MONSTER) {
                SimpleMonsterLogic monsterLogic = go.getBehavior(SimpleMonsterLogic.class);
                dst = Math.abs(monsterLogic.go.position.x - heroGO.position.x);

                if (!monsterLogic.isDie() && dst < minDst) {
                    targetMonster = monsterLogic;
                    minDst = dst;
                }
            }
        }
        if (targetMonster != null) {
            setMoveToTargetState();
        }
    }

    @Override
    protected void onIdle(float delta) {
        // Target checks pause while the hero is dead.
        if(!simpleHeroBehavior.isDie()){
            super.onIdle(delta);
            checkTargetsTimer.update(delta);
        }
    }

    /**
     * targetDst is refreshed before the range test; if the target died,
     * checkTargetNotDieAndResetIfYes has already switched to idle.
     */
    protected void onMoveToTarget(float delta) {
        setTargetDirAndDst(targetMonster.go);
        if (checkTargetNotDieAndResetIfYes()) {
            moveToTargetDirX();
            if (goodLenToTarget() && targetMonster != null) {
                setAttackState();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers the shot-event listener on the skeleton's animation state; this needs
        // SkeletonBehavior, the hero object and the bones named below.
        go.getBehavior(SkeletonBehavior.class).getActor().getAnimationState().addListener(animationStatelistener);
        heroGO = GameObject.find(GONames.HERO);
        firstWeapon = petActor.skeleton.findBone("shoot_anchor");
        secondWeapon = petActor.skeleton.findBone("shoot_anchor1");
        arm1 = petActor.skeleton.findBone("arm");
        arm2 = petActor.skeleton.findBone("arm1");
        simpleHeroBehavior = heroGO.getBehavior(SimpleHeroBehavior.class);
    }

    private SimpleHeroBehavior simpleHeroBehavior;

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        switch (state) {
            case MOVE_TO_TARGET:
                onMoveToTarget(delta);
                // falls through: the attack state check runs after moving as well
            case ATTACK:
                onAttackState();
                break;
        }
    }

    @Override
    protected void onWalk(float delta) {
        super.onWalk(delta);
        checkTargetsTimer.update(delta);
    }

    protected void playAttack() {
        petActor.playAnimation(ATTACK_ANIM, true);
    }

    protected void setAttackState() {
        state = ATTACK;
        playAttack();
    }

    protected void setMoveToTargetState() {
        state = MOVE_TO_TARGET;
        playWalk();
    }
}
