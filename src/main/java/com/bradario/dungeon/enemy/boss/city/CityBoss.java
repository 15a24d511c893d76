/*
 * Drives a city boss that alternates two timed attacks with thrown projectiles. While both sides
 * are alive, each update ticks two five-second countdowns: one picks attack1 or attack2, and the
 * other throws a cigarette monster at a random arena X. The chosen animation then emits SHOOT
 * events, which fire bullets from the main anchor bone, and ROCKET_LAUNCHER events, which spawn a
 * homing CityBossBomb from the alternate anchor. When either attack animation ends, the boss is
 * disabled and returns to idle. init must run before any event fires, since both firing methods
 * read the anchor bones it looks up.
 */
package com.bradario.dungeon.enemy.boss.city;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.DungeonBuilder;
import com.bradario.dungeon.game.Tags;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.game.enemy.ImageComponent;
import com.bradario.dungeon.game.enemy.MonsterSkeleton;
import com.bradario.dungeon.game.enemy.behaviors.LifetimeBehavior;
import com.bradario.dungeon.game.enemy.behaviors.ThrowBehavior;
import com.bradario.dungeon.ai.chase.WeaponShotBehavior;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.battle.wave.DungeonData;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.monsters.MonsterData;
import com.bradario.dungeon.ui.Countdown;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

/**
 * Highly customized city boss
 * <p>
 * State transitions:
 * * IDLE -> AI timer triggers an attack
 * * ATTACK - > animation ends -> IDLE
 *
 */
public class CityBoss extends BossBehavior {
    public static String NAME = "CityBossBehavior";

    /**
     * Maps each boss id to the rocket monster that fireRocket spawns; an unlisted id makes get
     * return null, and that null is passed on as the rocket name.
     */
    private static ObjectMap<String, String> rocketByBoss = new ObjectMap<>();

    private static String shootAnchor,
            shootAnchorAlt,
            attack1Anim,
            attack2Anim,
            shootEvent,
            rocketLauncherEvent,
            bulletName;
    /**
     * Horizontal distance under which attack2 is forced, compared in isPlayerInRange.
     */
    private static float playerRange;

    static {
        rocketByBoss.put("city_boss_1", "homing_rocket_1");
        rocketByBoss.put("city_boss_2", "homing_rocket_2");
        rocketByBoss.put("city_boss_3", "homing_rocket_3");

        shootAnchor = "shoot_anchor";
        shootAnchorAlt = "shoot_anchor1";

        attack1Anim = "attack1";
        attack2Anim = "attack2";
        shootEvent = "SHOOT";
        rocketLauncherEvent = "ROCKET_LAUNCHER";

        bulletName = "boss_bullet";

        playerRange = 200;
    }

    private Bone shootAnchorBone;
    private Bone shootAnchorAltBone;
    private boolean facingLeft = false;


