/*
 * Fills an ItemListWindow with one row per id from ItemLists.getAllItems(): ids that GameData's
 * raisedItems contains show the unit's localized name and a white-tinted portrait, and all others
 * show "???" with a black-tinted portrait. show() centres the window and rebuilds the rows, while
 * refresh() rebuilds them and also sets the subtitle to a count such as "3/12".
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.data.Catalog;
import com.bradario.dungeon.data.defs.ItemLists;
import com.bradario.dungeon.data.defs.UnitDefinition;
import com.bradario.dungeon.ui.rewardicon.CoinIconWidget;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.factory.UiFactory;

/**
 * Список всех юнитов; ещё не открытые показаны как «???».
 */
public class BestiaryPanel {
    public ItemListWindow items = new ItemListWindow();
    private GameData profile = GameData.getInstance();

    private String progressText() {
        // Unlocked count over total, e.g. 3 raised out of 12 listed gives "3/12".
        return profile.raisedItems.size + "/" + ItemLists.getAllItems().size;
    }

    private boolean isUnlocked(String id) {
        // The false flag makes the lookup compare ids with equals rather than by reference.
        return profile.raisedItems.contains(id, false);
    }

    public void show() {
        UiFactory.moveToScreenCenter(items);
        rebuildList();
    }

    public void refresh() {
        rebuildList();
        items.setSubtitle(progressText());
    }

    public void rebuildList() {
        // Cleared first so repeated calls replace the rows instead of appending duplicates.
        items.clearCells();
        for (String id : ItemLists.getAllItems()) {
            boolean unlocked = isUnlocked(id);
            UnitDefinition def = Catalog.get(UnitDefinition.class, id);
            String name = unlocked ? def.getLocalizedName() : "???";
            Color iconColor = unlocked ? Color.WHITE : Color.BLACK;
            CoinIconWidget row = CoinIconWidget.create(250, 250);
            row.setValueText(name);
            // The portrait is set even for locked rows; only the tint differs.
            row.setIcon(def.portrait);
            row.setIconColor(iconColor);
            items.addCell(row);
        }
    }
}
