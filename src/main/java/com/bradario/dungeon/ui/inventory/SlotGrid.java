/*
 * A left-aligned table row of quality stars whose count can be rebuilt. fill clears the table,
 * adds one star per unit of size and packs, so the table always holds exactly size stars. A size
 * of 0 or less leaves it empty.
 */
package com.bradario.dungeon.ui.inventory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.factory.UiFactory;

public class SlotGrid extends Table {

    public SlotGrid(int size) {
        align(Align.left);
        fill(size);
    }

    public void setSlotCount(int size) {
        fill(size);
    }

    public void fill(int size) {
        clear();
        for (int i = 0; i < size; i++) {
            Actor star = UiFactory.createQualityStar();
            this.add(star);
        }
        pack();
    }

}
