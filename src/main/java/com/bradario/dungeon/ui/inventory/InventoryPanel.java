/*
 * A 600x400 equipment panel with a title and a grid of ItemSlot widgets, one for each equipment
 * key, stored in insertion order by key. The constructor builds the slots first and then places
 * them four per row. Eight slots are created, so the grid has two rows, centred horizontally and
 * hanging from 80 px below the top.
 */
package com.bradario.dungeon.ui.inventory;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class InventoryPanel extends BaseGroup {
    /**
     * Runs after super(600, 400), so the background is created at 600x400.
     */
    public UiImage background = UiFactory.createEquipmentHolder(getWidth(), getHeight());
    public InteractiveLabel title = UiFactory.createLabel(Translator.translate("equip_hero"));
    public Table grid = new Table();
    public OrderedMap<String, ItemSlot> slotsByKey = new OrderedMap<>();

    public InventoryPanel() {
        super(600, 400);

        addItemSlots();

        title.setPosition(getWidth() / 2, getHeight() - 30, Align.center);

        addActor(background);
        addActor(title);

        int k = 0;
        for (ItemSlot window : slotsByKey.values()) {
            // A new table row starts whenever k is a multiple of 4. With the eight slots in order,
            // the first row is helmet, amulet, boots, pet and the second is both rings and both
            // weapons.
            if (k % 4 == 0) {
                grid.row();
            }
            grid.add(window).pad(5);
            k++;
        }
        // pack() sizes the grid to its cells before it is top-anchored at y = 320, which is 80 px
        // below the top.
        grid.pack();
        grid.setPosition(getWidth() / 2, getHeight() - 80, Align.top);
        addActor(grid);
    }

    private void addItemSlots() {
        // The ring and weapon keys each reuse one icon name. Distinct keys keep them as separate
        // slots.
        slotsByKey.put(Equipment.HELMET, new ItemSlot("inv_helmet"));
        slotsByKey.put(Equipment.AMULET, new ItemSlot("inv_amulet"));

        slotsByKey.put(Equipment.BOOTS, new ItemSlot("inv_boots"));
        slotsByKey.put(Equipment.PET, new ItemSlot("inv_pet"));

        slotsByKey.put(Equipment.RING_LEFT, new ItemSlot("inv_ring"));
        slotsByKey.put(Equipment.RING_RIGHT, new ItemSlot("inv_ring"));

        slotsByKey.put(Equipment.WEAPON, new ItemSlot("inv_weapon"));
        slotsByKey.put(Equipment.SECOND_WEAPON, new ItemSlot("inv_weapon"));
    }
}
