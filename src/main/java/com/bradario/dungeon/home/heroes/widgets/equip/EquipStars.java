/*
 * Displays an item's grade as a left-aligned row of star images, rebuilt from scratch on every
 * change.
 */
package com.bradario.dungeon.home.heroes.widgets.equip;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class EquipStars extends Table {

    public EquipStars(int rateValue) {
        this.align(Align.left);
        showStars(rateValue);
    }

    public void setGrade(int statsValue) {
        showStars(statsValue);
    }

    public void showStars(int value) {
        // Removing the old stars first makes the row show exactly value stars; a value of 0 or
        // less leaves it empty.
        this.clear();
        for (int i = 0; i < value; i++) {
            add(UIBuilder.createStar());
        }
        pack();
    }
}
