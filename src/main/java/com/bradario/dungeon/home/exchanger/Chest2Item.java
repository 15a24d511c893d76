/*
 * One merge slot: the chosen item together with the slot widget that displays it. An empty slot
 * has a null item and shows its plus icon.
 */
package com.bradario.dungeon.home.exchanger;

import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.test.model.ThingModel;

public class Chest2Item {
    public ThingModel item;
    public EquipSlot equipSlot = new EquipSlot("");

    public Chest2Item() {
        reset();
    }

    /**
     * Clears the item and the slot's display and shows the plus icon again.
     */
    public void reset() {
        item = null;
        equipSlot.reset();
        equipSlot.plus.setVisible(true);
    }
}
