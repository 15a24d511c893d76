/*
 * A 60 px square table, aligned to the top, that shows passive skills as cells. updateView clears
 * it and, for each StatMod, looks up PassiveSkillData by the mod's name. It then adds a cell with
 * that sprite and the mod's value. No row() call is made, so the cells sit in one row.
 */
package com.bradario.dungeon.test.heroui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.PassiveSkillData;
import com.bradario.dungeon.test.StatMod;

public class ThingPassiveSkillView extends Table {
    static float SIZE = 60;

    public ThingPassiveSkillView() {
        super();
        setSize(SIZE, SIZE);
        align(Align.top);
    }

    public void updateView(Array<StatMod> currentSkills) {
        // Clearing first makes each call replace the previous cells; an empty array leaves the
        // table empty.
        clear();
        for (int i = 0; i < currentSkills.size; i++) {

            StatMod idValueModel = currentSkills.get(i);
            // The lookup is keyed by the mod's name, and its result is used directly for the
            // sprite.
            PassiveSkillData passData = Database.get(PassiveSkillData.class, idValueModel.name);

            ThingPassiveSkillCell cell = new ThingPassiveSkillCell(passData.sprite, idValueModel.getValue());
            add(cell);

        }

    }
}
