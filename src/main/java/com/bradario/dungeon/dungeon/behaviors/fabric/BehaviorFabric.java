/*
 * Turns the behavior string of a monster or thing model into the matching behavior object for
 * bosses, ordinary monsters, pets and weapons. Each factory reads getBehavior() once and tests it
 * with String.contains against keys in a fixed order. The first key found in the string decides
 * the class, and a string that matches no key falls back to the base behavior of that family.
 * There is no shared state, so the methods are pure static lookups. A null behavior string throws
 * NullPointerException at the first contains call.
 */
package com.bradario.dungeon.dungeon.behaviors.fabric;

import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleFlyMonsterBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.UberMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.bosses.FlyRangeBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.RangeBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.SimpleFlyBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.UberBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.city.CityBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.dungeon.DungeonBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.hell.HellBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.ocean.OceanBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.space.SpaceBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.pet.AttackPetBeh;
import com.bradario.dungeon.dungeon.behaviors.pet.CollectPetBeh;
import com.bradario.dungeon.dungeon.behaviors.pet.FlyPetBehavior;
import com.bradario.dungeon.dungeon.behaviors.pet.MozgiFlyPetBehavior;
import com.bradario.dungeon.dungeon.behaviors.pet.OceanPetBehavior;
import com.bradario.dungeon.dungeon.behaviors.pet.RangeAttackPet;
import com.bradario.dungeon.dungeon.behaviors.pet.SimplePetBehavior;
import com.bradario.dungeon.dungeon.behaviors.pet.TimePetBeh;
import com.bradario.dungeon.dungeon.behaviors.rangemonster.RangeMonsterBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BowBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.FlamethrowerBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.GrenadeLauncherBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.KryogunBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.LaserPistolBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.LightGunBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.PlasmaGunBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.PonyGunBehaviour;
import com.bradario.dungeon.dungeon.behaviors.weapon.RifleBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.RocketLauncherBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.ScarBehaviour;
import com.bradario.dungeon.dungeon.behaviors.weapon.SchoolersRageBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.ShotgunBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.ShurikenBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.SlingshotBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.SniperBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.ViktorBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.city.BlackVectorBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.dungeon.BoneBowBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.hellweapons.HellGloveBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.melee.MeleeWeaponBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.melee.PirateSwordBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.ocean.BubpistolBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.other.MinigunBehavior;
import com.bradario.dungeon.test.model.MonsterModel;
import com.bradario.dungeon.test.model.ThingModel;

public class BehaviorFabric {
    /**
     * Keys are substrings rather than exact names, so a longer behavior string that holds a key
     * still matches it. Some keys are literals and others are TAG constants of the behavior
     * classes.
     */
    public static SimpleBossBehavior newBoss(MonsterModel monster) {
        String s = monster.getBehavior();
        // This branch is tested before every other boss key, so any string holding
        // "RangeBossBehavior" becomes a RangeBossBehavior no matter what else it contains.
        if (s.contains("RangeBossBehavior")) {
            return new RangeBossBehavior(monster);
        } else if (s.contains(SimpleFlyBossBehavior.TAG)) {
            return new SimpleFlyBossBehavior(monster);
        } else if (s.contains(FlyRangeBossBehavior.TAG)) {
            return new FlyRangeBossBehavior(monster);
        } else if (s.contains(UberBossBehavior.TAG)) {
            return new UberBossBehavior(monster);
        } else if (s.contains(HellBossBehavior.TAG)) {
            return new HellBossBehavior(monster);
        } else if (s.contains("DungeonBossBehavior")) {
            return new DungeonBossBehavior(monster);
        } else if (s.contains(CityBossBehavior.TAG)) {
            return new CityBossBehavior(monster);
        } else if (s.contains(SpaceBossBehavior.TAG)) {
            return new SpaceBossBehavior(monster);
        } else if (s.contains(OceanBossBehavior.TAG)) {
            return new OceanBossBehavior(monster);
        }
        // Any boss string that matches none of the keys above gets the plain SimpleBossBehavior,
        // so a new boss type needs its own branch here.
        return new SimpleBossBehavior(monster);
    }

