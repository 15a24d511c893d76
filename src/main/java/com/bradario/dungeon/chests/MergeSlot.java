/*
 * Pairs a chosen weapon with its slot view; the constructor calls reset, so a new slot starts
 * empty with its badge showing.
 */
package com.bradario.dungeon.chests;

import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.inventory.ItemSlot;

public class MergeSlot {
    public WeaponModel item;
    public ItemSlot view;

    public MergeSlot() {
        view = new ItemSlot("");
        reset();
    }

    public void reset() {
        item = null;
        view.reset();
        view.badge.setVisible(true);
    }
}
