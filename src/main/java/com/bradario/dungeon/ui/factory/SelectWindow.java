/*
 * An 860x540 overlay for choosing an item: a scrolling ItemGrid fills the area under the title. A
 * confirm panel, with its back button hidden, and an equip-comparison panel are stacked on top,
 * both centred. Callers fill the grid with addItem, register a selection listener with select, and
 * then call showSelection, which shows the window and sets both the title and the grid's
 * empty-list text.
 */
package com.bradario.dungeon.ui.factory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.widget.ItemGrid;

import java.text.MessageFormat;

public class SelectWindow extends OverlayPanel {
    public ConfirmPanel buttons = new ConfirmPanel(Translator.translate("back"), Translator.translate("equip"));
    public EquipPanel equipPanel = new EquipPanel();
    public ItemGrid itemList;

    public SelectWindow(int size) {
        super(860, 540);

        // The grid is 20 px narrower than the window. Its top is 30 px below the title's y and its
        // height is that y minus 50, so its bottom edge lands 20 px above the window's bottom.
        itemList = new ItemGrid(getWidth() - 20, titleLabel.getY() - 50, size);
        itemList.setPosition(getWidth() / 2, titleLabel.getY() - 30, Align.top);

        addActor(itemList);
        // Added after the grid, these two panels draw above it. Both are built hidden and appear
        // only when their own show methods run.
        addActor(buttons);
        addActor(equipPanel);
        UiFactory.centerOn(buttons, this);
        UiFactory.centerOn(equipPanel, this);
        buttons.backButton.setVisible(false);

        hide();
    }

    public void addItem(Actor item) {
        itemList.addItem(item);
    }

    public void clearList() {
        itemList.clearItems();
    }

    public void select(ItemGrid.SelectionListener listener) {
        itemList.setListener(listener);
    }

    public void showSelection(String slotId, String message) {
        super.show2();
        // The translated pattern receives slotId as argument {0}. For example, a pattern like
        // "Select {0}" with slotId "ring" gives "Select ring".
        String text = MessageFormat.format(Translator.translate("select_what"), slotId);
        titleLabel.setText(text);
        itemList.setEmptyText(message);
    }
}
