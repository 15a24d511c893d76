/*
 * Maps a data model to a concrete behavior object by scanning the model's sprite name or sprite
 * path for marker substrings. Each of the four static methods tests its markers in a fixed order
 * with String.contains. It returns a new instance built from the same model for the first match,
 * and falls back to the base type when nothing matches. Because matching is by substring and the
 * first hit wins, the order of the checks decides the result whenever a name holds more than one
 * marker. No state is kept between calls, and each call allocates a fresh object.
 */
package com.bradario.dungeon.behavior.factory;

import com.bradario.dungeon.ai.behavior.AttackBehavior;
import com.bradario.dungeon.ai.behavior.BasicEnemy;
import com.bradario.dungeon.ai.behavior.BossAttackBehavior;
import com.bradario.dungeon.ai.behavior.ContactEnemy;
import com.bradario.dungeon.ai.behavior.HybridBehavior;
import com.bradario.dungeon.ai.behavior.LookEnemy;
import com.bradario.dungeon.ai.behavior.ShooterEnemy;
import com.bradario.dungeon.ai.behavior.TargetSeekBehavior;
import com.bradario.dungeon.ai.bow.BowShooter;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.enemy.SimpleMonsterAi;
import com.bradario.dungeon.ai.enemy.UberMonsterAI;
import com.bradario.dungeon.ai.fire.FireballShooter;
import com.bradario.dungeon.ai.monster.RangeMonsterBehavior;
import com.bradario.dungeon.ai.shoot.BulletShooter;
import com.bradario.dungeon.boss.behaviors.BossRangeFlyBehavior;
import com.bradario.dungeon.boss.behaviors.RangeBossBehavior;
import com.bradario.dungeon.boss.behaviors.SimpleFlyBossBehavior;
import com.bradario.dungeon.boss.behaviors.UberBossBehavior;
import com.bradario.dungeon.boss.hell.HellBossBehavior;
import com.bradario.dungeon.boss.ocean.OceanBossBehavior;
import com.bradario.dungeon.boss.spaceboss.SpaceBoss;
import com.bradario.dungeon.enemy.boss.city.CityBoss;
import com.bradario.dungeon.enemy.boss.dungeon.DungeonBoss;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.weapon.behavior.BubpistolBehavior;
import com.bradario.dungeon.weapon.behavior.CannonBehavior;
import com.bradario.dungeon.weapon.behavior.EnemyBase;
import com.bradario.dungeon.weapon.behavior.FlameBehavior;
import com.bradario.dungeon.weapon.behavior.GrenadeLauncherBehavior;
import com.bradario.dungeon.weapon.behavior.HellGloveBehavior;
import com.bradario.dungeon.weapon.behavior.KryogunBehavior;
import com.bradario.dungeon.weapon.behavior.LightGunBehavior;
import com.bradario.dungeon.weapon.behavior.MinigunBehavior;
import com.bradario.dungeon.weapon.behavior.PistolBehavior;
import com.bradario.dungeon.weapon.behavior.PlasmaGunBehavior;
import com.bradario.dungeon.weapon.behavior.RayBehavior;
import com.bradario.dungeon.weapon.behavior.RifleBehavior;
import com.bradario.dungeon.weapon.behavior.RocketLauncherBehavior;
import com.bradario.dungeon.weapon.behavior.ScarBehavior;
import com.bradario.dungeon.weapon.behavior.ShotgunBehavior;
import com.bradario.dungeon.weapon.behavior.SniperBehavior;
import com.bradario.dungeon.weapon.behavior.SwordBehavior;
import com.bradario.dungeon.ai.enemy.weapon.melee.LungeMeleeWeapon;
import com.bradario.dungeon.ai.enemy.weapon.melee.MeleeWeapon;
import com.bradario.dungeon.ai.enemy.weapon.pistol.BubblePistolWeapon;
import com.bradario.dungeon.ai.enemy.weapon.rifle.BurstRifleWeapon;

public class BehaviorFactory {

    /**
     * Picks the boss behavior from the monster's sprite name. Some markers are literal strings and
     * others come from constants on the behavior classes, so changing such a constant changes
     * which sprite names match. A null sprite name makes the first contains call throw
     * NullPointerException, and a name with no marker gets a plain BossBehavior.
     */
    public static BossBehavior createBossBehavior(MonsterModel monsterModel) {
        String spriteName = monsterModel.getSpriteName();
        if (spriteName.contains("RangeBossBehavior"))
            return new RangeBossBehavior(monsterModel);
        if (spriteName.contains(SimpleFlyBossBehavior.behaviorName))
            return new SimpleFlyBossBehavior(monsterModel);
        if (spriteName.contains(BossRangeFlyBehavior.behaviorName))
            return new BossRangeFlyBehavior(monsterModel);
        if (spriteName.contains(UberBossBehavior.behaviorName))
            return new UberBossBehavior(monsterModel);
        if (spriteName.contains(HellBossBehavior.behaviorName))
            return new HellBossBehavior(monsterModel);
        // The dungeon boss is keyed by a literal rather than a class constant, and this check is
        // only reached when none of the earlier markers is inside the name.
        if (spriteName.contains("DungeonBossBehavior"))
            return new DungeonBoss(monsterModel);
        if (spriteName.contains(CityBoss.NAME))
            return new CityBoss(monsterModel);
        if (spriteName.contains(SpaceBoss.behaviorPrefix))
            return new SpaceBoss(monsterModel);
        if (spriteName.contains(OceanBossBehavior.behaviorName))
            return new OceanBossBehavior(monsterModel);
        return new BossBehavior(monsterModel);
    }

