/*
 * Shows a hero's equipped gear as a titled 600×400 panel. Eight EquipSlot cells are laid out in a
 * grid of four columns. Each slot is kept in slotMap under its Equipment key, so other code can
 * find the slot for a given piece of equipment and fill it.
 */
package com.bradario.dungeon.home.heroes.widgets.equip;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.translation.Tr;

import java.util.Iterator;

public class EquipWidget extends DarkGroup {
    /**
     * Field initializers run after the super(600, 400) call, so getWidth() and getHeight() here
     * already reflect whatever that constructor set.
     */
    public DarkImage back = UIBuilder.createEquipmentHolder(getWidth(),getHeight());
    public DarkLabel title = UIBuilder.createLabelWhite25Outline(Tr.get("equip_hero"));
    public Table table = new Table();
    /**
     * Insertion order decides grid order: helmet, amulet, boots and pet on the first row, then
     * both rings and both weapons.
     */
    public OrderedMap<String, EquipSlot> slotMap = new OrderedMap<>();

    public EquipWidget() {
        super(600,400);

        initSlotMap();

        title.setPosition(getWidth()/2,getHeight() - 30,Align.center);

        addActor(back);
        addActor(title);

        int i = 0;
        Iterator iterator = slotMap.values().iterator();
        while (iterator.hasNext()) {
            EquipSlot equipSlot = (EquipSlot) iterator.next();
            // A new row starts at each multiple of four, so slots 0–3 and 4–7 form two rows.
            if(i%4==0){
                table.row();
            }

            table.add(equipSlot).pad(5);
            i++;
        }
        table.pack();
        // The grid's top centre sits 80 px below the panel top, under the title placed 30 px down.
        table.setPosition(getWidth()/2,getHeight() - 80,Align.top);

        addActor(table);
    }

    private void initSlotMap() {
        slotMap.put(Equipment.HELMET,new EquipSlot("inv_helmet"));
        slotMap.put(Equipment.AMULET,new EquipSlot("inv_amulet"));
        slotMap.put(Equipment.BOOTS,new EquipSlot("inv_boots"));
        slotMap.put(Equipment.PET,new EquipSlot("inv_pet"));
        slotMap.put(Equipment.RING_LEFT,new EquipSlot("inv_ring"));
        slotMap.put(Equipment.RING_RIGHT,new EquipSlot("inv_ring"));
        slotMap.put(Equipment.WEAPON,new EquipSlot("inv_weapon"));
        slotMap.put(Equipment.SECOND_WEAPON,new EquipSlot("inv_weapon"));
    }


}
