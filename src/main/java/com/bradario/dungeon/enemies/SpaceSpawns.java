/*
 * Fills in stat blocks for the space monster set: three interchangeable space bosses, five
 * ordinary space enemies, and a boss-grade variant of each of those five. Each entry is obtained
 * from the inherited createMonster under its string id and then configured in place through setter
 * calls. Nothing is returned, so the id string is the only handle other code has on an entry. The
 * dish, geek and glassbrain bosses keep the ammo, size and fire-rate values of their ordinary
 * forms while raising HP to 3000, damage to 15 and XP to 15.
 */
package com.bradario.dungeon.enemies;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ai.enemy.UberMonsterAI;
import com.bradario.dungeon.boss.behaviors.UberBossBehavior;
import com.bradario.dungeon.boss.spaceboss.SpaceBoss;
import com.bradario.dungeon.data.defs.WeaponDefinition;
import com.bradario.dungeon.hero.StatNames;

/**
 * Создаёт экземпляры монстров
 */

public class SpaceSpawns extends MonsterConfigBase{

    @Override
    public void setMonsterMap(ObjectMap<String, Object> map) {
        // The inherited setMonsterMap runs first, so whatever the base class takes from the map is
        // in place before the first createMonster call below.
        super.setMonsterMap(map);

        //boss
        WeaponDefinition space_boss_1 = createMonster("space_boss_1");
        // The three space_boss entries carry identical stats and settings: 6000 HP, 30 damage and
        // 30 XP. Any balance change has to be repeated in all three blocks to keep them alike.
        space_boss_1.addStat(StatNames.HP, 6000f);
        space_boss_1.addStat(StatNames.MOVE_SPEED, 6f);
        space_boss_1.addStat(StatNames.GOLD, 10f);
        space_boss_1.addStat(StatNames.DAMAGE, 30f);
        space_boss_1.addStat(StatNames.XP, 30f);
        // These three are the only entries here that take the SpaceBoss prefix as their type and
        // call setReloads(true).
        space_boss_1.setType(SpaceBoss.behaviorPrefix);
        space_boss_1.setReloads(true);

        //boss
        WeaponDefinition space_boss_2 = createMonster("space_boss_2");
        space_boss_2.addStat(StatNames.HP, 6000f);
        space_boss_2.addStat(StatNames.MOVE_SPEED, 6f);
        space_boss_2.addStat(StatNames.GOLD, 10f);
        space_boss_2.addStat(StatNames.DAMAGE, 30f);
        space_boss_2.addStat(StatNames.XP, 30f);
        space_boss_2.setType(SpaceBoss.behaviorPrefix);
        space_boss_2.setReloads(true);

        //boss
        WeaponDefinition space_boss_3 = createMonster("space_boss_3");
        space_boss_3.addStat(StatNames.HP, 6000f);
        space_boss_3.addStat(StatNames.MOVE_SPEED, 6f);
        space_boss_3.addStat(StatNames.GOLD, 10f);
        space_boss_3.addStat(StatNames.DAMAGE, 30f);
        space_boss_3.addStat(StatNames.XP, 30f);
        space_boss_3.setType(SpaceBoss.behaviorPrefix);
        space_boss_3.setReloads(true);

        //space
        WeaponDefinition alien = createMonster("alien");
        // Ordinary enemies sit at 160 to 200 HP with 1 XP and 7 gold, so a 3000 HP boss variant
        // has 15 times the alien's 200.
        alien.addStat(StatNames.HP, 200f);
        alien.addStat(StatNames.MOVE_SPEED, 8f);
        alien.addStat(StatNames.GOLD, 7f);
        alien.addStat(StatNames.DAMAGE,5f);
        alien.addStat(StatNames.XP, 1f);
        alien.setType(UberMonsterAI.LOGIC_NAME2);
        alien.setAutomatic(true);
        alien.setAmmoTypes("aPart", "head");
        // alien is the only entry whose first size argument is nonzero; every other entry passes
        // 0.
        alien.setSize(10, 150);

        //space
        WeaponDefinition bubbleal = createMonster("bubbleal");
        bubbleal.addStat(StatNames.HP, 160f);
        bubbleal.addStat(StatNames.MOVE_SPEED, 5f);
        bubbleal.addStat(StatNames.GOLD, 7f);
        bubbleal.addStat(StatNames.DAMAGE,6f);
        bubbleal.addStat(StatNames.XP, 1f);
        // The type is a literal string rather than a constant, so the compiler does not tie it to
        // any behavior name and a typo here is not caught at build time.
        bubbleal.setType("RangeMonsterBehavior");
        bubbleal.setAutomatic(true);
        bubbleal.setAmmoTypes("aPart1");
        bubbleal.setSize(0, 500);
        // Gun stats are set only on the two bubble entries, each with its own bullet id and the
        // same 1500 value. The other entries set ammo types instead, and dish and glassbrain also
        // set a fire rate.
        bubbleal.setGunStats("bullet_bubbleal", false, 1500f);

        //space
        WeaponDefinition dish = createMonster("dish");
        dish.addStat(StatNames.HP, 200f);
        dish.addStat(StatNames.MOVE_SPEED, 10f);
        dish.addStat(StatNames.GOLD, 7f);
        dish.addStat(StatNames.DAMAGE,5f);
        dish.addStat(StatNames.XP, 1f);
        dish.setType(UberMonsterAI.LOGIC_NAME2);
        dish.setAutomatic(true);
        dish.setAmmoTypes("aPart");
        dish.setSize(0, 25);
        // Fire rate is set only on dish (4) and glassbrain (2), and both values are copied
        // unchanged to their boss variants.
        dish.setFireRate(4f);

        //space
        WeaponDefinition geek = createMonster("geek");
        geek.addStat(StatNames.HP, 200f);
        geek.addStat(StatNames.MOVE_SPEED, 6f);
        geek.addStat(StatNames.GOLD, 7f);
        geek.addStat(StatNames.DAMAGE,5f);
        geek.addStat(StatNames.XP, 1f);
        geek.setType(UberMonsterAI.LOGIC_NAME2);
        geek.setAutomatic(true);
        geek.setAmmoTypes("aPart");
        geek.setSize(0, 100);

        //space
        WeaponDefinition glassbrain = createMonster("glassbrain");
        glassbrain.addStat(StatNames.HP, 200f);
        glassbrain.addStat(StatNames.MOVE_SPEED, 8f);
        glassbrain.addStat(StatNames.GOLD, 7f);
        glassbrain.addStat(StatNames.DAMAGE,5f);
        glassbrain.addStat(StatNames.XP, 1f);
        glassbrain.setType(UberMonsterAI.LOGIC_NAME2);
        glassbrain.setAutomatic(true);
        glassbrain.setAmmoTypes("aPart", "aPart1");
        glassbrain.setSize(0, 100);
        glassbrain.setFireRate(2f);

        //space
        WeaponDefinition alienBoss = createMonster("alien_boss");
        // The alien, dish, geek and glassbrain bosses use UberBossBehavior and do not call
        // setAutomatic, unlike their ordinary forms.
        alienBoss.addStat(StatNames.HP, 3000f);
        alienBoss.addStat(StatNames.MOVE_SPEED, 10f);
        alienBoss.addStat(StatNames.GOLD, 9f);
        alienBoss.addStat(StatNames.DAMAGE,15f);
        alienBoss.addStat(StatNames.XP, 15f);
        alienBoss.setType(UberBossBehavior.behaviorName);
        alienBoss.setAmmoTypes("aPart", "head");
        alienBoss.setSize(0, 100);

        //space
        WeaponDefinition bubbleaBossl = createMonster("bubblea_bossl");
        // This ranged boss has 2000 HP instead of 3000, and it keeps setAutomatic. It sets no ammo
        // types and uses a size of 800, against bubbleal's 500.
        bubbleaBossl.addStat(StatNames.HP, 2000f);
        bubbleaBossl.addStat(StatNames.MOVE_SPEED, 6f);
        bubbleaBossl.addStat(StatNames.GOLD, 10f);
        bubbleaBossl.addStat(StatNames.DAMAGE,15f);
        bubbleaBossl.addStat(StatNames.XP, 15f);
        bubbleaBossl.setType("RangeBossBehavior");
        bubbleaBossl.setAutomatic(true);
        bubbleaBossl.setSize(0, 800);
        bubbleaBossl.setGunStats("bullet_bubbleal_boss", false, 1500f);

        //space
        WeaponDefinition dishBoss = createMonster("dish_boss");
        dishBoss.addStat(StatNames.HP, 3000f);
        // The dish, geek and glassbrain bosses all move at 15, while alien_boss stays at 10.
        dishBoss.addStat(StatNames.MOVE_SPEED, 15f);
        dishBoss.addStat(StatNames.GOLD, 9f);
        dishBoss.addStat(StatNames.DAMAGE,15f);
        dishBoss.addStat(StatNames.XP, 15f);
        dishBoss.setType(UberBossBehavior.behaviorName);
        dishBoss.setAmmoTypes("aPart");
        dishBoss.setSize(0, 25);
        dishBoss.setFireRate(4f);

        //space
        WeaponDefinition geekBoss = createMonster("geek_boss");
        geekBoss.addStat(StatNames.HP, 3000f);
        geekBoss.addStat(StatNames.MOVE_SPEED, 15f);
        geekBoss.addStat(StatNames.GOLD, 9f);
        geekBoss.addStat(StatNames.DAMAGE,15f);
        geekBoss.addStat(StatNames.XP, 15f);
        geekBoss.setType(UberBossBehavior.behaviorName);
        geekBoss.setAmmoTypes("aPart");
        geekBoss.setSize(0, 100);

        //space
        WeaponDefinition glassbrainBoss = createMonster("glassbrain_boss");
        glassbrainBoss.addStat(StatNames.HP, 3000f);
        glassbrainBoss.addStat(StatNames.MOVE_SPEED, 15f);
        glassbrainBoss.addStat(StatNames.GOLD, 9f);
        glassbrainBoss.addStat(StatNames.DAMAGE,15f);
        glassbrainBoss.addStat(StatNames.XP, 15f);
        glassbrainBoss.setType(UberBossBehavior.behaviorName);
        glassbrainBoss.setAmmoTypes("aPart", "aPart1");
        glassbrainBoss.setSize(0, 100);
        glassbrainBoss.setFireRate(2f);
    }
}