    /**
     * Monster lookup: the flying check runs first, then the uber check, then the range check. A
     * string that passes none of them gets SimpleMonsterLogic.
     */
    public static SimpleMonsterLogic newMonster(MonsterModel monsterModel) {
        String s = monsterModel.getBehavior();
        if (s.contains(SimpleFlyMonsterBehavior.TAG)) {
            return new SimpleFlyMonsterBehavior(monsterModel);
        } else if (s.contains(UberMonsterLogic.TAG)) {
            return new UberMonsterLogic(monsterModel);
        } else if (s.contains("RangeMonsterBehavior")) {
            return new RangeMonsterBehavior(monsterModel);
        }
        return new SimpleMonsterLogic(monsterModel);
    }

    public static SimplePetBehavior newPet(ThingModel tm) {
        String s = tm.getBehavior();
        // "MozgiFlyPetBehavior" contains "FlyPetBehavior", so it has to be tested before the
        // FlyPetBehavior branch. Moving it lower would turn those pets into plain FlyPetBehavior.
        if (s.contains("MozgiFlyPetBehavior")) {
            return new MozgiFlyPetBehavior(tm);
        } else if (s.contains("CollectPet")) {
            return new CollectPetBeh(tm);
        } else if (s.contains("AttackPetBeh")) {
            return new AttackPetBeh(tm);
        } else if (s.contains("TimePet")) {
            return new TimePetBeh(tm);
        } else if (s.contains("FlyPetBehavior")) {
            return new FlyPetBehavior(tm);
        } else if (s.contains("RangeAttackPet")) {
            return new RangeAttackPet(tm);
        } else if (s.contains("OceanPetBehavior")) {
            return new OceanPetBehavior(tm);
        }
        // Pets whose behavior string holds none of the keys get SimplePetBehavior.
        return new SimplePetBehavior(tm);
    }

    /**
     * Weapon keys are tested in order and the first one found wins. For example, a string holding
     * both "Rifle" and "Sniper" returns RifleBehavior, because "Rifle" is checked first.
     */
    public static WeaponBehavior newWeapon(ThingModel tm) {
        String s = tm.getBehavior();
        if (s.contains("Rifle")) {
            return new RifleBehavior(tm);
        } else if (s.contains("GrenadeLauncher")) {
            return new GrenadeLauncherBehavior(tm);
        } else if (s.contains("RocketLauncher")) {
            return new RocketLauncherBehavior(tm);
        } else if (s.contains("LightGun")) {
            return new LightGunBehavior(tm);
        } else if (s.contains("Shotgun")) {
            return new ShotgunBehavior(tm);
        } else if (s.contains("Sniper")) {
            return new SniperBehavior(tm);
        } else if (s.contains("Flame")) {
            return new FlamethrowerBehavior(tm);
        } else if (s.contains(LaserPistolBehavior.TAG)) {
            return new LaserPistolBehavior(tm);
        } else if (s.contains("Kryogun")) {
            return new KryogunBehavior(tm);
        } else if (s.contains("Scar")) {
            return new ScarBehaviour(tm);
        } else if (s.contains("PonyGun")) {
            return new PonyGunBehaviour(tm);
        } else if (s.contains(BowBehavior.TAG)) {
            return new BowBehavior(tm);
        } else if (s.contains(ViktorBehavior.TAG)) {
            return new ViktorBehavior(tm);
        } else if (s.contains("Melee")) {
            return new MeleeWeaponBehavior(tm);
        } else if (s.contains("PirateSwordBehavior")) {
            return new PirateSwordBehavior(tm);
        } else if (s.contains(MeleeWeaponBehavior.TAG)) {
            return new MeleeWeaponBehavior(tm);
        } else if (s.contains(ShurikenBehavior.TAG)) {
            return new ShurikenBehavior(tm);
        } else if (s.contains(SlingshotBehavior.TAG)) {
            return new SlingshotBehavior(tm);
        } else if (s.contains(PlasmaGunBehavior.TAG)) {
            return new PlasmaGunBehavior(tm);
        } else if (s.contains(SchoolersRageBehavior.TAG)) {
            return new SchoolersRageBehavior(tm);
        } else if (s.contains("MinigunBehavior")) {
            return new MinigunBehavior(tm);
        } else if (s.contains("HellGloveBehavior")) {
            return new HellGloveBehavior(tm);
        } else if (s.contains("BoneBowBehavior")) {
            return new BoneBowBehavior(tm);
        } else if (s.contains("BlackVectorBehavior")) {
            return new BlackVectorBehavior(tm);
        } else if (s.contains("BubpistolBehavior")) {
            return new BubpistolBehavior(tm);
        }
        // Weapons that match no key get the base WeaponBehavior.
        return new WeaponBehavior(tm);
    }
}