    //attack logic
    private Vector2 aimVector = new Vector2();
    /**
     * Each completion picks an attack: a random facingLeft of true, or the player within
     * playerRange, selects attack2; otherwise attack1 runs. For example, facingLeft false with the
     * player 300 units away gives attack1, while 150 units away gives attack2.
     */
    private Countdown attackTimer = new Countdown(5, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            facingLeft = MathUtils.randomBoolean();
            if (facingLeft || isPlayerInRange()) {
                startAttack2();
            } else {
                startAttack1();
            }
        }
    });
    private Countdown rocketTimer = new Countdown(5, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            throwCigarette();
        }
    });


    //bullet direction
    private Vector2 tmpVector = new Vector2();

    public CityBoss(MonsterData data) {
        super(data);
    }

    /**
     * Loads an ammo entity by tag prefix plus name. A newly made one receives an ImageComponent
     * and a WeaponShotBehavior; an existing one is returned with the components it already has.
     */
    private Entity createBulletEntity(String bulletName) {
        Entity ammoEntity = Entity.load(Tags.AMMO_PREFIX + bulletName, true);
        if (ammoEntity.exists) {
            ImageComponent data = ammoEntity.getComponent(ImageComponent.class);
            WeaponShotBehavior shotBehavior = ammoEntity.getComponent(WeaponShotBehavior.class);
        } else {
            ammoEntity.addComponent(new ImageComponent(bulletName));
            ammoEntity.addComponent(new WeaponShotBehavior());
        }

        return ammoEntity;
    }

    /**
     * Builds a fresh enemy entity for a rocket: MonsterData at the given level, a skeleton from
     * the monsters directory named by its description, an AnimationComponent and the CityBossBomb
     * behavior that flies it.
     */
    private Entity createRocketEntity(String rocketName, int level) {
        MonsterData rocketData = MonsterData.create(rocketName, level);
        Entity entity = Entity.create(Tags.ENEMY);
        entity.addComponent(MonsterSkeleton.create(AssetPaths.monstersDir + rocketData.getDescription(), (short) 2048,
                (short) 194, rocketData.isElite()));
        entity.addComponent(new AnimationComponent());
        entity.addComponent(new CityBossBomb(rocketData));
        return entity;
    }

    private boolean isPlayerInRange() {
        // Only the x axis counts; vertical separation is ignored.
        return Math.abs(target.transform.x - owner.transform.x) < playerRange;
    }

    private void startAttack1() {
        // State 10 marks attack1 for the base updateState; attack2 uses 11.
        state = 10;
        setDisabled(false);
        // A horizontal unit vector opposite to direction, stored now because fireBullet reads it
        // when the SHOOT event arrives later in the animation.
        tmpVector.set(-direction, 0);
        skeleton.playAnim(attack1Anim, false);
    }

    private void startAttack2() {
        state = 11;
        setDisabled(false);
        skeleton.playAnim(attack2Anim, false);
    }

    @Override
    protected void onAnimEnd(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
        String animName = event.a().d();
        // Only the two attack animations end an attack; other animations ending leave the state
        // alone.
        if (animName.equals(attack1Anim) || animName.equals(attack2Anim)) {
            setDisabled(true);
            idle();
        }
    }

    @Override
    protected void onAnimEvent(Event event) {
        String eventName = event.a().c();
        // Matched with contains, so any event name that includes SHOOT or ROCKET_LAUNCHER triggers
        // a shot; SHOOT is checked first.
        if (eventName.contains(shootEvent)) {
            fireBullet();
        } else if (eventName.contains(rocketLauncherEvent)) {
            fireRocket();
        }
    }

    @Override
    protected void onSetActive(boolean active) {
        super.onSetActive(active);
        SoundManager.getInstance().stop(AssetPaths.wingsSound);
    }

    public void fireRocket() {

        // The launch point is the alternate anchor bone's m and n values, written into the shared
        // tmpPos.
        Vector2 shootPos = tmpPos.set(shootAnchorAltBone.m(),
                shootAnchorAltBone.n());

        // Unit vector from the launch point toward the target; its angle in degrees becomes the
        // rocket's starting rotation.
        Vector2 rocketV = aimVector.set(target.transform).sub(shootPos).nor();

        String rocketName = rocketByBoss.get(data.getId());
        // Rockets are always created at level 100, whatever the boss's own data says.
        Entity rocketBomb = createRocketEntity(rocketName, 100);
        CityBossBomb bombBehavior = rocketBomb.getComponent(CityBossBomb.class);

        boolean flipX = direction > 0;
        // init puts the bomb into its launch state with gravity off; the flip and placement are
        // applied after it.
        bombBehavior.init();
        bombBehavior.skeleton.setFlipX(flipX);
        bombBehavior.transform.setTransform(shootPos.x, shootPos.y, rocketV.angle());

        SoundManager.getInstance().play(AssetPaths.rocketShootSound);
    }

    public void fireBullet() {
        Vector2 shootPos = tmpPos.set(shootAnchorBone.m(),
                shootAnchorBone.n());

        Entity ammo = createBulletEntity(bulletName);
        WeaponShotBehavior shotBehavior = ammo.getComponent(WeaponShotBehavior.class);
        shotBehavior.setAmmoType(data);
        shotBehavior.setAmmoScale(0.25f);
        // The start call takes the stored direction, the anchor position and 1500.
        shotBehavior.start(tmpVector, shootPos, 1500);
        // A reused ammo entity may already carry a LifetimeBehavior, so one with lifetime 10 is
        // added only when it is absent.
        if (ammo.getComponent(LifetimeBehavior.class) == null) {
            ammo.addComponent(new LifetimeBehavior(10));
        }
        SoundManager.getInstance().play(AssetPaths.minigunCutSound);

    }

    protected void throwCigarette() {
        String bulletName = "cigarette";
        // Spawned as a monster at the current wave number; its ThrowBehavior then sends it to a
        // random x inside the arena.
        Entity bullet = DungeonBuilder.spawnMonster(bulletName, DungeonData.INS.waveNumber).owner;
        ThrowBehavior throwBehavior = bullet.getComponent(ThrowBehavior.class);
        throwBehavior.throwAt(ArenaBounds.randomX(), 1500);
    }

    @Override
    public void init() {
        super.init();
        // Bones are resolved once by name, after the base init.
        shootAnchorBone = skeleton.getSkeleton().a(shootAnchor);
        shootAnchorAltBone = skeleton.getSkeleton().a(shootAnchorAlt);
    }

    @Override
    public void update(float delta) {
        updateHealthBarPos();
        updateTarget(delta);

        // The timers pause while the player is dying or the boss is dead, but target tracking and
        // updateState still run every frame.
        if (!player.isDying() && !isDead()) {
            attackTimer.tick(delta);
            rocketTimer.tick(delta);
        }
        updateState(delta);
    }
}
