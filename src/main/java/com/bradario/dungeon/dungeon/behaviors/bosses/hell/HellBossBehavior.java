/*
 * Drives a flying boss through four states held in the inherited state field: fly, attack,
 * post-attack and shoot. onStart turns off gravity and jumping and enters fly state. After that,
 * onUpdate steers the physics body each frame with the velocity computed by calcFlyVelocityToPoint
 * toward movePoint. A 5-second timer, ticking only while flying, starts a dive at the hero when
 * the hero is within 300 horizontally, and a fireball shot otherwise. Ground contact turns a dive
 * into a retreat, and animation-complete callbacks return the boss to flying.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.hell;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.revaginademon.RevaginaDemonThrow;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.AttackPart;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class HellBossBehavior extends SimpleBossBehavior {

    private static final String MELEE_ANIMATION_START = "attack2";
    private static final String MELEE_ANIMATION_END = "attack2_end";
    private static final String SHOOT_ANIMATION = "attack1";
    private static final String SHOOT_ANCHOR_NAME = "head";
    private static final int BULLET_SPEED = 1500;
    private static final float SUPER_ATTACK_TIME = 5f;
    private static final String SHOOT_EVENT = "SHOOT_EVENT";


    private static final int SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 2;

    private AttackPart weaponPart;

    /**
     * Maps each of the three boss model ids to the fireball asset name it launches; the static
     * block below fills it.
     */
    private static ObjectMap fireBalls = new ObjectMap();

    private static final DarkLimit RANDOM_HEIGHT_LIMITS = new DarkLimit(600, 950);

    static {
        fireBalls.put("hell_boss_1", "fire_ball");
        fireBalls.put("hell_boss_2", "fire_ball_2");
        fireBalls.put("hell_boss_3", "fire_ball_3");
    }

    /**
     * Appends the name mapped from the boss model id to AssetPath.WEAPON.
     */
    public String getFireBallPath() {
        return AssetPath.WEAPON + (String) fireBalls.get(monsterModel.getId());
    }

    private static final int THROW_WALL_DAMAGE_SCALE = 2;
    private static final float BOSS_THROW_FORCE = 500;
    private static final float MAX_DST_TO_RANDOM_MOVE_POINT = 500f;
    public static String TAG = "HellBossBehavior";


    /**
     * Values stored in the inherited state field; onUpdate and the callbacks branch on them.
     */
    private static final int FLY_STATE = 10;
    private static final int ATTACK_STATE = 11;
    private static final int POST_ATTACK_STATE = 12;
    private static final int SHOOT_STATE = 13;

    /**
     * Velocity magnitudes for calcFlyVelocityToPoint: roaming, the dive and the flight after it,
     * and the retreat after hitting the ground.
     */
    private int NORMAL_SPEED = 10;
    private int ATTACK_SPEED = 20;
    private int POST_ATTACK = 15;

    private int speed = NORMAL_SPEED;
    /**
     * After the first calcFlyVelocityToPoint call, this field refers to the same object as
     * tmpMovePoint, so tmpMovePoint must not be reused for anything else.
     */
    private Vector2 flyVelocity = new Vector2();
    private Vector2 tmpMovePoint = new Vector2();

    /**
     * Current flight target; isClose measures against it, so it has to keep the untouched target
     * while velocity is computed on a copy.
     */
    private Vector2 movePoint = new Vector2();
    private Vector2 shootPos = new Vector2();

    private Bone shootAnchorBone;


    private static final float MIN_CLOSE_DST = 100;
    static float MIX_TIME = 0.2f;

    private static float NEAR_DISTANCE = 300f;
    /**
     * When it finishes, a hero within NEAR_DISTANCE horizontally gets a dive; otherwise the boss
     * shoots.
     */
    private DarkTimer superAttackTimer = new DarkTimer(SUPER_ATTACK_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            if (isHeroNear()) {
                setAttackState();
            } else {
                setShootState();
            }

        }
    });

    public HellBossBehavior(MonsterModel model) {
        super(model);
    }

    /**
     * Рассчитывает вектор, который необходимо задать, что бы попасть в указанную точку.
     * Сохраняет его в flyVelocity.
     * @param targetSpeed Скорость движения.
     */
    private void calcFlyVelocityToPoint(float x,float y,float targetSpeed){
        movePoint.set(x,y);
        tmpMovePoint.set(movePoint);

        // Working on tmpMovePoint keeps movePoint intact, because sub and nor change the vector in
        // place. Example: from (0,0) to (300,400) at speed 10, the direction (0.6,0.8) scales to
        // (6,8).
        flyVelocity = tmpMovePoint.sub(go.position).nor().scl(targetSpeed);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Motion comes only from flyToMovePoint setting linear velocity, so jumping and gravity
        // are switched off.
        movingJumping.setActive(false);
        bodyBehavior.body.setGravityScale(0);

        // The head bone is where shoot spawns fireballs.
        shootAnchorBone = ragdoll.getSkeleton().findBone(SHOOT_ANCHOR_NAME);

        setUpMix();

        setFlyState(NORMAL_SPEED);

        // The wings sound loops until onMonsterDie stops it.
        SoundManager.ins().playSound(AssetPath.WINGS, true);

        // Weapon hitbox checked during the dive and the retreat.
        weaponPart = new AttackPart(ragdoll, "aPart1", false);
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        /*Если никто не умер*/
        if (!heroBehavior.isDie() && !isDie()) {
            checkCommonAttack(delta);
        }

        // Only fly state advances the super attack timer, so the countdown pauses in every other
        // state.
        if (state == FLY_STATE && !isDie()) {
            onFLyState();
            superAttackTimer.update(delta);
        }

        // While retreating after a dive, the weapon can still throw the hero.
        if (state == POST_ATTACK_STATE && !isDie()) {
            /*Проверка коллизи ОРУЖИЯ*/
            checkWeaponCollision();
            onFLyState();
        }

        if (state == ATTACK_STATE && !isDie()) {
            onAttackState();
        }

        // Shooting runs from animation callbacks: SHOOT_EVENT spawns the fireball, and the
        // animation end picks the next state.
        if (state == SHOOT_STATE && !isDie()) {
            onShootState();
        }

        /*После смерти героя летаем.*/
        if (state != FLY_STATE && heroBehavior.isDie()) {
            // Once the hero is dead, any non-fly state falls back to roaming at normal speed.
            setFlyState(NORMAL_SPEED);
        }

        updateStates(delta);
    }

    /**
     * Действия босса пока он летает.
     */
    private void onFLyState() {
        /*Доьбрался до точки.*/
        if (isClose()) {
            // Reaching the target within MIN_CLOSE_DST drops a dive or retreat speed back to
            // normal before the next point is picked.
            speed = NORMAL_SPEED;
            setRandomMovePoint(false);
        } else {
            flyToMovePoint();
        }
    }

    /**
     * Re-applies the velocity fixed in setAttackState. The dive ends only on ground contact or the
     * hero's death, because completing MELEE_ANIMATION_START is not handled.
     */
    private void onAttackState() {
        /*Влетаем в героя*/
        flyToMovePoint();
        /*Проверка коллизи ОРУЖИЯ*/
        checkWeaponCollision();
    }

    private void onShootState() {

    }

    @Override
    protected void checkCommonAttack(float delta) {
        // The first body overlap while canAttack is set finishes the hero position timer, deals
        // damage and blocks further contact hits. While canAttack is false, canAttackTimer is
        // advanced.
        if (overlapsHero() && canAttack) {
            updateHeroPositionTimer.finish();
            startAttack();
            canAttack = false;
        }

        if (!canAttack) {
            canAttackTimer.update(delta);
        }
    }

    private void checkWeaponCollision() {
        // The hit flag allows one weapon hit per dive; setAttackState clears it.
        if (!weaponPart.isHit()) {
            weaponPart.update();
            /*Попали*/
            if (weaponPart.getBounds().contains(hero.getRectangle())) {
                // Hits only when the weapon bounds fully contain the hero rectangle. The hero is
                // thrown toward +1 when the boss is flipped and toward -1 otherwise, with force
                // 500 and the model damage scaled by 2.
                hero.addBehavior(new RevaginaDemonThrow(ragdoll.getFlipX() ? 1 : -1, BOSS_THROW_FORCE, monsterModel.calcDamage().scale(THROW_WALL_DAMAGE_SCALE).getValue()));
                weaponPart.setHit(true);
            }
        }
    }

    @Override
    protected void startAttack() {
        Damage damage = monsterModel.calcDamage();

        // Contact during a dive or its retreat deals damage scaled by THROW_WALL_DAMAGE_SCALE.
        if (state == ATTACK_STATE || state == POST_ATTACK_STATE) {
            damage.scale(THROW_WALL_DAMAGE_SCALE);
        }

        heroBehavior.damage(damage);
    }



    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry event) {
        // contains matches on a substring. Finishing the retreat animation resumes flying at dive
        // speed until the next point is reached.
        if (event.getAnimation().getName().contains(MELEE_ANIMATION_END)) {
            setFlyState(ATTACK_SPEED);
        }

        // After a shot, a nearby hero is dived on at once; otherwise the boss flies off at dive
        // speed.
        if (event.getAnimation().getName().contains(SHOOT_ANIMATION)) {
            if (isHeroNear()) {
                setAttackState();
            } else {
                setFlyState(ATTACK_SPEED);
            }
        }

    }

    /**
     * Sets 0.2-second crossfades from walk into each attack and back, including between the melee
     * start and end.
     */
    private void setUpMix() {
        AnimationStateData animationStateData = ragdoll.getActor().getAnimationState().getData();
        animationStateData.setMix("walk", MELEE_ANIMATION_START, MIX_TIME);
        animationStateData.setMix(MELEE_ANIMATION_START, MELEE_ANIMATION_END, MIX_TIME);
        animationStateData.setMix(MELEE_ANIMATION_END, "walk", MIX_TIME);


        /*Shoot animation mix*/
        animationStateData.setMix("walk", SHOOT_ANIMATION, MIX_TIME);
        animationStateData.setMix(SHOOT_ANIMATION, "walk", MIX_TIME);

    }

    @Override
    protected void onAnimationEvent(Event event) {
        if (event.getData().getName().contains(SHOOT_EVENT)) {
            shoot();
        }
    }

    /*
     * Создаёт огненный шар или берёт его из пула.
     * */
    private GameObject createFireBall(String name) {
        // The pool key joins TAG with the asset path, so each fireball asset gets its own key.
        String fireBallID = TAG + name;
        GameObject gameObject = GameObject.create(fireBallID, true);
        // Pooled objects already carry both behaviors from their first creation; new ones get a
        // skeleton for the asset and a HellDemonFireBall.
        if (gameObject.fromPool) {
            SkeletonBehavior skeletonBehavior = gameObject.getBehavior(SkeletonBehavior.class);
            HellDemonFireBall fireBall = gameObject.getBehavior(HellDemonFireBall.class);

        } else {
            SkeletonBehavior skeletonBehavior = gameObject.addBehavior(new SkeletonBehavior(name));
            HellDemonFireBall fireBall = gameObject.addBehavior(new HellDemonFireBall());
        }

        return gameObject;
    }

    private void shoot() {
        // The direction from the head bone's world position to the hero is normalized, so
        // BULLET_SPEED alone sets how fast the fireball moves.
        shootPos.set(shootAnchorBone.getWorldX(), shootAnchorBone.getWorldY());
        Vector2 moveVector = tmp.set(hero.position).sub(shootPos).nor();

        HellDemonFireBall bullet = createFireBall(getFireBallPath()).getBehavior(HellDemonFireBall.class);
        // The fireball reads its hit damage from this model, so the model is set before each
        // launch.
        bullet.setMonsterModel(monsterModel);
        bullet.launch(moveVector, shootPos, BULLET_SPEED);
        SoundManager.ins().playSound(AssetPath.FIRE_BALL);
    }

    @Override
    public void onContactBegin(GameObject another, Object impulse) {
        // Contact with a ground object starts the retreat, whatever the current state.
        if (another.name.contains(GONames.GROUND)) {
            setPostAttackState();
        }
    }



    @Override
    protected void onMonsterDie(boolean byHero) {
        super.onMonsterDie(byHero);
        SoundManager.ins().stopLoopSound(AssetPath.WINGS);
    }

    /**
     * @return true если герой ближе NEAR_DISTANCE по горизонтали.
     */
    private boolean isHeroNear() {
        // Only horizontal distance counts; height is ignored.
        return Math.abs(hero.position.x - go.position.x) < (NEAR_DISTANCE);
    }

    private boolean isClose() {
        return distanceTo(movePoint.x, movePoint.y) < MIN_CLOSE_DST;
    }

    /**
     * Задать состояние смещение на героя.
     */
    private void setAttackState() {
        // The dive aims at the hero's position at this moment, and the velocity is not re-aimed
        // later.
        state = ATTACK_STATE;
        speed = ATTACK_SPEED;

        ragdoll.playAnimation(MELEE_ANIMATION_START, false);

        Vector2 heroPos = hero.position;
        calcFlyVelocityToPoint(heroPos.x, heroPos.y, speed);
        flyToMovePoint();
        weaponPart.setHit(false);
    }



    private void setFlyState(int speed) {
        state = FLY_STATE;
        // Restores the flipping that setPostAttackState turned off.
        canFlip = true;
        this.speed = speed;

        ragdoll.playAnimation("walk", true);
        setRandomMovePoint(false);
    }

    void setShootState() {
        // Keeps a repeated call from restarting the shoot animation.
        if(state==SHOOT_STATE){
            return;
        }
        state = SHOOT_STATE;
        ragdoll.playAnimation(SHOOT_ANIMATION, false);
    }

    private void setPostAttackState() {
        state = POST_ATTACK_STATE;
        // Facing is frozen during the retreat, and setRandomMovePoint reads it to choose a side.
        canFlip = false;

        ragdoll.playAnimation(MELEE_ANIMATION_END, false);
        speed = POST_ATTACK;
        setRandomMovePoint(true);
        flyToMovePoint();
    }

    /**
     * Задает новую точку.
     *
     * @param overrideFlip Изменять сторону ии или нет.
     */
    private void setRandomMovePoint(boolean overrideFlip) {
        // Starting at the current position makes the distance 0, so the loop always runs at least
        // once. It keeps drawing until a candidate lies at least MAX_DST_TO_RANDOM_MOVE_POINT
        // away.
        movePoint.set(go.position.x, go.position.y);
        float pointX = movePoint.x;
        float pointY = movePoint.y;

        while (distanceTo(pointX, pointY) < MAX_DST_TO_RANDOM_MOVE_POINT) {
            float low, high;
            // With overrideFlip, unflipped draws x between the left wall and 400 left of pointX,
            // and flipped draws it between 400 right of pointX and the right wall. On the first
            // pass pointX is the current x: at 1200 with width 200, unflipped gives leftX+100 to
            // 800.
            if (overrideFlip) {
                if (!ragdoll.getFlipX()) {
                    low = DungeonBuilder.getLeftX()+ragdoll.getActor().getWidth()/2;
                    high = pointX - 400f;
                } else {
                    low = pointX + 400f;
                    high = DungeonBuilder.getRightX() - ragdoll.getActor().getWidth()/2;
                }
            } else {
                // Otherwise x spans the arena, staying half the body width inside each wall.
                low = DungeonBuilder.getLeftX()+ragdoll.getActor().getWidth()/2;
                high = DungeonBuilder.getRightX() - ragdoll.getActor().getWidth()/2;
            }
            pointX = MathUtils.random(low, high);
            pointY = MathUtils.random(RANDOM_HEIGHT_LIMITS.min, RANDOM_HEIGHT_LIMITS.max);
        }

        // Uses the speed current at call time, so callers set speed first.
        calcFlyVelocityToPoint(pointX, pointY, speed);
    }

    private void flyToMovePoint() {
        bodyBehavior.setLinearVelocity(flyVelocity);
    }



}