    /**
     * Chooses the regular monster AI the same way: the first of three markers found in the sprite
     * name wins, otherwise a plain MonsterAi is returned. A name containing both
     * SimpleMonsterAi.BEHAVIOR_NAME and UberMonsterAI.LOGIC_NAME2 yields SimpleMonsterAi, since
     * that check runs first.
     */
    public static MonsterAi createMonsterBehavior(MonsterModel monsterModel) {
        String spriteName = monsterModel.getSpriteName();
        if (spriteName.contains(SimpleMonsterAi.BEHAVIOR_NAME))
            return new SimpleMonsterAi(monsterModel);
        if (spriteName.contains(UberMonsterAI.LOGIC_NAME2))
            return new UberMonsterAI(monsterModel);
        if (spriteName.contains("RangeMonsterBehavior"))
            return new RangeMonsterBehavior(monsterModel);
        return new MonsterAi(monsterModel);
    }

    /**
     * Builds a pet's behavior from the weapon model's sprite path. Pets share WeaponModel with
     * weapons, and every result is a BasicEnemy or one of its subclasses.
     */
    public static BasicEnemy createPetBehavior(WeaponModel weaponModel) {
        String spritePath = weaponModel.getSpritePath();
        // This check has to stay ahead of the "FlyPetBehavior" test below. "MozgiFlyPetBehavior"
        // contains "FlyPetBehavior", so moving it later would turn these pets into HybridBehavior
        // instead of BossAttackBehavior.
        if (spritePath.contains("MozgiFlyPetBehavior"))
            return new BossAttackBehavior(weaponModel);
        if (spritePath.contains("CollectPet"))
            return new TargetSeekBehavior(weaponModel);
        if (spritePath.contains("AttackPetBeh"))
            return new AttackBehavior(weaponModel);
        if (spritePath.contains("TimePet"))
            return new LookEnemy(weaponModel);
        if (spritePath.contains("FlyPetBehavior"))
            return new HybridBehavior(weaponModel);
        if (spritePath.contains("RangeAttackPet"))
            return new ShooterEnemy(weaponModel);
        if (spritePath.contains("OceanPetBehavior"))
            return new ContactEnemy(weaponModel);
        return new BasicEnemy(weaponModel);
    }

    /**
     * Builds the weapon behavior from the sprite path, and the first match wins. Broad markers
     * come early, so any path containing "Rifle" becomes a RifleBehavior even if it also names
     * another weapon. Each later branch is reached only when no earlier marker is in the path. For
     * example, "MinigunBehavior" near the end returns a BurstRifleWeapon only if
     * MinigunBehavior.NAME did not already match.
     */
    public static EnemyBase createWeaponBehavior(WeaponModel weaponModel) {
        String spritePath = weaponModel.getSpritePath();
        if (spritePath.contains("Rifle"))
            return new RifleBehavior(weaponModel);
        if (spritePath.contains("GrenadeLauncher"))
            return new GrenadeLauncherBehavior(weaponModel);
        if (spritePath.contains("RocketLauncher"))
            return new RocketLauncherBehavior(weaponModel);
        if (spritePath.contains("LightGun"))
            return new LightGunBehavior(weaponModel);
        if (spritePath.contains("Shotgun"))
            return new ShotgunBehavior(weaponModel);
        if (spritePath.contains("Sniper"))
            return new SniperBehavior(weaponModel);
        if (spritePath.contains("Flame"))
            return new FlameBehavior(weaponModel);
        if (spritePath.contains(CannonBehavior.NAME))
            return new CannonBehavior(weaponModel);
        if (spritePath.contains("Kryogun"))
            return new KryogunBehavior(weaponModel);
        if (spritePath.contains("Scar"))
            return new ScarBehavior(weaponModel);
        if (spritePath.contains("PonyGun"))
            return new RayBehavior(weaponModel);
        if (spritePath.contains(PistolBehavior.NAME))
            return new PistolBehavior(weaponModel);
        if (spritePath.contains(SwordBehavior.NAME))
            return new SwordBehavior(weaponModel);
        // Any path containing "Melee" returns here, before the pirate-sword and
        // MELEE_BEHAVIOR_NAME checks are tried, and both this branch and the one below produce a
        // MeleeWeapon.
        if (spritePath.contains("Melee"))
            return new MeleeWeapon(weaponModel);
        if (spritePath.contains("PirateSwordBehavior"))
            return new LungeMeleeWeapon(weaponModel);
        if (spritePath.contains(MeleeWeapon.MELEE_BEHAVIOR_NAME))
            return new MeleeWeapon(weaponModel);
        if (spritePath.contains(MinigunBehavior.NAME))
            return new MinigunBehavior(weaponModel);
        if (spritePath.contains(HellGloveBehavior.NAME))
            return new HellGloveBehavior(weaponModel);
        if (spritePath.contains(PlasmaGunBehavior.TAG))
            return new PlasmaGunBehavior(weaponModel);
        if (spritePath.contains(BubpistolBehavior.NAME))
            return new BubpistolBehavior(weaponModel);
        if (spritePath.contains("MinigunBehavior"))
            return new BurstRifleWeapon(weaponModel);
        if (spritePath.contains("HellGloveBehavior"))
            return new FireballShooter(weaponModel);
        if (spritePath.contains("BoneBowBehavior"))
            return new BowShooter(weaponModel);
        if (spritePath.contains("BlackVectorBehavior"))
            return new BulletShooter(weaponModel);
        if (spritePath.contains("BubpistolBehavior"))
            return new BubblePistolWeapon(weaponModel);
        // No marker matched, so the generic EnemyBase is used.
        return new EnemyBase(weaponModel);
    }

}
