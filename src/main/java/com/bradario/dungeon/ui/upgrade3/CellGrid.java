/*
 * Rebuilds a table of cells from a list of stats. Each stat's name looks up a passive skill
 * definition, and an ItemCell is added with that definition's type and the stat's current value.
 */
package com.bradario.dungeon.ui.upgrade3;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.GameData;
import com.bradario.dungeon.data.defs.PassiveSkillDefinition;
import com.bradario.dungeon.progress.Stat;

public class CellGrid extends Table {
    static float cellSize = 60;

    public CellGrid() {
        setSize(cellSize, cellSize);
        align(Align.top);
    }

    public void setCells(Array<Stat> stats) {
        // Clearing first means each call replaces the existing cells instead of adding to them.
        clear();
        for (int i = 0; i < stats.size; i++) {
            Stat stat = stats.get(i);
            PassiveSkillDefinition def = GameData.get(PassiveSkillDefinition.class, stat.name);
            this.add(new ItemCell(def.type, stat.getCurrent()));
        }
    }
}
