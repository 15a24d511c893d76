/*
 * A boss that fights with two ranged attacks on a timer and drops summoned monsters into the
 * level. While both the hero and the boss live, each update advances two 5-second DarkTimers.
 * superAttackTimer chooses a rocket or gun attack, and summonTimer spawns a monster at a random x
 * and height 1500. Each attack sets a state, locks flipping and plays an animation. Its Spine
 * events SHOOT and ROCKET_LAUNCHER fire projectiles from bone positions looked up in onStart. When
 * either attack animation completes, flipping is re-enabled and movement resumes.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.city;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.TrailBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.EnemyBullet;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class CityBossBehavior extends SimpleBossBehavior {
    public static String TAG = "CityBossBehavior";

    private static final int GUN_ATTACK_STATE = 10, ROCKET_ATTACK_STATE = 11;
    // boss id -> homing rocket model id
    private static ObjectMap rockets = new ObjectMap();

    static {
        rockets.put("city_boss_1", "homing_rocket_1");
        rockets.put("city_boss_2", "homing_rocket_2");
        rockets.put("city_boss_3", "homing_rocket_3");
    }

    private static String GUN_BONE_NAME = "shoot_anchor";
    private static String ROCKET_LAUNCHER_BONE_NAME = "shoot_anchor1";
    private static String GUN_ATTACK_KEY = "attack1";
    private static String ROCKET_LAUNCHER_ATTACK_KEY = "attack2";
    private static String GUN_EVENT = "SHOOT";
    private static String ROCKET_LAUNCHER_EVENT = "ROCKET_LAUNCHER";
    private static String DEFAULT_PROJECTILE_TEXTURE = "boss_bullet";

    /**
     * Found in onStart by bone name; shoot and launchRocket spawn projectiles at these bones'
     * world positions.
     */
    private Bone gunBone, rocketLauncherBone;
    /**
     * Scratch vector: launchRocket overwrites it with the normalized launch direction, so it never
     * holds the hero position afterwards.
     */
    private Vector2 heroPosition = new Vector2();

    private boolean isRocket = false;

    private DarkTimer superAttackTimer = new DarkTimer(5, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            isRocket = MathUtils.randomBoolean();
            // A near hero always gets a rocket; the gun fires only when the coin flip fails and
            // the hero is far. For example, a hero 150 away gets a rocket and one 300 away gets a
            // gun half the time.
            if(isRocket || isHeroNear()){
                startRocketAttack();
            } else{
                startGunAttack();
            }
        }
    });

    private DarkTimer summonTimer = new DarkTimer(5, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            summonMonster();
        }
    });


    /**
     * Compared with the absolute x gap only, so a hero 199 units to either side counts as near.
     */
    private static float NEAR_DISTANCE = 200;
    /**
     * Fixed when the gun attack starts and read by every bullet of that animation; flipping is
     * locked meanwhile.
     */
    private Vector2 shootDir = new Vector2();


    public CityBossBehavior(MonsterModel model) {
        super(model);
    }


    //________________SHOT__________________

    private GameObject createBullet(String imgName) {
        GameObject go = GameObject.create(GONames.BULLET + imgName, true);
        ImageBehavior _imgBeh;
        EnemyBullet _bullet;
        // Pooled objects already carry their image and bullet behaviors, so only newly created
        // ones get them added.
        if (!go.fromPool) {
            _imgBeh = go.addBehavior(new ImageBehavior(imgName));
            _bullet = go.addBehavior(new EnemyBullet());
        } else {
            _imgBeh = go.getBehavior(ImageBehavior.class);
            _bullet = go.getBehavior(EnemyBullet.class);
        }
        return go;
    }

    private GameObject createRocket(String rocket, int damage) {
        MonsterModel model = MonsterModel.create(rocket, damage);

        GameObject homingRocketObject = GameObject.create(GONames.MONSTER);

        // The skeleton path and horizontal inversion come from the rocket's own model.
        RagdollBehavior ragdoll = RagdollBehavior.create(AssetPath.MONSTER + model.getSkeleton(),
                (short) 0x0800,
                (short) 0xc2,
                model.isRagdollInversionX());
        homingRocketObject.addBehavior(ragdoll);
        homingRocketObject.addBehavior(new MovingJumping());

        // HomingRocket.onStart disables movingJumping and uses bodyBehavior, so the MovingJumping
        // added above needs to be on the object.
        HomingRocket homingRocket = new HomingRocket(model);
        homingRocketObject.addBehavior(homingRocket);

        return homingRocketObject;
    }

    private boolean isHeroNear(){
        return Math.abs(hero.position.x - go.position.x) < NEAR_DISTANCE;
    }

    private void startGunAttack() {
        state = GUN_ATTACK_STATE;
        setCanFlip(false);
        // Horizontal only: bullets fly level, along the negated dirToHeroX.
        shootDir.set(-dirToHeroX, 0);
        ragdoll.playAnimation(GUN_ATTACK_KEY, false);
    }

    private void startRocketAttack() {
        state = ROCKET_ATTACK_STATE;
        setCanFlip(false);
        ragdoll.playAnimation(ROCKET_LAUNCHER_ATTACK_KEY, false);
    }

    public void launchRocket() {
        // launcherPos aliases the shared tmp vector, so tmp must stay untouched until the
        // transform below is applied.
        Vector2 launcherPos = tmp.set(rocketLauncherBone.getWorldX(), rocketLauncherBone.getWorldY());

        // heroPosition is mutated in place: hero position minus launcher position, normalized. A
        // hero straight above the launcher gives (0, 1) and an angle of 90 degrees.
        Vector2 launchDir = heroPosition.set(hero.position).sub(launcherPos).nor();

        GameObject rocketGO = createRocket((String) rockets.get(monsterModel.getId()), 100);
        HomingRocket rocketBeh = rocketGO.getBehavior(HomingRocket.class);

        boolean isFlip = dirToHeroX > 0;
        // onStart is invoked here before flip and transform are set, because those calls rely on
        // the ragdoll and body it prepares.
        rocketBeh.onStart();
        rocketBeh.ragdoll.setFlipX(isFlip);
        rocketBeh.bodyBehavior.setWorldTransform(launcherPos.x, launcherPos.y, launchDir.angle());
        SoundManager.ins().playSound(AssetPath.ROCKET_SHOOT);
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry trackEntry) {
        String animName = trackEntry.getAnimation().getName();

        // Both attack animations end the same way, giving control back to movement with flipping
        // allowed again.
        if (animName.equals(GUN_ATTACK_KEY) || animName.equals(ROCKET_LAUNCHER_ATTACK_KEY)) {
            setCanFlip(true);
            startMove();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.getData().getName();
        // Substring matching, so event names that contain SHOOT or ROCKET_LAUNCHER also fire.
        if (eventName.contains(GUN_EVENT)) {
            shoot();
        } else if (eventName.contains(ROCKET_LAUNCHER_EVENT)) {
            launchRocket();
        }
    }

    @Override
    protected void onMonsterDie(boolean removeFromGame) {
        super.onMonsterDie(removeFromGame);
        // Wings play as a looping sound that would otherwise keep going after death.
        SoundManager.ins().stopLoopSound(AssetPath.WINGS);
    }

    @Override
    public void onStart() {
        super.onStart();
        gunBone = ragdoll.getSkeleton().findBone(GUN_BONE_NAME);
        rocketLauncherBone = ragdoll.getSkeleton().findBone(ROCKET_LAUNCHER_BONE_NAME);
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        // Both timers pause while either side is dead, so no new attacks or summons start.
        if (!heroBehavior.isDie() && !isDie()) {
            superAttackTimer.update(delta);
            summonTimer.update(delta);
        }

        updateStates(delta);
    }

    public void shoot() {
        Vector2 shootPos = tmp.set(gunBone.getWorldX(), gunBone.getWorldY());

        GameObject bulletGO = createBullet(DEFAULT_PROJECTILE_TEXTURE);
        EnemyBullet bullet = bulletGO.getBehavior(EnemyBullet.class);

        bullet.setMonsterModel(monsterModel);
        // Each bullet carries a quarter of the boss's scaled damage and is launched at speed 1500.
        bullet.setDamageScale(0.25f);
        bullet.launch(shootDir, shootPos, 1500f);

        bulletGO.addBehavior(new TrailBehavior(10));
        SoundManager.ins().playSound(AssetPath.MINIGUN);
    }

    protected void summonMonster(){
        // The summoned monster is built for the current wave number.
        GameObject monster = GOFactory.createMonster("cigarette", DungeonData.INS.waveNumber).go;

        BodyBehavior bb = monster.getBehavior(BodyBehavior.class);
        bb.setWorldPosition(DungeonBuilder.randomX(), 1500);
    }
}
