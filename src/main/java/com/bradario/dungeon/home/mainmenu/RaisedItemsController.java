/*
 * Fills an items window with one 250 by 250 tile per known item. Items in GameManager.raisedItems
 * get their translated name and a white icon; the rest get "???" and a black icon. show rebuilds
 * the tiles and passes a raised/total count, such as "3/20".
 */
package com.bradario.dungeon.home.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ItemsData;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.ui.dungeonLogic.widget.SimpleWidget;

import java.util.Iterator;

public class RaisedItemsController {
    public ItemsWindow window = new ItemsWindow();
    private GameManager gameManager = GameManager.getInstance();

    private String getOpenCount() {
        return gameManager.raisedItems.size + "/" + ItemsData.getAllItems().size;
    }

    private boolean isRaised(String itemId) {
        // The false argument makes contains match by equals, not by identity.
        return gameManager.raisedItems.contains(itemId,false);
    }

    public void init() {
        UIBuilder.setPositionToDarkStageCenter(window);
        updateItems();
    }

    public void show() {
        updateItems();
        window.show(getOpenCount());
    }

    public void updateItems() {
        // Clearing first lets every show rebuild the table without duplicating tiles.
        window.clearTable();
        Iterator<String> iterator = ItemsData.getAllItems().iterator();
        while (iterator.hasNext()) {
            String itemId = iterator.next();
            boolean isRaised = isRaised(itemId);
            ThingData data = Database.get(ThingData.class,itemId);
            String title = isRaised?data.getTrName():"???";
            Color iconColor = isRaised?Color.WHITE:Color.BLACK;
            SimpleWidget item = SimpleWidget.create(250, 250)
                    .setText(title)
                    .setIcon(data.uiSprite).setIconColor(iconColor);
            window.addElement(item);
        }
    }
}
