/*
 * Collects every raised item whose unit type does not match the weapon slot and appends those ids
 * to the dungeon data's extra ids, from which randomPoint later draws. Appending keeps earlier
 * entries until the next reset.
 */
package com.bradario.dungeon.battle.wave;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.DataRegistry;
import com.bradario.dungeon.data.defs.UnitDefinition;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.EquipSlot;

public final class WeaponlessFilter {
    public static void filterWeapons(DungeonData dungeonData) {
        GameData gameData = GameData.getInstance();
        Array<String> curses = new Array<>();
        for (String id : gameData.raisedItems) {
            UnitDefinition definition = DataRegistry.get(UnitDefinition.class, id);
            if (!EquipSlot.WEAPON.matches(definition.unitType)) {
                curses.add(id);
            }
        }
        dungeonData.addExtraIds(curses);
    }
}
