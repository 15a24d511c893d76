/*
 * Builds the 1200x650 inventory window: a header row holding the merge button, the title and the
 * sort widget, placed above a selection table of item slots. The clear button is added as a free
 * actor and shifted left by its own width, outside the header's cell layout. The black backdrop
 * and the close button are hidden, and the window starts hidden. The item methods pass straight
 * through to the selection table.
 */
package com.bradario.dungeon.home.inventory.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.SelectItemInTable;

public class InventoryWindow extends UIWindow {

    public SortWidget sortWidget = new SortWidget();
    public DarkButton clear = UIBuilder.createRedButton("clear");
    public DarkButton merge = UIBuilder.createGreenButton("merge", 250, 80);

    public Table mainTable = new Table();
    public Table buttonsTable = new Table();
    private SelectItemInTable selectTable;

    public InventoryWindow(int cols) {
        super(1200, 650);
        setTitleText(Tr.get("upgrade_window_title"));

        // The table's width grows with the column count and is also used for the header row and
        // its decorative background, so the two line up.
        selectTable = new SelectItemInTable(cols * 6.5f, 550, cols);

        DarkImage decor = UIBuilder.createRewardCell(selectTable.getWidth(), 100);
        buttonsTable.setSize(selectTable.getWidth(), 100);
        buttonsTable.addActor(decor);
        buttonsTable.add(merge).width(270).expandX();
        buttonsTable.add(title).center().expandX();
        buttonsTable.add(sortWidget).width(270).expandX();
        mainTable.add(buttonsTable).width(selectTable.getWidth());
        mainTable.row();
        mainTable.add(selectTable.itemsTable);

        buttonsTable.addActor(clear);
        clear.moveBy(-clear.getWidth(), 0);

        blackQuad.setVisible(false);
        close.setVisible(false);


        // Calls UIWindow's hide directly, so the window starts hidden.
        super.hide();
    }

    public void addOneElement(Actor el) {
        selectTable.addOneElement(el);
    }

    public void clearElements() {
        selectTable.clearElements();
    }

    public void setListener(SelectItemInTable.Listener l) {
        selectTable.setListener(l);
    }

    @Override
    public void show() {
        // Gives the selection table the translated "no_items" text before the window appears,
        // which covers the case of an empty list.
        selectTable.show(Tr.get("no_items"));
        super.show();
    }


}
