/*
 * A popup that lists selectable items in a SelectItemInTable, with an accept window and a compare
 * window nested inside it, both centered and hidden at first. Adding and clearing elements and
 * setting the listener are forwarded straight to the table. show(amount, type) opens the window,
 * puts the amount into the translated title pattern, and passes type on to the table.
 */
package com.bradario.dungeon.home.heroes.windows;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.SelectItemInTable;

import java.text.MessageFormat;

public class SelectItemWindow extends UIWindow {
    public TwoButtonsItemWindow acceptItemWindow = new TwoButtonsItemWindow(Tr.get("back"), Tr.get("equip"));
    public CompareItemWindow compareItemWindow = new CompareItemWindow();

    public SelectItemInTable selectTable;

    public SelectItemWindow(int size) {
        super(860, 540);
        // Sized and placed like the stats pane: its top is 30 px below the title and its height is
        // title.getY() - 50, which leaves 20 px at the bottom.
        selectTable = new SelectItemInTable(getWidth() - 20, title.getY() - 50, size);
        selectTable.setPosition(getWidth() / 2, title.getY() - 30, Align.top);
        addActor(selectTable);
        addActor(acceptItemWindow);
        addActor(compareItemWindow);
        UIBuilder.setPositionToActorCenter(acceptItemWindow, this);
        UIBuilder.setPositionToActorCenter(compareItemWindow, this);
        // Hides the left "back" button, so the accept window offers only its second button.
        acceptItemWindow.first.setVisible(false);
        hide();
    }

    public void addOneElement(Actor actor) {
        selectTable.addOneElement(actor);
    }

    public void clearElements() {
        selectTable.clearElements();
    }

    public void setListener(final SelectItemInTable.Listener listener) {
        selectTable.setListener(listener);
    }

    public void show(String amount, String type) {
        // The window is shown before the title is rewritten and the table is updated.
        super.show();
        String format = Tr.get("select_what");
        // The translated "select_what" text is used as a MessageFormat pattern, with amount as its
        // argument.
        title.setText(MessageFormat.format(format, amount));
        selectTable.show(type);
    }
}
