/*
 * A 1100 by 750 titled window that lays out SimpleWidgets in a scrolling grid four columns wide.
 * clearTable empties the grid, and show(String) appends a suffix to the translated title before
 * displaying the window.
 */
package com.bradario.dungeon.home.mainmenu;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Strings;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.ui.dungeonLogic.widget.SimpleWidget;

public class ItemsWindow extends UIWindow {
    private Table mainTable;
    private ScrollPane scrollPane;

    public ItemsWindow() {
        super(1100, 750);
        this.mainTable = new Table();
        setTitleText(Tr.get(Strings.ITEMS));

        mainTable.align(Align.top);
        scrollPane = new ScrollPane(mainTable);
        scrollPane.setSize(getWidth() - 20, getHeight() - 100);
        scrollPane.getStyle().vScrollKnob= UIBuilder.createScrollKnob(40,40);
        scrollPane.setPosition(getCenterX(), title.getY(Align.bottom) - 50, Align.top);


        addActor(scrollPane);
        // The window starts hidden and is displayed only through show.
        hide();
    }

    public void addElement(SimpleWidget widget) {
        // The current cell count decides where a widget goes. The first widget starts the table,
        // each multiple of four starts a new row pulled up 5 units, and every other widget is
        // pulled 5 units left. For example, with 4 cells already added, the fifth widget opens row
        // two.
        if (mainTable.getCells().size == 0) {
            mainTable.add(widget);
        }
        else if((mainTable.getCells().size)%4==0){
            mainTable.row().padTop(-5f);
            mainTable.add(widget);
        }
        else{
            mainTable.add(widget).padLeft(-5f);
        }

    }

    public void clearTable() {
        mainTable.clear();
    }

    public void show(String title) {
        setTitleText(Tr.get(Strings.ITEMS)+" "+title);
        super.show();
    }
}
