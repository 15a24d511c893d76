/*
 * Registers the ocean-area enemies into the shared map in the same way as the hell config. The
 * base setter stores the map, createMonster puts each new WeaponDefinition under its id, and the
 * calls after it configure that object in place. The set holds three ocean bosses, five regular
 * monsters and boss versions of those five. No entry here calls setAutomatic.
 */
package com.bradario.dungeon.enemies;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ai.enemy.UberMonsterAI;
import com.bradario.dungeon.boss.behaviors.BossRangeFlyBehavior;
import com.bradario.dungeon.boss.behaviors.UberBossBehavior;
import com.bradario.dungeon.boss.ocean.OceanBossBehavior;
import com.bradario.dungeon.data.defs.WeaponDefinition;
import com.bradario.dungeon.hero.StatNames;

public class OceanMonsterConfig extends MonsterConfigBase {

    /**
     * Entries are created as a side effect of setting the map. A second call replaces every entry
     * with a fresh object under the same id.
     */
    @Override
    public void setMonsterMap(ObjectMap<String, Object> monsterMap) {
        // Has to come before createMonster, which puts into the map stored by this call.
        super.setMonsterMap(monsterMap);

        WeaponDefinition param;
        //ocean
        param = createMonster("ocean_boss_1");
        param.addStat(StatNames.HP, 6000);
        param.addStat(StatNames.MOVE_SPEED, 6);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 30);
        param.addStat(StatNames.XP, 30);
        param.setType(OceanBossBehavior.behaviorName);
        // Ocean bosses turn reloads on without setAutomatic, whereas the hell bosses set both.
        param.setReloads(true);
        param = createMonster("ocean_boss_2");
        param.addStat(StatNames.HP, 6000);
        param.addStat(StatNames.MOVE_SPEED, 6);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 30);
        param.addStat(StatNames.XP, 30);
        param.setType(OceanBossBehavior.behaviorName);
        param.setReloads(true);
        param = createMonster("ocean_boss_3");
        param.addStat(StatNames.HP, 6000);
        param.addStat(StatNames.MOVE_SPEED, 6);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 30);
        param.addStat(StatNames.XP, 30);
        param.setType(OceanBossBehavior.behaviorName);
        param.setReloads(true);
        //ocean
        param = createMonster("horse");
        param.addStat(StatNames.HP, 160);
        param.addStat(StatNames.MOVE_SPEED, 5);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 6);
        param.addStat(StatNames.XP, 1);
        // This is a plain string type, not a constant, so a renamed behavior is not checked by the
        // compiler.
        param.setType("RangeMonsterBehavior");
        param.setSize(0, 500);
        // horse and horse_boss share the "bullet_horse" projectile and the value 1000.
        param.setGunStats("bullet_horse", false, 1000);
        param.setFireRate(0.5f);
        // The four melee regulars all have 200 HP, damage 5, gold 7 and XP 1. They differ in speed
        // (mermaid 6, sharky 10, shell 5, sponge 7), ammo types and size (sharky 170, the rest
        // 150).
        param = createMonster("mermaid");
        param.addStat(StatNames.HP, 200);
        param.addStat(StatNames.MOVE_SPEED, 6);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 5);
        param.addStat(StatNames.XP, 1);
        param.setType(UberMonsterAI.LOGIC_NAME2);
        // The unnumbered "aPart" is used by mermaid, shell and sponge; the hell config uses only
        // numbered or "head" names.
        param.setAmmoTypes("aPart");
        param.setSize(10, 150);
        param = createMonster("sharky");
        param.addStat(StatNames.HP, 200);
        param.addStat(StatNames.MOVE_SPEED, 10);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 5);
        param.addStat(StatNames.XP, 1);
        param.setType(UberMonsterAI.LOGIC_NAME2);
        param.setAmmoTypes("aPart1", "aPart2");
        param.setSize(10, 170);
        param = createMonster("shell");
        param.addStat(StatNames.HP, 200);
        param.addStat(StatNames.MOVE_SPEED, 5);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 5);
        param.addStat(StatNames.XP, 1);
        param.setType(UberMonsterAI.LOGIC_NAME2);
        param.setAmmoTypes("aPart", "aPart1");
        param.setSize(10, 150);
        param = createMonster("sponge");
        param.addStat(StatNames.HP, 200);
        param.addStat(StatNames.MOVE_SPEED, 7);
        param.addStat(StatNames.GOLD, 7);
        param.addStat(StatNames.DAMAGE, 5);
        param.addStat(StatNames.XP, 1);
        param.setType(UberMonsterAI.LOGIC_NAME2);
        param.setAmmoTypes("aPart");
        param.setSize(10, 150);
        // The boss versions share 3000 HP, gold 10 and damage 15, with speed from 9 (horse_boss,
        // mermaid_boss) to 11 (sharky_boss).
        param = createMonster("horse_boss");
        param.addStat(StatNames.HP, 3000);
        param.addStat(StatNames.MOVE_SPEED, 9);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 15);
        param.addStat(StatNames.XP, 15);
        // Like hell's fire_boss, horse_boss uses BossRangeFlyBehavior with a gun and no ammo types
        // or size.
        param.setType(BossRangeFlyBehavior.behaviorName);
        param.setGunStats("bullet_horse", false, 1000);
        param = createMonster("mermaid_boss");
        param.addStat(StatNames.HP, 3000);
        param.addStat(StatNames.MOVE_SPEED, 9);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 15);
        param.addStat(StatNames.XP, 1);
        // Each melee boss reuses the ammo types of its regular monster, so the two lists must be
        // changed together.
        param.setType(UberBossBehavior.behaviorName);
        param.setAmmoTypes("aPart");
        param.setSize(10, 150);
        param = createMonster("sharky_boss");
        param.addStat(StatNames.HP, 3000);
        param.addStat(StatNames.MOVE_SPEED, 11);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 15);
        param.addStat(StatNames.XP, 1);
        param.setType(UberBossBehavior.behaviorName);
        param.setAmmoTypes("aPart1", "aPart2");
        // sharky_boss is sized 180, one step above sharky's 170. The other melee bosses keep the
        // 150 of their regular versions.
        param.setSize(10, 180);
        param = createMonster("sponge_boss");
        param.addStat(StatNames.HP, 3000);
        param.addStat(StatNames.MOVE_SPEED, 10);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 15);
        param.addStat(StatNames.XP, 1);
        param.setType(UberBossBehavior.behaviorName);
        param.setAmmoTypes("aPart");
        param.setSize(10, 150);
        param = createMonster("shell_boss");
        param.addStat(StatNames.HP, 3000);
        param.addStat(StatNames.MOVE_SPEED, 10);
        param.addStat(StatNames.GOLD, 10);
        param.addStat(StatNames.DAMAGE, 15);
        param.addStat(StatNames.XP, 1);
        param.setType(UberBossBehavior.behaviorName);
        param.setAmmoTypes("aPart", "aPart1");
        param.setSize(10, 150);
    }
}
